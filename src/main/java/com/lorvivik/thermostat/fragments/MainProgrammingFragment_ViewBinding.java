package com.lorvivik.thermostat.fragments;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class MainProgrammingFragment_ViewBinding extends BaseFragment_ViewBinding {
    private MainProgrammingFragment target;

    /**
     * All three views are required from the layout.
     */
    public MainProgrammingFragment_ViewBinding(MainProgrammingFragment target, View source) {
        super(target, source);
        this.target = target;
        target.mViewPager = Utils.findRequiredViewAsType(source, 2131362619, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, 2131362513, "field 'mTabLayout'", TabLayout.class);
        target.mTabIndicator = Utils.findRequiredView(source, 2131362514, "field 'mTabIndicator'");
    }

    /**
     * Clears the fields, which is why getDiscoveryPosition checks mTabLayout for null. A second
     * call throws.
     */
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
