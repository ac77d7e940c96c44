/*
 * Binds the more-info text view into MainHomeTemperatureMoreInfoFragment and clears it again on
 * unbind. The lookup throws if the layout lacks that id or the view is not a TextView.
 */
package com.lorvivik.thermostat.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class MainHomeTemperatureMoreInfoFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MainHomeTemperatureMoreInfoFragment target;

  public MainHomeTemperatureMoreInfoFragment_ViewBinding(
      MainHomeTemperatureMoreInfoFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mText = Utils.findRequiredViewAsType(source, R.id.main_home_temperature_more_info_text, "field 'mText'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads target and then clears it, so a second unbind throws instead of running twice.
    MainHomeTemperatureMoreInfoFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mText = null;

    super.unbind();
  }
}
