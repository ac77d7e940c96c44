/*
 * Shows the result of coaching. It fetches the thermostat's simulation through the base GET flow
 * and combines it in onResult with the coaching object passed in the arguments. The coaching
 * decides the wording, icon, colours (away colours when saving, at-home colours otherwise) and the
 * rounded percentage. The simulation feeds the chart and, when its total is positive, the monthly
 * cost lines formatted in the partner's currency.
 */
package com.lorvivik.thermostat.fragments.coaching;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.fragments.BaseApiGetFragment;
import com.lorvivik.thermostat.models.thermostat.Coaching;
import com.lorvivik.thermostat.models.thermostat.Simulation;
import com.lorvivik.thermostat.utils.ColorUtils;
import com.lorvivik.thermostat.views.CoachingResultsChartView;

import io.reactivex.Single;

import java.text.NumberFormat;
import java.util.TimeZone;

import org.parceler.Parcels;

public class CoachingResultsFragment extends BaseApiGetFragment<Simulation> {
    @BindView(R.id.chart_view)
    CoachingResultsChartView mChartView;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.percentage)
    TextView mPercentage;
    @BindView(R.id.consumption_group)
    View mConsumptionGroup;
    @BindView(R.id.saving_group)
    View mSavingGroup;
    @BindView(R.id.hot_water_group)
    View mHotWaterGroup;
    @BindView(R.id.others_group)
    View mOthersGroup;
    @BindView(R.id.subscription_group)
    View mSubscriptionGroup;
    @BindView(R.id.primary_subscription_group)
    View mPrimarySubscriptionGroup;
    @BindView(R.id.consumption_icon)
    ImageView mConsumptionIcon;
    @BindView(R.id.consumption_text)
    TextView mConsumptionText;
    @BindView(R.id.saving_icon)
    ImageView mSavingIcon;
    @BindView(R.id.saving_text)
    TextView mSavingText;
    @BindView(R.id.hot_water_text)
    TextView mHotWaterText;
    @BindView(R.id.others_text)
    TextView mOthersText;
    @BindView(R.id.subscription_text)
    TextView mSubscriptionText;
    @BindView(R.id.primary_subscription_text)
    TextView mPrimarySubscriptionText;
    @BindView(R.id.info)
    TextView mInfoText;

    @Override
    protected Single<Simulation> createRequest() {
        return apiManager.getSimulation(thermostatManager.getThermostat().getId());
    }

    @Override
    public String getScreenName() {
        return getString(R.string.coaching_results);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_coaching_results, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Inject
        ThermostatApplication.from(getContext()).getApplicationComponent().injectCoachingResultsFragment(this);

        super.onViewCreated(view, savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // No option menu here
        menu.clear();
    }

    @Override
    protected boolean isCancelable() {
        return false;
    }

    @Override
    protected void onResult(Simulation simulation) {
        // Get datas to bind
        Coaching coaching = Parcels.unwrap(getArguments().getParcelable("coaching"));
        float savingPercentage = coaching.getSavings();

        // Totals are computed in the thermostat's own time zone, not the device's.
        TimeZone timeZone = TimeZone.getTimeZone(thermostatManager.getThermostat().getTimezone());

        // The direction comes from isSaving, not from the sign of the savings, since the numbers
        // shown below drop the sign.
        boolean isSaving = coaching.isSaving();

        // Refresh the chart view
        mChartView.setData(simulation, coaching);

        int awayColor = ContextCompat.getColor(getContext(), R.color.mode_away);
        // The selected variants are the base colours with brightness scaled by 0.7; they are used
        // for the title, the saving line and the percentage.
        int awayColorSelected = ColorUtils.scaleBrightness(awayColor, 0.7f);
        int atHomeColor = ContextCompat.getColor(getContext(), R.color.mode_at_home);
        int atHomeColorSelected = ColorUtils.scaleBrightness(atHomeColor, 0.7f);

        // The template's {percentage} placeholder gets the absolute rounded savings; for example,
        // -12.6 rounds to -13 and shows as 13.
        mTitle.setText(getString(isSaving ? R.string.coaching_percentage_saving : R.string.coaching_percentage_over_consumption)
                .replace("{percentage}", String.valueOf(Math.abs(Math.round(savingPercentage)))));
        mTitle.setTextColor(isSaving ? awayColorSelected : atHomeColorSelected);

        // Consumption
        mConsumptionIcon.setColorFilter(isSaving ? awayColor : atHomeColor, PorterDuff.Mode.SRC_IN);
        mConsumptionText.setTextColor(isSaving ? awayColor : atHomeColor);

        // Saving
        mSavingIcon.setColorFilter(isSaving ? awayColorSelected : atHomeColorSelected, PorterDuff.Mode.SRC_IN);
        mSavingText.setTextColor(isSaving ? awayColorSelected : atHomeColorSelected);
        // The icon switches between a saving drawable and an over consumption drawable along with
        // the colours.
        mSavingIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), isSaving ?
                R.drawable.ic_coaching_results_saving : R.drawable.ic_coaching_results_over_consumption));

        // Saving percentage
        mPercentage.setText(Math.abs(Math.round(savingPercentage)) + "%");
        mPercentage.setTextColor(isSaving ? awayColorSelected : atHomeColorSelected);

        // When the total is not positive, the groups and cost texts keep whatever the layout set.
        if (simulation.getTotal(timeZone) > 0) {
            // Show groups
            mHotWaterGroup.setVisibility(simulation.getHotWaterPerMonth() > 0 ? View.VISIBLE : View.GONE);
            mOthersGroup.setVisibility(simulation.getSpecificPerMonth() > 0 ? View.VISIBLE : View.GONE);
            mSubscriptionGroup.setVisibility(simulation.getElectricitySubscriptionPerMonth() > 0 ? View.VISIBLE : View.GONE);
            mPrimarySubscriptionGroup.setVisibility(simulation.getPrimarySubscriptionPerMonth() > 0 ? View.VISIBLE : View.GONE);

            // Populate prices
            NumberFormat nf = NumberFormat.getCurrencyInstance();
            nf.setCurrency(thermostatManager.getThermostat().getPartner().getCurrency(getContext()));
            nf.setMaximumFractionDigits(0);
            // Each line is a tilde, the bold enlarged amount, then a label, parsed as HTML.
            mConsumptionText.setText(Html.fromHtml("~<b><big>" + nf.format(coaching.getHeatingConsumption()) + "</big></b> " + getString(R.string.coaching_results_consumption)));
            // The amount is made positive, and the label states whether it is a saving or an over
            // consumption.
            mSavingText.setText(Html.fromHtml("~<b><big>" + nf.format(Math.abs(coaching.getHeatingSaving())) + "</big></b> " +
                    getString(isSaving ? R.string.coaching_results_percentage_saving : R.string.coaching_results_percentage_over_consumption)));

            mHotWaterText.setText(Html.fromHtml("~<b><big>" + nf.format(simulation.getHotWaterPerMonth()) + "</big></b> " + getString(R.string.coaching_results_hot_water)));
            mOthersText.setText(Html.fromHtml("~<b><big>" + nf.format(simulation.getSpecificPerMonth()) + "</big></b> " + getString(R.string.coaching_results_others)));
            mSubscriptionText.setText(Html.fromHtml("~<b><big>" + nf.format(simulation.getElectricitySubscriptionPerMonth()) + "</big></b> " + getString(R.string.coaching_results_subscription)));
            mPrimarySubscriptionText.setText(Html.fromHtml("~<b><big>" + nf.format(simulation.getPrimarySubscriptionPerMonth()) + "</big></b> " + getString(R.string.coaching_results_primary_subscription)));
        }
    }
}
