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

	@BindView
	ImageView mIcon;
	@BindView
	ImageView mBadge;
	@BindView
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
				mBadge.setAlpha(1);
				mBadge.setImageDrawable(new BadgeDrawable.Builder()
						.f(1)
						.a(0xFFFB0200)
						.d(Color.WHITE)
						.g(Typeface.DEFAULT)
						.e(MetricsUtils.spToPx(getResources(), 11))
						.c(count)
						.b());
			} else {
				mBadge.setAlpha(0);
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
		StateListDrawable iconLst = new StateListDrawable();
		if (thermostatManager.getHeatingProgramming() != null) {
			int color = thermostatManager.getMode(thermostatManager.getHeatingProgramming().getModeType()).getColor();

			Drawable heatingD = ContextCompat.f(getContext(), iconDrawable).mutate();
			heatingD.setColorFilter(color, PorterDuff.Mode.SRC_IN);

			iconLst.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_selected}, heatingD);
			iconLst.addState(new int[]{android.R.attr.state_selected}, heatingD);
			iconLst.addState(new int[]{android.R.attr.state_pressed}, heatingD);
			iconLst.addState(StateSet.WILD_CARD, ContextCompat.f(getContext(), iconDrawable));
		}
		return iconLst;
	}

	private ColorStateList getStateListColor() {
		int[][] states = new int[][]{{android.R.attr.state_pressed, android.R.attr.state_selected}, {android.R.attr.state_selected}, {android.R.attr.state_pressed}, new int[]{}};

		int conditionnedColor = 0;

		if (thermostatManager.getHeatingProgramming() != null) {
			conditionnedColor = thermostatManager.getMode(thermostatManager.getHeatingProgramming().getModeType()).getColor();
		}

		int[] colors = new int[]{conditionnedColor, conditionnedColor, conditionnedColor, ContextCompat.d(getContext(), R.color.text_color_inverse)};

		return new ColorStateList(states, colors);
	}

	@Override
	protected void initAttributes(AttributeSet attrs, int defStyleAttr, int defStyle) {

		ThermostatApplication.from(getContext())
				.getApplicationComponent()
				.inject(this);

		inflateLayout(R.layout.view_drawer_navigation_item);
	}

	public int getIconDrawable() {
		return iconDrawable;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		disposables.c(
				thermostatManager.observeHeatingProgrammingChanges()
						.i0(AndroidSchedulers.a())
						.s0(this::onProgrammingChanged, Throwable::printStackTrace)
		);

		disposables.c(
				thermostatManager.observeUnreadMessages()
						.i0(AndroidSchedulers.a())
						.s0(this::updateBadge, Throwable::printStackTrace)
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
