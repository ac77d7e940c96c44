/*
 * Binds PairingPlugGatewayFragment's warning text field and routes debounced clicks on the next
 * button to onClickNext. unbind, allowed only once, clears the field and the listener before the
 * base binding's own cleanup.
 */
package com.lorvivik.thermostat.fragments.install.notice.pairing;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;

public class PairingPlugGatewayFragment_ViewBinding extends BaseFragment_ViewBinding {
    private PairingPlugGatewayFragment target;

    /**
     * Held only so unbind can detach the listener; the fragment keeps no field for this button.
     */
    private View nextView;

    public PairingPlugGatewayFragment_ViewBinding(final PairingPlugGatewayFragment target,
                                                  View source) {
        super(target, source);

        this.target = target;

        target.mWarningText = Utils.findRequiredViewAsType(source, R.id.plug_location_warning, "field 'mWarningText'", TextView.class);

        View view;
        // The description names the method, so a missing next button fails here with a message
        // pointing at onClickNext.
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
        PairingPlugGatewayFragment target = this.target;
        // A null target means unbind already ran; failing here stops a second release in the base
        // class.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWarningText = null;

        nextView.setOnClickListener(null);
        nextView = null;

        super.unbind();
    }
}
