/*
 * Binds the heating-programmer question screen. The yes/no radio group, its yes button and the
 * have-programmer button go into the fragment's fields, and a debounced click on that button calls
 * onClickHaveProgrammerButton. unbind clears these fields and the listener, then hands over to the
 * base notice binding.
 */
package com.lorvivik.thermostat.fragments.install.notice;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public final class NoticeReceptorUkHeatingProgrammer_ViewBinding extends BaseNoticeFragment_ViewBinding {
  private NoticeReceptorUkHeatingProgrammer target;

  private View programmerButtonView;

  public NoticeReceptorUkHeatingProgrammer_ViewBinding(final NoticeReceptorUkHeatingProgrammer target,
      View source) {
    super(target, source);

    this.target = target;

    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.yes_no_radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mYes = Utils.findRequiredViewAsType(source, R.id.radio_yes, "field 'mYes'", RadioButton.class);
    View view;
    view = Utils.findRequiredView(source, R.id.have_programmer, "field 'mProgrammerButton' and method 'onClickHaveProgrammerButton'");
    // The view is found once and cast to Button for the field; the same instance is kept below so
    // unbind can detach its listener.
    target.mProgrammerButton = Utils.castView(view, R.id.have_programmer, "field 'mProgrammerButton'", Button.class);
    programmerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHaveProgrammerButton();
      }
    });
  }

  @Override
  public void unbind() {
    NoticeReceptorUkHeatingProgrammer target = this.target;
    // The binding can be cleared only once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.mYes = null;
    target.mProgrammerButton = null;

    programmerButtonView.setOnClickListener(null);
    programmerButtonView = null;

    super.unbind();
  }
}
