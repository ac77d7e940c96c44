/*
 * Binds a relay row's name label and makes the whole row view call the holder's onClick. Unbind
 * clears the label and removes that listener.
 */
package com.lorvivik.thermostat.fragments.menu;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class SettingsThermostatFragment$RelayViewHolder_ViewBinding implements Unbinder {
    private SettingsThermostatFragment.RelayViewHolder target;

    /**
     * The row's root view, which is the source itself; it is kept so unbind can remove the
     * listener.
     */
    private View rootView;

    public SettingsThermostatFragment$RelayViewHolder_ViewBinding(final SettingsThermostatFragment.RelayViewHolder target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'name'", TextView.class);
        rootView = source;
        // The root is the click target, so a tap anywhere on the row opens the relay dialog or the
        // add path.
        rootView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        SettingsThermostatFragment.RelayViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;

        rootView.setOnClickListener(null);
        rootView = null;
    }
}
