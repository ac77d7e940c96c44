/*
 * Asks when the user leaves for work, using a quarter-hour picker bounded by the wake-up answer.
 * The picker shows indexes as clock times through formatTime, and its value may run past 95 into
 * the next day. Next stores the raw index, clears the don't-know flag and opens
 * ProgrammingHomeNoonFragment. The don't-know button clears the time, sets the flag and opens
 * ProgrammingSleepFragment instead. The activation screen reads a null go-work time as -1, which
 * in its work-day path gives a plain sleep/at_home day.
 */
package com.lorvivik.thermostat.fragments.install.programming;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.utils.DateFormatCompat;
import com.lorvivik.thermostat.utils.NavigationUtils;
import com.lorvivik.thermostat.views.NumberPicker;

import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

public class ProgrammingGoWorkFragment extends BaseProgrammingCreationFragment implements ProgrammingFragment.AnimationProvider {

    @BindView(R.id.programming_time_title)
    TextView mTitle;

    @BindView(R.id.programming_time_picker)
    NumberPicker mPicker;

    @BindView(R.id.programmingquestionnary_dunno)
    Button mDunnoButton;

    /**
     * Wraps at 96, converts the index to milliseconds after the epoch's midnight, and formats in
     * UTC so the device time zone does not shift it; index 34 shows 08:30.
     */
    private String formatTime(int quarterHourIndex) {
        quarterHourIndex %= 96;
        long timeInMillis = (long) (quarterHourIndex * 0.25 * 60 * 60 * 1000);
        Date time = new Date(timeInMillis);
        DateFormat df = DateFormatCompat.getTimeFormat(getContext(), TimeZone.getTimeZone("UTC"));
        return df.format(time);
    }

    @Override
    protected int getButtonTextColor() {
        return thermostatManager.getMode("away").getDefaultColor();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ThermostatApplication.from(getContext()).getApplicationComponent().injectProgrammingGoWorkFragment(this);
        super.onViewCreated(view, savedInstanceState);
        mTitle.setText(getString(R.string.programmingquestionnary_work_start_time));

        // The lowest choice is two quarter hours (30 minutes) after wake-up, or 00:00 when no
        // wake-up time is known.
        mPicker.setMinValue(programmingParams != null && programmingParams.getWakeUpTime() != null ? programmingParams.getWakeUpTime() + 2 : 0);
        // The highest choice is two hours before the next day's wake-up: with wake-up 28 (07:00)
        // the range is 30–116, and 116 shows as 05:00 through the wrap in formatTime.
        mPicker.setMaxValue(programmingParams != null && programmingParams.getWakeUpTime() != null ? programmingParams.getWakeUpTime() + (24 * 4) - 8 : (24 * 4) - 1);
        // Starts at the earlier answer, else 30 minutes after wake-up, else 32 (08:00).
        mPicker.setValue(programmingParams != null && programmingParams.getGoWorkTime() != null ? programmingParams.getGoWorkTime() : programmingParams != null && programmingParams.getWakeUpTime() != null ? programmingParams.getWakeUpTime() + 2 : (8 * 4));

        mPicker.setFormatter(this::formatTime);

        mDunnoButton.setVisibility(View.VISIBLE);
        mDunnoButton.setTextColor(thermostatManager.getMode("away").getDefaultColor());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_programming_time, container, false);
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.next) {
            if (programmingParams != null) {
                // A picked time clears any earlier don't-know, and the raw picker value, which may
                // be 96 or more, is stored as is.
                programmingParams.setGoWorkTimeDunno(false);
                programmingParams.setGoWorkTime(mPicker.getValue());
                NavigationUtils.showFragmentWithArguments(getParentFragmentManager(), ProgrammingHomeNoonFragment.class, buildProgrammingArguments());
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.programmingquestionnary_dunno)
    void onClickDunno() {
        if (programmingParams != null) {
            // The time is cleared before the flag is set, so the arguments passed on carry no
            // go-work time.
            programmingParams.setGoWorkTime(null);
            programmingParams.setGoWorkTimeDunno(true);
            NavigationUtils.showFragmentWithArguments(getParentFragmentManager(), ProgrammingSleepFragment.class, buildProgrammingArguments());
        }
    }

    @Override
    public ProgrammingFragment.AnimationParams getAnimationParams() {
        // Away-mode animation played in reverse.
        return new ProgrammingFragment.AnimationParams.Builder()
                .withMode("away")
                .withReverse(true)
                .build();
    }
}
