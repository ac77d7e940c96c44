/*
 * Binds the settings fragment's two text views and wires two clickable views to its click handlers
 * through listeners that drop clicks arriving in rapid succession. A lookup throws if the layout
 * lacks the id, naming the field or method in the message. unbind reverses every binding and
 * detaches both listeners.
 */
package com.lorvivik.thermostat.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class MainModeGeofencingSettingsFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Kept so unbind can clear the fragment's fields. Null after unbind, which marks the bindings
     * as cleared.
     */
    private MainModeGeofencingSettingsFragment target;

    /**
     * Held privately so unbind can remove their listeners.
     */
    private View areaSizeButton;
    private View temperatureOffsetButton;

    public MainModeGeofencingSettingsFragment_ViewBinding(final MainModeGeofencingSettingsFragment fragment, View source) {
        super(fragment, source);
        target = fragment;

        fragment.mCurrentAreas = Utils.findRequiredViewAsType(source, R.id.geolocation_current_areas, "field 'mCurrentAreas'", TextView.class);
        fragment.mCurrentOffset = Utils.findRequiredViewAsType(source, R.id.geolocation_current_offset, "field 'mCurrentOffset'", TextView.class);

        areaSizeButton = Utils.findRequiredView(source, R.id.geolocation_area_size, "method 'onClickAreaSize'");
        areaSizeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClickAreaSize();
            }
        });
        temperatureOffsetButton = Utils.findRequiredView(source, R.id.geolocation_temperature_offset, "method 'onClickTemperatureOffset'");
        temperatureOffsetButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClickTemperatureOffset();
            }
        });
    }

    @Override
    public void unbind() {
        MainModeGeofencingSettingsFragment target = this.target;
        // A second unbind call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCurrentAreas = null;
        target.mCurrentOffset = null;
        // Detaching the listeners stops later clicks from reaching the fragment after unbind.
        areaSizeButton.setOnClickListener(null);
        areaSizeButton = null;
        temperatureOffsetButton.setOnClickListener(null);
        temperatureOffsetButton = null;
        // The base class's bindings are released after this subclass's own.
        super.unbind();
    }
}
