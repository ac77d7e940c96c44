/*
 * Binds the temperature picker of a number-picker page: the constructor looks up the required view
 * by id and assigns it to the fragment, and unbind clears it before the parent binding releases
 * its own views.
 */
package com.lorvivik.thermostat.fragments;

import android.view.View;

import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.views.TemperaturePicker;

public class MainModesEditionFragment$PagerNumberPickerFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MainModesEditionFragment.PagerNumberPickerFragment target;

  public MainModesEditionFragment$PagerNumberPickerFragment_ViewBinding(MainModesEditionFragment.PagerNumberPickerFragment target,
      View source) {
    super(target, source);
    this.target = target;

    target.mTemperaturePicker = Utils.findRequiredViewAsType(source, R.id.temperature_picker, "field 'mTemperaturePicker'", TemperaturePicker.class);
  }

  @Override
  public void unbind() {
    MainModesEditionFragment.PagerNumberPickerFragment target = this.target;
    // The target reference is nulled on the first call, so a second unbind fails fast instead of
    // clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTemperaturePicker = null;

    super.unbind();
  }
}
