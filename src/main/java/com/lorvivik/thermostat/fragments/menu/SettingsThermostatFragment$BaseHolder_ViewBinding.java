/*
 * Binds a settings row holder's divider view and clears it again on unbind.
 */
package com.lorvivik.thermostat.fragments.menu;

import android.view.View;

import butterknife.Unbinder;

import com.lorvivik.thermostat.R;

public class SettingsThermostatFragment$BaseHolder_ViewBinding implements Unbinder {
    private SettingsThermostatFragment.BaseHolder target;

    public SettingsThermostatFragment$BaseHolder_ViewBinding(SettingsThermostatFragment.BaseHolder target, View source) {
        this.target = target;

        // Uses findViewById rather than a required lookup, so a layout without a divider leaves
        // the field null; onBindViewHolder checks for that.
        target.divider = source.findViewById(R.id.divider);
    }

    @Override
    public void unbind() {
        SettingsThermostatFragment.BaseHolder target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.divider = null;
    }
}
