/*
 * A circular heating-mode picker: a central button shows the current mode through a level-list
 * icon and a label, and tapping it fans one button per available mode out on an arc above it.
 * Tapping a mode button collapses the fan, grows and fades that button out, then sends a heating
 * derogation for its mode, with an extra geofencing permission and settings chain when the mode
 * type is "geofencing". initAttributes injects the managers and builds every child before anything
 * else runs. onAttachedToWindow seeds the label and icon and subscribes to thermostat streams that
 * relabel, dim, and show or hide a progress ring. The shared animating flag is set by expand and
 * collapse and cleared by animation end actions, and it blocks touches to children in between.
 */
package com.lorvivik.thermostat.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.StateSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.daasuu.ei.Ease;
import com.daasuu.ei.EasingInterpolator;
import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.MainActivity;
import com.lorvivik.thermostat.api.ApiManager;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.FeatureDiscoveryManager;
import com.lorvivik.thermostat.datas.LocationServicesManager;
import com.lorvivik.thermostat.datas.SharedPreferencesManager;
import com.lorvivik.thermostat.datas.ThermostatManager;
import com.lorvivik.thermostat.datas.ThermostatMode;
import com.lorvivik.thermostat.datas.ThermostatProgramming;
import com.lorvivik.thermostat.dialogs.AlertDialog;
import com.lorvivik.thermostat.fragments.ThermostatDisconnectedBatteryFragment;
import com.lorvivik.thermostat.fragments.ThermostatDisconnectedFragment;
import com.lorvivik.thermostat.models.thermostat.SmartPhoneGeoFencing;
import com.lorvivik.thermostat.utils.Device;
import com.lorvivik.thermostat.utils.MetricsUtils;
import com.lorvivik.thermostat.utils.NavigationUtils;
import com.lorvivik.thermostat.utils.StatusNavigationBarHelper;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.NoSuchElementException;

import javax.inject.Inject;

public class ModeSelectorView extends ButterRelativeLayout implements View.OnClickListener {
    @Inject
    SharedPreferencesManager sharedPreferencesManager;
    @Inject
    ThermostatManager thermostatManager;
    @Inject
    LocationServicesManager locationServicesManager;
    @Inject
    ApiManager apiManager;
    @Inject
    FeatureDiscoveryManager featureDiscoveryManager;

    private TextView modeLabel;
    private ImageButton modeButton;
    /**
     * Parallel to modes: the button at index i stands for modes.get(i), which onClick relies on to
     * map a tapped button back to its mode.
     */
    private ImageButton[] modeButtons;
    /**
     * True from expand until the collapse animation ends in resetState or animateSelectedOut, and
     * reported by isExpanded.
     */
    private boolean expanded;
    private List<ThermostatMode> modes;
    private ThermostatMode selectedMode;
    /**
     * Non-null only between a mode tap and the end of the following collapse call; selectedMode
     * outlives it because applySelectedMode reads it after the animation.
     */
    private ImageButton selectedButton;
    private boolean animating;
    private ToggleListener toggleListener;
    /**
     * Built once but attached as a child only while a derogation is pending; expand treats an
     * attached bar as a reason not to open.
     */
    private ProgressBar progressBar;

    public ModeSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Fills a level list with every mode's large icon from getModes, each at a single level equal
     * to its index, and puts it in the selector under a wildcard state. The central button
     * switches icons by setting its drawable's level to a mode index.
     */
    private StateListDrawable buildModeIconDrawable() {
        StateListDrawable states = (StateListDrawable) ContextCompat.getDrawable(getContext(), R.drawable.selector_ic_mode_selector);

        LevelListDrawable levelListDrawable = new LevelListDrawable();
        List<ThermostatMode> modes = thermostatManager.getModes();
        int count = modes.size();
        for(int i=0; i<count; i++) {
            ThermostatMode mode = modes.get(i);
            levelListDrawable.addLevel(mode.getIndex(), mode.getIndex(), mode.getDefaultColoredLargeIcon());
        }

        states.addState(StateSet.WILD_CARD, levelListDrawable);
        return states;
    }

    /**
     * Every mode button is placed at the same spot as the central button, centred above the label,
     * and expand moves it only through translation, so its layout position never changes. Each
     * button is added to this layout as it is created.
     */
    private ImageButton createModeButton(ThermostatMode mode) {
        int modeButtonBottomMargin = MetricsUtils.dpToPx(getResources(), 14);
        int modeButtonBottomPadding = MetricsUtils.dpToPx(getResources(), 6);

        ImageButton btn = new ImageButton(getContext());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, modeButtonBottomMargin);
        lp.addRule(CENTER_HORIZONTAL);
        lp.addRule(ABOVE, R.id.mode_label);
        btn.setLayoutParams(lp);
        btn.setPadding(0, 0, 0, modeButtonBottomPadding);
        // mutate() gives this button its own drawable state, so the multiply tint for this mode
        // does not spread to other buttons built from the same resource.
        Drawable background = ContextCompat.getDrawable(getContext(), R.drawable.bg_mode_selector_item).mutate();
        background.setColorFilter(mode.getDefaultColor(), PorterDuff.Mode.MULTIPLY);
        btn.setBackground(background);
        btn.setImageDrawable(mode.getDefaultIcon());

        btn.setOnClickListener(this);

        addView(btn);

        return btn;
    }

    @Override
    protected void initAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Injection has to happen before the next line reads thermostatManager.
        ThermostatApplication.from(getContext()).getApplicationComponent().injectModeSelectorView(this);

        modes = thermostatManager.getAvailableModes();

        modeLabel = new TextView(getContext());
        RelativeLayout.LayoutParams lp;
        lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        modeLabel.setLayoutParams(lp);
        modeLabel.setGravity(Gravity.CENTER);
        // The id lets the ABOVE rules of the mode buttons and the central button anchor to the
        // label.
        modeLabel.setId(R.id.mode_label);
        modeLabel.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        modeLabel.setAllCaps(true);
        // Child order is set here: the label at index 0, the mode buttons at 1..n, then the
        // central button. resetViewOrder depends on index 1 being just after the label.
        addView(modeLabel);

        int modesCount = modes.size();
        modeButtons = new ImageButton[modesCount];
        for(int i=0; i<modesCount; i++) {
            ThermostatMode mode = modes.get(i);
            modeButtons[i] = createModeButton(mode);
        }

        modeButton = new ImageButton(getContext());
        // The progress ring's ALIGN rules below refer to this id.
        modeButton.setId(R.id.mode_selector);
        lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_HORIZONTAL);
        lp.addRule(ABOVE, R.id.mode_label);
        modeButton.setLayoutParams(lp);
        modeButton.setOnClickListener(this);
        Drawable background = ContextCompat.getDrawable(getContext(), R.drawable.selector_bg_mode_selector);
        modeButton.setBackground(background);
        modeButton.setImageDrawable(buildModeIconDrawable());
        modeButton.setPadding(0, 0, 0, MetricsUtils.dpToPx(getResources(), 8));

        addView(modeButton);

        progressBar = new ProgressBar(getContext());
        progressBar.setIndeterminate(true);
        lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_LEFT, R.id.mode_selector);
        lp.addRule(ALIGN_RIGHT, R.id.mode_selector);
        lp.addRule(ALIGN_TOP, R.id.mode_selector);
        lp.addRule(ALIGN_BOTTOM, R.id.mode_selector);
        // The ring takes the central button's bounds, with 2dp inset on the sides and bottom and a
        // -5dp top margin that lifts its top edge 5dp above the button.
        int top = MetricsUtils.dpToPx(getResources(), -5);
        int marginH = MetricsUtils.dpToPx(getResources(), 2);
        lp.setMargins(marginH, top, marginH, marginH);
        // The ring is not added here; showProgressBar attaches it.
        progressBar.setLayoutParams(lp);
    }

    /**
     * Returns the central button's on-screen top-left corner in pixels, with the status bar height
     * taken off y. For example, a button top at 300px with a 72px status bar gives positionY 228.
     */
    public Bundle getFeatureDiscoveryBundle() {
        Rect position = new Rect();
        modeButton.getGlobalVisibleRect(position);

        int x = position.left;
        int y = position.top - StatusNavigationBarHelper.getStatusBarHeight(getResources());

        Bundle bundle = new Bundle();
        bundle.putInt("positionX", x);
        bundle.putInt("positionY", y);

        return bundle;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Without a heating programming, nothing is seeded or subscribed for this attach.
        if(thermostatManager.getHeatingProgramming() == null)
            return;

        ThermostatMode mode = thermostatManager.getMode(thermostatManager.getHeatingProgramming().getModeType());
        modeLabel.setText(mode.getTitle());
        modeButton.getDrawable().setLevel(mode.getIndex());

        // Each stream is moved to the main thread because its handler changes views. Errors are
        // only printed.
        disposables.add(thermostatManager.observeHeatingProgrammingChanges()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onProgrammingChanged, Throwable::printStackTrace));

        disposables.add(thermostatManager.observeHeatingDerogationPending()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showProgressBar, Throwable::printStackTrace));

        disposables.add(thermostatManager.observeHeatingDerogationEnded()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::hideProgressBar, Throwable::printStackTrace));

        disposables.add(thermostatManager.observeDisconnected()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateDimmed, Throwable::printStackTrace));
    }

    private void updateDimmed(boolean dimmed) {
        // Dimmed alpha is round(255 × 0.30) = round(76.5) = 77. A disconnected thermostat also
        // closes an open fan.
        modeButton.setImageAlpha(dimmed ? Math.round(255 * 0.30f) : 255);

        if(dimmed)
            collapse();
    }

    private void onProgrammingChanged(ThermostatManager.ProgrammingChanged changed) {
        // This is a reference comparison, so only a different programming object relabels the
        // view.
        if(changed.getCurrent() == changed.getPrevious())
            return;

        ThermostatMode mode = thermostatManager.getMode(changed.getCurrent().getModeType());
        modeLabel.setText(mode.getTitle());
        modeButton.getDrawable().setLevel(mode.getIndex());
    }

    @Override
    public void onClick(View v) {
        // Any click that is not on the central button comes from a mode button. A linear search
        // finds its index, which selects the mode at the same index.
        if(v.getId() != modeButton.getId()) {
            int index = 0;
            for(ImageButton btn : modeButtons) {
                if(btn == v) {
                    selectedMode = modes.get(index);
                    break;
                }
                index ++;
            }

            selectedButton = (ImageButton) v;
            // This draws the chosen button above its siblings while it grows. resetViewOrder later
            // puts it back.
            selectedButton.bringToFront();

            collapse();
            return;
        }

        // The central button's selected state acts as the open/closed toggle.
        modeButton.setSelected(!modeButton.isSelected());

        if(modeButton.isSelected()) {
            expand();
        } else {
            collapse();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While an animation runs, this layout takes every touch, so no child can be clicked
        // halfway through a move.
        return animating || super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that reaches this layout itself, outside any child, closes the fan. It is
        // skipped while animating, which is also when interception routes touches here.
        if(!animating)
            collapse();

        return super.onTouchEvent(event);
    }

    public void expand() {
        // When disconnected, the fan stays closed and a disconnected screen opens instead. The
        // battery variant is used when the level is at or below low_battery_display.
        if(!thermostatManager.isConnected()) {
            float batteryLevel = thermostatManager.getBattery();
            if (batteryLevel <= getContext().getResources().getInteger(R.integer.low_battery_display)) {
                NavigationUtils.showFragmentWithSharedElements(((MainActivity) getContext()).getSupportFragmentManager(), ThermostatDisconnectedBatteryFragment.class, null, true, null, 1, false, false);
            } else {
                NavigationUtils.showFragmentWithSharedElements(((MainActivity) getContext()).getSupportFragmentManager(), ThermostatDisconnectedFragment.class, null, true, null, 1, false, false);
            }
            return;
        }

        // An attached progress ring means a derogation is still pending, so the fan does not open.
        if(progressBar.getParent() != null)
            return;

        featureDiscoveryManager.createFeatureDiscovery(FeatureDiscoveryManager.FeatureDiscoveryId.DEROGATION_BUTTON)
                .setDiscovered(true);

        expanded = true;

        double radioAngle = 0;
        long delay = 0;

        int radius = MetricsUtils.dpToPx(getResources(), 90);
        int additionnalY = MetricsUtils.dpToPx(getResources(), -30);

        animating = true;

        // Buttons are spaced π/n apart on a 90dp arc that is symmetric about straight up, then
        // shifted 30dp higher. With n=4, arcRange is π/4 and the first angle is -5π/8, giving
        // x≈-83dp and y≈-34-30=-64dp. The last angle, -11π/8, gives x≈+83dp and the same y.
        double angleOffset = -Math.PI/2 - Math.PI / (modeButtons.length * 2);
        double arcRange = Math.PI / (modeButtons.length);

        for(ImageButton item : modeButtons) {
            double x = Math.sin(radioAngle + angleOffset) * radius;
            double y = (int) (Math.cos(radioAngle + angleOffset) * radius) + additionnalY;

            item.setVisibility(View.VISIBLE);
            item.animate()
                    .translationX((int) x)
                    .translationY((int) y)
                    .scaleX(1)
                    .scaleY(1)
                    .setStartDelay(delay)
                    .setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime))
                    .setInterpolator(new EasingInterpolator(Ease.BACK_OUT));

            // Only the last button clears animating. Every button has the same duration and start
            // delays rise by 50ms each, so the last one ends last.
            if(item == modeButtons[modeButtons.length-1])
                item.animate().withEndAction(this::endAnimating);

            delay += 50;
            radioAngle -= arcRange;
        }

        if(toggleListener != null)
            toggleListener.onToggle(true);
    }

    /**
     * With a selected button, that button returns to the centre and grows to 1.62×, then
     * animateSelectedOut runs, while the others shrink to zero and are hidden by resetButton.
     * Without a selection, all buttons slide back to the centre and resetState ends the animation.
     * The listener is told false as soon as the animations start, not when they end.
     */
    public void collapse() {
        modeButton.setSelected(false);

        final View selectedButton = this.selectedButton;

        // Copie du selectedButton = null; pour le lambda
        animating = true;
        if(this.selectedButton != null) {
            this.selectedButton.animate()
                    .translationX(0)
                    .translationY(0)
                    .scaleX(1.62f)
                    .scaleY(1.62f)
                    .setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime))
                    .setInterpolator(new EasingInterpolator(Ease.QUAD_IN))
                    .withEndAction(() -> animateSelectedOut(selectedButton));

            for (ImageButton btn : modeButtons) {
                if(this.selectedButton == btn)
                    continue;

                btn.animate()
                        .scaleX(0)
                        .scaleY(0)
                        .setStartDelay(0)
                        .setInterpolator(new AccelerateInterpolator())
                        .setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime))
                        .withEndAction(() -> resetButton(btn));

            }
        } else {
            for (ImageButton btn : modeButtons) {
                btn.animate()
                        .translationX(0)
                        .translationY(0)
                        .setStartDelay(0)
                        .setInterpolator(new AccelerateInterpolator())
                        .setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime))
                        .withEndAction(this::resetState);
            }
        }

        // Clearing the selection here makes the next collapse take the no-selection path.
        this.selectedButton = null;

        if(toggleListener != null)
            toggleListener.onToggle(false);
    }

    private static void doNothing() {}

    private void animateSelectedOut(View button) {
        // Setting the exit fade to zero makes the selector drop its selected look at once. The
        // fade is then restored so later toggles animate normally.
        StateListDrawable drawable = (StateListDrawable) modeButton.getDrawable();
        drawable.setExitFadeDuration(0);

        modeButton.setSelected(false);

        drawable.setExitFadeDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));

        expanded = false;

        // The derogation is requested before the fade-out, so it does not wait for the last
        // animation frame.
        applySelectedMode();

        button.animate()
                .scaleX(3)
                .scaleY(3)
                .alpha(0)
                .setStartDelay(0)
                .setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime))
                .setInterpolator(new EasingInterpolator(Ease.QUAD_OUT))
                .withEndAction(() -> resetViewOrder(button));
    }

    private void applySelectedMode() {
        // A Completable does nothing until it is subscribed. In the geofencing case this
        // derogation therefore runs only at the end of the chain that ensureGeoFencing builds.
        final Completable derogation =
                thermostatManager.setHeatingDerogation(new ThermostatProgramming(selectedMode.getType()))
                .observeOn(AndroidSchedulers.mainThread());
        Completable c = derogation;

        if(selectedMode.getType().equals("geofencing")) {
            c = apiManager.getSmartPhoneGeofencingActivated(thermostatManager.getThermostat().getId(), Device.getDeviceId(getContext()))
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapCompletable(geoFencing -> ensureGeoFencing(derogation, geoFencing));
        }

        // Successful completion is ignored, and errors are passed to handleError.
        disposables.add(c.subscribe(ModeSelectorView::doNothing, this::handleError));
    }

    /**
     * When phone geofencing is already active, the chain asks for location permission, makes sure
     * location is on, then sends the derogation, in that order. Otherwise it shows a dialog, and
     * only its first positive click leads on to enabling geofencing, saving the setting as true,
     * and sending the derogation. If the activity's state is already saved, the chain completes at
     * once and no derogation is sent.
     */
    private CompletableSource ensureGeoFencing(Completable derogation, SmartPhoneGeoFencing geoFencing) {
        if(geoFencing.isGeoFencingActivated()) {
            return locationServicesManager.requestLocationPermission((FragmentActivity) getActivityContext(), true)
                    .concatWith(locationServicesManager.ensureLocationEnabled(getActivityContext()))
                    .concatWith(derogation);
        }

        if(((androidx.appcompat.app.AppCompatActivity) getActivityContext()).getSupportFragmentManager().isStateSaved())
            return Completable.complete();

        AlertDialog d = AlertDialog.createDialogWithDirection(
                "",
                getContext().getString(R.string.geofencing_disabled_popin_message),
                getContext().getString(R.string.geofencing_disabled_popin_activate),
                getContext().getString(R.string.geofencing_disabled_popin_cancel),
                true,
                1
        );
        d.show(((MainActivity) getContext()).getSupportFragmentManager(), getClass().getName());
        return d.getPositiveClicks()
                .firstOrError()
                .flatMapCompletable(this::enableLocationServices)
                .concatWith(apiManager.updateGeofencingSettings(thermostatManager.getThermostat().getId(), Device.getDeviceId(getContext()), true))
                .concatWith(derogation);
    }

    private CompletableSource enableLocationServices(Object o) {
        return locationServicesManager.enableGeofencing(getActivityContext(), thermostatManager.getThermostat(), thermostatManager.getGeofencingDistance());
    }

    /**
     * Unwraps ContextWrapper layers until an Activity is found. If none is found, it returns the
     * innermost context that is not a wrapper.
     */
    private Context getActivityContext() {
        Context ctx = getContext();
        while(ctx instanceof ContextWrapper) {
            if(ctx instanceof Activity) {
                return ctx;
            }
            ctx = ((ContextWrapper)ctx).getBaseContext();
        }

        return ctx;
    }

    private void handleError(Throwable throwable) {
        // Cancelled dialogs (NoSuchElementException) and location refusals, recognised by text in
        // the message, end without any dialog.
        boolean geolocationNeeded = throwable.getMessage() != null && (throwable.getMessage().contains("Location permission denied") || throwable.getMessage().contains("Location deactivated"));
        if((throwable instanceof NoSuchElementException) || geolocationNeeded) {
            return;
        }

        // No error dialog is shown once the activity's state has been saved.
        if(((androidx.appcompat.app.AppCompatActivity) getActivityContext()).getSupportFragmentManager().isStateSaved())
            return;

        AlertDialog.createErrorDialog(getContext(), true)
                .show(((MainActivity)getContext()).getSupportFragmentManager(), getClass().getName());
    }

    /**
     * Resets the grown, faded button and reinserts it at index 1, just after the label. This
     * undoes bringToFront so later children draw above it again. Clearing animating here ends a
     * collapse that had a selection.
     */
    private void resetViewOrder(View button) {
        button.setAlpha(1);
        button.setScaleX(1);
        button.setScaleY(1);

        ViewGroup parent = (ViewGroup) button.getParent();
        parent.removeView(button);
        parent.addView(button, 1);

        animating = false;
    }

    private void endAnimating() {
        animating = false;
    }

    private void resetState() {
        this.animating = false;
        this.expanded = false;
    }

    /**
     * Hidden buttons are left at the centre with normal scale, so the next expand grows them from
     * their usual size.
     */
    private static void resetButton(ImageButton btn) {
        btn.setScaleX(1);
        btn.setScaleY(1);
        btn.setTranslationX(0);
        btn.setTranslationY(0);
        btn.setVisibility(View.INVISIBLE);
    }

    public void setToggleListener(ToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    private void showProgressBar(ThermostatProgramming programming) {
        if(progressBar.getParent() == null) {
            addView(progressBar);
        }

        // Starts each fade-in from fully transparent.
        progressBar.setAlpha(0f);
        progressBar.animate()
                .alpha(1)
                .setListener(null);

        int color = thermostatManager.getMode(programming.getModeType()).getDefaultColor();
        // The spinner is tinted with the pending mode's colour; SRC_IN keeps the spinner's shape
        // and replaces its colour.
        progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    private void hideProgressBar(ThermostatProgramming programming) {
        // Fades the ring out and detaches it when the fade ends, which lets expand open the fan
        // again.
        if(progressBar.getParent() != null) {
            progressBar.animate()
                    .alpha(0)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            removeView(progressBar);
                        }
                    });
        }
    }

    /**
     * Receives true when expand starts opening and false when collapse starts closing.
     */
    public interface ToggleListener {
        void onToggle(boolean expanded);
    }
}
