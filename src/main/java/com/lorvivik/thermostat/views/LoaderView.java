/*
 * Tints an indeterminate progress spinner with the app theme's accent color. When mode coloring is
 * on, it uses the color of the mode the heating programming currently uses instead. The tint is
 * recomputed on every heating programming change and whenever setModeColor is called. In the
 * layout editor, injection and subscription are skipped.
 */
package com.lorvivik.thermostat.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.ThermostatManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

@RemoteViews.RemoteView
public class LoaderView extends ProgressBar {
	@Inject
	ThermostatManager thermostatManager;

	private final CompositeDisposable disposables = new CompositeDisposable();

	/**
	 * False by default, so the theme accent is used until setModeColor(true) is called.
	 */
	private boolean useModeColor;

	public LoaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		injectDependencies(attrs, 0, 0);
	}

	protected void injectDependencies(AttributeSet attrs, int defaultStyleAttr, int defaultStyleRes) {
		if(isInEditMode()) {
			return;
		}
		ThermostatApplication.from(getContext())
				.getApplicationComponent()
				.injectLoaderView(this);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		if(isInEditMode()) {
			return;
		}

		disposables.add(thermostatManager.observeHeatingProgrammingChanges()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::onProgrammingChanged, Throwable::printStackTrace));
	}

	@Override
	protected void onDetachedFromWindow() {
		disposables.clear();
		super.onDetachedFromWindow();
	}

	private void onProgrammingChanged(ThermostatManager.ProgrammingChanged change) {
		updateColor();
	}

	private void updateColor() {
		// With no programming yet, the tint is left as it is.
		if(thermostatManager.getHeatingProgramming() == null) {
			return;
		}

		int defaultColor;

		int[] attrs = {R.attr.colorAccent};
		// The accent color is read from the AppTheme_None style and falls back to the mode_none
		// color when the attribute is absent. The TypedArray must be recycled after use.
		TypedArray ta = getContext().obtainStyledAttributes(R.style.AppTheme_None, attrs);
		defaultColor = ta.getColor(0, ContextCompat.getColor(getContext(), R.color.mode_none));
		ta.recycle();

		int color = useModeColor ? thermostatManager.
				getMode(thermostatManager.getHeatingProgramming().
						getModeType()).getDefaultColor() : defaultColor;
		getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
	}

	public void setModeColor(boolean useModeColor) {
		this.useModeColor = useModeColor;

		updateColor();
	}
}
