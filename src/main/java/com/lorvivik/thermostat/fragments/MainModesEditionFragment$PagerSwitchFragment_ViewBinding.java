/*
 * Binds the geolocation switch of the geofencing page: the constructor finds the required view by
 * id and stores it in the fragment, and unbind clears it before the parent binding releases its
 * own views.
 */
package com.lorvivik.thermostat.fragments;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class MainModesEditionFragment$PagerSwitchFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MainModesEditionFragment.PagerSwitchFragment target;

  public MainModesEditionFragment$PagerSwitchFragment_ViewBinding(MainModesEditionFragment.PagerSwitchFragment target,
      View source) {
    super(target, source);
    this.target = target;

    target.mGeolocationSwitch = Utils.findRequiredViewAsType(source, R.id.geolocation_switch, "field 'mGeolocationSwitch'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    MainModesEditionFragment.PagerSwitchFragment target = this.target;
    // The target is nulled on the first unbind, so any repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGeolocationSwitch = null;

    super.unbind();
  }
}
