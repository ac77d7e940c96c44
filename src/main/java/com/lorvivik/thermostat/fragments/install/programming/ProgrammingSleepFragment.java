/*
 * Asks for the sleep time as a quarter-hour step on a picker bounded by the return-from-work and
 * wake-up times already in the programming parameters. The range may run past 95 and wrap into the
 * next day, so the formatter reduces each value modulo 96 before turning it into a clock time. On
 * Next, the chosen value is stored and the geolocation screen opens with the rebuilt arguments.
 */
package com.lorvivik.thermostat.fragments.install.programming;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.utils.DateFormatCompat;
import com.lorvivik.thermostat.utils.NavigationUtils;
import com.lorvivik.thermostat.views.NumberPicker;

import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

public class ProgrammingSleepFragment extends BaseProgrammingCreationFragment implements ProgrammingFragment.AnimationProvider {

    @BindView(R.id.time_picker)
    NumberPicker mPicker;
    @BindView(R.id.photo_title)
    TextView mTitle;

    // Picker values are quarter-hour steps since midnight, wrapping after a full day.
    private String formatTime(int time) {
        DateFormat format = DateFormatCompat.getTimeFormat(getContext(), TimeZone.getTimeZone("UTC"));
        // Reduces the value to a single day. With wake-up at 28, the top value is 122, which is
        // shown as 122 % 96 = 26, i.e. 06:30.
        int hour = (time % 96);
        // One step is a quarter hour in milliseconds: 900000.
        float inHour = (0.25f) * 60 * 60 * 1000;
        // Formatting this step count as milliseconds since the epoch, in UTC, yields the
        // wall-clock time. For example, 74 steps = 66600000 ms = 18:30.
        Date date = new Date((long) (hour * inHour));
        return format.format(date);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ThermostatApplication.from(getContext())
                .getApplicationComponent()
                .injectProgrammingSleepFragment(this);
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);

        mTitle.setText(getString(R.string.programmingquestionnary_sleep_time));
        // Sleep may start no sooner than two steps (30 minutes) after returning from work. Without
        // that time, the picker starts at midnight.
        mPicker.setMinValue(programmingParams != null && programmingParams.getBackWorkTime() != null ? programmingParams.getBackWorkTime() + 2 : 0);
        // 94 steps after wake-up is 23.5 hours later, so the upper bound can exceed 95 and cross
        // midnight. Without a wake-up time, the range stops at 95 (23:45).
        mPicker.setMaxValue(programmingParams != null && programmingParams.getWakeUpTime() != null ? programmingParams.getWakeUpTime() + 94 : 95);
        // With no saved sleep time, the midpoint is used, and the range width is halved by integer
        // division before rounding. For example, a range of 74 to 122 gives 74 + 24 = 98, shown as
        // 00:30.
        mPicker.setValue(programmingParams != null && programmingParams.getSleepTime() != null ? programmingParams.getSleepTime() : mPicker.getMinValue() + Math.round((mPicker.getMaxValue() - mPicker.getMinValue()) / 2));
        mPicker.setFormatter(this::formatTime);
    }

    @Override
    public ProgrammingFragment.AnimationParams getAnimationParams() {
        return new ProgrammingFragment.AnimationParams.Builder()
                .withMode("sleep")
                .build();
    }

    @Override
    protected int getButtonTextColor() {
        return thermostatManager.getMode("sleep").getDefaultColor();
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_programming_time, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.next && programmingParams != null) {
            // Stored before the arguments are built, so the next screen receives the picked value.
            programmingParams.setSleepTime(mPicker.getValue());
            if (this.programmingParams.getGoWorkTimeDunno()) {
               NavigationUtils.showFragmentWithArguments(getParentFragmentManager(), ProgrammingGeolocationFragment.class, buildProgrammingArguments());
            } else {
                NavigationUtils.showFragmentWithArguments(getParentFragmentManager(), ProgrammingGeolocationFragment.class, buildProgrammingArguments());
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


 }
