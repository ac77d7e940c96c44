/*
 * Wires every view field of the coaching results fragment to the inflated layout. It uses typed
 * lookups for the chart, text and image views and untyped lookups for the group containers. unbind
 * reverses this by nulling each field, so the fragment keeps no reference to the views, and then
 * lets the base binding clear its own fields.
 */
package com.lorvivik.thermostat.fragments.coaching;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;
import com.lorvivik.thermostat.views.CoachingResultsChartView;

public class CoachingResultsFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Held only between construction and unbind; null marks the binding as cleared.
   */
  private CoachingResultsFragment target;

  public CoachingResultsFragment_ViewBinding(CoachingResultsFragment target, View source) {
    // The base binding runs first and binds the base fragment's own fields from the same source
    // view.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the ID is absent or the view is not of the given class;
    // the quoted field name appears in that message.
    target.mChartView = Utils.findRequiredViewAsType(source, R.id.chart_view, "field 'mChartView'", CoachingResultsChartView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mPercentage = Utils.findRequiredViewAsType(source, R.id.percentage, "field 'mPercentage'", TextView.class);
    // Group fields are plain View, so these lookups check that the view is present but not its
    // class.
    target.mConsumptionGroup = Utils.findRequiredView(source, R.id.consumption_group, "field 'mConsumptionGroup'");
    target.mSavingGroup = Utils.findRequiredView(source, R.id.saving_group, "field 'mSavingGroup'");
    target.mHotWaterGroup = Utils.findRequiredView(source, R.id.hot_water_group, "field 'mHotWaterGroup'");
    target.mOthersGroup = Utils.findRequiredView(source, R.id.others_group, "field 'mOthersGroup'");
    target.mSubscriptionGroup = Utils.findRequiredView(source, R.id.subscription_group, "field 'mSubscriptionGroup'");
    target.mPrimarySubscriptionGroup = Utils.findRequiredView(source, R.id.primary_subscription_group, "field 'mPrimarySubscriptionGroup'");
    target.mConsumptionIcon = Utils.findRequiredViewAsType(source, R.id.consumption_icon, "field 'mConsumptionIcon'", ImageView.class);
    target.mConsumptionText = Utils.findRequiredViewAsType(source, R.id.consumption_text, "field 'mConsumptionText'", TextView.class);
    target.mSavingIcon = Utils.findRequiredViewAsType(source, R.id.saving_icon, "field 'mSavingIcon'", ImageView.class);
    target.mSavingText = Utils.findRequiredViewAsType(source, R.id.saving_text, "field 'mSavingText'", TextView.class);
    target.mHotWaterText = Utils.findRequiredViewAsType(source, R.id.hot_water_text, "field 'mHotWaterText'", TextView.class);
    target.mOthersText = Utils.findRequiredViewAsType(source, R.id.others_text, "field 'mOthersText'", TextView.class);
    target.mSubscriptionText = Utils.findRequiredViewAsType(source, R.id.subscription_text, "field 'mSubscriptionText'", TextView.class);
    target.mPrimarySubscriptionText = Utils.findRequiredViewAsType(source, R.id.primary_subscription_text, "field 'mPrimarySubscriptionText'", TextView.class);
    target.mInfoText = Utils.findRequiredViewAsType(source, R.id.info, "field 'mInfoText'", TextView.class);
  }

  @Override
  public void unbind() {
    CoachingResultsFragment target = this.target;
    // Checking before clearing makes a second unbind fail with an exception rather than silently
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is reset here, so a field added to one list must also
    // be added to the other.
    target.mChartView = null;
    target.mTitle = null;
    target.mPercentage = null;
    target.mConsumptionGroup = null;
    target.mSavingGroup = null;
    target.mHotWaterGroup = null;
    target.mOthersGroup = null;
    target.mSubscriptionGroup = null;
    target.mPrimarySubscriptionGroup = null;
    target.mConsumptionIcon = null;
    target.mConsumptionText = null;
    target.mSavingIcon = null;
    target.mSavingText = null;
    target.mHotWaterText = null;
    target.mOthersText = null;
    target.mSubscriptionText = null;
    target.mPrimarySubscriptionText = null;
    target.mInfoText = null;

    // Base bindings are cleared last, after this class's fields.
    super.unbind();
  }
}
