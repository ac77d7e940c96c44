/*
 * Hooks the retry button of the no-internet screen to onClickRetry and detaches it on unbind.
 */
package com.lorvivik.thermostat.fragments.install.notice.pairing;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;

public class PairingErrorNoInternetFragment_ViewBinding extends BaseFragment_ViewBinding {
        private PairingErrorNoInternetFragment target;

        /**
         * Held so unbind can clear the listener it set on the retry button.
         */
        private View sourceView;

        public PairingErrorNoInternetFragment_ViewBinding(PairingErrorNoInternetFragment target, View source) {
                super(target, source);

                this.target = target;

                View view;
                // Binding throws at once if the layout has no button_retry.
                view = Utils.findRequiredView(source, R.id.button_retry, "method 'onClickRetry'");
                sourceView = view;
                // Debouncing ignores rapid repeat taps, so the back stack is not popped twice by
                // one double tap.
                view.setOnClickListener(new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View v) {
                                target.onClickRetry();
                        }
                });
        }

        @Override
        public void unbind() {
                // Unbinding twice is an error: the first call has already nulled target.
                if (target == null) {
                        throw new IllegalStateException("Bindings already cleared.");
                }
                target = null;

                // Detaching the listener keeps a late click from reaching the fragment after
                // unbind.
                sourceView.setOnClickListener(null);
                sourceView = null;

                super.unbind();
        }
}
