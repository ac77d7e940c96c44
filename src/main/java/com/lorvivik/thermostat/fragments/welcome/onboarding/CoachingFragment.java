/*
 * Shows a fixed sample coaching chart on an onboarding page. onViewCreated builds a Coaching model
 * from constant values and hands it to the chart view. It then fills the hours label and the bill
 * label from that same model. The three view fields must be bound by the time the body of
 * onViewCreated runs, because it uses them without null checks.
 */
package com.lorvivik.thermostat.fragments.welcome.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment;
import com.lorvivik.thermostat.models.thermostat.Coaching;
import com.lorvivik.thermostat.views.CoachingRunningChartView;

import java.text.NumberFormat;

public class CoachingFragment extends BaseFragment {

    public static CoachingFragment create() {
        return new CoachingFragment();
    }

    @BindView(R.id.coaching_chart)
    CoachingRunningChartView mCoachingRunningChartView;
    @BindView(R.id.coaching_chart_current_hour)
    TextView mCurrentHour;
    @BindView(R.id.coaching_chart_current_billing)
    TextView mCurrentBilling;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        float percent = 0.5f;

        Coaching coaching = new Coaching(percent);
        coaching.setMonthTarget(1872 * 1000f);
        coaching.setCurrentBwt(24 * 3600 * 10f);
        coaching.setHeatingBill(95f);
        coaching.setTimeProgSavings(28f);

        mCoachingRunningChartView.setData(coaching);

        // Divides the stored value by 3600 and rounds it, then puts the result in place of the
        // {hours} placeholder; for 864000 this gives 240.
        mCurrentHour.setText((getString(R.string.coaching_hour)).replace("{hours}",
                String.valueOf(Math.round(coaching.getCurrentBwt() / 3600f))));

        // Uses the currency format of the default locale with no decimal digits, so 95 prints as a
        // whole amount and a value such as 95.6 would round to 96; the leading tilde marks the
        // amount as approximate.
        NumberFormat formatCurrency = NumberFormat.getCurrencyInstance();
        formatCurrency.setMaximumFractionDigits(0);
        String mostRecentBill = "~" + formatCurrency.format(coaching.getHeatingBill());
        mCurrentBilling.setText(mostRecentBill);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_onboarding_coaching, container, false);
    }

    @Override
    public String getScreenName() {
        return null;
    }
}
