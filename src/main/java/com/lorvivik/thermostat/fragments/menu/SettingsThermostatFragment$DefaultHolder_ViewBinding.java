/*
 * Looks up the title, switch and info text of a default settings row, and fails at once if any is
 * missing or has another type. Unbind nulls them, then calls the base class so the divider is
 * cleared as well.
 */
package com.lorvivik.thermostat.fragments.menu;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class SettingsThermostatFragment$DefaultHolder_ViewBinding extends SettingsThermostatFragment$BaseHolder_ViewBinding {
    private SettingsThermostatFragment.DefaultHolder target;

    public SettingsThermostatFragment$DefaultHolder_ViewBinding(SettingsThermostatFragment.DefaultHolder target, View source) {
        super(target, source);

        this.target = target;

        // The quoted description names the field in the error raised when the view is missing or
        // of the wrong type.
        target.title = Utils.findRequiredViewAsType(source, R.id.settings_name, "field 'title'", TextView.class);
        target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchCompat.class);
        target.infoText = Utils.findRequiredViewAsType(source, R.id.info_text, "field 'infoText'", TextView.class);
    }

    @Override
    public void unbind() {
        SettingsThermostatFragment.DefaultHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.switchButton = null;
        target.infoText = null;

        // Chains to the base unbind last so the divider is released too.
        super.unbind();
    }
}
