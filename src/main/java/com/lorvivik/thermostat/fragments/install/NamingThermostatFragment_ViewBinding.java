/*
 * Binds the naming fragment's name input from its layout on top of what the base binding sets up;
 * a missing view makes the binding fail. unbind clears the field, then the base bindings.
 */
package com.lorvivik.thermostat.fragments.install;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;

public class NamingThermostatFragment_ViewBinding extends BaseFragment_ViewBinding {
    private NamingThermostatFragment target;

    public NamingThermostatFragment_ViewBinding(NamingThermostatFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mNameInput = Utils.findRequiredViewAsType(source, R.id.name_input, "field 'mNameInput'", EditText.class);
    }

    @Override
    public void unbind() {
        NamingThermostatFragment fragment = target;
        // Guards against a second unbind, which would otherwise clear fields of a fragment already
        // released.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        fragment.mNameInput = null;
        super.unbind();
    }
}
