/*
 * A NumberPicker for choosing a setpoint in half-degree steps, whose range depends on a mode
 * string. ThermostatManager arrives through injection in the constructor and supplies the mode
 * bounds and the stored setpoint. setModeType sets the range, current value and label formatter.
 * getTemperature and setTemperature convert between picker positions and degrees using the same
 * per-mode minimum, and setTemperature needs setModeType to have run first.
 */
package com.lorvivik.thermostat.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.ThermostatManager;
import com.lorvivik.thermostat.datas.ThermostatMode;

public class TemperaturePicker extends NumberPicker {

	ThermostatManager thermostatManager;

	private String modeType;

	public TemperaturePicker(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.numberPickerStyle);
	}

	public TemperaturePicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		ThermostatApplication.from(getContext())
				.getApplicationComponent()
				.injectTemperaturePicker(this);
		
		setMinValue(0);
		setSelectedTextColor(ContextCompat.getColor(getContext(), R.color.text_color_dark));
		setWrapSelectorWheel(false);
	}

	public String getModeType() {
		return modeType;
	}

	/**
	 * Returns 0 until a mode is set; otherwise picker value 5 over a minimum of 7 gives 7 + 2.5 =
	 * 9.5.
	 */
	public float getTemperature() {
		if(modeType != null) {
			float minTemperature;
			if(modeType.equals("freeze")) {
				minTemperature = thermostatManager.getMinTemperature();
			}else if(modeType.equals("at_home")) {
				minTemperature = thermostatManager.getMinAtHomeTemperature();
			} else {
				minTemperature = thermostatManager.getMaxFreezeTemperature();
			}

			// Each picker step is half a degree above the mode's minimum
			return minTemperature + (getValue() / 2f);
		}

		return 0f;
	}

	public void setModeType(String modeType) {
		this.modeType = modeType;

		ThermostatMode mode = thermostatManager.getMode(modeType);

		float minTemperature;
		if(modeType.equals("at_home")) {
			minTemperature = thermostatManager.getMinAtHomeTemperature();
		}else if(modeType.equals("freeze")) {
			minTemperature = thermostatManager.getMinTemperature();
		}else {
			minTemperature = thermostatManager.getMaxFreezeTemperature();
		}

		float maxTemperature;
		if(modeType.equals("freeze")) {
			// In freeze mode the top is one degree under the freeze ceiling, which is the minimum
			// for modes other than freeze and at_home.
			maxTemperature = thermostatManager.getMaxFreezeTemperature() - 1f;
		} else {
			maxTemperature = thermostatManager.getMaxTemperature();
		}

		// A range of 7 to 30 gives (30 - 7) * 2 = 46 steps, and the int cast drops any fraction.
		int maxValue = (int) ((maxTemperature - minTemperature) * 2f);
		setMaxValue(maxValue);
		setWrapSelectorWheel(false);

		// A setpoint of 19.5 with minimum 7 lands on position (19.5 - 7) * 2 = 25.
		int currentValue = (int) ((mode.getProgress() - minTemperature) * 2f);
		setValue(currentValue);

		setFormatter(value -> formatTemperature(minTemperature, value));
	}

	public void setTemperature(float temperature) {
		float minTemperature;
		if(modeType.equals("at_home")) {
			minTemperature = thermostatManager.getMinAtHomeTemperature();
		}else if(modeType.equals("freeze")) {
			minTemperature = thermostatManager.getMinTemperature();
		}else {
			minTemperature = thermostatManager.getMaxFreezeTemperature();
		}

		int currentValue = (int) ((temperature - minTemperature) * 2f);
		setValue(currentValue);
	}

	/**
	 * Whole results drop the decimal: minimum 7 with value 2 shows 8°, and value 3 shows 8.5°.
	 */
	private static String formatTemperature(float minTemperature, int value) {
		float temperature = minTemperature + (value / 2f);
		if((int)temperature == temperature) {
			return (int)temperature + "\u00B0";
		} else {
			return temperature + "\u00B0";
		}
	}
}
