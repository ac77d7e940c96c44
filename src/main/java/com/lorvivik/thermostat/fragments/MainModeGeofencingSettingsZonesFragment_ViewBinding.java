/*
 * Binds the zones fragment's three title text views and three seek bars, throwing if the layout
 * lacks any id. unbind nulls all six fields, and a second unbind throws. No listeners are attached
 * here, because the fragment registers itself on the seek bars.
 */
package com.lorvivik.thermostat.fragments;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class MainModeGeofencingSettingsZonesFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Null after unbind, which makes a repeated unbind fail.
     */
    private MainModeGeofencingSettingsZonesFragment target;

    public MainModeGeofencingSettingsZonesFragment_ViewBinding(MainModeGeofencingSettingsZonesFragment fragment, View source) {
        super(fragment, source);
        target = fragment;

        // The description string names the field in the exception raised when the view is missing.
        fragment.mZone1Title = Utils.findRequiredViewAsType(source, R.id.geolocation_zone1_title, "field 'mZone1Title'", TextView.class);
        fragment.mZone2Title = Utils.findRequiredViewAsType(source, R.id.geolocation_zone2_title, "field 'mZone2Title'", TextView.class);
        fragment.mZone3Title = Utils.findRequiredViewAsType(source, R.id.geolocation_zone3_title, "field 'mZone3Title'", TextView.class);

        // Fails if the view with this id is not a SeekBar.
        fragment.mZone1SeekBar = Utils.findRequiredViewAsType(source, R.id.geolocation_zone1_seekbar, "field 'mZone1SeekBar'", SeekBar.class);
        fragment.mZone2SeekBar = Utils.findRequiredViewAsType(source, R.id.geolocation_zone2_seekbar, "field 'mZone2SeekBar'", SeekBar.class);
        fragment.mZone3SeekBar = Utils.findRequiredViewAsType(source, R.id.geolocation_zone3_seekbar, "field 'mZone3SeekBar'", SeekBar.class);
    }

    @Override
    public void unbind() {
        MainModeGeofencingSettingsZonesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mZone1Title = null;
        target.mZone2Title = null;
        target.mZone3Title = null;

        target.mZone1SeekBar = null;
        target.mZone2SeekBar = null;
        target.mZone3SeekBar = null;
        // The base class's bindings are released after this subclass's fields are cleared.
        super.unbind();
    }
}
