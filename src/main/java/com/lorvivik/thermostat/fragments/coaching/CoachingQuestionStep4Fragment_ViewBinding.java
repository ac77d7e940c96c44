/*
 * Connects the step 4 fragment's two spinners and its air conditioning group to views in the
 * inflated layout after the base binding runs, and detaches them again on unbind.
 */
package com.lorvivik.thermostat.fragments.coaching;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.Spinner;

import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class CoachingQuestionStep4Fragment_ViewBinding extends BaseCoachingQuestionFragment_ViewBinding {
  private CoachingQuestionStep4Fragment target;

  public CoachingQuestionStep4Fragment_ViewBinding(CoachingQuestionStep4Fragment target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws when the ID is missing or the view has another type; the quoted field
    // name goes into that error message.
    target.mHomeYearSpinner = Utils.findRequiredViewAsType(source, R.id.home_year, "field 'mHomeYearSpinner'", Spinner.class);
    target.mHomeTypeSpinner = Utils.findRequiredViewAsType(source, R.id.home_type, "field 'mHomeTypeSpinner'", Spinner.class);
    target.mAirConditioningGroup = Utils.findRequiredViewAsType(source, R.id.air_conditioning_group, "field 'mAirConditioningGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    CoachingQuestionStep4Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail with the exception above instead of running
    // twice.
    this.target = null;

    target.mHomeYearSpinner = null;
    target.mHomeTypeSpinner = null;
    target.mAirConditioningGroup = null;

    super.unbind();
  }
}
