/*
 * Binds a CoachingFragment to its layout. The constructor looks up each required view by id and
 * casts it into the fragment's field. For the simulation, settings, user and home buttons, it
 * attaches a debouncing listener that calls the matching click method. These four clickable views
 * are also kept here so unbind can remove their listeners; unbind then nulls every bound field,
 * releases the base binding, and throws if it is called again.
 */
package com.lorvivik.thermostat.fragments.coaching;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;
import com.lorvivik.thermostat.views.CoachingRunningChartView;

public class CoachingFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CoachingFragment target;

  /**
   * The four button views are held only for unbind; the user and home buttons have no fragment
   * field, so these fields are the binding's only references to them.
   */
  private View simulationButtonView;

  private View settingsButtonView;

  private View userButtonView;

  private View homeButtonView;

  /**
   * The fragment parameter is final because the anonymous listeners capture it.
   */
  public CoachingFragment_ViewBinding(final CoachingFragment fragment, View source) {
    super(fragment, source);
    this.target = fragment;
    fragment.mTopContainer = Utils.findRequiredViewAsType(source, R.id.top_container, "field 'mTopContainer'", ViewGroup.class);
    // Bound as a plain View with no type check, since the fragment only sets its background.
    fragment.mButtonBackground = Utils.findRequiredView(source, R.id.button_background, "field 'mButtonBackground'");
    fragment.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    fragment.mCoachingRunningChartView = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mCoachingRunningChartView'", CoachingRunningChartView.class);
    fragment.mCurrentHour = Utils.findRequiredViewAsType(source, R.id.current_hour, "field 'mCurrentHour'", TextView.class);
    fragment.mCurrentBilling = Utils.findRequiredViewAsType(source, R.id.current_billing, "field 'mCurrentBilling'", TextView.class);
    // Lookup and cast are split so that the same view serves as both the field and the click
    // target; the description string names both for the error raised if the view is missing.
    View view1 = Utils.findRequiredView(source, R.id.simulation_button, "field 'mSimulationButton' and method 'onClickSimulation'");
    fragment.mSimulationButton = Utils.castView(view1, R.id.simulation_button, "field 'mSimulationButton'", Button.class);
    this.simulationButtonView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            fragment.onClickSimulation();
          }
        });
    fragment.mUserValue = Utils.findRequiredViewAsType(source, R.id.user_value, "field 'mUserValue'", TextView.class);
    fragment.mHomeValue = Utils.findRequiredViewAsType(source, R.id.home_value, "field 'mHomeValue'", TextView.class);
    fragment.mUserIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'mUserIcon'", ImageView.class);
    fragment.mHomeIcon = Utils.findRequiredViewAsType(source, R.id.home_icon, "field 'mHomeIcon'", ImageView.class);
    // view1 is reused for each clickable view, and each view is stored in its own field before the
    // variable is reassigned.
    view1 = Utils.findRequiredView(source, R.id.settings_button, "field 'mSettingsButton' and method 'onClickSettings'");
    fragment.mSettingsButton = Utils.castView(view1, R.id.settings_button, "field 'mSettingsButton'", ImageButton.class);
    this.settingsButtonView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            fragment.onClickSettings();
          }
        });
    // Bound only for its click method, with no fragment field.
    view1 = Utils.findRequiredView(source, R.id.user_button, "method 'onClickUser'");
    this.userButtonView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            fragment.onClickUser();
          }
        });
    view1 = Utils.findRequiredView(source, R.id.home_button, "method 'onClickHome'");
    this.homeButtonView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            fragment.onClickHome();
          }
        });
  }

  @Override
  public void unbind() {
    CoachingFragment coachingFragment = this.target;
    if (coachingFragment != null) {
      this.target = null;
      coachingFragment.mTopContainer = null;
      coachingFragment.mButtonBackground = null;
      coachingFragment.mTitle = null;
      coachingFragment.mCoachingRunningChartView = null;
      coachingFragment.mCurrentHour = null;
      coachingFragment.mCurrentBilling = null;
      coachingFragment.mSimulationButton = null;
      coachingFragment.mUserValue = null;
      coachingFragment.mHomeValue = null;
      coachingFragment.mUserIcon = null;
      coachingFragment.mHomeIcon = null;
      coachingFragment.mSettingsButton = null;
      // Removing the listeners means the views no longer hold the fragment through the captured
      // reference.
      this.simulationButtonView.setOnClickListener(null);
      this.simulationButtonView = null;
      this.settingsButtonView.setOnClickListener(null);
      this.settingsButtonView = null;
      this.userButtonView.setOnClickListener(null);
      this.userButtonView = null;
      this.homeButtonView.setOnClickListener(null);
      this.homeButtonView = null;
      // The base binding is released after this class's fields, the reverse of the constructor,
      // where super ran first.
      super.unbind();
      return;
    }
    // Thrown on a second unbind, when target is already null.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
