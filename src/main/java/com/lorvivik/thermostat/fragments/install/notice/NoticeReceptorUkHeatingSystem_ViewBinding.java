/*
 * Wires the heating-system choice screen: a radio group with three options, mY, mC and mS, plus a
 * plan-info button whose debounced click calls onClickPlanInfoButton. Fields are set after the
 * base notice binding; unbind clears them and the listener before the base does, and a second
 * unbind throws.
 */
package com.lorvivik.thermostat.fragments.install.notice;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public final class NoticeReceptorUkHeatingSystem_ViewBinding extends BaseNoticeFragment_ViewBinding {
  private NoticeReceptorUkHeatingSystem target;

  private View planInfoButtonView;

  public NoticeReceptorUkHeatingSystem_ViewBinding(final NoticeReceptorUkHeatingSystem target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup also checks the view type, so a radio option whose layout view is not a
    // RadioButton makes construction fail.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mY = Utils.findRequiredViewAsType(source, R.id.y, "field 'mY'", RadioButton.class);
    target.mC = Utils.findRequiredViewAsType(source, R.id.c, "field 'mC'", RadioButton.class);
    target.mS = Utils.findRequiredViewAsType(source, R.id.s, "field 'mS'", RadioButton.class);
    View view;
    view = Utils.findRequiredView(source, R.id.plan_info_button, "field 'mPlanInfoButton' and method 'onClickPlanInfoButton'");
    // One lookup serves both the typed field and the listener; the untyped reference is what
    // unbind uses to remove the listener.
    target.mPlanInfoButton = Utils.castView(view, R.id.plan_info_button, "field 'mPlanInfoButton'", Button.class);
    planInfoButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlanInfoButton();
      }
    });
  }

  @Override
  public void unbind() {
    NoticeReceptorUkHeatingSystem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.mY = null;
    target.mC = null;
    target.mS = null;
    target.mPlanInfoButton = null;

    planInfoButtonView.setOnClickListener(null);
    planInfoButtonView = null;

    super.unbind();
  }
}
