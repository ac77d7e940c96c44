/*
 * Binds CoachingQuestionStep3Fragment's two radio groups from its layout on construction; unbind
 * sets them back to null.
 */
package com.lorvivik.thermostat.fragments.coaching;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class CoachingQuestionStep3Fragment_ViewBinding extends BaseCoachingQuestionFragment_ViewBinding {
  private CoachingQuestionStep3Fragment target;

  public CoachingQuestionStep3Fragment_ViewBinding(CoachingQuestionStep3Fragment target,
      View source) {
    super(target, source);
    this.target = target;

    // Each lookup throws with the field name if the id is missing or the view is not a RadioGroup.
    target.mHotWaterGroup = Utils.findRequiredViewAsType(source, R.id.coaching_question_step3_hot_water_group, "field 'mHotWaterGroup'", RadioGroup.class);
    target.mProgrammingTypeGroup = Utils.findRequiredViewAsType(source, R.id.coaching_question_step3_programming_type_group, "field 'mProgrammingTypeGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    CoachingQuestionStep3Fragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHotWaterGroup = null;
    target.mProgrammingTypeGroup = null;

    super.unbind();
  }
}
