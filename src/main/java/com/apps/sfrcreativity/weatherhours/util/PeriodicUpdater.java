/*
 * Calls a listener repeatedly on an Android Handler at a fixed delay. Callers set the interval and
 * the listener before start. The first onUpdate fires one interval after start, not at once, and
 * each run posts itself again while running is true. stop clears the flag, the pending post and
 * the task, so a later start builds a fresh Runnable.
 */
package com.apps.sfrcreativity.weatherhours.util;

import android.os.Handler;

public class PeriodicUpdater {

    private long interval;
    private boolean running;

    private Handler handler;
    private UpdateListener listener;
    private Runnable task;

    public void setInterval(long value) {
        this.interval = value;
    }

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    public boolean isRunning() {
        return running;
    }

    public void stop(){
        if (running){
            running = false;
            handler.removeCallbacks(task);
            task = null;
        }
    }

    public void start() {
        if (task == null) {
            task = new Runnable() {
                @Override
                public void run() {
                    if (running) {
                        listener.onUpdate();
                        handler.postDelayed(this, interval);
                    } else {
                        handler.removeCallbacks(this);
                    }
                }
            };
        }
        running = true;
        // Handler() binds to the calling thread's Looper, so start needs a thread with a Looper,
        // and onUpdate runs on that thread.
        handler = new Handler();
        handler.postDelayed(task, interval);
    }



    public interface UpdateListener {
        void onUpdate();
    }
}
