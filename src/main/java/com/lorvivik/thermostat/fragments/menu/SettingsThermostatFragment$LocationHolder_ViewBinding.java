/*
 * Binds the location row's button both as the locationButton field and as the click source that
 * calls clickLocation. Unbind undoes both, then lets the base class clear the divider.
 */
package com.lorvivik.thermostat.fragments.menu;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class SettingsThermostatFragment$LocationHolder_ViewBinding extends SettingsThermostatFragment$BaseHolder_ViewBinding {
    private SettingsThermostatFragment.LocationHolder target;

    private View locationButtonView;

    public SettingsThermostatFragment$LocationHolder_ViewBinding(final SettingsThermostatFragment.LocationHolder target, View source) {
        super(target, source);

        this.target = target;

        // One lookup serves both the field and the listener; castView then checks that the view is
        // an ImageView.
        locationButtonView = Utils.findRequiredView(source, R.id.get_location_button, "field 'locationButton' and method 'clickLocation'");
        target.locationButton = Utils.castView(locationButtonView, R.id.get_location_button, "field 'locationButton'", ImageView.class);
        locationButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickLocation();
            }
        });
    }

    @Override
    public void unbind() {
        SettingsThermostatFragment.LocationHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.locationButton = null;


        // Clearing the listener drops the holder reference held by the anonymous listener, so the
        // row can be released.
        locationButtonView.setOnClickListener(null);
        locationButtonView = null;

        super.unbind();
    }
}
