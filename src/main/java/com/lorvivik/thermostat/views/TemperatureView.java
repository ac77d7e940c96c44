/*
 * A round thermostat dial that shows the current temperature as a whole part and a tenths part, a
 * gradient tied to that temperature, humidity with an alert icon, a heating or cooling indicator
 * and a disconnected state. initAttributes injects the managers and inflates the layout.
 * onFinishInflate fills in the initial values from ThermostatManager, and onAttachedToWindow
 * subscribes to the temperature, humidity, programming and connection streams on the main thread.
 * The last temperature is kept so programming changes can redraw the indicator. onMeasure caps the
 * dial at a size derived from the arc bitmap, and onSizeChanged shrinks the text for non-square
 * sizes.
 */
package com.lorvivik.thermostat.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.SharedPreferencesManager;
import com.lorvivik.thermostat.datas.ThermostatManager;
import com.lorvivik.thermostat.models.thermostat.HumidityStatus;
import com.lorvivik.thermostat.utils.MetricsUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class TemperatureView extends ButterRelativeLayout {
	@BindView(R.id.temperature_chart)
	TemperatureGradientView mTemperatureGradientView;
	@BindView(R.id.text_container)
	View mTextContainer;
	@BindView(R.id.temperature_indicator)
	TemperatureIndicatorView mTemperatureIndicator;
	@BindView(R.id.disconnected)
	View mDisconnectedView;
	@BindView(R.id.temperature_text)
	TextView mTemperatureText;
	@BindView(R.id.temperature_dot_text)
	TextView mTemperatureFloatText;
	@BindView(R.id.humidity_value)
	TextView mHumidityText;
	@BindView(R.id.check)
	View mConnectedView;
	@BindView(R.id.temperature_arc)
	ImageView mArcView;
	@BindView(R.id.disconnected_text)
	TextView mDisconnectedText;
	@BindView(R.id.temperature_type)
	TextView mTemperatureType;
	@BindView(R.id.humidity_percent)
	TextView mHumidity;

	ThermostatManager thermostatManager;
	SharedPreferencesManager sharedPreferencesManager;

 	/**
 	 * Largest side in pixels: the arc bitmap width plus 60dp, set in onFinishInflate and used by
 	 * onMeasure.
 	 */
 	private int maxSize;
	/**
	 * showIndicator and disconnected together decide the indicator's visibility; either one hides
	 * it.
	 */
	private boolean showIndicator = true;
	/**
	 * Last observed temperature, null when unknown.
	 */
	private Float temperature;
	private boolean disconnected;

	public TemperatureView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void updateHumidity(Float humidity) {
		// Null humidity shows a dash; 47.6 shows 48%.
		String label = humidity != null ? Math.round(humidity) + "%" : "-";
		mHumidityText.setText(label);

		HumidityStatus humidityStatus = thermostatManager.getHumidityStatus();
		mHumidityText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), humidityStatus.isShowAlert() ? R.drawable.ic_humidity_warning : R.drawable.ic_humidity), null, null, null);
	}

	private void onProgrammingChanged(ThermostatManager.ProgrammingChanged changes) {
		updateIndicator();
	}

	private void setDisconnected(boolean disconnected) {
		this.disconnected = disconnected;

		mConnectedView.setVisibility(disconnected ? INVISIBLE : VISIBLE);
		mDisconnectedView.setVisibility(disconnected ? VISIBLE : INVISIBLE);
		mTemperatureIndicator.setVisibility(disconnected || !showIndicator ? INVISIBLE : VISIBLE);

		// A battery level at or below the low_battery_display threshold picks the battery variant
		// of the disconnect title.
		boolean lowBattery = thermostatManager.getBattery() <= getContext().getResources().getInteger(R.integer.low_battery_display);
		mDisconnectedText.setText(getContext().getString(lowBattery ? R.string.disconnect_with_battery_title : R.string.disconnect_title));
	}

	private void updateIndicator() {
		// Without heating programming the indicator keeps its previous state.
		if(thermostatManager.getHeatingProgramming() == null) {
			return;
		}

		// The setpoint is the progress of the programmed mode. A setpoint of 19 with a reading of
		// 21 shows cooling, 21 with 19 shows heating, and equal values or no reading stop the
		// animation.
		float temperatureSetPoint = thermostatManager.getMode(thermostatManager.getHeatingProgramming().getModeType()).getProgress();
		if(temperature != null && temperatureSetPoint < temperature) {
			mTemperatureIndicator.setType("cooling");
			mTemperatureIndicator.startAnimations();
		} else if(temperature != null && temperatureSetPoint > temperature) {
			mTemperatureIndicator.setType("heating");
			mTemperatureIndicator.startAnimations();
		} else {
			mTemperatureIndicator.stopAnimations();
		}
	}

	private void setTemperature(Float newValue) {
		temperature = newValue;

		int minTemperature = getResources().getInteger(R.integer.max_freeze_temperature) + 1;
		int maxTemperature = getResources().getInteger(R.integer.max_temperature);
		// Same mapping as the settings overlay, but clamped to 0..1 below; no reading gives the
		// middle value 0.5.
		float ratio = newValue == null ? 0.5f : 1f - (newValue - minTemperature) / (maxTemperature - minTemperature);

		mTemperatureGradientView.setGradientRatio(Math.min(1f, Math.max(0f, ratio)));
		// The whole part is floored, and the first digit after the point comes from the float's
		// string: 21.5 gives 21° and ,5, while 21.0 gives 21° and ,0, which is hidden.
		String text = newValue == null ? "- " : (int) Math.floor(newValue) + "\u00B0";

		String floatText = newValue == null ? "" : ("," + String.valueOf(newValue).split("\\.")[1].substring(0, 1));

		mTemperatureText.setText(text);
		mTemperatureFloatText.setText(floatText);
		mTemperatureFloatText.setVisibility(floatText.equals(",0") ? GONE : VISIBLE);

		updateIndicator();
	}

	@Override
	protected void initAttributes(AttributeSet attrs, int defStyle, int defStyleRes) {
		ThermostatApplication.from(getContext())
				.getApplicationComponent()
				.injectTemperatureView(this);

		inflateLayout(R.layout.view_temperature);
		// These labels are shown only by setExpanded(true).
		mTemperatureType.setVisibility(INVISIBLE);
		mHumidity.setVisibility(INVISIBLE);
	}

	public void setArcVisible(boolean visible) {
		mArcView.setVisibility(visible ? VISIBLE : INVISIBLE);
	}

	public void setIndicatorVisible(boolean IndicatorVisible) {
		this.showIndicator = IndicatorVisible;
		mTemperatureIndicator.setVisibility(showIndicator && !disconnected ? VISIBLE : INVISIBLE);
	}

	/**
	 * Expanded swaps the arc and indicator for the humidity and type labels. The indicator
	 * visibility set here ignores showIndicator and disconnected.
	 */
	public void setExpanded(boolean expanded) {
		mArcView.setVisibility(expanded ? INVISIBLE : VISIBLE);
		mTemperatureIndicator.setVisibility(expanded ? INVISIBLE : VISIBLE);
		mHumidity.setVisibility(expanded ? VISIBLE : INVISIBLE);
		mTemperatureType.setVisibility(expanded ? VISIBLE : INVISIBLE);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		// Each stream is observed on the main thread because its handler updates views; errors are
		// only printed.
		disposables.add(thermostatManager.observeTemperature()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe((temperature) -> setTemperature(temperature), Throwable::printStackTrace));

		disposables.add(thermostatManager.observeHumidity()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe((humidity) -> updateHumidity(humidity), Throwable::printStackTrace));

		disposables.add(thermostatManager.observeHeatingProgrammingChanges()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe((changes) -> onProgrammingChanged(changes), Throwable::printStackTrace));

		disposables.add(thermostatManager.observeDisconnected()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe((disconnected) -> setDisconnected(disconnected), Throwable::printStackTrace));
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// Fills the dial from the manager's current values, the same way the temperature and
		// humidity handlers do.
		setTemperature(thermostatManager.getDisplayTemperature());
		String label = thermostatManager.getHumidity() != null ? Math.round(thermostatManager.getHumidity()) + "%" : "-";
		mHumidityText.setText(label);

		HumidityStatus humidityStatus = thermostatManager.getHumidityStatus();
		mHumidityText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), humidityStatus.isShowAlert() ? R.drawable.ic_humidity_warning : R.drawable.ic_humidity), null, null, null);

		// The bitmap is decoded only to read its width.
		Bitmap arcBackground = BitmapFactory.decodeResource(getResources(), R.drawable.bg_gradient_temp);
		maxSize = arcBackground.getWidth() + MetricsUtils.dpToPx(getResources(), 60);
	}

	@Override
	protected void onMeasure(int measuredWidth, int measuredHeight) {
		// super measures the children with the original specs; only this view's own size is
		// changed afterwards.
		super.onMeasure(measuredWidth, measuredHeight);

		int widthMode = MeasureSpec.getMode(measuredWidth);
		int widthSize = MeasureSpec.getSize(measuredWidth);
		int heightMode = MeasureSpec.getMode(measuredHeight);
		int heightSize = MeasureSpec.getSize(measuredHeight);

		// EXACTLY keeps the given size, AT_MOST caps it at maxSize and UNSPECIFIED uses maxSize.
		// With maxSize 700, AT_MOST 1000 gives 700 and AT_MOST 500 gives 500.
		switch (widthMode) {
			case MeasureSpec.EXACTLY:
				break;
			case MeasureSpec.AT_MOST:
				widthSize = Math.min(maxSize, widthSize);
				break;
			case MeasureSpec.UNSPECIFIED:
				widthSize = maxSize;
		}

		switch (heightMode) {
			case MeasureSpec.EXACTLY:
				break;
			case MeasureSpec.AT_MOST:
				heightSize = Math.min(maxSize, heightSize);
				break;
			case MeasureSpec.UNSPECIFIED:
				heightSize = maxSize;
		}

		setMeasuredDimension(widthSize, heightSize);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// The ratio is the shorter side over the longer: 600 by 800 gives 0.75, so the text
		// shrinks to 75% and moves up 30dp times 0.25, which is 7.5dp. A square leaves it
		// unchanged.
		float percent = (float)Math.min(w, h) / Math.max(w, h);
		int scale = MetricsUtils.dpToPx(getResources(), 30);
		mTextContainer.setScaleX(percent);
		mTextContainer.setScaleY(percent);
		mTextContainer.setTranslationY(-scale * (1f - percent));
	}
	
	public void setTemperatureType(String temperatureType) {
		// Only the exact string Feel shows the feel label; any other value clears it.
		mTemperatureType.setText(temperatureType.equals("Feel") ? getContext().getString(R.string.home_feel) : "");
	}
}
