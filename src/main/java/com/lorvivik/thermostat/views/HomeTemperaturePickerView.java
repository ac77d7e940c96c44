/*
 * Wraps the temperature picker with minus and plus buttons that step it by one index, and hides
 * each button at its end of the range. While the thermostat is disconnected, the view is dimmed
 * and touches open the disconnected screen instead of reaching the picker.
 */
package com.lorvivik.thermostat.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.MainActivity;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.ThermostatManager;
import com.lorvivik.thermostat.fragments.ThermostatDisconnectedFragment;
import com.lorvivik.thermostat.utils.NavigationUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

/**
 * A view that displays a {@link HomeTemperaturePicker} with two additional buttons to allow
 * controlling the thermostat's temperature.
 */
public class HomeTemperaturePickerView extends ButterLinearLayout implements NumberPicker.OnValueChangeListener {

	@BindView(R.id.view_home_temperature_picker)
	HomeTemperaturePicker mHomeTemperaturePicker;

	@BindView(R.id.view_home_temperature_btn_left)
	View mLeftButton;

	@BindView(R.id.view_home_temperature_btn_right)
	View mRightButton;

	@Inject
	ThermostatManager thermostatManager;

	public HomeTemperaturePickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void initAttributes(AttributeSet attrs, int defaultStyleAttr, int defaultStyleRes) {
		ThermostatApplication.from(getContext())
				.getApplicationComponent()
				.injectHomeTemperaturePickerView(this);
		inflateLayout(R.layout.view_temperature_picker);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		// Dims the view to 30% opacity while disconnected. Updates are delivered on the main
		// thread because they change the view.
		disposables.add(thermostatManager.observeDisconnected()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::updateAlpha, Throwable::printStackTrace));
	}

	private void updateAlpha(boolean disabled) {
		setAlpha(disabled ? 0.3f : 1f);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mHomeTemperaturePicker.setOnValueChangedListener(this);
		// Runs once with the current value so the buttons have the right visibility before any
		// change happens.
		onValueChange(mHomeTemperaturePicker,
				mHomeTemperaturePicker.getValue(),
				mHomeTemperaturePicker.getValue());
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// When disconnected, every touch is consumed here and the disconnected fragment is shown,
		// so neither the picker nor the buttons receive it.
		if(!thermostatManager.isConnected()) {
			NavigationUtils.showFragmentWithSharedElements(((MainActivity) getContext()).getSupportFragmentManager(),
					ThermostatDisconnectedFragment.class, null, true, null,
					1, false, false);
			return true;
		}

		// Keeps ancestors such as scrolling containers from taking over a drag meant for the
		// wheel.
		requestDisallowInterceptTouchEvent(true);
		return super.onInterceptTouchEvent(event);
	}

	@OnClick(R.id.view_home_temperature_btn_left)
	public void decreaseTemperature() {
		mHomeTemperaturePicker.changeValueByOne(false);
	}

	@OnClick(R.id.view_home_temperature_btn_right)
	public void increaseTemperature() {
		mHomeTemperaturePicker.changeValueByOne(true);
	}

	@Override
	public boolean isEnabled() {
		return mHomeTemperaturePicker.isEnabled();
	}

	/**
	 * Enabling applies to the picker and both buttons, while isEnabled reports only the picker's
	 * state.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		mHomeTemperaturePicker.setEnabled(enabled);
		mLeftButton.setEnabled(enabled);
		mRightButton.setEnabled(enabled);
	}

	/**
	 * The left button shows only above the minimum (the freeze slot), and the right one only below
	 * the maximum.
	 */
	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		mLeftButton.setVisibility(newVal > mHomeTemperaturePicker.getMinValue() ? View.VISIBLE : View.INVISIBLE);
		mRightButton.setVisibility(newVal >= mHomeTemperaturePicker.getMaxValue() ? View.INVISIBLE : View.VISIBLE);
	}
}
