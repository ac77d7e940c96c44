/*
 * Text view that shows the outdoor temperature and a weather icon for the current thermostat.
 * Dependencies are injected during construction. Each attach to a window subscribes to the API's
 * weather data for the thermostat's id and updates text, visibility and drawable on the main
 * thread. Detach drops that subscription. hasData keeps a value already on screen visible when a
 * later error arrives.
 */
package com.lorvivik.thermostat.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.api.ApiManager;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.ThermostatManager;
import com.lorvivik.thermostat.models.WeatherData;
import com.lorvivik.thermostat.utils.MetricsUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import timber.log.Timber;

public class WeatherView extends AppCompatTextView {

  @Inject
  ApiManager mApiManager;

  @Inject
  ThermostatManager mThermostatManager;

  /**
   * Holds the weather subscription; clear() disposes it on detach but keeps the container usable
   * for the next attach.
   */
  private final CompositeDisposable mDisposables = new CompositeDisposable();
  private boolean hasData;

  public WeatherView(Context context) {
    this(context, null);
  }

  public WeatherView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public WeatherView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(attrs, defStyleAttr);
  }

  private void init(AttributeSet attrs, int defStyleAttr) {
    // Must run before onAttachedToWindow, which reads both injected managers.
    ThermostatApplication.from(getContext()).getApplicationComponent().injectWeatherView(this);

    setTextSize(13.5f);
    setTextColor(0xFF999999);
    // 5 dp in pixels, used as the left padding and drawable gap; the right padding is twice that.
    int padding = MetricsUtils.dpToPx(getResources(), 5.0f);
    setPadding(padding, 0, padding * 2, 0);
    setGravity(Gravity.BOTTOM);
    setIncludeFontPadding(false);
    setCompoundDrawablePadding(padding);
  }

  @SuppressLint("DefaultLocale")
  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // getThermostat() is dereferenced with no null check, so a thermostat must be set before the
    // view is attached.
    mDisposables.add(mApiManager.getWeatherData(mThermostatManager.getThermostat().getId())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe((WeatherData data) -> {
        setText(data.getExtTemp() + "\u00b0");
        setVisibility(View.VISIBLE);
        TypedArray array = getResources().obtainTypedArray(R.array.weather_icons);
        // Icon codes are treated as 1-based: code 1 uses array entry 0, while code 0 or any code
        // past the array's length clears the drawable.
        int weatherIconIdx = data.getWeatherIcon() - 1;
        Timber.d("onAttachedToWindow1: %d", array.length());
        Timber.d("onAttachedToWindow2: %d", array.getIndexCount());
        if (weatherIconIdx >= 0 && weatherIconIdx < array.length()) {
          setCompoundDrawablesWithIntrinsicBounds(null, null, array.getDrawable(weatherIconIdx), null);
        } else {
          setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        // A TypedArray must be recycled after use so it can be reused.
        array.recycle();
        hasData = true;
      }, throwable -> {
        // On error, the view is hidden only if no weather has been shown yet; otherwise the last
        // value stays.
        if (!hasData) {
          setVisibility(View.GONE);
        }
      }));
  }

  @Override
  protected void onDetachedFromWindow() {
    // Disposes before super so no update reaches a view that is leaving the window.
    mDisposables.clear();
    super.onDetachedFromWindow();
  }
}
