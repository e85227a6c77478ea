/*
 * Wires a FragmentMain's view fields to the views of its inflated layout, and later clears them.
 * The constructor looks up each view by id under source and stores it, cast to the expected type,
 * in a field of target. unbind drops those references along with the stored target. Construct this
 * once with the root view and call unbind at most once; after that the fields are null until a new
 * binding assigns them.
 */
package com.apps.sfrcreativity.weatherhours.activities;

import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.apps.sfrcreativity.weatherhours.R;

public class FragmentMain_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null marks a binding that is already cleared, which
   * is how unbind detects a second call.
   */
  private FragmentMain target;

  /**
   * Each lookup uses Utils.findRequiredViewAsType, which throws, naming the field from its
   * description string, when the id is absent under source. A layout missing any of these ids
   * therefore makes construction fail instead of leaving a field null. Each view is also cast to
   * the given class, so a view of another type under that id fails here as well.
   */
  public FragmentMain_ViewBinding(FragmentMain target, View source) {
    this.target = target;

    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", TextView.class);
    target.txtClock = Utils.findRequiredViewAsType(source, R.id.txtClock, "field 'txtClock'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtTmp = Utils.findRequiredViewAsType(source, R.id.txtTmp, "field 'txtTmp'", TextView.class);
    target.txtTmpType = Utils.findRequiredViewAsType(source, R.id.txtTmpType, "field 'txtTmpType'", TextView.class);
    target.txtTmpMin = Utils.findRequiredViewAsType(source, R.id.txtTmpMin, "field 'txtTmpMin'", TextView.class);
    target.txtTmpMax = Utils.findRequiredViewAsType(source, R.id.txtTmpMax, "field 'txtTmpMax'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txtDesc, "field 'txtDesc'", TextView.class);
    target.txtPressure = Utils.findRequiredViewAsType(source, R.id.txtPressure, "field 'txtPressure'", TextView.class);
    target.txtHumidity = Utils.findRequiredViewAsType(source, R.id.txtHumidity, "field 'txtHumidity'", TextView.class);
    // Field names and ids do not always match: txtWindSpeed reads R.id.txtWind, txtWScale reads
    // R.id.txtWindScale, and the two direction fields read txtDirectionShort and txtDirectionLong,
    // so an id rename must follow these pairs, not the field names.
    target.txtWindSpeed = Utils.findRequiredViewAsType(source, R.id.txtWind, "field 'txtWindSpeed'", TextView.class);
    target.txtWindStatus = Utils.findRequiredViewAsType(source, R.id.txtWindStatus, "field 'txtWindStatus'", TextView.class);
    target.txtWScale = Utils.findRequiredViewAsType(source, R.id.txtWindScale, "field 'txtWScale'", TextView.class);
    target.txtWindDirShort = Utils.findRequiredViewAsType(source, R.id.txtDirectionShort, "field 'txtWindDirShort'", TextView.class);
    target.txtWindDirLong = Utils.findRequiredViewAsType(source, R.id.txtDirectionLong, "field 'txtWindDirLong'", TextView.class);
    // The sunrise and sunset ids put Date or Time before the event word, the reverse of the field
    // names.
    target.txtSunriseDate = Utils.findRequiredViewAsType(source, R.id.txtDateSunrise, "field 'txtSunriseDate'", TextView.class);
    target.txtSunriseTime = Utils.findRequiredViewAsType(source, R.id.txtTimeSunrise, "field 'txtSunriseTime'", TextView.class);
    target.txtSunsetDate = Utils.findRequiredViewAsType(source, R.id.txtDateSunset, "field 'txtSunsetDate'", TextView.class);
    target.txtSunsetTime = Utils.findRequiredViewAsType(source, R.id.txtTimeSunset, "field 'txtSunsetTime'", TextView.class);
    target.txtSeaLvl = Utils.findRequiredViewAsType(source, R.id.txtSeaLvl, "field 'txtSeaLvl'", TextView.class);
    target.txtGrndLvl = Utils.findRequiredViewAsType(source, R.id.txtGrndLvl, "field 'txtGrndLvl'", TextView.class);
    target.imgTmp = Utils.findRequiredViewAsType(source, R.id.imgTmp, "field 'imgTmp'", ImageView.class);
    target.imgDirection = Utils.findRequiredViewAsType(source, R.id.imgDirection, "field 'imgDirection'", ImageView.class);
    target.btnNow = Utils.findRequiredViewAsType(source, R.id.hour_now, "field 'btnNow'", Button.class);
    target.dayRecyclerView = Utils.findRequiredViewAsType(source, R.id.lst_day, "field 'dayRecyclerView'", RecyclerView.class);
    target.timeRecyclerView = Utils.findRequiredViewAsType(source, R.id.lst_time, "field 'timeRecyclerView'", RecyclerView.class);
    // The refresh layout is found under R.id.fragment_main, so that id must belong to a
    // SwipeRefreshLayout in the layout.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_main, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMain target = this.target;
    // The field is read into a local and nulled before anything else, so a second call finds null
    // and throws rather than clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field stops target from keeping the old view tree reachable after
    // unbinding; the fragment must not read these fields until a new binding assigns them.
    target.txtTime = null;
    target.txtClock = null;
    target.txtDate = null;
    target.txtTmp = null;
    target.txtTmpType = null;
    target.txtTmpMin = null;
    target.txtTmpMax = null;
    target.txtDesc = null;
    target.txtPressure = null;
    target.txtHumidity = null;
    target.txtWindSpeed = null;
    target.txtWindStatus = null;
    target.txtWScale = null;
    target.txtWindDirShort = null;
    target.txtWindDirLong = null;
    target.txtSunriseDate = null;
    target.txtSunriseTime = null;
    target.txtSunsetDate = null;
    target.txtSunsetTime = null;
    target.txtSeaLvl = null;
    target.txtGrndLvl = null;
    target.imgTmp = null;
    target.imgDirection = null;
    target.btnNow = null;
    target.dayRecyclerView = null;
    target.timeRecyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
