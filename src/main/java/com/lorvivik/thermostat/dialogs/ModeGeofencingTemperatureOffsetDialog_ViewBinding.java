/*
 * Sets the dialog's offset picker from its inflated view after the base binding runs, and clears
 * it on unbind before handing back to the base.
 */
package com.lorvivik.thermostat.dialogs;

import android.view.View;

import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.views.NumberPicker;

/**
 * Binds the offset picker on top of the base dialog's bindings.
 */
public class ModeGeofencingTemperatureOffsetDialog_ViewBinding extends BaseDialog_ViewBinding {
  private ModeGeofencingTemperatureOffsetDialog target;

  public ModeGeofencingTemperatureOffsetDialog_ViewBinding(ModeGeofencingTemperatureOffsetDialog target, View source) {
    super(target, source);

    this.target = target;

    // Fails at bind time if offset_picker is missing.
    target.mOffsetPicker = Utils.findRequiredViewAsType(source, R.id.offset_picker, "field 'mOffsetPicker'", NumberPicker.class);
  }

  @Override
  public void unbind() {
    ModeGeofencingTemperatureOffsetDialog target = this.target;
    // A second unbind finds target already null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOffsetPicker = null;

    super.unbind();
  }
}
