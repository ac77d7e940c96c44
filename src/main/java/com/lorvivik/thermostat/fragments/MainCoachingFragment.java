/*
 * Loads coaching data for the current thermostat and shows one of three child screens depending on
 * learning progress. It reloads whenever the thermostat manager reports a thermostat change.
 * Because createRequest reads the thermostat at call time, a switch fetches the new thermostat's
 * data. Each result replaces whatever sits in content_frame.
 */
package com.lorvivik.thermostat.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.fragments.coaching.CoachingFirstTimeFragment;
import com.lorvivik.thermostat.fragments.coaching.CoachingFragment;
import com.lorvivik.thermostat.fragments.coaching.CoachingLearningFragment;
import com.lorvivik.thermostat.models.thermostat.Coaching;
import com.lorvivik.thermostat.models.thermostat.Thermostat;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MainCoachingFragment extends BaseApiGetFragment<Coaching> {
    @Override
    protected boolean isCancelable() {
        return false;
    }

    @Override
    public String getScreenName() {
        return null;
    }

    public MainCoachingFragment() {
        super();
        loaded = true;
    }

    private void onThermostatChanged(Thermostat thermostat) {
        loadData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ThermostatApplication.from(getContext()).getApplicationComponent().injectMainCoachingFragment(this);

        // Each emission, delivered on the main thread, starts loadData again; the emitted value
        // itself is ignored because createRequest reads the current thermostat, and
        // bindToLifecycle ties the subscription to the fragment's lifecycle.
        thermostatManager.observeThermostat().observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(this::onThermostatChanged, Throwable::printStackTrace);
    }

    @Override
    protected Single<Coaching> createRequest() {
        return apiManager.getCoaching(thermostatManager.getThermostat().getId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_coaching, container, false);
    }

    @Override
    protected void onResult(Coaching coaching) {
        BaseFragment fragment;
        // no learning progress, first time coaching
        if (coaching.getLearningProgress() == null) {
            fragment = CoachingFirstTimeFragment.newInstance();
        }
        // learning progress < 100% or not valid data, show learning in progress
        else if (coaching.getLearningProgress() < 100 || !coaching.isValid()) {
            fragment = CoachingLearningFragment.newInstance(coaching.getLearningProgress());
        }
        // show coaching results
        else {
            fragment = CoachingFragment.newInstance(coaching);
        }

        // replace drops the previous child in content_frame, so repeated results never stack
        // screens.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment)
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .commit();
    }
}
