package com.apps.sfrcreativity.weatherhours.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.apps.sfrcreativity.weatherhours.R;

/**
 * Binds each view field of a FragmentMain to a view under the given source view. All bindings run
 * once, here in the constructor, and the target is kept in a field.
 */
public class FragmentMain_ViewBinding implements Unbinder {
  private FragmentMain target;

  public FragmentMain_ViewBinding(FragmentMain target, View source) {
    this.target = target;

    target.txtTime = Utils.a(source, R.id.txtTime, "field 'txtTime'", TextView.class);
    target.txtClock = Utils.a(source, R.id.txtClock, "field 'txtClock'", TextView.class);
    target.txtDate = Utils.a(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtTmp = Utils.a(source, R.id.txtTmp, "field 'txtTmp'", TextView.class);
    target.txtTmpType = Utils.a(source, R.id.txtTmpType, "field 'txtTmpType'", TextView.class);
    target.txtTmpMin = Utils.a(source, R.id.txtTmpMin, "field 'txtTmpMin'", TextView.class);
    target.txtTmpMax = Utils.a(source, R.id.txtTmpMax, "field 'txtTmpMax'", TextView.class);
    target.txtDesc = Utils.a(source, R.id.txtDesc, "field 'txtDesc'", TextView.class);
    target.txtPressure = Utils.a(source, R.id.txtPressure, "field 'txtPressure'", TextView.class);
    target.txtHumidity = Utils.a(source, R.id.txtHumidity, "field 'txtHumidity'", TextView.class);
    // Several field names differ from their view IDs. txtWindSpeed reads R.id.txtWind, txtWScale
    // reads R.id.txtWindScale, and the wind direction and sunrise/sunset fields use reordered IDs,
    // so a rename on either side means checking both.
    target.txtWindSpeed = Utils.a(source, R.id.txtWind, "field 'txtWindSpeed'", TextView.class);
    target.txtWindStatus = Utils.a(source, R.id.txtWindStatus, "field 'txtWindStatus'", TextView.class);
    target.txtWScale = Utils.a(source, R.id.txtWindScale, "field 'txtWScale'", TextView.class);
    target.txtWindDirShort = Utils.a(source, R.id.txtDirectionShort, "field 'txtWindDirShort'", TextView.class);
    target.txtWindDirLong = Utils.a(source, R.id.txtDirectionLong, "field 'txtWindDirLong'", TextView.class);
    target.txtSunriseDate = Utils.a(source, R.id.txtDateSunrise, "field 'txtSunriseDate'", TextView.class);
    target.txtSunriseTime = Utils.a(source, R.id.txtTimeSunrise, "field 'txtSunriseTime'", TextView.class);
    target.txtSunsetDate = Utils.a(source, R.id.txtDateSunset, "field 'txtSunsetDate'", TextView.class);
    target.txtSunsetTime = Utils.a(source, R.id.txtTimeSunset, "field 'txtSunsetTime'", TextView.class);
    target.txtSeaLvl = Utils.a(source, R.id.txtSeaLvl, "field 'txtSeaLvl'", TextView.class);
    target.txtGrndLvl = Utils.a(source, R.id.txtGrndLvl, "field 'txtGrndLvl'", TextView.class);
    target.imgTmp = Utils.a(source, R.id.imgTmp, "field 'imgTmp'", ImageView.class);
    target.imgDirection = Utils.a(source, R.id.imgDirection, "field 'imgDirection'", ImageView.class);
    // btnNow and swipeRefreshLayout are bound to IDs not named after the field (R.id.hour_now and
    // R.id.fragment_main). The class passed with each ID must match that view's real type.
    target.btnNow = Utils.a(source, R.id.hour_now, "field 'btnNow'", Button.class);
    target.dayRecyclerView = Utils.a(source, R.id.lst_day, "field 'dayRecyclerView'", RecyclerView.class);
    target.timeRecyclerView = Utils.a(source, R.id.lst_time, "field 'timeRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.a(source, R.id.fragment_main, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }
}
