/*
 * Binds the temperature picker and both buttons from the inflated layout onto the view's fields,
 * and wires the buttons' clicks to decreaseTemperature and increaseTemperature. Required-view
 * lookups fail at once when an id is missing. The debouncing listeners drop clicks that repeat in
 * quick succession.
 */
package com.lorvivik.thermostat.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class HomeTemperaturePickerView_ViewBinding implements Unbinder {
  private HomeTemperaturePickerView target;

  /**
   * The buttons are kept here so unbind can remove their listeners after the target's fields are
   * cleared.
   */
  private View leftButtonView;

  private View rightButtonView;

  public HomeTemperaturePickerView_ViewBinding(final HomeTemperaturePickerView target,
      View source) {
    this.target = target;

    View view;
    target.mHomeTemperaturePicker = Utils.findRequiredViewAsType(source, R.id.view_home_temperature_picker, "field 'mHomeTemperaturePicker'", HomeTemperaturePicker.class);
    view = Utils.findRequiredView(source, R.id.view_home_temperature_btn_left, "field 'mLeftButton' and method 'decreaseTemperature'");
    target.mLeftButton = view;
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.decreaseTemperature();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_home_temperature_btn_right, "field 'mRightButton' and method 'increaseTemperature'");
    target.mRightButton = view;
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.increaseTemperature();
      }
    });
  }

  @Override
  public void unbind() {
    HomeTemperaturePickerView target = this.target;
    // unbind may run only once. It clears the view's fields and detaches both click listeners, so
    // none of them are referenced from here anymore.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeTemperaturePicker = null;
    target.mLeftButton = null;
    target.mRightButton = null;

    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
  }
}
