/*
 * A full-screen overlay that grows from the position of a temperature display with a circular
 * reveal, tints its background by the current temperature and shows humidity status text. The
 * constructor records the start rectangle. initAttributes injects the managers, caches the
 * thermostat and inflates the layout while keeping the view invisible. onAttachedToWindow
 * subscribes to temperature and humidity updates, places the inner TemperatureView over that
 * rectangle and posts the reveal. startHideAnimation shrinks the circle to zero and then removes
 * the overlay from its parent, while the click handlers open the info, temperature-type and
 * history screens.
 */
package com.lorvivik.thermostat.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.daasuu.ei.Ease;
import com.daasuu.ei.EasingInterpolator;
import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.HistoryActivity;
import com.lorvivik.thermostat.api.ApiManager;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.SharedPreferencesManager;
import com.lorvivik.thermostat.datas.ThermostatManager;
import com.lorvivik.thermostat.fragments.CoachingHistoryFragment;
import com.lorvivik.thermostat.fragments.HistoryFragment;
import com.lorvivik.thermostat.fragments.MainHomeTemperatureMoreInfoFragment;
import com.lorvivik.thermostat.fragments.MainHomeTemperatureTypeFragment;
import com.lorvivik.thermostat.models.thermostat.HumidityStatus;
import com.lorvivik.thermostat.models.thermostat.Thermostat;
import com.lorvivik.thermostat.utils.NavigationUtils;

import io.codetail.animation.ViewAnimationUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class TemperatureSettingsView extends ButterRelativeLayout {
	@BindView(R.id.gradient_background)
	TemperatureGradientView mGradientBackground;
	@BindView(R.id.container)
	ViewGroup mContainer;
	@BindView(R.id.title)
	TextView mTitle;
	@BindView(R.id.info)
	TextView mInfo;
	@BindView(R.id.temperature_view)
	TemperatureView mTemperatureView;
	@BindView(R.id.feel_temperature_container)
	ViewGroup mFeelTemperatureContainer;
	@BindView(R.id.feel_temperature_button)
	Button mFeelTemperatureButton;
	@BindView(R.id.back_button)
	Button mBackButton;
	@BindView(R.id.know_more)
	TextView mKnowMore;

	ThermostatManager thermostatManager;
	SharedPreferencesManager sharedPreferencesManager;
	ApiManager apiManager;

	/**
	 * Cached once in initAttributes; the feel-temperature handler does nothing while it is null.
	 */
	private Thermostat thermostat;
	/**
	 * Set for the length of a hide animation, so repeated back or temperature taps don't start a
	 * second one.
	 */
	private boolean animating;
	/**
	 * Top-left position and size of the source temperature display, used as the inner view's
	 * margins and size and as the circle's centre.
	 */
	private float startX = 0;
	private float startY = 0;
	private float startWidth = 0;
	private float startHeight = 0;
	private boolean animateOnShow;

	public TemperatureSettingsView(Context context, float startX, float startY, float startWidth, float startHeight, boolean animateOnShow) {
		super(context);
		this.startX = startX;
		this.startY = startY;
		this.startWidth = startWidth;
		this.startHeight = startHeight;
		this.animateOnShow = animateOnShow;
	}

	/**
	 * Both observers ignore the emitted value; refreshStatus rereads the display temperature and
	 * humidity status from the manager.
	 */
	private void onTemperatureChanged(Float newTemperature) {

		refreshStatus();
	}

	private void onHumidityChanged(Float newHumidity) {
		refreshStatus();
	}

	private void startRevealAnimation() {
		// Skipped when the layout views have not been bound.
		if(mContainer != null) {
			setVisibility(VISIBLE);
			mFeelTemperatureContainer.setVisibility(VISIBLE);

			if(animateOnShow && mContainer.isAttachedToWindow()) {
				// Start reveal animation
				int startX = Math.round(this.startX + mTemperatureView.getWidth() / 2f);
				int startY = Math.round(this.startY + mTemperatureView.getHeight() / 2f);

				// The container's diagonal, so the circle covers every corner: 1080 by 1920 gives
				// ceil(2202.9) = 2203.
				int finalRadius = (int) Math.ceil(Math.sqrt((mContainer.getWidth() * mContainer.getWidth()) + mContainer.getHeight() * mContainer.getHeight()));
				Animator anim =
						ViewAnimationUtils.createCircularReveal(mContainer, startX, startY, 0, finalRadius);
				anim.setDuration(1000);
				anim.setInterpolator(new EasingInterpolator(Ease.QUAD_OUT));

				anim.start();
			}
		}
	}

	private void refreshStatus() {
		Float temperature = thermostatManager.getDisplayTemperature();
		// The ratio runs from 1 at the bottom of the range to 0 at the top, and is 0.5 with no
		// reading. With a range of 8 to 30, 19 degrees gives 1 - 11/22 = 0.5. Values outside the
		// range are not clamped here.
		int minTemperature = getResources().getInteger(R.integer.max_freeze_temperature) + 1;
		int maxTemperature = getResources().getInteger(R.integer.max_temperature);
		float ratio = temperature == null ? 0.5f : 1f - (temperature - minTemperature) / (maxTemperature - minTemperature);

		mGradientBackground.setCircular(false);
		mGradientBackground.setGradientRatio(ratio);

		HumidityStatus humidityStatus = thermostatManager.getHumidityStatus();
		mTitle.setText(humidityStatus.getTitle());
		mInfo.setText(humidityStatus.getInfo());
	}

	@Override
	protected void initAttributes(AttributeSet attrs, int defStyle, int defStyleRes) {
		ThermostatApplication.from(getContext())
				.getApplicationComponent()
				.injectTemperatureSettingsView(this);
		thermostat = thermostatManager.getThermostat();

		inflateLayout(R.layout.view_temperature_settings);
		mTemperatureView.setTemperatureType(thermostat.getTemperatureType());
		// Stays invisible until the posted reveal makes it visible.
		setVisibility(INVISIBLE);

		// mutate gives this drawable its own state, so the white filter doesn't tint other users
		// of the same resource.
		Drawable d = ContextCompat.getDrawable(getContext(), R.drawable.ic_arrow_temp_right).mutate();
		d.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_IN);
		mFeelTemperatureButton.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);

		d = ContextCompat.getDrawable(getContext(), R.drawable.ic_arrow_temp).mutate();
		d.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_IN);
		mBackButton.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);

		d = ContextCompat.getDrawable(getContext(), R.drawable.ic_modes_info_small).mutate();
		d.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_IN);
		mKnowMore.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
	}

	public void startHideAnimation() {
		// Does nothing while another hide runs or once the view is detached.
		if(!animating && ViewCompat.isAttachedToWindow(this)) {
			animating = true;
			int startX = Math.round(this.startX + mTemperatureView.getWidth() / 2f);
			int startY = Math.round(this.startY + mTemperatureView.getHeight() / 2f);

			// Starts from the container diagonal, the same radius the reveal ends at.
			int initialRadius = (int) Math.ceil(Math.sqrt((mContainer.getWidth() * mContainer.getWidth()) + mContainer.getHeight() * mContainer.getHeight()));
			Animator anim =
					ViewAnimationUtils.createCircularReveal(mContainer, startX, startY, initialRadius, 0);
			anim.setDuration(500);
			anim.setInterpolator(new EasingInterpolator(Ease.QUAD_IN));
			anim.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					// When the circle reaches zero the overlay removes itself from its parent, if
					// it still has one, and then clears animating.
					if(getParent() != null)
						((ViewGroup)getParent()).removeView(TemperatureSettingsView.this);
					animating = false;
				}
			});
			anim.start();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		// disposables comes from the base class; both streams are delivered on the main thread
		// because their handlers touch views.
		disposables.add(thermostatManager.observeTemperature()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe((temperature) -> onTemperatureChanged(temperature), Throwable::printStackTrace));

		disposables.add(thermostatManager.observeHumidity()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe((humidity) -> onHumidityChanged(humidity), Throwable::printStackTrace));

		// Places the inner view exactly over the source display so the reveal starts from where
		// that display was.
		ViewGroup.MarginLayoutParams tempLayoutParams = (MarginLayoutParams) mTemperatureView.getLayoutParams();
		tempLayoutParams.width = Math.round(startWidth);
		tempLayoutParams.height = Math.round(startHeight);
		tempLayoutParams.setMargins(Math.round(startX), Math.round(startY), 0, 0);
		mTemperatureView.setLayoutParams(tempLayoutParams);
		mTemperatureView.setExpanded(true);
		// Hidden until startRevealAnimation shows it.
		mFeelTemperatureContainer.setVisibility(INVISIBLE);

		// Posted so it runs after layout, when the container and inner view have the sizes that
		// the radius and centre are computed from.
		post(() -> startRevealAnimation());
	}

	@OnClick(R.id.temperature_view)
	void onClickTemperature() {
		startHideAnimation();
	}

	@OnClick(R.id.header_button)
	void onClickHeader() {
		Bundle bundle = new Bundle();
		// The cast needs the view to be created with an AppCompatActivity context; the humidity
		// details reach the info screen under this key.
		bundle.putString("temperatureInfo", thermostatManager.getHumidityStatus().getDetails());
		NavigationUtils.showFragmentWithArguments(((AppCompatActivity)getContext()).getSupportFragmentManager(), MainHomeTemperatureMoreInfoFragment.class, bundle);
	}

	@OnClick(R.id.back_button)
	void onClickBack() {
		startHideAnimation();
	}

	@OnClick(R.id.feel_temperature_button)
	void onClickFeelTemperature() {
		if(thermostat == null) {
			return;
		}

		Bundle bundle = new Bundle();
		bundle.putString("temperatureType", thermostat.getTemperatureType());
		NavigationUtils.showFragmentWithArguments(((AppCompatActivity) getContext()).getSupportFragmentManager(), MainHomeTemperatureTypeFragment.class, bundle);
	}

	@OnClick(R.id.history_button)
	void onClickHistory() {
		Bundle bundle = new Bundle();
		// Partners with coaching get the coaching history screen, and others get the plain one.
		bundle.putSerializable("historyClass", thermostatManager.getThermostat().getPartner().hasCoaching(getContext()) ? CoachingHistoryFragment.class : HistoryFragment.class);

		NavigationUtils.openActivityWithBundle(((AppCompatActivity)getContext()), HistoryActivity.class, bundle, false);
	}
}
