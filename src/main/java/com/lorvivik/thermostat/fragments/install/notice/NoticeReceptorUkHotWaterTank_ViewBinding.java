/*
 * Sets the hot-water-tank fragment's mRadioGroup and mYes from the layout after the base notice
 * binding runs, and clears them in unbind before the base clears its own.
 */
package com.lorvivik.thermostat.fragments.install.notice;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

/**
 * Binds only the radio group and its yes option, with no click handlers.
 */
public final class NoticeReceptorUkHotWaterTank_ViewBinding extends BaseNoticeFragment_ViewBinding {
  private NoticeReceptorUkHotWaterTank target;

  public NoticeReceptorUkHotWaterTank_ViewBinding(NoticeReceptorUkHotWaterTank target, View source) {
    super(target, source);

    this.target = target;

    // Both ids must exist and be of the stated types, or construction throws.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.yes_no_radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mYes = Utils.findRequiredViewAsType(source, R.id.radio_yes, "field 'mYes'", RadioButton.class);
  }

  @Override
  public void unbind() {
    NoticeReceptorUkHotWaterTank target = this.target;
    // Once target is nulled here, any later unbind throws, so each binding is released at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.mYes = null;

    super.unbind();
  }
}
