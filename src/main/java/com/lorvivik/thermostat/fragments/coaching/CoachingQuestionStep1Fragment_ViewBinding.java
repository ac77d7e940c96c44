/*
 * Looks up the four views that CoachingQuestionStep1Fragment needs in its inflated layout and
 * assigns them to its fields on construction; unbind sets those fields back to null.
 */
package com.lorvivik.thermostat.fragments.coaching;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class CoachingQuestionStep1Fragment_ViewBinding extends BaseCoachingQuestionFragment_ViewBinding {
  private CoachingQuestionStep1Fragment target;

  public CoachingQuestionStep1Fragment_ViewBinding(CoachingQuestionStep1Fragment target,
      View source) {
    super(target, source);
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.coaching_question_step1_heatgroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.coaching_question_step1_edit_text, "field 'mEditText'", EditText.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.coaching_question_step1_seekbar, "field 'mSeekBar'", SeekBar.class);
    target.mSeekBarValue = Utils.findRequiredViewAsType(source, R.id.coaching_question_step1_seekbar_value, "field 'mSeekBarValue'", TextView.class);
  }

  @Override
  public void unbind() {
    CoachingQuestionStep1Fragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.mEditText = null;
    target.mSeekBar = null;
    target.mSeekBarValue = null;

    // The fragment's own fields are cleared first, then the base class clears its bindings.
    super.unbind();
  }
}
