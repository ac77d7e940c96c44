/*
 * Displays a monthly heating coaching summary for one Coaching object passed in the fragment
 * arguments. newInstance wraps the coaching with Parceler. onViewCreated injects dependencies,
 * unwraps the coaching and fills in the chart, title, hour counts, estimated cost and comparison
 * values, picking the away or at-home mode color by whether targets are met. The click handlers
 * open the details, questions or results screens, and onResume asks the rating manager to show its
 * dialog.
 */
package com.lorvivik.thermostat.fragments.coaching;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.AppRatingManager;
import com.lorvivik.thermostat.fragments.BaseFragment;
import com.lorvivik.thermostat.models.thermostat.Coaching;
import com.lorvivik.thermostat.models.user.User;
import com.lorvivik.thermostat.utils.NavigationUtils;
import com.lorvivik.thermostat.views.CoachingRunningChartView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.TimeZone;

import org.parceler.Parcels;

public class CoachingFragment extends BaseFragment {
  AppRatingManager appRatingManager;

  User user;

  @BindView(R.id.button_background)
  View mButtonBackground;

  @BindView(R.id.chart)
  CoachingRunningChartView mCoachingRunningChartView;

  @BindView(R.id.current_billing)
  TextView mCurrentBilling;

  @BindView(R.id.current_hour)
  TextView mCurrentHour;

  @BindView(R.id.home_icon)
  ImageView mHomeIcon;

  @BindView(R.id.home_value)
  TextView mHomeValue;

  @BindView(R.id.settings_button)
  ImageButton mSettingsButton;

  @BindView(R.id.simulation_button)
  Button mSimulationButton;

  @BindView(R.id.title)
  TextView mTitle;

  @BindView(R.id.top_container)
  ViewGroup mTopContainer;

  @BindView(R.id.user_icon)
  ImageView mUserIcon;

  @BindView(R.id.user_value)
  TextView mUserValue;

  /**
   * Set from the arguments in onViewCreated; onClickSimulation reads it afterwards, so it relies
   * on that method having run.
   */
  private Coaching coaching;

  public static CoachingFragment newInstance(Coaching coaching) {
    CoachingFragment coachingFragment = new CoachingFragment();
    Bundle bundle = new Bundle();
    // Stored under the key "coaching", which onViewCreated reads back.
    bundle.putParcelable("coaching", Parcels.wrap(coaching));
    coachingFragment.setArguments(bundle);
    return coachingFragment;
  }

  @Override
  public String getScreenName() {
    return null;
  }

  @Override
  public void onResume() {
    // Asks appRatingManager to show its rating dialog every time onResume runs.
    super.onResume();
    this.appRatingManager.showRatingDialog(getParentFragmentManager());
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // Injection comes before super.onViewCreated, so user and appRatingManager are set before they
    // are used.
    ThermostatApplication.from(getContext()).getApplicationComponent().injectCoachingFragment(this);
    super.onViewCreated(view, savedInstanceState);
    this.coaching = Parcels.unwrap(getArguments().getParcelable("coaching"));
    // The thermostat's timezone is passed to the date-dependent coaching calculations below.
    TimeZone timeZone = TimeZone.getTimeZone(thermostatManager.getThermostat().getTimezone());
    this.mCoachingRunningChartView.setData(this.coaching);
    boolean saving = this.coaching.isSaving();
    boolean consumptionOk = this.coaching.isConsumptionOk(timeZone);
    int awayColor = ContextCompat.getColor(getContext(), R.color.mode_away);
    int atHomeColor = ContextCompat.getColor(getContext(), R.color.mode_at_home);
    // When consumption is on track the away color is used, otherwise the at-home color; the header
    // and the button background share this choice.
    this.mTopContainer.setBackground(new ColorDrawable(consumptionOk ? awayColor : atHomeColor));
    this.mButtonBackground.setBackground(new ColorDrawable(consumptionOk ? awayColor : atHomeColor));
    // The target and current values are in seconds, so dividing by 3600 and rounding gives hours;
    // for example, 36000 s puts "10" into the {hours} placeholder.
    this.mTitle.setText(Html.fromHtml(getString(consumptionOk ? R.string.coaching_objective_ok : R.string.coaching_objective_ko).replace("{hours}", String.valueOf(Math.round(this.coaching.getMonthTarget() / 3600.0F)))));
    this.mCurrentHour.setText(getString(R.string.coaching_hour).replace("{hours}", String.valueOf(Math.round(this.coaching.getCurrentBwt() / 3600.0F))));
    // Currency format for the device locale, switched to the thermostat partner's currency with no
    // decimals; for example, 123.6 shows as about "~$124" in a US locale.
    NumberFormat numberFormat = NumberFormat.getCurrencyInstance();
    numberFormat.setCurrency(this.thermostatManager.getThermostat().getPartner().getCurrency(getContext()));
    numberFormat.setMaximumFractionDigits(0);
    String str = "~" + numberFormat.format(this.coaching.getEstimatedMaxHeatingCost(timeZone));
    this.mCurrentBilling.setText(str);
    int simulationTextRes;
    // Savings of zero or more choose the saving text and negative savings the over-consumption
    // text; the percentage is rounded and shown without its sign, so -12.4 gives "12".
    if (this.coaching.getSavings() >= 0.0F) {
      simulationTextRes = R.string.coaching_percentage_saving;
    } else {
      simulationTextRes = R.string.coaching_percentage_over_consumption;
    }
    this.mSimulationButton.setText(getString(simulationTextRes).replace("{percentage}", String.valueOf(Math.abs(Math.round(this.coaching.getSavings())))));
    int userHours = Math.round(this.coaching.getManualSavings().getAverage() / 3600.0F);
    int homeHours = Math.round(this.coaching.getBuildingAverage(timeZone) / 3600.0F);
    // The text color follows coaching.isSaving rather than the sign of getSavings used for the
    // wording.
    this.mSimulationButton.setTextColor(saving ? awayColor : atHomeColor);
    // The "+#;-#" pattern gives positive hours a plus sign; for example, 3 gives "+3" and -2 gives
    // "-2".
    this.mUserValue.setText(getString(R.string.coaching_hour).replace("{hours}", (new DecimalFormat("+#;-#")).format(userHours)));
    // More than zero hours uses the at-home color and zero or fewer the away color; the same rule
    // colors the icon and the home value and icon.
    this.mUserValue.setTextColor((userHours > 0) ? atHomeColor : awayColor);
    this.mUserIcon.setColorFilter((userHours > 0) ? atHomeColor : awayColor);
    this.mHomeValue.setText(getString(R.string.coaching_hour).replace("{hours}", (new DecimalFormat("+#;-#")).format(homeHours)));
    this.mHomeValue.setTextColor((homeHours > 0) ? atHomeColor : awayColor);
    int homeIconColor = awayColor;
    if (homeHours > 0)
      homeIconColor = atHomeColor;
    this.mHomeIcon.setColorFilter(homeIconColor);
    // The settings button is VISIBLE only with "adult" access, otherwise GONE.
    boolean hasAdultAccess = user.hasAccess("adult");
    int visibility = View.VISIBLE;
    if (!hasAdultAccess)
      visibility = View.GONE;
    this.mSettingsButton.setVisibility(visibility);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_coaching, container, false);
  }

  @OnClick(R.id.home_button)
  void onClickHome() {
    // Adds a page index to this fragment's own argument bundle, which still holds the coaching,
    // and passes it on; the user button uses page 0 and the home button page 1.
    Bundle bundle = getArguments();
    bundle.putInt("page", 1);
    NavigationUtils.showFragmentWithSharedElements(getActivity().getSupportFragmentManager(), CoachingDetailsFragment.class, bundle, true, null, 1, false, false);
  }

  @OnClick(R.id.settings_button)
  void onClickSettings() {
    NavigationUtils.showFragmentWithSharedElements(getActivity().getSupportFragmentManager(), CoachingQuestionsFragment.class, null, true, null, 1, false, false);
  }

  @OnClick(R.id.simulation_button)
  void onClickSimulation() {
    // Builds a fresh bundle that carries only the coaching, wrapped again under the same key.
    Bundle bundle = new Bundle();
    bundle.putParcelable("coaching", Parcels.wrap(this.coaching));
    NavigationUtils.showFragmentWithSharedElements(getActivity().getSupportFragmentManager(), CoachingResultsFragment.class, bundle, true, null, 1, false, false);
  }

  @OnClick(R.id.user_button)
  void onClickUser() {
    Bundle bundle = getArguments();
    bundle.putInt("page", 0);
    NavigationUtils.showFragmentWithSharedElements(getActivity().getSupportFragmentManager(), CoachingDetailsFragment.class, bundle, true, null, 1, false, false);
  }
}
