/*
 * Image button that shows a mode's colored medium icon on the mode selector background. It is kept
 * square by growing its shorter side.
 */
package com.lorvivik.thermostat.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.datas.ThermostatMode;
import com.lorvivik.thermostat.utils.MetricsUtils;

public class ModeEditButton extends AppCompatImageButton {

	private ThermostatMode mode;
	private boolean inverted;


	public ModeEditButton(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.modeButtonStyle);
	}

	public ModeEditButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initAppearance(attrs, defStyle);
	}

	/**
	 * The 10 dp bottom padding shifts the centered icon upward.
	 */
	private void initAppearance(AttributeSet attrs, int defStyle) {
		setBackground(ContextCompat.getDrawable(getContext(), R.drawable.selector_bg_mode_selector_item));
		setScaleType(ImageView.ScaleType.CENTER);
		setPadding(0, 0, 0, MetricsUtils.dpToPx(getResources(), 10));
	}

	public ThermostatMode getMode() {
		return mode;
	}

	public void setMode(ThermostatMode mode, boolean inverted) {
		// Compares by reference and returns before inverted is stored. Changing only inverted for
		// the same mode object therefore has no effect.
		if(this.mode == mode) {
			return;
		}

		this.mode = mode;
		this.inverted = inverted;

		updateImage();
	}

	private void updateImage() {
		setImageDrawable(mode.getColoredMediumIcon(getContext(), inverted));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// For example, a 40 by 56 measurement becomes 56 by 56.
		int size = Math.max(getMeasuredWidth(), getMeasuredHeight());
		setMeasuredDimension(size, size);
	}
}
