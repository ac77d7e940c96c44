/*
 * Binds the single RecyclerView of ThermostatSelectorDialog and clears it on unbind. The class
 * implements Unbinder itself, so no base bindings are involved.
 */
package com.lorvivik.thermostat.dialogs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class ThermostatSelectorDialog_ViewBinding implements Unbinder {
  private ThermostatSelectorDialog target;

  public ThermostatSelectorDialog_ViewBinding(ThermostatSelectorDialog target, View source) {
    this.target = target;

    // Throws if the layout has no view with id list, or if that view is not a RecyclerView.
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ThermostatSelectorDialog target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
  }
}
