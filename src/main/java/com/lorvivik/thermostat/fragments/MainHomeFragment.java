/*
 * Runs the home screen: it keeps the mode text, the derogation drawer and the low-battery button
 * in step with the thermostat manager, and lays a temperature settings view over the temperature
 * display on demand. onViewCreated first injects the manager. It then wires the mode selector and
 * the touch overlay, renders the current mode once and queues feature-discovery hints. onResume
 * subscribes to the programming and battery streams and handles their updates on the main thread.
 * The static showSettingsOnStart flag lets other screens make the next view creation reopen the
 * settings view without animation, and the settings view reference is shared by the temperature
 * click, back handling and isShownToUser.
 */
package com.lorvivik.thermostat.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.FeatureDiscoveryManager;
import com.lorvivik.thermostat.datas.ThermostatManager;
import com.lorvivik.thermostat.datas.ThermostatProgramming;
import com.lorvivik.thermostat.dialogs.LowBatteryDialog;
import com.lorvivik.thermostat.utils.DateFormatCompat;
import com.lorvivik.thermostat.utils.NavigationUtils;
import com.lorvivik.thermostat.utils.StatusNavigationBarHelper;
import com.lorvivik.thermostat.views.DrawerDerogationView;
import com.lorvivik.thermostat.views.HomeTemperaturePickerView;
import com.lorvivik.thermostat.views.ModeSelectorView;
import com.lorvivik.thermostat.views.ModeTimelineView;
import com.lorvivik.thermostat.views.TemperatureSettingsView;
import com.lorvivik.thermostat.views.TemperatureView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.TimeZone;

import timber.log.Timber;

/**
 * The HomeFragment the main screen of the application.
 *
 */
public class MainHomeFragment extends BaseFragment {

    /**
     * Tells if we need to open the temperature settings view on start.
     */
    static boolean showSettingsOnStart = false;

    /**
     * Filled by MainHomeFragment_ViewBinding together with the fields below. Unbinding sets every
     * one of them back to null, which is why several helpers here check them for null before use.
     */
    @BindView(R.id.mode_selector)
    ModeSelectorView mModeSelectorView;

    /**
     * This lookup is not marked required, so the field can be null, and animateTemperatureBlur
     * checks for that.
     */
    @BindView(R.id.temperature_blur)
    View mTemperatureBlurView;

    @BindView(R.id.temperature)
    TemperatureView mTemperatureView;

    @BindView(R.id.mode_text)
    TextView mTextView;

    @BindView(R.id.touch_overlay)
    View mTouchOverlayView;

    @BindView(R.id.main_home_derogation_view)
    DrawerDerogationView mDerogationView;

    @BindView(R.id.btn_low_battery)
    ImageButton mLowBatteryButton;

    @BindView(R.id.home_controls_scrollview)
    HomeTemperaturePickerView mHomeTemperaturePickerView;

    @BindView(R.id.mode_timeline_view)
    ModeTimelineView mModeTimelineView;

    /**
     * The temperature settings view.
     */
    private TemperatureSettingsView temperatureSettingsView;

    /**
     * Default constructor.
     */
    public MainHomeFragment() {
        Timber.d("MainHomeFragment: ");
    }

    /**
     * This is triggered when a new heating or cooling programming is received.
     * @param programmingChanged The received programming wrapper.
     */
    private void onProgrammingChanged(ThermostatManager.ProgrammingChanged programmingChanged) {
        // We need to update the selected mode.
        updateCurrentMode();
    }

    /**
     * Shows the button only when the level is at or below the low_battery_display integer
     * resource. For example, with a threshold of 20, a level of 20.0 shows the button and 20.5
     * hides it.
     */
    private void updateLowBatteryVisibility(Float battery) {
        mLowBatteryButton.setVisibility(battery > getResources().getInteger(R.integer.low_battery_display) ? View.GONE : View.VISIBLE);
    }

    /**
     * Show the grey overlay if needed.
     * @param animate <code>true</code> to show the overlay, <code>false</code> to hide it.
     */
    private void animateTemperatureBlur(boolean animate) {
        // Fades the blur in to full opacity. The listener is cleared so that a hide listener left
        // on the shared animator by an earlier fade-out cannot set the view GONE after this
        // fade-in.
        if (animate && mTemperatureBlurView != null) {
            mTemperatureBlurView.setVisibility(View.VISIBLE);
            mTemperatureBlurView.animate().alpha(1).setListener(null);
        } else if (mTemperatureBlurView != null) {
            // The view is set GONE only when the fade-out ends, so the fade stays visible. The
            // inner null check covers bindings that are cleared before the animation finishes.
            mTemperatureBlurView.animate().alpha(0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (mTemperatureBlurView != null) {
                        mTemperatureBlurView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Called when we touch the overlay.
     *
     * @param v View.
     * @param event Event type.
     */
    private boolean onOverlayTouch(View v, MotionEvent event) {
        // Builds the selector's bounds from its window location and size, then tests the raw touch
        // point against them. Any touch outside those bounds collapses the selector.
        int[] selectorCoord = new int[2];
        mModeSelectorView.getLocationInWindow(selectorCoord);

        Rect selectorRect = new Rect(selectorCoord[0], selectorCoord[1],
                selectorCoord[0] + mModeSelectorView.getWidth(), selectorCoord[1] + mModeSelectorView.getHeight());
        if (!selectorRect.contains((int) event.getRawX(), (int) event.getRawY())) {
            mModeSelectorView.collapse();
        }
        // Returning false leaves the event unconsumed, so views under the overlay still receive
        // the touch.
        return false;
    }

    /**
     * Called on start to open the temperature settings.
     */
    private void openTemperatureSettingsOnStart() {
        // Opened without animation.
        showTemperatureSettings(false);
    }

    /**
     * Returns the mode selector's own discovery bundle, or null once the bindings are cleared.
     */
    private Bundle getModeSelectorDiscoveryBundle() {
        if (mModeSelectorView == null) {
            return null;
        }

        return mModeSelectorView.getFeatureDiscoveryBundle();
    }

    /**
     * Returns the timeline's own discovery bundle, or null once the bindings are cleared.
     */
    private Bundle getTimelineDiscoveryBundle() {
        if (mModeTimelineView == null) {
            return null;
        }

        return mModeTimelineView.getFeatureDiscoveryBundle();
    }

    /**
     * Reports the picker's top-left corner in screen pixels, with the status bar height subtracted
     * from the top. For example, a top of 300 px with a 72 px status bar gives a positionY of 228.
     */
    private Bundle getManualDerogationDiscoveryBundle() {
        if (mHomeTemperaturePickerView == null) {
            return null;
        }

        Rect itemRect = new Rect();
        mHomeTemperaturePickerView.getGlobalVisibleRect(itemRect);
        int positionX = itemRect.left;
        int positionY = itemRect.top - StatusNavigationBarHelper.getStatusBarHeight(getResources());

        Bundle result = new Bundle();
        result.putInt("positionX", positionX);
        result.putInt("positionY", positionY);

        return result;
    }

    /**
     * Uses the same position scheme as the manual derogation bundle, and adds the temperature
     * view's width and height in pixels.
     */
    private Bundle getTemperatureDiscoveryBundle() {
        if (mTemperatureView == null) {
            return null;
        }

        Rect itemRect = new Rect();
        mTemperatureView.getGlobalVisibleRect(itemRect);
        int positionX = itemRect.left;
        int positionY = itemRect.top - StatusNavigationBarHelper.getStatusBarHeight(getResources());

        Bundle result = new Bundle();
        result.putInt("positionX", positionX);
        result.putInt("positionY", positionY);
        result.putInt("width", Math.round(mTemperatureView.getWidth()));
        result.putInt("height", Math.round(mTemperatureView.getHeight()));

        return result;
    }

    /**
     * Serves as the show check for the TEMPERATURE discovery hint queued in onViewCreated.
     */
    private boolean hasTimedProgramming() {

        ThermostatProgramming currentHeatingProgramming  = thermostatManager.getHeatingProgramming();
        // Counts as timed only when the time type is not TIME_TYPE_NEXT_ACTION and the end date is finite.
        // Long.MAX_VALUE marks a permanent programming.
        return currentHeatingProgramming.getTimeType() != ThermostatProgramming.TIME_TYPE_NEXT_ACTION && currentHeatingProgramming.getEndDate() != Long.MAX_VALUE;
    }

    /**
     * Create a new instance of this fragment.
     * @return A new fragment.
     */
    public static MainHomeFragment newInstance() {
        return new MainHomeFragment();
    }

    /**
     * Display the temperature settings window.
     * @param animate <code>true</code> if we animate the display.
     */
    private void showTemperatureSettings(boolean animate) {
        // Nothing is shown while getView() is null.
        if (getView() != null) {
            Rect itemRect = new Rect();
            TypedValue tv = new TypedValue();

            // Stays 0 when the theme does not resolve actionBarSize.
            int actionBarHeight = 0;
            if (getContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
            }
            mTemperatureView.getGlobalVisibleRect(itemRect);
            float positionX = itemRect.left;
            // Places the overlay at the temperature view's screen position, moved up by the action
            // bar height and half the top padding. For example, a top of 400, an action bar of 168
            // and a padding of 40 give a positionY of 212.
            float positionY = itemRect.top - actionBarHeight - mTemperatureView.getPaddingTop() / 2F;

            ViewGroup parent = (ViewGroup) getView();
            // The reference is kept so that onBackPressed can hide the view and isShownToUser can
            // tell the overlay is present.
            temperatureSettingsView = new TemperatureSettingsView(getContext(), positionX, positionY, mTemperatureView.getWidth(), mTemperatureView.getHeight(), animate);
            // While the settings view is attached, the temperature view is made unclickable, so a
            // tap on it cannot add a second settings view. Detaching makes it clickable again.
            temperatureSettingsView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (mTemperatureView != null) {
                        mTemperatureView.setClickable(false);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (mTemperatureView != null) {
                        mTemperatureView.setClickable(true);
                    }
                }
            });

            // The settings view is added to the getView() group, on top of the home content.
            parent.addView(temperatureSettingsView);
        }
    }


    /**
     * Updates the current heating or cooling mode.
     */
    private void updateCurrentMode() {
        // We make sure a thermostat is registered.
        if (thermostatManager.getHeatingProgramming() == null) {
            return;
        }

        // isDay is true when the end is at least 24 hours away, which also holds for the permanent
        // Long.MAX_VALUE end. For example, an end 30 hours away is shown with day, month and time,
        // while an end 3 hours away shows only the time.
        boolean derogation = thermostatManager.getHeatingProgramming().isDerogation();
        long endDate = thermostatManager.getHeatingProgramming().getEndDate();
        boolean permanent = endDate == Long.MAX_VALUE;
        boolean isDay = endDate - thermostatManager.now() >= DateUtils.DAY_IN_MILLIS;
        String endValue;
        if (isDay) {
            // Both formats use the thermostat's time zone rather than the phone's default zone.
            endValue = DateFormatCompat.getDayMonthTimeFormat(getContext(), TimeZone.getTimeZone(thermostatManager.getThermostat().getTimezoneDefaultIfNull())).format(endDate);
        } else {
            endValue = DateFormatCompat.getTimeFormat(getContext(), TimeZone.getTimeZone(thermostatManager.getThermostat().getTimezoneDefaultIfNull())).format(endDate);
        }

        // The text is rewritten only outside a derogation; during one, mTextView keeps its
        // previous text. The permanent template is tried before the date/time choice, and both
        // placeholders get the same endValue, so whichever one the chosen template uses is filled.
        // The mode title is upper-cased.
        if (!derogation) {
            mTextView.setText(
                    Html.fromHtml(getString(permanent ? R.string.home_current_mode_next_modification : (isDay ? R.string.home_current_mode_date : R.string.home_current_mode_time))
                            .replace("{mode}", thermostatManager.getMode(thermostatManager.getHeatingProgramming().getModeType()).getTitle().toUpperCase())
                            .replace("{time}", endValue)
                            .replace("{date}", endValue)));
        }

        // Passing null clears the drawer when no derogation is active.
        if (thermostatManager.getHeatingProgramming().isDerogation()) {
            mDerogationView.setProgramming(thermostatManager.getHeatingProgramming());
        } else {
            mDerogationView.setProgramming(null);
        }
    }

    /**
     * Called when view is shown.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onResume() {
        super.onResume();

        // Both subscriptions are made on every resume and tied to the lifecycle through
        // bindToLifecycle. Errors are only printed, and the handlers run on the main thread
        // because they touch views.
        thermostatManager.observeHeatingProgrammingChanges()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(this::onProgrammingChanged, Throwable::printStackTrace);

        thermostatManager.observeBattery()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(this::updateLowBatteryVisibility, Throwable::printStackTrace);
    }

    /**
     * Called when the view has been created.
     *
     * @param view               View.
     * @param savedInstanceState Saved instance.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection must run before any line below reads thermostatManager.
        ThermostatApplication.from(getContext()).getApplicationComponent().injectMainHomeFragment(this);

        // Expanding or collapsing the selector shows or hides the grey blur over the temperature.
        mModeSelectorView.setToggleListener(this::animateTemperatureBlur);
        mTouchOverlayView.setOnTouchListener(this::onOverlayTouch);

        updateCurrentMode();

        // The flag is set by the more-info and temperature-type fragments. It is cleared right
        // after posting, so the settings open only once per request.
        if (showSettingsOnStart) {
            // The temperature settings are opened on the next frame.
            view.post(this::openTemperatureSettingsOnStart);
            showSettingsOnStart = false;
        }

        // Hints are queued only while the thermostat is connected. The temperature hint is also
        // gated by hasTimedProgramming.
        if (thermostatManager.isConnected()) {
            queueFeatureDiscovery(FeatureDiscoveryManager.FeatureDiscoveryId.DEROGATION_BUTTON, this::getModeSelectorDiscoveryBundle);
            queueFeatureDiscovery(FeatureDiscoveryManager.FeatureDiscoveryId.TIMELINE, this::getTimelineDiscoveryBundle);
            queueFeatureDiscovery(FeatureDiscoveryManager.FeatureDiscoveryId.DEROGATION_MANUAL, this::getManualDerogationDiscoveryBundle);
            queueFeatureDiscoveryWithShowCheck(FeatureDiscoveryManager.FeatureDiscoveryId.TEMPERATURE, this::getTemperatureDiscoveryBundle, this::hasTimedProgramming);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back first dismisses an open settings view with its hide animation and consumes the
        // event. The reference is dropped at once, so a second back press goes to the base
        // handling.
        if (temperatureSettingsView != null) {
            temperatureSettingsView.startHideAnimation();
            temperatureSettingsView = null;
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * A settings view that has been dropped or detached counts as closed.
     */
    @Override
    public boolean isShownToUser() {
        // False if popup-like view is present
        return super.isShownToUser() && (temperatureSettingsView == null || !ViewCompat.isAttachedToWindow(temperatureSettingsView));
    }

    /**
     * Inflates the layout being used.
     *
     * @param layoutInflater LayoutInflater.
     * @param container      Container.
     * @param savedInstanceState Saved instance.
     * @return The inflated view.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_main_home, container, false);
    }

    @OnClick(R.id.btn_low_battery)
    void onClickLowBattery() {
        // The dialog is shown through the parent fragment manager, tagged with the dialog's class
        // name.
        LowBatteryDialog.createLowBatteryDialog(getContext()).show(getParentFragmentManager(), LowBatteryDialog.class.getName());
    }

    @OnClick(R.id.temperature)
    void onClickTemperature() {

        // If not connected, we display the thermostat disconnected screen.
        if (!thermostatManager.isConnected()) {
            // At or below the low-battery threshold, the battery variant of the disconnected
            // screen is shown. Both variants are pushed through the parent fragment's own parent
            // manager.
            if (thermostatManager.getBattery() <= getContext().getResources().getInteger(R.integer.low_battery_display)) {
                NavigationUtils.showFragmentWithSharedElements(getParentFragment().getParentFragmentManager(), ThermostatDisconnectedBatteryFragment.class, null, true, null, 1, false, false);
            } else {
                NavigationUtils.showFragmentWithSharedElements(getParentFragment().getParentFragmentManager(), ThermostatDisconnectedFragment.class, null, true, null, 1, false, false);
            }
        }
        // Else if the mode selector is not expanded.
        else if (!mModeSelectorView.isExpanded()) {
            // Settings open with animation only when the thermostat is connected and the selector
            // is collapsed, so a tap while the selector is expanded does nothing.
            showTemperatureSettings(true);
        }
    }

    /**
     * Screen name.
     *
     * @return Screen name.
     */
    @Override
    public String getScreenName() {
        return null;
    }
}
