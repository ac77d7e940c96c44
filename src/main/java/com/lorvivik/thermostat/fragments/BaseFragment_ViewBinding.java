/*
 * Binds the thermostat name view of a BaseFragment: the constructor looks up tv_thermostat_name as
 * an optional TextView, leaving the field null when the layout lacks it. unbind clears the field
 * and the target, so a second unbind throws IllegalStateException.
 */
package com.lorvivik.thermostat.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    target.mThermostatName = Utils.findOptionalViewAsType(source, R.id.tv_thermostat_name, "field 'mThermostatName'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mThermostatName = null;
  }
}
