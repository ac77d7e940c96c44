/*
 * Shows one thermostat mode as a button: a composed icon above the mode title, optionally followed
 * by its temperature. The mode comes from XML attributes at construction and defaults to sleep.
 * setMode swaps it and redraws both icon and text. While attached, mode updates from
 * ThermostatManager refresh the text when they concern the shown mode type. In the layout editor
 * nothing is injected and no mode is set.
 */
package com.lorvivik.thermostat.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.ThermostatManager;
import com.lorvivik.thermostat.datas.ThermostatMode;
import com.lorvivik.thermostat.utils.MetricsUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class ModeButton extends AppCompatButton {

	@Inject
	ThermostatManager thermostatManager;

	private final CompositeDisposable disposables = new CompositeDisposable();
	private ThermostatMode mode;
	/**
	 * Starts as true, but init overwrites it with the XML attribute, whose default is false.
	 */
	private boolean showTemperature = true;
	private boolean invertMode;

	public ModeButton(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.modeButtonStyle);
	}

	public ModeButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init(attrs, defStyle);
	}

	private void init(AttributeSet attrs, int defStyle) {


		if(isInEditMode()) {
			return;
		}

		ThermostatApplication
				.from(getContext())
				.getApplicationComponent()
				.injectModeButton(this);

		// A mode index of 4 means none.
		final TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ModeButton, defStyle, 0);
		try {
			showTemperature = ta.getBoolean(R.styleable.ModeButton_showTemperature, false);
			invertMode = ta.getBoolean(R.styleable.ModeButton_invertMode, false);
			int index = ta.getInteger(R.styleable.ModeButton_thermostatMode, 4);

			// Index 4 means no mode and yields null, which then falls back to sleep. Any index
			// outside 1 to 3 also ends up as sleep through modeNameForIndex.
			mode = index == 4 ? null : thermostatManager.getMode(modeNameForIndex(index));
		}
		finally {
			ta.recycle();
		}

		if(mode == null) {
			mode = thermostatManager.getMode("sleep");
		}

		// renderIcon reads invertMode, so the attributes must be read first.
		renderIcon();
		updateText();
	}

	private String modeNameForIndex(int index) {
		switch(index) {
			case 1:
				return "away";
			case 2:
				return "at_home";
			case 3:
				return "geofencing";
		}

		return "sleep";
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		if(isInEditMode()) {
			return;
		}

		disposables.add(thermostatManager.observeModes()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::onModeChanged, Throwable::printStackTrace));
	}

	@Override
	protected void onDetachedFromWindow() {
		disposables.clear();
		super.onDetachedFromWindow();
	}

	public ThermostatMode getMode() {
		return mode;
	}

	public void setMode(ThermostatMode mode) {
		// Compares by reference, so passing the same object skips the redraw.
		if(this.mode == mode) {
			return;
		}

		this.mode = mode;
		renderIcon();
		updateText();
	}

	public void setShowTemperature(boolean showTemperature) {
		if(this.showTemperature == showTemperature) {
			return;
		}

		this.showTemperature = showTemperature;
		updateText();
	}

	/**
	 * Only stores the flag. The icon shows the new value at the next renderIcon, which runs from
	 * setMode.
	 */
	public void setInvertMode(boolean invertMode) {
		this.invertMode = invertMode;
	}

	/**
	 * Only the text is refreshed, so a changed temperature appears without the icon being rebuilt.
	 */
	private void onModeChanged(ThermostatMode changedMode) {
		if(changedMode.getType().equals(mode.getType())) {
			updateText();
		}
	}

	/**
	 * Builds a bitmap the size of bg_mode_selector_item. The background is drawn first, tinted by
	 * multiplying with the mode color unless inverted. The icon is then drawn centered on it and
	 * raised by 4 dp; inverted mode uses the mode's colored icon on the untinted background. On
	 * Lollipop and later the bitmap is wrapped in an accent-colored ripple, and the result becomes
	 * the top compound drawable.
	 */
	private void renderIcon() {
		Bitmap background = BitmapFactory.decodeResource(getResources(), R.drawable.bg_mode_selector_item);

		Drawable icon = invertMode ? mode.getDefaultColoredMediumIcon() : mode.getDefaultIcon();
		Paint paint = new Paint();

		if(!invertMode) {
			paint.setColorFilter(new PorterDuffColorFilter(mode.getDefaultColor(), PorterDuff.Mode.MULTIPLY));
		}

		Bitmap bitmap = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawBitmap(background, 0, 0, paint);

		int marginBottom = MetricsUtils.dpToPx(getResources(), 4);
		icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
		canvas.translate((background.getWidth() - icon.getIntrinsicWidth()) / 2.f,
				(background.getHeight() - icon.getIntrinsicHeight()) / 2.f - marginBottom);

		icon.draw(canvas);

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			ColorStateList rippleColor = ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.color_accent));
			RippleDrawable rippleDrawable = new RippleDrawable(
					rippleColor,
					new BitmapDrawable(getResources(), bitmap),
					null);
			setCompoundDrawablesWithIntrinsicBounds(null, rippleDrawable, null, null);
		}
		else {
			setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(getResources(), bitmap), null, null);
		}
	}

	private void updateText() {
		if(showTemperature) {
			// Shows the title, then the temperature in bold on a second line, parsed as HTML.
			// Otherwise the title is shown alone; it is uppercased in both cases.
			setText(Html.fromHtml(mode.getTitle().toUpperCase() + "<br/><b>" +mode.getProgress() + "°C</b>"));
		}
		else {
			setText(mode.getTitle().toUpperCase());
		}
	}
}
