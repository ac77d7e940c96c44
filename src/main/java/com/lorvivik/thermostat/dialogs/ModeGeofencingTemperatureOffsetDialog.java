package com.lorvivik.thermostat.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.views.NumberPicker;

/**
 * Picks the temperature offset applied by geofencing, in half-degree steps. The caller reads the
 * chosen value on a positive click.
 */
public class ModeGeofencingTemperatureOffsetDialog extends BaseDialog {

    @BindView(R.id.offset_picker)
    NumberPicker mOffsetPicker;

    /**
     * Follows the picker, so the value stays readable after the dialog has dismissed itself.
     */
    private float temperatureOffset;

    public static ModeGeofencingTemperatureOffsetDialog newInstance(Context context, float temperatureOffset) {
        ModeGeofencingTemperatureOffsetDialog dialog = new ModeGeofencingTemperatureOffsetDialog();

        Bundle args = new Bundle();
        args.putFloat("temperatureOffset", temperatureOffset);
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

        temperatureOffset = getArguments().getFloat("temperatureOffset");

        // Each picker value is one half degree: value 3 is an offset of 1.5.
        mOffsetPicker.setMinValue(getResources().getInteger(R.integer.geofencing_temperature_offset_min_steps));
        mOffsetPicker.setMaxValue(getResources().getInteger(R.integer.geofencing_temperature_offset_max_steps));
        mOffsetPicker.setWrapSelectorWheel(false);
        mOffsetPicker.setFormatter(value -> (value / 2f) + "\u00B0");
        mOffsetPicker.setValue((int) (temperatureOffset * 2f));
        mOffsetPicker.setOnValueChangedListener((picker, oldVal, newVal) -> temperatureOffset = newVal / 2f);
    }

    @Override
    protected void inflateContent(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.dialog_mode_geofencing_temperature_offset, parent);
    }

    public float getTemperatureOffset() {
        return temperatureOffset;
    }
}
