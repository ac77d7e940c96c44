/*
 * Binds SettingsThermostatFragment's view pager, tab layout and tab indicator from its layout,
 * after the base binding; a missing view or one of the wrong type fails the binding. unbind nulls
 * all three fields, calls the base unbind, and throws if it is called a second time.
 */
package com.lorvivik.thermostat.fragments.menu;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;

public class SettingsThermostatFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SettingsThermostatFragment target;

  public SettingsThermostatFragment_ViewBinding(SettingsThermostatFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    // The indicator is bound as a plain View, so unlike the two lookups above it has no type
    // check.
    target.mTabIndicator = Utils.findRequiredView(source, R.id.tab_indicator, "field 'mTabIndicator'");
  }

  @Override
  public void unbind() {
    SettingsThermostatFragment target = this.target;
    // A null target means the bindings were already cleared, so a second call fails here before
    // touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
    target.mTabIndicator = null;

    super.unbind();
  }
}
