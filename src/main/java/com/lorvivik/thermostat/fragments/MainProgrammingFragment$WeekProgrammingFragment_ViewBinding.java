/*
 * Looks up the activation switch and schedule list of a week-programming page in the inflated
 * layout and assigns them to the page's fields. The constructor sets both fields on the target.
 * Unbind nulls them before handing over to the base binding. A second unbind throws, because
 * target has already been set to null.
 */
package com.lorvivik.thermostat.fragments;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.views.WeekProgrammingRecyclerView;

public class MainProgrammingFragment$WeekProgrammingFragment_ViewBinding extends BaseFragment_ViewBinding {
    private MainProgrammingFragment.WeekProgrammingFragment target;

    public MainProgrammingFragment$WeekProgrammingFragment_ViewBinding(MainProgrammingFragment.WeekProgrammingFragment target, View source) {
        super(target, source);
        this.target = target;
        // Both ids must exist in the layout with these view types for the lookup to succeed.
        target.mActivateSwitch = Utils.findRequiredViewAsType(source, R.id.activate_switch, "field 'mActivateSwitch'", SwitchCompat.class);
        target.mWeekProgrammingList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mWeekProgrammingList'", WeekProgrammingRecyclerView.class);
    }

    @Override
    public void unbind() {
        MainProgrammingFragment.WeekProgrammingFragment target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mActivateSwitch = null;
            target.mWeekProgrammingList = null;
            super.unbind();
        }
    }
}
