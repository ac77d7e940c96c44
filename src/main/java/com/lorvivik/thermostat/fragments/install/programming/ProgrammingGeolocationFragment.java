/*
 * Opening screen of the geolocation questions, with its next button tinted in the geofencing
 * mode's color. The next menu item opens ProgrammingGeolocationModeFragment with the current
 * programming arguments, and other items fall through to the base class. Its animation uses the
 * geofencing mode played in reverse. Injection runs before super.onViewCreated.
 */
package com.lorvivik.thermostat.fragments.install.programming;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.utils.NavigationUtils;

public class ProgrammingGeolocationFragment extends BaseProgrammingCreationFragment implements ProgrammingFragment.AnimationProvider {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ThermostatApplication.from(getContext()).getApplicationComponent().injectProgrammingGeolocationFragment(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected int getButtonTextColor() {
        return thermostatManager.getMode("geofencing").getDefaultColor();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_programming_geolocation, container, false);
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.next) {
            NavigationUtils.showFragmentWithArguments(getParentFragmentManager(), ProgrammingGeolocationModeFragment.class, buildProgrammingArguments());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public ProgrammingFragment.AnimationParams getAnimationParams() {
        return new ProgrammingFragment.AnimationParams.Builder()
                .withMode("geofencing")
                .withReverse(true)
                .build();
    }
}
