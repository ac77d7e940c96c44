/*
 * Binds ProgrammingHeatingSystemFragment's radio group by id. The lookup fails if the layout has
 * no such view or the view is not a RadioGroup. unbind clears that field and throws if it is
 * called a second time.
 */
package com.lorvivik.thermostat.fragments.install.programming;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;

public class ProgrammingHeatingSystemFragment_ViewBinding extends BaseFragment_ViewBinding {
    private ProgrammingHeatingSystemFragment target;

    public ProgrammingHeatingSystemFragment_ViewBinding(ProgrammingHeatingSystemFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        ProgrammingHeatingSystemFragment target = this.target;
        // target is nulled before the field is cleared, so any later unbind throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRadioGroup = null;

        super.unbind();
    }
    }
