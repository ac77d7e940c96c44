/*
 * Shows a sample day schedule on an onboarding page: onViewCreated builds a list of timed mode
 * intervals, wraps it in a ThermostatDayProgrammings and passes it to the day view.
 */
package com.lorvivik.thermostat.fragments.welcome.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.datas.ThermostatDayProgrammings;
import com.lorvivik.thermostat.datas.ThermostatProgramming;
import com.lorvivik.thermostat.fragments.BaseFragment;
import com.lorvivik.thermostat.views.DayProgrammingView;

import java.util.ArrayList;
import java.util.List;

public class ProgrammingFragment extends BaseFragment {

    public static ProgrammingFragment create() {
        return new ProgrammingFragment();
    }

    @BindView(R.id.programming_day_programming)
    DayProgrammingView mDayProgrammingView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Times are seconds from midnight, and each interval ends where the next begins, so the
        // day is covered from 0 to 86400 with no gaps: sleep to 21600 (6:00), at_home to 28800,
        // away to 61200, at_home to 81900 (22:45), then sleep to 86400.
        List<ThermostatProgramming> programming = new ArrayList<>();
        programming.add(new ThermostatProgramming(0L, 6 * 3600L, "sleep"));
        programming.add(new ThermostatProgramming(6 * 3600L, 8 * 3600L, "at_home"));
        programming.add(new ThermostatProgramming(8 * 3600L, 17 * 3600L, "away"));
        programming.add(new ThermostatProgramming(17 * 3600L, 22 * 3600L + 45 * 60L, "at_home"));
        programming.add(new ThermostatProgramming(22 * 3600L + 45 * 60L, 24 * 3600L, "sleep"));

        ThermostatDayProgrammings dayProgrammings = new ThermostatDayProgrammings(0, programming);

        mDayProgrammingView.setProgrammings(dayProgrammings, true, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_onboarding_programming, container, false);
    }

    @Override
    public String getScreenName() {
        return null;
    }
}
