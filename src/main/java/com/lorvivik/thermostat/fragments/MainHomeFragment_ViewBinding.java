/*
 * Connects MainHomeFragment's view fields to views in its inflated layout, and routes clicks on
 * the temperature and low-battery views to the fragment's handlers. The constructor looks up each
 * view by id; the required lookups throw when the id is missing or the type does not match. It
 * also installs debouncing click listeners. unbind undoes all of this by clearing every field and
 * both listeners, and it may run only once per binding.
 */
package com.lorvivik.thermostat.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.views.DrawerDerogationView;
import com.lorvivik.thermostat.views.HomeTemperaturePickerView;
import com.lorvivik.thermostat.views.ModeSelectorView;
import com.lorvivik.thermostat.views.ModeTimelineView;
import com.lorvivik.thermostat.views.TemperatureView;

public class MainHomeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MainHomeFragment target;

  /**
   * Kept so that unbind can remove the click listener installed on this view.
   */
  private View viewTemperature;

  private View viewLowBattery;

  public MainHomeFragment_ViewBinding(final MainHomeFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mModeSelectorView = Utils.findRequiredViewAsType(source, R.id.mode_selector, "field 'mModeSelectorView'", ModeSelectorView.class);
    // The only optional lookup here: a layout without temperature_blur leaves the field null
    // instead of failing.
    target.mTemperatureBlurView = source.findViewById(R.id.temperature_blur);
    // A single lookup serves both the mTemperatureView field and the onClickTemperature handler.
    viewTemperature = Utils.findRequiredView(source, R.id.temperature, "field 'mTemperatureView' and method 'onClickTemperature'");
    target.mTemperatureView = Utils.castView(viewTemperature, R.id.temperature, "field 'mTemperatureView'", TemperatureView.class);
    // DebouncingOnClickListener ignores clicks that follow one another in quick succession.
    viewTemperature.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTemperature();
      }
    });
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.mode_text, "field 'mTextView'", TextView.class);
    target.mTouchOverlayView = Utils.findRequiredView(source, R.id.touch_overlay, "field 'mTouchOverlayView'");
    target.mDerogationView = Utils.findRequiredViewAsType(source, R.id.main_home_derogation_view, "field 'mDerogationView'", DrawerDerogationView.class);
    viewLowBattery = Utils.findRequiredView(source, R.id.btn_low_battery, "field 'mLowBatteryButton' and method 'onClickLowBattery'");
    target.mLowBatteryButton = Utils.castView(viewLowBattery, R.id.btn_low_battery, "field 'mLowBatteryButton'", ImageButton.class);
    viewLowBattery.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLowBattery();
      }
    });
    target.mHomeTemperaturePickerView = Utils.findRequiredViewAsType(source, R.id.home_controls_scrollview, "field 'mHomeTemperaturePickerView'", HomeTemperaturePickerView.class);
    target.mModeTimelineView = Utils.findRequiredViewAsType(source, R.id.mode_timeline_view, "field 'mModeTimelineView'", ModeTimelineView.class);
  }

  @Override
  public void unbind() {
    // Reads target and then clears it, so a second call to unbind reaches the exception instead of
    // clearing fields twice.
    MainHomeFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mModeSelectorView = null;
    target.mTemperatureBlurView = null;
    target.mTemperatureView = null;
    target.mTextView = null;
    target.mTouchOverlayView = null;
    target.mDerogationView = null;
    target.mLowBatteryButton = null;
    target.mHomeTemperaturePickerView = null;
    target.mModeTimelineView = null;

    // Listeners are removed so that the views no longer call back into the fragment once it is
    // unbound.
    viewTemperature.setOnClickListener(null);
    viewTemperature = null;
    viewLowBattery.setOnClickListener(null);
    viewLowBattery = null;

    // The base binding clears its own fields last.
    super.unbind();
  }
}
