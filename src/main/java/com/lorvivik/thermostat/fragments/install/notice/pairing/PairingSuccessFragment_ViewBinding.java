/*
 * Connects the finish button to PairingSuccessFragment.onClickFinish through a debounced listener,
 * binding no fields on the fragment. unbind works once: it removes the listener, then runs the
 * base binding's cleanup.
 */
package com.lorvivik.thermostat.fragments.install.notice.pairing;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;

public class PairingSuccessFragment_ViewBinding extends BaseFragment_ViewBinding {
    private PairingSuccessFragment target;

    /**
     * The only view kept, held solely so unbind can remove its click listener.
     */
    private View finishView;

    public PairingSuccessFragment_ViewBinding(final PairingSuccessFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.pairing_success_next, "method 'onClickFinish'");
        finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFinish();
            }
        });
    }

    @Override
    public void unbind() {
        PairingSuccessFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        finishView.setOnClickListener(null);
        finishView = null;

        super.unbind();
    }
}
