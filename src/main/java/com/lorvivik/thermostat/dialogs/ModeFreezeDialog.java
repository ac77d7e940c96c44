package com.lorvivik.thermostat.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.views.NumberPicker;
import com.lorvivik.thermostat.views.TemperaturePicker;

/**
 * Edits the frost protection mode: its temperature and the number of days of absence after which
 * it replaces the away mode. The caller reads the chosen values on a positive click.
 */
public class ModeFreezeDialog extends BaseDialog {

    @BindView(R.id.temperature_picker)
    TemperaturePicker mTemperaturePicker;

    @BindView(R.id.days_picker)
    NumberPicker mDaysPicker;

    /**
     * Follow the pickers, so the values stay readable after the dialog has dismissed itself.
     */
    private float temperature;
    private int days;

    public static ModeFreezeDialog newInstance(Context context, float temperature, int days) {
        ModeFreezeDialog dialog = new ModeFreezeDialog();

        Bundle args = new Bundle();
        args.putFloat("temperature", temperature);
        args.putInt("days", days);
        args.putString("positive", context.getString(R.string.global_valid));
        args.putString("negative", context.getString(R.string.global_cancel));
        args.putInt("direction", 0);
        args.putBoolean("modeColor", true);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle b) {
        super.onViewCreated(view, b);

        Bundle args = getArguments();
        temperature = args.getFloat("temperature");
        days = args.getInt("days");

        // The mode type must be set before the temperature, which is mapped with its minimum.
        mTemperaturePicker.setModeType("freeze");
        mTemperaturePicker.setTemperature(temperature);
        mTemperaturePicker.setOnValueChangedListener((picker, oldVal, newVal) -> temperature = mTemperaturePicker.getTemperature());

        mDaysPicker.setMinValue(getResources().getInteger(R.integer.mode_freeze_min_days));
        mDaysPicker.setMaxValue(getResources().getInteger(R.integer.mode_freeze_max_days));
        mDaysPicker.setWrapSelectorWheel(false);
        mDaysPicker.setValue(days);
        mDaysPicker.setOnValueChangedListener((picker, oldVal, newVal) -> days = newVal);
    }

    @Override
    protected void inflateContent(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.dialog_mode_freeze, parent);
    }

    public float getTemperature() {
        return temperature;
    }

    public int getDays() {
        return days;
    }
}
