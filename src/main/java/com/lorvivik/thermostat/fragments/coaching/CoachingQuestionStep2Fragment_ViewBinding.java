/*
 * Binds CoachingQuestionStep2Fragment's bill field and routes clicks on its dunno button to
 * dunno(); unbind clears the field and detaches that click listener.
 */
package com.lorvivik.thermostat.fragments.coaching;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class CoachingQuestionStep2Fragment_ViewBinding extends BaseCoachingQuestionFragment_ViewBinding {
  private CoachingQuestionStep2Fragment target;

  private View dunnoButtonView;

  public CoachingQuestionStep2Fragment_ViewBinding(CoachingQuestionStep2Fragment target,
      View source) {
    super(target, source);
    this.target = target;

    target.mEditText = Utils.findRequiredViewAsType(source, R.id.coaching_question_step2_edit_text, "field 'mEditText'", EditText.class);
    // The dunno button has no field on the fragment, only a click handler, so its view is kept
    // here for unbind.
    View view = Utils.findRequiredView(source, R.id.coaching_question_dunno_btn, "method 'dunno'");
    dunnoButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.dunno();
      }
    });
  }

  @Override
  public void unbind() {
    CoachingQuestionStep2Fragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;

    // Removing the listener stops clicks from reaching the fragment after unbinding.
    dunnoButtonView.setOnClickListener(null);
    dunnoButtonView = null;

    super.unbind();
  }
}
