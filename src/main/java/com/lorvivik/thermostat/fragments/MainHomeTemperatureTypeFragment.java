/*
 * Edits whether the thermostat uses the Real or the Feel temperature type, through a switch tinted
 * in the colour of the current heating mode. The starting value comes from the temperatureType
 * argument, which defaults to Real, and is kept so hasUnsavedChanges can compare it with the
 * switch. createSaveRequest sends the switch's value through the API and writes it into the local
 * thermostat only after the request completes. Like the more-info screen, it sets
 * MainHomeFragment's flag so the settings view reopens when the home view is next created.
 */
package com.lorvivik.thermostat.fragments;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;

import io.reactivex.Completable;

public class MainHomeTemperatureTypeFragment extends BaseApiPutFragment {

    @BindView(R.id.button)
    View mButton;

    @BindView(R.id.switch_toggle)
    SwitchCompat mSwitchButton;

    private String initialTemperatureType;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ThermostatApplication.from(requireContext()).getApplicationComponent().injectMainHomeTemperatureTypeFragment(this);

        initialTemperatureType = getArguments().getString("temperatureType", "Real");

        // Only the exact string Feel checks the switch; any other value reads as Real.
        mSwitchButton.setChecked(initialTemperatureType.equals("Feel"));

        // Row order matters because ColorStateList uses the first matching row. Pressed+checked
        // and checked both take the mode colour, and the empty last row matches every unchecked
        // state.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed, android.R.attr.state_checked}, // checked
                new int[]{android.R.attr.state_checked},
                new int[]{}  // unchecked
        };
        int modeColor = thermostatManager.getMode(thermostatManager.getHeatingProgramming().getModeType()).getDefaultColor();
        int[] thumbColors = new int[]{
                modeColor, modeColor,
                0xFFEEEEEE
        };
        ColorStateList thumbStateList = new ColorStateList(states, thumbColors);

        // An alpha of 127 out of 255 makes the checked track a roughly half-transparent mode
        // colour. The unchecked track uses color_accent.
        int trackColor = ColorUtils.setAlphaComponent(thermostatManager.getMode(thermostatManager.getHeatingProgramming().getModeType()).getDefaultColor(), 127);
        int[] trackColors = new int[]{
                trackColor, trackColor, ContextCompat.getColor(requireContext(), R.color.color_accent)
        };
        ColorStateList trackStateList = new ColorStateList(states, trackColors);

        mSwitchButton.setThumbTintList(thumbStateList);
        mSwitchButton.setHighlightColor(trackColor);
        mSwitchButton.setTrackTintList(trackStateList);

        MainHomeFragment.showSettingsOnStart = true;
    }

    @Override
    protected boolean isCancelable() {
        return true;
    }

    @Override
    protected Completable createSaveRequest() {
        // A checked switch sends Feel and an unchecked one sends Real.
        final String temperatureType = mSwitchButton.isChecked() ? "Feel" : "Real";

        // The local thermostat is updated only after the request completes, so a failed save
        // leaves the cached type unchanged.
        return apiManager.updateTemperatureType(temperatureType, thermostatManager)
                .doOnComplete(() -> thermostatManager.getThermostat().setTemperatureType(temperatureType));
    }

    @Override
    protected boolean hasUnsavedChanges() {
        // For example, opening with Feel and turning the switch off gives Real, which differs from
        // the initial value, so the screen reports unsaved changes.
        return !((mSwitchButton.isChecked() ? "Feel" : "Real").equals(initialTemperatureType));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_home_temperature_type, container, false);
    }

    @OnClick(R.id.button)
    void onClickButton() {
        // A click on the whole row flips the switch.
        mSwitchButton.setChecked(!mSwitchButton.isChecked());
    }

    @Override
    public String getScreenName() {
        return null;
    }
}
