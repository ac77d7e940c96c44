/*
 * Binds the information row's name label, name editor, relay list and battery label to the holder,
 * and routes clicks on the name container to the holder's onClick through a debouncing listener.
 * Unbind clears the four fields, detaches that listener, and then lets the base class clear the
 * divider. Each lookup fails at once if the layout lacks the id or the view has another type.
 */
package com.lorvivik.thermostat.fragments.menu;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class SettingsThermostatFragment$InformationHolder_ViewBinding extends SettingsThermostatFragment$BaseHolder_ViewBinding {
    private SettingsThermostatFragment.InformationHolder target;

    /**
     * Kept only so unbind can remove the click listener set on it.
     */
    private View nameContainerView;

    public SettingsThermostatFragment$InformationHolder_ViewBinding(final SettingsThermostatFragment.InformationHolder target, View source) {
        super(target, source);

        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'name'", TextView.class);
        target.nameEdit = Utils.findRequiredViewAsType(source, R.id.item_name_edit, "field 'nameEdit'", EditText.class);
        target.mRelayList = Utils.findRequiredViewAsType(source, R.id.relay_list, "field 'mRelayList'", RecyclerView.class);
        target.battery = Utils.findRequiredViewAsType(source, R.id.battery, "field 'battery'", TextView.class);
        nameContainerView = Utils.findRequiredView(source, R.id.item_name_container, "method 'onClick'");
        // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so a
        // quick double tap opens the thermostat dialog once.
        nameContainerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        SettingsThermostatFragment.InformationHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.nameEdit = null;
        target.mRelayList = null;
        target.battery = null;

        // Removing the listener releases the holder that the anonymous listener captured.
        nameContainerView.setOnClickListener(null);
        nameContainerView = null;

        super.unbind();
    }
}
