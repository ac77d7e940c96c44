/*
 * Binds one Wi-Fi list row: the name TextView goes into the holder's mName field, and the whole
 * row view gets a debounced listener that calls the holder's onClick. It implements Unbinder
 * directly, so unbind has no base class to delegate to and only clears the field and the listener.
 */
package com.lorvivik.thermostat.fragments.install.notice.pairing;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public final class PairingWifiListFragment$WifiViewHolder_ViewBinding implements Unbinder {
    private PairingWifiListFragment.WifiViewHolder target;

    private View sourceView;

    public PairingWifiListFragment$WifiViewHolder_ViewBinding(
        final PairingWifiListFragment.WifiViewHolder target,
        View source
    ) {
        this.target = target;

        target.mName = Utils.findRequiredViewAsType(source, R.id.pairing_wifi_info_name, "field 'mName'", TextView.class);

        View view;
        // The listener goes on the row's root view itself, so a tap anywhere on the row selects
        // that network.
        view = source;
        sourceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        PairingWifiListFragment.WifiViewHolder target = this.target;
        // Rejects a second unbind, since target was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mName = null;

        sourceView.setOnClickListener(null);
        sourceView = null;
    }
}
