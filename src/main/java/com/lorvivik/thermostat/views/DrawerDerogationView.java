/*
 * Shows the active derogation of either heating or hot water as a one-line summary button, with a
 * panel that slides down under a dimming overlay where it can be edited or cancelled.
 * setProgramming feeds in the current ThermostatProgramming and refreshes the summary text, the
 * validate button and the content view. A posted hideContainer then settles whether the bar stays
 * shown. Taps move the view between three states through the shared flags derogationShown and
 * panelOpen: hidden, bar shown with the panel closed, and panel open. Validating turns the content
 * view's choice into an end date and sends it through ThermostatManager; cancelling asks the
 * manager to end it on the server, and both close the panel at once. While attached, manager
 * streams disable the button when a derogation is pending and enable it when one ends.
 */
package com.lorvivik.thermostat.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.MainActivity;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.FeatureDiscoveryManager;
import com.lorvivik.thermostat.datas.ThermostatManager;
import com.lorvivik.thermostat.datas.ThermostatMode;
import com.lorvivik.thermostat.datas.ThermostatProgramming;
import com.lorvivik.thermostat.dialogs.AlertDialog;
import com.lorvivik.thermostat.utils.DateFormatCompat;
import com.lorvivik.thermostat.utils.StatusNavigationBarHelper;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DrawerDerogationView extends ButterRelativeLayout {
    /**
     * Package-private rather than private so DrawerDerogationView_MembersInjector can assign it;
     * it is filled by the injection call in initAttributes, and the methods here read it without
     * null checks.
     */
    ThermostatManager thermostatManager;
    FeatureDiscoveryManager featureDiscoveryManager;
    @BindView(R.id.derogation_button)
    Button mDerogationButton;
    @BindView(R.id.derogation_button_icon)
    ImageView mDerogationButtonIcon;
    @BindView(R.id.derogation_overlay)
    View mDerogationOverlay;
    @BindView(R.id.derogation_container)
    View mDerogationContainer;
    @BindView(R.id.derogation_content)
    DrawerDerogationContentView  mDerogationContent;
    @BindView(R.id.valid)
    Button mValidButton;
    /**
     * Read once from the isDhw XML attribute; it switches streams, server calls, mode labels and
     * colours between hot water and heating, and when true it skips feature discovery.
     */
    private boolean isDhw;
    /**
     * panelOpen is true only while the content panel is slid in; derogationShown is true once
     * showDerogation has revealed the bar, and is cleared when hideDerogation fully hides it or
     * when valid runs.
     */
    private boolean panelOpen, derogationShown;
    /**
     * May be null: the summary text is then empty and the button disabled, but valid dereferences
     * it without a check.
     */
    private ThermostatProgramming programming;

    public DrawerDerogationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Success handler for the derogation Completable; only failures need a reaction, and those go
     * to showError.
     */
    private static void onValidated() {
        // Nothing to do
    }

    /**
     * Success handler for the cancel Completable; failures go to showError.
     */
    private static void onCancelled() {
        // Nothing to do
    }

    /**
     * In DHW mode, "geofencing" maps to the boost label, "away" to off, and anything else to
     * on.
     */
    private String getModeLabel(String modeType) {
        if (modeType.equals("geofencing")) {
            return getContext().getString(R.string.ecs_boost);
        } else if (modeType.equals("away")) {
            return getContext().getString(R.string.ecs_off);
        } else {
            return getContext().getString(R.string.ecs_on);
        }
    }

    /**
     * Builds the summary from a string template chosen by the time type, replacing {mode}, {time}
     * and {date}. A sudden_drop mode uses its own fixed text, and a null programming or an
     * unlisted time type gives an empty string. setProgramming passes the result through
     * Html.fromHtml.
     */
    private String getDerogationButtonText() {
        if (this.programming == null) return "";
        ThermostatMode mode = thermostatManager.getMode(programming.getModeType());

        if (mode.getType().equals("sudden_drop")) return getContext().getString(R.string.home_derogation_mode_sudden_drop);
        else {
            String text = "";

            // Times are formatted in the thermostat's time zone, so the shown end follows the
            // thermostat's local clock rather than the phone's zone.
            TimeZone timezone = TimeZone.getTimeZone(thermostatManager.getThermostat().getTimezoneDefaultIfNull());

            java.text.DateFormat timeFormatter = DateFormatCompat.getTimeFormat(getContext(), timezone);
            // Formatted once and shared by the time and wake-up templates; the date template uses
            // its own day-month-time formatter below.
            CharSequence time = timeFormatter.format(programming.getEndDate());

            String modePanel;
            // Hot water uses the on/off/boost wording from getModeLabel and heating uses the mode
            // title, upper-cased in every template. Example: a heating TIME_TYPE_TIME with title
            // Comfort ending at 18:30 turns {mode} into COMFORT and {time} into the formatted
            // 18:30.
            if (isDhw) modePanel = getModeLabel(mode.getType());
            else modePanel = mode.getTitle();

            switch (programming.getTimeType()) {
                case ThermostatProgramming.TIME_TYPE_TIME:
                    text = getContext().getString(R.string.home_derogation_mode_time);
                    text = text.replace("{mode}", modePanel.toUpperCase());
                    text = text.replace("{time}", time);
                    break;
                case ThermostatProgramming.TIME_TYPE_DATE:
                    text = getContext().getString(R.string.home_derogation_mode_date);
                    text = text.replace("{mode}", modePanel.toUpperCase());

                    java.text.DateFormat dateFormatter =
                            DateFormatCompat.getDayMonthTimeFormat(getContext(), timezone);

                    CharSequence date = dateFormatter.format(programming.getEndDate());
                    text = text.replace("{date}", date);
                    break;
                case ThermostatProgramming.TIME_TYPE_NEXT_ACTION:
                    text = getContext().getString(R.string.home_derogation_mode_next_modification);
                    text = text.replace("{mode}", modePanel.toUpperCase());
                    break;
                case ThermostatProgramming.TIME_TYPE_NEXT_MODE:
                    text = getContext().getString(R.string.home_derogation_mode_next_mode);
                    text = text.replace("{mode}", modePanel.toUpperCase());
                    break;
                case ThermostatProgramming.TIME_TYPE_WAKE_UP:
                    text = getContext().getString(R.string.home_derogation_mode_wakeup);
                    text = text.replace("{mode}", modePanel.toUpperCase());
                    text = text.replace("{time}", time);
                    break;
            }
            return text;
        }
    }

    @Override
    protected void initAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        ThermostatApplication.from(getContext()).getApplicationComponent().injectDrawerDerogationView(this);

        final TypedArray attributes = getContext().getTheme().obtainStyledAttributes(attrs,
                R.styleable.R, 0, 0);

        try {
            // False when absent. False selects the heating
            // observables and calls.
            this.isDhw = attributes.getBoolean(R.styleable.R_isDhw, false);
        } finally {
            // Recycled in finally so the TypedArray is released even if reading the attribute
            // throws.
            attributes.recycle();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Observable<ThermostatProgramming> pendingObservable;
        Observable<ThermostatProgramming> cancelledObservable;
        // The stream pair is picked by isDhw, so this view reacts only to derogations of its own
        // circuit.
        if (this.isDhw) {
            pendingObservable = thermostatManager.observeDhwDerogationPending();
            cancelledObservable = thermostatManager.observeDhwDerogationEnded();
        } else {
            pendingObservable = thermostatManager.observeHeatingDerogationPending();
            cancelledObservable = thermostatManager.observeHeatingDerogationEnded();
        }
        // Updates move to the main thread because they touch the button. Both subscriptions go
        // into the inherited disposables container, and an error only prints its stack trace and
        // ends that stream.
        this.disposables.add(pendingObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::disableButton, Throwable::printStackTrace));
        this.disposables.add(cancelledObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::enableButton, Throwable::printStackTrace));
    }

    /**
     * The emitted programming is ignored; only the event matters.
     */
    private void disableButton(ThermostatProgramming derogation) {
        mDerogationButton.setEnabled(false);
    }

    private void enableButton(ThermostatProgramming derogation) {
        mDerogationButton.setEnabled(true);
    }

    /**
     * Toggles the panel: hideDerogation when it is open, otherwise expandDerogation, which on a
     * first tap only reveals the bar.
     */
    @OnClick(R.id.derogation_button)
    public void onClickDerogation() {
        if (this.panelOpen) hideDerogation();
        else expandDerogation();
    }

    /**
     * Tapping the dimmed overlay only closes the panel and does nothing when it is already closed.
     */
    @OnClick(R.id.derogation_overlay)
    public void onClickOverlay() {
        if (this.panelOpen) hideDerogation();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The whole view starts invisible; showDerogation is what first makes it visible.
        this.setVisibility(INVISIBLE);

        mDerogationContent.setProgramming(this.programming);
        mDerogationOverlay.setAlpha(0);
        mDerogationOverlay.setVisibility(GONE);
        mDerogationContainer.setVisibility(INVISIBLE);
        // Before layout the height is usually 0, so this may not move the container;
        // hideContainer, posted from setProgramming, applies the same offset again later.
        mDerogationContainer.setTranslationY(-mDerogationContainer.getHeight());
    }

    /**
     * Stores the programming and refreshes everything derived from it. The posted hideContainer
     * then calls hideDerogation, which keeps the bar shown when the programming is a derogation
     * and hides the view otherwise.
     */
    public void setProgramming(ThermostatProgramming programming) {
        this.programming = programming;
        // Posted rather than called so it runs after the current pass, when the container's height
        // is more likely to be measured.
        this.post(this::hideContainer);
        mDerogationButton.setText(Html.fromHtml(getDerogationButtonText()));

        if (this.programming != null) {
            // sudden_drop gets an OK label instead of validate, and the text colour comes from the
            // mode together with the DHW flag.
            mValidButton.setText((this.programming.getModeType().equals("sudden_drop")) ? R.string.global_ok : R.string.global_valid);
            mValidButton.setTextColor(thermostatManager.getMode(this.programming.getModeType()).getColor(this.isDhw));
        }

        if (mDerogationContent != null) {
            mDerogationContent.setProgramming(programming);
        }

        // Done last, so the button is enabled exactly when a programming is present.
        mDerogationButton.setEnabled(this.programming != null);
    }

    private void hideContainer() {
        // Skipped once unbind has nulled the bound views, since this runs from a posted task that
        // can arrive later.
        if (mDerogationContainer != null) {
            mDerogationContainer.setTranslationY(-mDerogationContainer.getHeight());

            hideDerogation();
        }
    }

    /**
     * The throwable is not inspected, so any failure shows the same error dialog. The context must
     * be a MainActivity or the cast throws ClassCastException.
     */
    private void showError(Throwable throwable) {
        AlertDialog derogationErrorDialog = AlertDialog.createErrorDialog(getContext(), true);
        derogationErrorDialog.show(((MainActivity) this.getContext()).getSupportFragmentManager(), this.getClass().getName());
    }

    /**
     * Opens the panel only when the bar is already shown; otherwise this call just reveals the bar
     * through showDerogation, and a second call opens the panel.
     */
    public void expandDerogation() {
        if (this.derogationShown) {
            // Refreshed so the panel shows the current programming.
            if (mDerogationContent != null) mDerogationContent.setProgramming(this.programming);

            // Set before the overlay animations are touched, so a hide listener still attached
            // from an earlier fade-out sees the panel open and leaves the overlay visible.
            this.panelOpen = true;

            mDerogationContainer.setVisibility(VISIBLE);
            mDerogationContainer.animate().translationY(0);
            mDerogationOverlay.setVisibility(VISIBLE);
            mDerogationOverlay.animate().cancel();
            // setListener(null) drops that hide listener, since a view's property animator keeps
            // its listener between animations.
            mDerogationOverlay.animate().alpha(1f).setListener(null);

        } else {
            this.showDerogation();
        }
    }

    /**
     * Reveals the bar with the panel closed. It fades the view in, slides the container up by its
     * height, and fades the overlay out, setting it GONE when the fade ends if the panel is still
     * closed.
     */
    public void showDerogation() {
        this.setVisibility(VISIBLE);
        this.animate().alpha(1);

        // Enables the button regardless of earlier disableButton calls.
        mDerogationButton.setEnabled(true);

        mDerogationContainer.animate().translationY(-mDerogationContainer.getHeight());
        mDerogationOverlay.animate().cancel();
        mDerogationOverlay.animate().alpha(0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!panelOpen) mDerogationOverlay.setVisibility(GONE);
            }
        });

        // Offered only in heating (not DHW) mode, and only until the discovery is recorded.
        // The icon position is read when the timer fires, 500 ms later.
        if (!featureDiscoveryManager.isDiscovered(FeatureDiscoveryManager.FeatureDiscoveryId.DEROGATION_PANEL) && !this.isDhw)
            Completable.timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::showFeatureDiscovery, Throwable::printStackTrace);
        this.derogationShown = true;
        // panelOpen false here is what lets the overlay listener above set the overlay GONE when
        // its fade ends.
        this.panelOpen = false;
    }

    /**
     * Anchors the discovery at the icon's top-left on screen, and subtracts the status bar height
     * so the y position is measured below the status bar. Example: an icon top at 300 px with a 72
     * px status bar gives positionY 228. The context must be a MainActivity for the cast.
     */
    private void showFeatureDiscovery() {
        Rect rect = new Rect();
        mDerogationButtonIcon.getGlobalVisibleRect(rect);
        int positionX = rect.left;
        int positionY = rect.top - StatusNavigationBarHelper.getStatusBarHeight(getResources());
        Bundle bundle = new Bundle();
        bundle.putInt("positionX", positionX);
        bundle.putInt("positionY", positionY);
        featureDiscoveryManager.createFeatureDiscovery(FeatureDiscoveryManager.FeatureDiscoveryId.DEROGATION_PANEL)
                .show(((MainActivity) this.getContext()).getSupportFragmentManager(), bundle);
    }

    /**
     * When the programming is an active derogation, the bar must stay, so only the panel is
     * collapsed through showDerogation. Otherwise the container and overlay slide and fade out,
     * the flags are cleared, the button is disabled and the whole view fades to transparent.
     */
    public void hideDerogation() {
        if (this.programming != null && this.programming.isDerogation())
            this.showDerogation();

        else {
            mDerogationContainer.animate().translationY(-mDerogationContainer.getHeight());
            mDerogationOverlay.animate().cancel();
            mDerogationOverlay.animate().alpha(0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (!panelOpen) mDerogationOverlay.setVisibility(GONE);
                }
            });
            // Cleared before the fade ends so the listener above sees the panel closed and sets
            // the overlay GONE.
            derogationShown = false;
            panelOpen = false;

            mDerogationButton.setEnabled(false);
            // Only alpha changes and visibility stays as it was; the disabled button ignores taps
            // meanwhile.
            this.animate().alpha(0);
        }
    }

    /**
     * Sends a new derogation only when the content view reports changes; in every case the panel
     * then closes without waiting for the server.
     */
    @OnClick(R.id.valid)
    public void valid() {
        if (mDerogationContent.hasChanges()) {
            // The selected item's type becomes the time type, and its time is the basis of the end
            // date.
            this.programming.setTimeType(mDerogationContent.getSelectedItem().type);
            // For a clock time or wake-up, a chosen time not later than now means the next day.
            // Example: at 22:00, choosing 07:00 of the same day gives 07:00 tomorrow. Adding a
            // calendar day in the thermostat's zone keeps the local clock time across a
            // daylight-saving change.
            if (mDerogationContent.getSelectedItem().type == ThermostatProgramming.TIME_TYPE_TIME || mDerogationContent.getSelectedItem().type == ThermostatProgramming.TIME_TYPE_WAKE_UP) {

                TimeZone timezone = TimeZone.getTimeZone(thermostatManager.getThermostat().getTimezoneDefaultIfNull());
                Calendar currentTime = Calendar.getInstance(timezone);
                currentTime.setTimeInMillis(thermostatManager.now());
                Calendar endDate = Calendar.getInstance(timezone);
                endDate.setTimeInMillis(mDerogationContent.getSelectedItem().time);

                if (endDate.getTimeInMillis() <= currentTime.getTimeInMillis())
                    endDate.add(Calendar.DAY_OF_MONTH, 1);

                this.programming.setEndDate(endDate.getTimeInMillis());
            } else {
                // For next action and next mode, the selected end must be at least one minute
                // (60000 ms) after the start. If it is not, successive programming slots from the
                // current one, starting at offset 0, are tried until one ends late enough.
                int offset = 0;
                long endDate = mDerogationContent.getSelectedItem().time;

                while ((endDate < (this.programming.getStartDate() + 60000))) {
                    ThermostatManager mgr = thermostatManager;
                    endDate = mgr.getNthProgramming(mgr.getCurrentProgramming(mgr.now(), this.isDhw), offset++, this.isDhw).getEndDate();
                }
                this.programming.setEndDate(endDate);
            }
            Completable setDerogation;
            if (this.isDhw)
                setDerogation = thermostatManager.setDhwDerogation(programming);
            else
                setDerogation = thermostatManager.setHeatingDerogation(programming);
            // The result is handled on the main thread, and failures show the error dialog.
            this.disposables.add(setDerogation
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(DrawerDerogationView::onValidated, this::showError));
        }
        // Cleared before hiding; hideDerogation sets it again through showDerogation when the
        // programming is still a derogation.
        this.derogationShown = false;
        this.hideDerogation();
    }

    @OnClick(R.id.cancel)
    public void cancelDerogation() {
        // Picks the server cancel for this circuit; when the manager returns null nothing is sent
        // and the panel stays open.
        Completable cancelDerogation;
        if (this.isDhw)
            cancelDerogation = this.thermostatManager.cancelDhwDerogationOnServer();
        else
            cancelDerogation = this.thermostatManager.cancelHeatingDerogationOnServer();
        if (cancelDerogation != null) {
            this.disposables.add(cancelDerogation
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(DrawerDerogationView::onCancelled, this::showError));
            this.hideDerogation();
        }
    }

    public ThermostatProgramming getProgramming() {
        return this.programming;
    }
}
