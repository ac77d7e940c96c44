/*
 * Connects the regulation row's views to its holder. Containers, the PID switch, the seek bar and
 * the value and info texts become fields, and clicks on the PID container and the cooling
 * container call clickPid and clickCooling. Each lookup fails at once if the view is missing or
 * has the wrong type, so the layout must hold every id. Unbind nulls the fields, removes both
 * click listeners and then hands over to the base class for the divider. A second unbind throws.
 */
package com.lorvivik.thermostat.fragments.menu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class SettingsThermostatFragment$RegulationHolder_ViewBinding extends SettingsThermostatFragment$BaseHolder_ViewBinding {
    private SettingsThermostatFragment.RegulationHolder target;

    /**
     * Held only so unbind can detach the click listeners set on these views.
     */
    private View pidContainerView;
    private View coolingContainerView;

    public SettingsThermostatFragment$RegulationHolder_ViewBinding(final SettingsThermostatFragment.RegulationHolder target, View source) {
        super(target, source);

        this.target = target;

        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
        target.hysteresisContainer = Utils.findRequiredViewAsType(source, R.id.hysteresis_container, "field 'hysteresisContainer'", ViewGroup.class);
        // The PID container is both a field and a click source, so it is looked up once and then
        // cast to ViewGroup.
        pidContainerView = Utils.findRequiredView(source, R.id.pid_container, "field 'pidSwitchContainer' and method 'clickPid'");
        target.pidSwitchContainer = Utils.castView(pidContainerView, R.id.pid_container, "field 'pidSwitchContainer'", ViewGroup.class);
        // Clicks are debounced, so a fast double tap on the container toggles the PID switch once
        // rather than twice.
        pidContainerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPid();
            }
        });
        target.hysteresisSwitchContainer = Utils.findRequiredViewAsType(source, R.id.hysteresis_container_switch, "field 'hysteresisSwitchContainer'", ViewGroup.class);
        target.regulationInfo = Utils.findRequiredViewAsType(source, R.id.regulation_info, "field 'regulationInfo'", TextView.class);
        target.pidSwitch = Utils.findRequiredViewAsType(source, R.id.pid_switch, "field 'pidSwitch'", SwitchCompat.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
        target.seekContainer = Utils.findRequiredViewAsType(source, R.id.seek_bat_container, "field 'seekContainer'", ViewGroup.class);
        target.hysteresisValue = Utils.findRequiredViewAsType(source, R.id.hysteresis_value, "field 'hysteresisValue'", TextView.class);
        // The cooling container has no field; only its click is bound, and that opens the cooling
        // settings screen.
        coolingContainerView = Utils.findRequiredView(source, R.id.cooling_container, "method 'clickCooling'");
        coolingContainerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCooling();
            }
        });
    }

    @Override
    public void unbind() {
        SettingsThermostatFragment.RegulationHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.hysteresisContainer = null;
        target.pidSwitchContainer = null;
        target.hysteresisSwitchContainer = null;
        target.regulationInfo = null;
        target.pidSwitch = null;
        target.seekBar = null;
        target.seekContainer = null;
        target.hysteresisValue = null;

        // The listeners are cleared before the view references are dropped, so neither view keeps
        // a listener that captures the holder.
        pidContainerView.setOnClickListener(null);
        pidContainerView = null;
        coolingContainerView.setOnClickListener(null);
        coolingContainerView = null;

        super.unbind();
    }
}
