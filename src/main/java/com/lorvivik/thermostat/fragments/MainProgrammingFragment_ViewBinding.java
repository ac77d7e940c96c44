/*
 * Looks up the pager, the tab strip and the indicator for the outer programming fragment by id and
 * assigns them to its fields, then clears them on unbind. The pager and tabs are also cast to
 * their expected types, while the indicator is taken as a plain View. Unbind clears target first,
 * so any second call throws.
 */
package com.lorvivik.thermostat.fragments;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lorvivik.thermostat.R;

public class MainProgrammingFragment_ViewBinding extends BaseFragment_ViewBinding {
    private MainProgrammingFragment target;

    public MainProgrammingFragment_ViewBinding(MainProgrammingFragment target, View source) {
        super(target, source);
        this.target = target;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mTabIndicator = Utils.findRequiredView(source, R.id.tab_layout_indicator, "field 'mTabIndicator'");
    }

    @Override
    public void unbind() {
        MainProgrammingFragment target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mViewPager = null;
            target.mTabLayout = null;
            target.mTabIndicator = null;
            super.unbind();
        }
    }
}
