/*
 * Asks for the wake-up time as a quarter-hour step from 0 to 95 and shows each step as a
 * UTC-formatted clock time. The picker starts from the saved wake-up time, or from 06:00 if none
 * is saved. On Next, the value is stored in the programming parameters and the home-temperature
 * screen opens with the rebuilt arguments. The sleep screen later bounds its own range by this
 * value.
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

public class ProgrammingWakeUpFragment extends BaseProgrammingCreationFragment implements ProgrammingFragment.AnimationProvider {

    @BindView(R.id.time_picker)
    NumberPicker mPicker;
    @BindView(R.id.photo_title)
    TextView mTitle;

    // Picker values are quarter-hour steps since midnight.
    private String formatTime(int time) {
        DateFormat format = DateFormatCompat.getTimeFormat(getContext(), TimeZone.getTimeZone("UTC"));
        // Milliseconds in one step: 0.25 h × 3600000 = 900000.
        float inHour = (0.25f) * 60 * 60 * 1000;
        // Formatting this epoch offset in UTC gives the clock time, for example 30 steps =
        // 27000000 ms = 07:30. No wrap is applied here; the 0 to 95 range keeps values within one
        // day.
        Date date = new Date((long) (time * inHour));
        return format.format(date);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ThermostatApplication.from(getContext())
                .getApplicationComponent()
                .injectProgrammingWakeUpFragment(this);
        super.onViewCreated(view, savedInstanceState);

        mTitle.setText(getString(R.string.programmingquestionnary_wakeuptime));
        mPicker.setMinValue(0);
        // 96 steps cover the whole day, ending at 23:45.
        mPicker.setMaxValue(95);
        // The default of 24 steps is 06:00.
        mPicker.setValue(programmingParams != null && programmingParams.getWakeUpTime() != null ? programmingParams.getWakeUpTime() : 24);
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
            // Saved before the arguments are built, so the following screens see the chosen
            // wake-up time.
            this.programmingParams.setWakeUpTime(this.mPicker.getValue());

            NavigationUtils.showFragmentWithArguments(getParentFragmentManager(), ProgrammingHomeTemperatureFragment.class, buildProgrammingArguments());

            return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
