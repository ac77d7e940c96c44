/*
 * Routes debounced clicks on the wake-up screen's next button to
 * PairingWakeUpThermostatFragment.onClickNext. No fields are bound. unbind, allowed only once,
 * removes the listener before the base cleanup.
 */
package com.lorvivik.thermostat.fragments.install.notice.pairing;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;

public class PairingWakeUpThermostatFragment_ViewBinding extends BaseFragment_ViewBinding {
    private PairingWakeUpThermostatFragment target;

    /**
     * Kept so unbind can detach the listener from the same view it was set on.
     */
    private View nextView;

    public PairingWakeUpThermostatFragment_ViewBinding(
        final PairingWakeUpThermostatFragment target,
        View source
    ) {
        super(target, source);

        this.target = target;

        View view;
        // A missing view fails here, at binding time, with a message naming onClickNext, rather
        // than later on a click.
        view = Utils.findRequiredView(source, R.id.plug_gateway_next, "method 'onClickNext'");
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickNext();
            }
        });
    }

    @Override
    public void unbind() {
        PairingWakeUpThermostatFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        nextView.setOnClickListener(null);
        nextView = null;

        super.unbind();
    }
}
