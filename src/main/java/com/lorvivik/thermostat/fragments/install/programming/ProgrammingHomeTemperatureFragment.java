/*
 * Lets the user pick the at-home temperature during programming setup. The chosen value is kept in
 * the shared programming parameters and also sent out on a subject. When the view is created,
 * dependencies are injected, the picker is seeded from the saved value or a resource default, and
 * this fragment becomes its change listener. Every later change is written to the parameters and
 * emitted. The Next menu item opens the all-day screen with arguments built from those parameters.
 */
package com.lorvivik.thermostat.fragments.install.programming;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.utils.NavigationUtils;
import com.lorvivik.thermostat.views.NumberPicker;
import com.lorvivik.thermostat.views.TemperaturePicker;

import io.reactivex.subjects.PublishSubject;

public class ProgrammingHomeTemperatureFragment extends BaseProgrammingCreationFragment implements ProgrammingFragment.AnimationProvider, NumberPicker.OnValueChangeListener {

    @BindView(R.id.temperature_picker)
    TemperaturePicker mTemperaturePicker;
    /**
     * A PublishSubject only delivers to subscribers attached at emission time, which is why the
     * current temperature is emitted once more after view creation.
     */
    PublishSubject<Float> temperatureSubject = PublishSubject.create();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Injection runs before super.onViewCreated, so any setup in the parent can already use
        // the injected members.
        ThermostatApplication.from(getContext())
                .getApplicationComponent()
                .injectProgrammingHomeTemperatureFragment(this);
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);

        mTemperaturePicker.setModeType("at_home");
        if (programmingParams.getAtHomeTemperature() != null) {
            mTemperaturePicker.setTemperature(programmingParams.getAtHomeTemperature());
        } else {
            // The default is also written back to the parameters, so a value exists even if the
            // user never moves the picker.
            float temperature = getContext().getResources().getInteger(R.integer.default_at_home_temperature);
            this.programmingParams.setAtHomeTemperature(temperature);
            mTemperaturePicker.setTemperature(temperature);
        }
        mTemperaturePicker.setOnValueChangedListener(this);
        // Posting to the picker's queue delays the first emission until view creation has
        // finished, so observers that subscribe in the meantime still receive the starting
        // temperature.
        mTemperaturePicker.post(this::notifyTemperatureChanged);
    }

    @Override
    public ProgrammingFragment.AnimationParams getAnimationParams() {
        return new ProgrammingFragment.AnimationParams.Builder()
                .withMode("at_home")
                .build();
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // The cast holds because this listener is registered only on the temperature picker. The
        // parameters are updated only when present, but the value is emitted either way.
        if (programmingParams != null) {
            programmingParams.setAtHomeTemperature(((TemperaturePicker) picker).getTemperature());
        }
        temperatureSubject.onNext(((TemperaturePicker) picker).getTemperature());
    }

    private void notifyTemperatureChanged() {
        // Guards against the posted call running after the bound views were cleared.
        if (mTemperaturePicker != null) {
            temperatureSubject.onNext(mTemperaturePicker.getTemperature());
        }
    }

    public PublishSubject<Float> getTemperatureSubject() {
        return temperatureSubject;
    }

    @Override
    protected int getButtonTextColor() {
        return thermostatManager.getMode("at_home").getDefaultColor();
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_programming_home_temperature, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.next) {
            NavigationUtils.showFragmentWithArguments(getParentFragmentManager(), ProgrammingHomeAllDayFragment.class, buildProgrammingArguments());
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
