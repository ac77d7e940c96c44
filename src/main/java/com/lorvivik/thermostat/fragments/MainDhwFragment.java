/*
 * Shows the current DHW programming and lets the user switch it on or off. Programming-change
 * events, observed from onResume, refresh the buttons and status text. A click on the on or off
 * button sends a derogation through the thermostat manager and marks the chosen button at once; on
 * failure, the state is restored from the stored programming. Request subscriptions are collected
 * per resume and disposed in onPause, and the info and programming buttons open further screens
 * through the parent fragment's own fragment manager.
 */
package com.lorvivik.thermostat.fragments;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.MainActivity;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.ThermostatManager;
import com.lorvivik.thermostat.datas.ThermostatProgramming;
import com.lorvivik.thermostat.dialogs.AlertDialog;
import com.lorvivik.thermostat.utils.DateFormatCompat;
import com.lorvivik.thermostat.utils.NavigationUtils;
import com.lorvivik.thermostat.views.DrawerDerogationView;
import com.lorvivik.thermostat.views.ModeTimelineView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.TimeZone;

import timber.log.Timber;

public class MainDhwFragment extends BaseFragment {
    @BindView(R.id.dhw_container)
    ViewGroup mDhwContainer;

    @BindView(R.id.on_button)
    Button mOnButton;
    @BindView(R.id.off_button)
    Button mOffButton;
    @BindViews({R.id.on_button, R.id.off_button})
    List<Button> ecsButtons;

    @BindView(R.id.text_view)
    TextView mTextView;
    @BindView(R.id.derogation_view)
    DrawerDerogationView mDerogationView;
    @BindView(R.id.timeline_view)
    ModeTimelineView mModeTimelineView;

    /**
     * onResume creates a fresh container and onPause calls dispose() on the current one, so
     * clicks only add to the container made for the current onResume.
     */
    private CompositeDisposable disposables = new CompositeDisposable();


    public MainDhwFragment() {
        Timber.d("MainDhwFragment: ");
    }

    @Override
    public String getScreenName() {
        return null;
    }

    /**
     * The dialog is skipped once the activity state is saved. Either way, the buttons are
     * reset from the stored programming, which replaces the selection made optimistically in
     * onClickEcsButton.
     */
    private void onProgrammingError(Throwable throwable) {
        // Assumes the hosting context is a MainActivity; any other host makes this cast throw
        // ClassCastException.
        if (!((MainActivity) getContext()).getSupportFragmentManager().isStateSaved()) {
            AlertDialog.createErrorDialog(getContext(), true).show(((MainActivity) getContext()).getSupportFragmentManager(), getClass().getName());
        }
        refreshEcsMode();
    }

    private void onProgrammingChanged(ThermostatManager.ProgrammingChanged programmingChanged) {
        refreshEcsMode();
        updateDerogationInfo();
    }

    private String getModeLabel(String type) {
        // Maps a mode type to its label: geofencing reads as boost, away as off, and every other
        // type, including at_home, as on.
        if (type.equals("geofencing")) {
            return getString(R.string.ecs_boost);
        }
        if (type.equals("away")) {
            return getString(R.string.ecs_off);
        }
        return getString(R.string.ecs_on);
    }

    private void updateEcsButtons(String type) {
        for (Button button : ecsButtons) {
            // Selection is by identity against each button's tag; it matches because callers pass
            // either the tag itself or the same "on"/"off" literals set in onViewCreated, which
            // Java interns.
            button.setSelected(type == button.getTag());
            // The selected button is disabled so the active mode cannot be sent again.
            button.setEnabled(!button.isSelected());
        }

        // Background tint: on uses the at_home mode colour, off the sleep mode colour, and any
        // other value leaves it transparent; SRC_IN keeps the background's shape and replaces its
        // colour.
        int color = Color.TRANSPARENT;
        color = type.equals("on") ? thermostatManager.getMode("at_home").getDefaultColor() : color;
        color = type.equals("off") ? thermostatManager.getMode("sleep").getDefaultColor() : color;
        mDhwContainer.getBackground().setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
    }

    private void refreshEcsMode() {
        // A mode whose type is away shows as off; every other type, including geofencing, shows as
        // on.
        updateEcsButtons(thermostatManager.getMode(thermostatManager.getDhwProgramming().getModeType()).getType().equals("away") ? "off" : "on");
    }

    private void updateDerogationInfo() {
        // Without DHW programming neither the status text nor the derogation view is touched.
        if (thermostatManager.getDhwProgramming() == null) {
            return;
        }

        boolean derogated = thermostatManager.getDhwProgramming().isDerogation();
        long end = thermostatManager.getDhwProgramming().getEndDate();
        boolean indefinitely = end == Long.MAX_VALUE;
        // Long.MAX_VALUE marks an open end. Example: an end 30 hours ahead is at least
        // DAY_IN_MILLIS (86,400,000 ms) away and gets a numeric date and time, while one 3 hours
        // ahead shows only the time; both use the time zone taken from the thermostat.
        boolean moreThanDay = end - thermostatManager.now() >= (DateUtils.DAY_IN_MILLIS);
        String endDate = moreThanDay ? DateFormatCompat.getNumericDateTimeFormat(getContext(), TimeZone.getTimeZone(thermostatManager.getThermostat().getTimezoneDefaultIfNull())).format(end)
                : DateFormatCompat.getTimeFormat(getContext(), TimeZone.getTimeZone(thermostatManager.getThermostat().getTimezoneDefaultIfNull())).format(end);

        // The status text is rewritten only when no derogation is active; during a derogation it
        // keeps its last value and the derogation view receives the programming instead.
        if (!derogated) {
            {
                // The template is picked by the end: open, over a day away, or within a day. The
                // same formatted end fills both {time} and {date}, so either template works, and
                // {mode} gets the upper-cased label.
                String mode = getString(
                        indefinitely ? R.string.home_current_ecsmode_next_modification :
                                moreThanDay ? R.string.home_current_ecsmode_date :
                                        R.string.home_current_ecsmode_time
                );
                mTextView.setText(Html.fromHtml(mode.replace("{mode}", getModeLabel(thermostatManager.getMode(thermostatManager.getDhwProgramming().getModeType()).getType()).toUpperCase())
                        .replace("{time}", endDate)
                        .replace("{date}", endDate)));
            }
        }

        if (thermostatManager.getDhwProgramming().isDerogation()) {
            mDerogationView.setProgramming(thermostatManager.getDhwProgramming());
        } else {
            // Passing null clears the derogation view once no derogation remains.
            mDerogationView.setProgramming(null);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onResume() {
        super.onResume();

        disposables = new CompositeDisposable();
        // This subscription goes through bindToLifecycle rather than disposables, so its end is
        // governed by the lifecycle binding, not by the dispose in onPause.
        thermostatManager.observeDhwProgrammingChanges().observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(this::onProgrammingChanged, Throwable::printStackTrace);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ThermostatApplication.from(getContext()).getApplicationComponent().injectMainDhwFragment(this);

        // The tags must be set before any click or programming change arrives, since
        // updateEcsButtons matches on them.
        mOnButton.setTag("on");
        mOffButton.setTag("off");

        updateDerogationInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_dhw, container, false);
    }

    @OnClick({R.id.on_button, R.id.off_button})
    void onClickEcsButton(View button) {
        // The off button requests away and the on button at_home; these are mode types, separate
        // from the on/off tags used for selection.
        String mode = button.getId() == R.id.off_button ? "away" : "at_home";
        ThermostatProgramming programming = new ThermostatProgramming(mode);

        // Only an at_home request while isIndefinite(true) is false gets a time limit; away, or
        // at_home when indefinite, keeps the programming's default timing.
        if (!"at_home".equals(mode) || thermostatManager.isIndefinite(true)) {
        } else {
            // derogation of 2 hours for DHW
            programming.setTimeType(ThermostatProgramming.TIME_TYPE_TIME);
            // Example: clicked at time T, the end is T + 7,200,000 ms.
            programming.setEndDate(thermostatManager.now() + 2 * DateUtils.HOUR_IN_MILLIS);
        }

        // Success is ignored and only an error calls back; adding to disposables means a request
        // still pending at onPause is disposed and its error handler no longer runs.
        disposables.add(thermostatManager.setDhwDerogation(programming).observeOn(AndroidSchedulers.mainThread())
                .subscribe(MainDhwFragment::doNothing, this::onProgrammingError)
        );

        // The buttons update before the request answers, using the clicked button's own tag.
        updateEcsButtons((String) button.getTag());
    }

    @OnClick(R.id.info_button)
    void onClickInfoButton() {
        // Opens the info screen in the manager that holds this fragment's parent, so it appears at
        // the parent's level rather than inside it.
        NavigationUtils.showFragmentWithSharedElements(
                getParentFragment().getParentFragmentManager(),
                MainDhwInfoFragment.class, null, true, null, 1, false, false);
    }

    @OnClick(R.id.programming_button)
    void onClickProgramming() {
        NavigationUtils.showFragmentWithSharedElements(
                getParentFragment().getParentFragmentManager(),
                MainDhwProgrammingFragment.class, null, true, null, 1, false, false);
    }

    /**
     * Empty success callback; the screen already shows the choice from the immediate button
     * update, and only the error path changes it.
     */
    private static void doNothing() {
    }


    @Override
    public void onPause() {
        super.onPause();
        disposables.dispose();
    }
}
