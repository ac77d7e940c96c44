/*
 * Sets the dialog's two picker fields from its inflated view after the base binding has set its
 * own, and clears them on unbind before the base does; a binding can be cleared only once.
 */
package com.lorvivik.thermostat.dialogs;

import android.view.View;

import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.views.NumberPicker;
import com.lorvivik.thermostat.views.TemperaturePicker;

/**
 * Binds the temperature and days pickers on top of the base dialog's bindings.
 */
public class ModeFreezeDialog_ViewBinding extends BaseDialog_ViewBinding {
  private ModeFreezeDialog target;

  public ModeFreezeDialog_ViewBinding(ModeFreezeDialog target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is absent or the view is of another type; the quoted text names the field
    // in that error.
    target.mTemperaturePicker = Utils.findRequiredViewAsType(source, R.id.temperature_picker, "field 'mTemperaturePicker'", TemperaturePicker.class);
    target.mDaysPicker = Utils.findRequiredViewAsType(source, R.id.days_picker, "field 'mDaysPicker'", NumberPicker.class);
  }

  @Override
  public void unbind() {
    ModeFreezeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTemperaturePicker = null;
    target.mDaysPicker = null;

    super.unbind();
  }
}
