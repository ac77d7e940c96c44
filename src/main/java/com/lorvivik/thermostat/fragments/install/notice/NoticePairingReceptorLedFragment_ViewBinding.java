/*
 * Binds the yes/no RadioGroup and the yes RadioButton of the receptor LED screen, after the base
 * binding has run. Unbind nulls both fields and then unbinds the base; a second unbind throws
 * IllegalStateException.
 */
package com.lorvivik.thermostat.fragments.install.notice;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;

public class NoticePairingReceptorLedFragment_ViewBinding extends BaseFragment_ViewBinding {
  private NoticePairingReceptorLedFragment target;

  public NoticePairingReceptorLedFragment_ViewBinding(NoticePairingReceptorLedFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // Both views are required, and construction throws if either is missing. The fragment's
    // onCheckedChanged reads mYes, so it needs this binding to have run.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.yes_no_radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mYes = Utils.findRequiredViewAsType(source, R.id.yes_radio_button, "field 'mYes'", RadioButton.class);
  }

  @Override
  public void unbind() {
    NoticePairingReceptorLedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast instead of touching the fragment
    // again.
    this.target = null;

    target.mRadioGroup = null;
    target.mYes = null;

    super.unbind();
  }
}
