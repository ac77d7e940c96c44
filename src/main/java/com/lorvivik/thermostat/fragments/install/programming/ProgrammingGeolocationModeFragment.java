/*
 * Asks whether geofencing should drive the weekdays and the weekend, using two toggles. The
 * toggles start from the stored answers, and a missing answer shows as off. On next, both toggle
 * states are written into programmingParams and ProgrammingGeolocationActivateDeviceFragment opens
 * with the updated arguments. That screen reads the two flags to choose geofencing or at_home
 * between the wake-up and bed times.
 */
package com.lorvivik.thermostat.fragments.install.programming;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.utils.NavigationUtils;

public class ProgrammingGeolocationModeFragment extends BaseProgrammingCreationFragment implements ProgrammingFragment.AnimationProvider {

    @BindView(R.id.weekend_check)
    ToggleButton mWeekEndCheck;
    @BindView(R.id.week_check)
    ToggleButton mWeekCheck;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ThermostatApplication.from(getContext()).getApplicationComponent().injectProgrammingGeolocationModeFragment(this);
        super.onViewCreated(view, savedInstanceState);
        mWeekEndCheck.setChecked(programmingParams.getGeoFencingWeekEnd() != null && programmingParams.getGeoFencingWeekEnd());
        mWeekCheck.setChecked(programmingParams.getGeoFencingWeek() != null && programmingParams.getGeoFencingWeek());
    }

    @Override
    protected int getButtonTextColor() {
        return thermostatManager.getMode("geofencing").getDefaultColor();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_programming_geolocation_mode, container, false);
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // When programmingParams is null, even the next item falls through to the base class and
        // nothing is stored.
        if (item.getItemId() == R.id.next && programmingParams != null) {
            // The answers are stored before buildProgrammingArguments so the next screen receives them.
            programmingParams.setGeoFencingWeekEnd(mWeekEndCheck.isChecked());
            programmingParams.setGeoFencingWeek(mWeekCheck.isChecked());
            NavigationUtils.showFragmentWithArguments(getParentFragmentManager(), ProgrammingGeolocationActivateDeviceFragment.class, buildProgrammingArguments());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public ProgrammingFragment.AnimationParams getAnimationParams() {
        return new ProgrammingFragment.AnimationParams.Builder()
                .withMode("geofencing")
                .build();
    }
}
