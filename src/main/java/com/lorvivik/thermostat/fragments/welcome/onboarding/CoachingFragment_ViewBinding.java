/*
 * Connects CoachingFragment to its layout. The constructor looks up the chart and the two labels
 * in the inflated view and stores them in the fragment's fields, and unbind clears them again.
 * Each lookup is required, so a layout that lacks one of these ids, or holds the wrong view type,
 * fails when binding instead of leaving a null field.
 */
package com.lorvivik.thermostat.fragments.welcome.onboarding;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;
import com.lorvivik.thermostat.views.CoachingRunningChartView;

public class CoachingFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CoachingFragment target;

  public CoachingFragment_ViewBinding(CoachingFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mCoachingRunningChartView = Utils.findRequiredViewAsType(source, R.id.coaching_chart, "field 'mCoachingRunningChartView'", CoachingRunningChartView.class);
    target.mCurrentHour = Utils.findRequiredViewAsType(source, R.id.coaching_chart_current_hour, "field 'mCurrentHour'", TextView.class);
    target.mCurrentBilling = Utils.findRequiredViewAsType(source, R.id.coaching_chart_current_billing, "field 'mCurrentBilling'", TextView.class);
  }

  @Override
  public void unbind() {
    CoachingFragment target = this.target;
    // Clearing target first means a second call to unbind throws here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoachingRunningChartView = null;
    target.mCurrentHour = null;
    target.mCurrentBilling = null;

    super.unbind();
  }
}
