/*
 * Shows the DHW weekly schedule list and a switch that turns that schedule on or off, and keeps
 * both in step with the thermostat manager. onViewCreated injects dependencies, fills the list
 * from the first DHW schedule and sets the switch from the schedule mode without sending anything.
 * onResume then attaches the switch listener and subscribes to heating programming and DHW
 * schedule index changes until PAUSE, and onPause detaches the listener again. The
 * checkedListenerEnabled flag is cleared around each change the code makes to the switch, so only
 * user toggles send a request.
 */
package com.lorvivik.thermostat.fragments;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.ThermostatManager;
import com.lorvivik.thermostat.datas.ThermostatWeekProgrammings;
import com.lorvivik.thermostat.dialogs.AlertDialog;
import com.lorvivik.thermostat.dialogs.WaitingDialog;
import com.lorvivik.thermostat.models.user.User;
import com.lorvivik.thermostat.utils.NavigationUtils;
import com.lorvivik.thermostat.views.WeekProgrammingRecyclerView;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class MainDhwProgrammingFragment extends BaseFragment {

    @BindView(R.id.th_main_programming_activate_switch)
    SwitchCompat mActivateSwitch;

    @BindView(R.id.th_main_programming_recycler_list)
    WeekProgrammingRecyclerView mWeekProgrammingList;

    @BindView(R.id.th_main_dhw_programming_how_text)
    TextView mHowButton;

    @BindView(R.id.th_main_programming_activation_container)
    ViewGroup mHeaderHours;

    // Disabled while the switch is changed by code
    private boolean checkedListenerEnabled = true;

    /**
     * Set through MainDhwProgrammingFragment_MembersInjector.injectUser; its "adult" access
     * decides whether the switch is shown and is passed to the schedule adapter.
     */
    User user;

    /**
     * Success callback with nothing to do: the switch already shows the new state and doFinally
     * closes the waiting dialog.
     */
    private static void onDelayComplete() {

    }

    /**
     * Called when the activation request fails or is cancelled; puts the switch back to where it
     * was before the user's toggle.
     */
    private void onActivateError(Throwable throwable) {

        // The listener stays attached, so onActivateChecked still runs for the revert and updates
        // the label, but with the flag cleared it sends no second request.
        checkedListenerEnabled = false;
        mActivateSwitch.setChecked(!mActivateSwitch.isChecked());
        checkedListenerEnabled = true;

        // Cancellations are not reported to the user
        if (!(throwable instanceof CancellationException)) {
            AlertDialog
                .createDefaultErrorDialog(getContext())
                .show(getActivity().getSupportFragmentManager(), MainDhwProgrammingFragment.class.getName());
        }

    }

    /**
     * Runs on every switch change while the listener is attached; the label is refreshed each
     * time, but a request is sent only when the change came from the user.
     */
    private void onActivateChecked(CompoundButton compoundButton, boolean checked) {

        mActivateSwitch.setText(mActivateSwitch.isChecked() ? getString(R.string.programming_activated) : getString(R.string.programming_activate));
        if (checkedListenerEnabled) {
            // Checked sends 0 and unchecked sends -1 as the active schedule.
            Completable completableDhw = thermostatManager.setDhwActiveSchedule(checked ? 0 : -1);
            Timber.d("onViewCreated: check " + completableDhw + " >> " + checked + " -- 0");
            // A null Completable means nothing is sent, so no waiting dialog is shown and the
            // switch keeps its new state.
            if (completableDhw != null) {
                WaitingDialog dialog = WaitingDialog.newInstance();
                dialog.show(getParentFragmentManager(), getClass().getName());
                // After the request completes, waits api_delay milliseconds, then returns to the
                // main thread; doFinally closes the dialog on success, error or disposal. At
                // PAUSE, rxlifecycle ends the bound Completable with a CancellationException,
                // which reaches onActivateError without an error dialog.
                completableDhw
                    .delay(
                        getResources().getInteger(R.integer.api_delay), TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(dialog::dismissAllowingStateLoss)
                    .compose(bindUntilEvent(FragmentEvent.PAUSE))
                    .subscribe(
                        MainDhwProgrammingFragment::onDelayComplete,
                        MainDhwProgrammingFragment.this::onActivateError);
            }
        }
    }

    /**
     * On each heating programming change, recolours the switch and sets it from the DHW schedule
     * mode, where mode 0 means on; a null DHW schedule leaves the switch as it is.
     */
    private void onProgrammingChanged(ThermostatManager.ProgrammingChanged programmingChanged) {

        updateSwitchTints();
        checkedListenerEnabled = false;
        if (thermostatManager.getDhwSchedule() != null) {
            mActivateSwitch.setChecked(thermostatManager.getDhwSchedule().getMode() == 0);
        }
        checkedListenerEnabled = true;
    }

    /**
     * The emitted index is ignored: the adapter is always rebuilt from the first DHW schedule at
     * position 0, so the list needs at least one schedule, and getDhwSchedule() must be non-null
     * for the switch update.
     */
    private void onWeekProgrammingsChanged(Integer activeSchedule) {

        List<ThermostatWeekProgrammings> schedules = thermostatManager.getDhwSchedules();
        mWeekProgrammingList.setAdapter(
            new WeekProgrammingRecyclerView.WeekProgrammingAdapter(getContext(),
                (LinearLayoutManager) mWeekProgrammingList.getLayoutManager(),
                MainDhwProgrammingFragment.this, schedules.get(0),
                0,
                user.hasAccess("adult"), false, true));

        // Debug log only; it reads the heating schedule and changes nothing.
        Timber.d("onViewCreated: check 0 -->>> " + (thermostatManager.getHeatingSchedule() != null && thermostatManager.getHeatingSchedule().getMode() == 0));
        checkedListenerEnabled = false;
        mActivateSwitch.setChecked(thermostatManager.getDhwSchedule().getMode() == 0);
        checkedListenerEnabled = true;

    }

    /**
     * Colours the switch and the how text from the colour of the DHW programming's mode; returns
     * early without changing anything while the heating programming is null.
     */
    private void updateSwitchTints() {

        if (thermostatManager.getHeatingProgramming() == null) {
            return;
        }

        // ColorStateList takes the first row whose states all match, so the empty default row must
        // stay last or it would hide the checked rows.
        int[][] states = new int[][]{
            new int[]{android.R.attr.state_pressed, android.R.attr.state_checked}, // pressed and checked
            new int[]{android.R.attr.state_checked},                               // checked
            new int[]{}                                                            // default
        };

        // Stays 0, which is fully transparent, when there is no DHW programming.
        int thumbColor = 0;
        if (thermostatManager.getDhwProgramming() != null) {
            thumbColor = thermostatManager.getMode(thermostatManager.getDhwProgramming().getModeType()).getColor(true);
        }

        mHowButton.setTextColor(thumbColor);

        // One colour per row of states: the mode colour when checked, pressed or not, and light
        // grey otherwise.
        int[] thumbColors = new int[]{thumbColor, thumbColor, 0xFFEEEEEE};

        ColorStateList thumbTintList = new ColorStateList(states, thumbColors);
        mActivateSwitch.setThumbTintList(thumbTintList);
        mActivateSwitch.setHighlightColor(thumbColor);

        int color = 0;
        if (thermostatManager.getDhwProgramming() != null) {
            color = thermostatManager.getMode(thermostatManager.getDhwProgramming().getModeType()).getDefaultColor();
        }
        // Replaces the alpha with 127 of 255, about half opacity; for example 0xFF2196F3 becomes
        // 0x7F2196F3.
        color = ColorUtils.setAlphaComponent(color, 127);

        // The checked track uses the half-transparent mode colour, and the unchecked track uses
        // the accent colour.
        int[] trackColors = new int[]{color, color, ContextCompat.getColor(getContext(), R.color.color_accent)};
        ColorStateList trackTintList = new ColorStateList(states, trackColors);
        mActivateSwitch.setTrackTintList(trackTintList);
    }

    //////////////////////
    //                  //
    //    Life cycle    //
    //                  //
    //////////////////////

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_main_dhw_programming, container, false);
    }

    @Override
    @SuppressLint("CheckResult")
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // Must come before any use of thermostatManager or user below.
        ThermostatApplication.from(getContext()).getApplicationComponent().injectMainDhwProgrammingFragment(this);
        // Needed so onCreateOptionsMenu is called, where the menu is cleared.
        setHasOptionsMenu(true);

        // Same adapter setup as onWeekProgrammingsChanged: the first DHW schedule, position 0, and
        // editing allowed only with "adult" access.
        List<ThermostatWeekProgrammings> schedules = thermostatManager.getDhwSchedules();
        mWeekProgrammingList.setAdapter(
            new WeekProgrammingRecyclerView.WeekProgrammingAdapter(getContext(),
                (LinearLayoutManager) mWeekProgrammingList.getLayoutManager(),
                MainDhwProgrammingFragment.this, schedules.get(0),
                0,
                user.hasAccess("adult"), false, true));

        updateSwitchTints();

        // Users without "adult" access cannot see the switch, so they cannot change activation.
        mActivateSwitch.setVisibility(user.hasAccess("adult") ? View.VISIBLE : View.GONE);
        // The listener is attached later in onResume, so this setChecked sends no request and the label
        // must be set by hand.
        mActivateSwitch.setChecked(thermostatManager.getDhwSchedule().getMode() == 0);
        mActivateSwitch.setText(mActivateSwitch.isChecked() ? getString(R.string.programming_activated) : getString(R.string.programming_activate));
        // Wraps the question text in u tags and parses it as HTML, so it shows underlined like a
        // link.
        mHowButton.setText(HtmlCompat.fromHtml(String.format("<u>%s</u>", getString(R.string.ecs_prog_heurescreusespleines_question)), HtmlCompat.FROM_HTML_MODE_COMPACT));

        // The hours header is shown only when the partner label is exactly "lorvivik_fr".
        mHeaderHours.setVisibility(("lorvivik_fr").equals(thermostatManager.getThermostat().getPartner().getPartnerLabel()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Attaches the switch listener and subscribes to heating programming and DHW active schedule
     * changes, both tied to PAUSE.
     */
    @Override
    @SuppressLint("CheckResult")
    public void onResume() {

        super.onResume();

        // Brings the list back to the first item each time the screen resumes.
        mWeekProgrammingList.scrollToPosition(0);
        mActivateSwitch.setOnCheckedChangeListener(this::onActivateChecked);
        // Heating programming changes drive the switch tint and state; on error the stack trace is
        // printed and the subscription ends.
        thermostatManager.observeHeatingProgrammingChanges()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(FragmentEvent.PAUSE))
            .subscribe(this::onProgrammingChanged, Throwable::printStackTrace);
        // Each new DHW active schedule index rebuilds the list and sets the switch again.
        thermostatManager.observeDhwScheduleIndex()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(FragmentEvent.PAUSE))
            .subscribe(this::onWeekProgrammingsChanged, Throwable::printStackTrace);


    }

    @OnClick(R.id.th_main_dhw_programming_how_text)
    void onClickHow() {

        // Opens MainDhwPeakRelayInfoFragment on the parent fragment manager.
        NavigationUtils.showFragmentWithSharedElements(getParentFragmentManager(), MainDhwPeakRelayInfoFragment.class, null, true, null, 1, false, false);
    }

    @Override
    public void onPause() {

        // Detached before super.onPause, so switch changes made during or after the pause, such as
        // a revert after cancellation, send no request.
        mActivateSwitch.setOnCheckedChangeListener(null);
        super.onPause();
    }

    @Override
    public String getScreenName() {
        return getString(R.string.programmingpreview_header_title);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu,
                   MenuInflater menuInflater) {

        super.onCreateOptionsMenu(menu, menuInflater);
        // Called after super so any items already added are removed, and this screen shows no menu
        // items.
        menu.clear();
    }

}
