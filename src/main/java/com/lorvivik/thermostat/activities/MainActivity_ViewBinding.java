/*
 * Sets MainActivity's drawer and navigation list once the parent binding has set the toolbar. On
 * unbind it clears them, then lets the parent clear the toolbar.
 */
package com.lorvivik.thermostat.activities;

import android.view.View;

import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.views.DrawerMenuView;
import com.lorvivik.thermostat.views.DrawerNavigationListView;

/**
 * Binds the drawer and its navigation list on top of the toolbar binding.
 */
public class MainActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    // The parent fills mToolbar and keeps its own reference to the same activity.
    super(target, source);

    this.target = target;

    target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'mDrawer'", DrawerMenuView.class);
    target.mNavigationList = Utils.findRequiredViewAsType(source, R.id.navigation_list, "field 'mNavigationList'", DrawerNavigationListView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before super.unbind, so a second unbind fails at the check above before the parent's
    // own check is reached.
    this.target = null;

    target.mDrawer = null;
    target.mNavigationList = null;

    super.unbind();
  }
}
