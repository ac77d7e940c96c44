/*
 * Binds the temperature picker of ProgrammingHomeTemperatureFragment from its inflated view and
 * clears it again on unbind.
 */
package com.lorvivik.thermostat.fragments.install.programming;

import android.view.View;

import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;
import com.lorvivik.thermostat.views.TemperaturePicker;

public class ProgrammingHomeTemperatureFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ProgrammingHomeTemperatureFragment fragment;

  public ProgrammingHomeTemperatureFragment_ViewBinding(ProgrammingHomeTemperatureFragment fragment,
      View source) {
    super(fragment, source);
    this.fragment = fragment;
    // Fails with an error naming the field if the layout lacks this view or the view is not a
    // TemperaturePicker.
    fragment.mTemperaturePicker = Utils.findRequiredViewAsType(source, R.id.temperature_picker, "field 'mTemperaturePicker'", TemperaturePicker.class);
  }

  @Override
  public void unbind() {
    ProgrammingHomeTemperatureFragment fragment = this.fragment;
    // A second unbind throws; the fragment reference is cleared first so that repeat calls are
    // detected.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    fragment.mTemperaturePicker = null;
    super.unbind();
  }
}
