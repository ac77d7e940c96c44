/*
 * Binds the fragment's animated image view on creation and clears it on unbind, then hands both
 * steps to the base binding.
 */
package com.lorvivik.thermostat.fragments.install.notice.pairing;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;

public class PairingConnectGatewayToServerFragment_ViewBinding extends BaseFragment_ViewBinding {
        private PairingConnectGatewayToServerFragment target;

        public PairingConnectGatewayToServerFragment_ViewBinding(PairingConnectGatewayToServerFragment target, View source) {
                super(target, source);

                this.target = target;

                // Fails at bind time if the layout has no image_view or it is not an ImageView,
                // instead of later when the animation starts.
                target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", ImageView.class);
        }

        @Override
        public void unbind() {
                PairingConnectGatewayToServerFragment target = this.target;
                // A second unbind throws because target was already cleared.
                if (target == null) {
                        throw new IllegalStateException("Bindings already cleared.");
                }
                // Clearing target first makes any later unbind call fail the check above.
                this.target = null;

                target.mImageView = null;

                super.unbind();
        }
}
