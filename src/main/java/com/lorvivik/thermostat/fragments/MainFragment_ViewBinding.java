/*
 * Fills MainFragment's six view fields from views found by id under the given root, failing at
 * once when one is missing or has the wrong type. unbind nulls every field and may be called only
 * once.
 */
package com.lorvivik.thermostat.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.views.TabMenuView;

public class MainFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MainFragment target;

  public MainFragment_ViewBinding(MainFragment target, View source) {
    super(target, source);
    this.target = target;

    // Bound as a plain View, so no type check is done.
    target.mContainer = Utils.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.th_main_view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabMenuView = Utils.findRequiredViewAsType(source, R.id.th_main_tab_menu, "field 'mTabMenuView'", TabMenuView.class);
    target.mTabMenuContainer = Utils.findRequiredViewAsType(source, R.id.th_main_tab_menu_container, "field 'mTabMenuContainer'", RelativeLayout.class);
    target.mTabMenuShadow = Utils.findRequiredView(source, R.id.th_main_tab_menu_shadow, "field 'mTabMenuShadow'");
    target.mTabLayoutIndicator = Utils.findRequiredView(source, R.id.th_tab_layout_indicator, "field 'mTabLayoutIndicator'");
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mViewPager = null;
    target.mTabMenuView = null;
    target.mTabMenuContainer = null;
    target.mTabMenuShadow = null;
    target.mTabLayoutIndicator = null;

    // Runs after this class's fields are cleared, so the parent binding releases its own views
    // last.
    super.unbind();
  }
}
