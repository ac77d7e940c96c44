/*
 * Binds the two required geofencing toggles of the mode layout to their fragment fields, failing
 * if either view is missing or has another type. unbind clears both fields, and a second call
 * throws because target has already been set to null.
 */
package com.lorvivik.thermostat.fragments.install.programming;

import android.view.View;
import android.widget.ToggleButton;

import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;

public class ProgrammingGeolocationModeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ProgrammingGeolocationModeFragment target;

  public ProgrammingGeolocationModeFragment_ViewBinding(ProgrammingGeolocationModeFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.mWeekEndCheck = Utils.findRequiredViewAsType(source, R.id.weekend_check, "field 'mWeekEndCheck'", ToggleButton.class);
    target.mWeekCheck = Utils.findRequiredViewAsType(source, R.id.week_check, "field 'mWeekCheck'", ToggleButton.class);
  }

  @Override
  public void unbind() {
    ProgrammingGeolocationModeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWeekEndCheck = null;
    target.mWeekCheck = null;

    super.unbind();
  }
}
