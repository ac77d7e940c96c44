/*
 * Binds MainHomeTemperatureTypeFragment's row and switch, and sends row clicks to onClickButton
 * through a debouncing listener. unbind sets both fields to null, removes the listener and throws
 * if it is called a second time.
 */
package com.lorvivik.thermostat.fragments;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class MainHomeTemperatureTypeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MainHomeTemperatureTypeFragment target;

  private View viewButton;

  public MainHomeTemperatureTypeFragment_ViewBinding(final MainHomeTemperatureTypeFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // The row view serves as both the mButton field and the click source, and it is kept here so
    // that unbind can remove its listener.
    viewButton = Utils.findRequiredView(source, R.id.button, "field 'mButton' and method 'onClickButton'");
    target.mButton = viewButton;
    viewButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton();
      }
    });
    // The lookup throws if the layout lacks switch_toggle or the view is not a SwitchCompat.
    target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.switch_toggle, "field 'mSwitchButton'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    // Reads target and then clears it, so a repeated unbind fails instead of clearing twice.
    MainHomeTemperatureTypeFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mButton = null;
    target.mSwitchButton = null;

    viewButton.setOnClickListener(null);
    viewButton = null;

    super.unbind();
  }
}
