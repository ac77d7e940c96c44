/*
 * Binds PairingWifiListFragment's RecyclerView and manual-entry Button fields and sends debounced
 * clicks on that button to onClickManual. unbind may be called only once: it clears both fields
 * and the listener, then runs the base binding's cleanup.
 */
package com.lorvivik.thermostat.fragments.install.notice.pairing;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;

public class PairingWifiListFragment_ViewBinding extends BaseFragment_ViewBinding {
    private PairingWifiListFragment target;

    /**
     * The same view as mManualButton, kept here so unbind can still remove its listener after the
     * fragment's field is cleared.
     */
    private View manualButtonView;

    public PairingWifiListFragment_ViewBinding(
        final PairingWifiListFragment target,
        View source
    ) {
        super(target, source);

        this.target = target;
        View view;
        target.mList = Utils.findRequiredViewAsType(source, R.id.pairing_wifi_list, "field 'mList'", RecyclerView.class);
        // The assignment inside the argument captures the found view, so one reference fills the
        // Button field, is stored for unbind and receives the listener.
        target.mManualButton = Utils.castView(view = Utils.findRequiredView(source, R.id.pairing_wifi_list_manual, "field 'mManualButton' and method 'onClickManual'"), R.id.pairing_wifi_list_manual, "field 'mManualButton'", Button.class);
        manualButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickManual();
            }
        });
    }

    @Override
    public void unbind() {
        PairingWifiListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail at the check above.
        this.target = null;

        target.mList = null;
        target.mManualButton = null;

        manualButtonView.setOnClickListener(null);
        manualButtonView = null;

        super.unbind();
    }
}
