/*
 * Binds the install-location fragment's views. The constructor lets the base binding run first,
 * then fills mTextView and mLocationButton from the inflated layout and wires the button to
 * onClickLocation. unbind reverses this and may run only once.
 */
package com.lorvivik.thermostat.fragments.install;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;

public class InstallLocationFragment_ViewBinding extends BaseFragment_ViewBinding {
    private InstallLocationFragment target;

    public InstallLocationFragment_ViewBinding(final InstallLocationFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mTextView = Utils.findRequiredViewAsType(source, R.id.text, "field 'mTextView'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.location_button, "field 'mLocationButton' and method 'onClickLocation'");
        target.mLocationButton = Utils.castView(view, R.id.location_button, "field 'mLocationButton'", Button.class);
        // Kept so unbind can still detach the click listener after the fragment's own field has
        // been cleared.
        this.locationButtonView = view;
        // The debouncing listener drops taps that arrive too close together, so a quick double tap
        // does not run onClickLocation twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLocation();
            }
        });
    }

    @Override
    public void unbind() {
        InstallLocationFragment fragment = target;
        // A second unbind finds target already null and throws instead of silently clearing
        // nothing.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        fragment.mTextView = null;
        fragment.mLocationButton = null;
        locationButtonView.setOnClickListener(null);
        locationButtonView = null;
        super.unbind();
    }

    private View locationButtonView;
}
