package com.lorvivik.thermostat.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.StateSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.nekocode.badge.BadgeDrawable;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.ThermostatManager;
import com.lorvivik.thermostat.utils.MetricsUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class DrawerNavigationListItemView extends ButterRelativeLayout {

	@Inject
	ThermostatManager thermostatManager;

	@BindView(R.id.icon)
	ImageView mIcon;
	@BindView(R.id.badge)
	ImageView mBadge;
	@BindView(R.id.textView)
	TextView mTextView;

	private int iconDrawable;

	public DrawerNavigationListItemView(Context context) {
		super(context);
	}

	private void onProgrammingChanged(ThermostatManager.ProgrammingChanged event) {
		if (event.getCurrent() == event.getPrevious()) {
			return;
		}

		refreshStateColors();
	}

	private void updateBadge(Integer count) {
		if (mBadge.getVisibility() == View.VISIBLE) {
			if (count > 0) {
				mBadge.setAlpha(1f);
				mBadge.setImageDrawable(new BadgeDrawable.Builder()
						.type(BadgeDrawable.TYPE_NUMBER)
						.badgeColor(0xFFFB0200)
						.textColor(Color.WHITE)
						.typeFace(Typeface.DEFAULT)
						.textSize(MetricsUtils.spToPx(getResources(), 11))
						.number(count)
						.build());
			} else {
				mBadge.setAlpha(0f);
			}
		}
	}

	private void refreshStateColors() {
		if (mTextView != null) {
			mTextView.setTextColor(getStateListColor());

			if (iconDrawable != 0) {
				mIcon.setImageDrawable(getIconStateListDrawable());
			}
		}
	}

	////////////////////////////////
	// Drawables
	////////////////////////////////

	private StateListDrawable getIconStateListDrawable() {
		StateListDrawable stateListDrawable = new StateListDrawable();
		if (thermostatManager.getHeatingProgramming() != null) {
			int color = thermostatManager.getMode(thermostatManager.getHeatingProgramming().getModeType()).getDefaultColor();

			Drawable tintedIcon = ContextCompat.getDrawable(getContext(), iconDrawable).mutate();
			tintedIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);

			stateListDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_selected}, tintedIcon);
			stateListDrawable.addState(new int[]{android.R.attr.state_selected}, tintedIcon);
			stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, tintedIcon);
			stateListDrawable.addState(StateSet.WILD_CARD, ContextCompat.getDrawable(getContext(), iconDrawable));
		}
		return stateListDrawable;
	}

	private ColorStateList getStateListColor() {
		int[][] states = new int[][]{{android.R.attr.state_pressed, android.R.attr.state_selected}, {android.R.attr.state_selected}, {android.R.attr.state_pressed}, new int[]{}};

		int modeColor = 0;

		if (thermostatManager.getHeatingProgramming() != null) {
			modeColor = thermostatManager.getMode(thermostatManager.getHeatingProgramming().getModeType()).getDefaultColor();
		}

		int[] colors = new int[]{modeColor, modeColor, modeColor, ContextCompat.getColor(getContext(), R.color.text_color_inverse)};

		return new ColorStateList(states, colors);
	}

	@Override
	protected void initAttributes(AttributeSet attrs, int defStyleAttr, int defStyle) {

		ThermostatApplication.from(getContext())
				.getApplicationComponent()
				.injectDrawerNavigationListItemView(this);

		inflateLayout(R.layout.view_drawer_navigation_item);
	}

	public int getIconDrawable() {
		return iconDrawable;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		disposables.add(
				thermostatManager.observeHeatingProgrammingChanges()
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(this::onProgrammingChanged, Throwable::printStackTrace)
		);

		disposables.add(
				thermostatManager.observeUnreadMessages()
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(this::updateBadge, Throwable::printStackTrace)
		);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		refreshStateColors();
	}

	public void setIconDrawable(@DrawableRes int iconRes) {
		if (iconDrawable == iconRes) {
			return;
		}

		iconDrawable = iconRes;
		if (mIcon != null) {
			mIcon.setImageDrawable(getIconStateListDrawable());
		}
	}
}
