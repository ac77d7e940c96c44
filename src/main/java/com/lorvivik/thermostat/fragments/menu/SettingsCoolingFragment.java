/*
 * Edits a thermostat's reversibility setting: an on/off switch and a functioning mode, "co" on the
 * summer button or "he" on the winter button. onViewCreated picks the thermostat, copies its
 * values into reversibilityAvailable and functioningMode, and paints them. Clicks change these
 * fields through setReversibilityEnabled and updateModeSelection, which show warning dialogs only
 * when the user acted. createSaveRequest sends both fields, hasUnsavedChanges compares them with
 * the thermostat, and navigateBack writes them into it. While the screen is resumed, the switch is
 * retinted on every heating-programming change.
 */
package com.lorvivik.thermostat.fragments.menu;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.ThermostatManager;
import com.lorvivik.thermostat.dialogs.AlertDialog;
import com.lorvivik.thermostat.fragments.BaseApiPutFragment;
import com.lorvivik.thermostat.models.thermostat.Thermostat;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SettingsCoolingFragment extends BaseApiPutFragment {

    @BindView(R.id.switch_enabled_cooling)
    SwitchCompat mSwitch;

    @BindView(R.id.activated_button)
    ViewGroup mActivatedButton;

    @BindView(R.id.text)
    TextView mText;

    @BindView(R.id.summer_button)
    ViewGroup mSummerButton;

    @BindView(R.id.winter_button)
    ViewGroup mWinterButton;

    @BindView(R.id.winter_button_text)
    TextView mWinterText;

    @BindView(R.id.summer_button_text)
    TextView mSummerText;

    /**
     * The pending edit for both values; the thermostat object keeps the values to compare against
     * until navigateBack.
     */
    private boolean reversibilityAvailable;
    private String functioningMode;

    private Thermostat thermostat;

    @SuppressLint("CheckResult")
    private void updateModeSelection(String mode, boolean onUserInteraction) {
        // A null mode leaves both ticks and functioningMode unchanged.
        if (mode == null) {
            return;
        }
        //puts the tick on the selected functioning mode
        Drawable check = ContextCompat.getDrawable(getContext(), R.drawable.ic_tick).mutate();
        // "co" gets the mode_at_home color; any other mode gets mode_away.
        check.setColorFilter(ContextCompat.getColor(getContext(), mode.equals("co") ? R.color.mode_at_home : R.color.mode_away), PorterDuff.Mode.SRC_IN);
        mSummerText.setCompoundDrawablesWithIntrinsicBounds(null, null, mode.equals("co") ? check : null, null);
        // At most one button shows a tick. A mode other than "co" or "he" is stored without any
        // tick.
        mWinterText.setCompoundDrawablesWithIntrinsicBounds(null, null, mode.equals("he") ? check : null, null);
        functioningMode = mode;
        // Showing a dialog after the state is saved would fail, so the warning is skipped then and
        // during programmatic updates.
        if(onUserInteraction && !getParentFragmentManager().isStateSaved()) {
            AlertDialog dialog = AlertDialog.createDialog(getString(R.string.global_warning), getString(R.string.settings_reversibleheatpump_dialog_warningmode), getString(R.string.global_ok));
            dialog.show(getParentFragmentManager(), AlertDialog.class.getName());
        }
    }

    @SuppressLint("CheckResult")
    private void setReversibilityEnabled(boolean enabled, boolean onUserInteraction) {
        //Turns the cooling on or off and enables the mode buttons accordingly.
        mSwitch.setChecked(enabled);
        mText.setAlpha(enabled ? 1f : 0.5f);
        reversibilityAvailable = enabled;
        mSummerButton.setEnabled(enabled);
        mWinterButton.setEnabled(enabled);
        mSummerButton.setAlpha(enabled ? 1f : 0.5f);
        mWinterButton.setAlpha(enabled ? 1f : 0.5f);
        // Turning cooling off quietly resets the mode to "he", with no dialog.
        if (!enabled) {
            updateModeSelection("he", false);
        }
        // The switch is already on while the dialog is open. Confirm keeps it on, and cancel calls
        // setReversibilityEnabled(false, false), which turns it off and resets the mode to "he".
        if (enabled && onUserInteraction && !getParentFragmentManager().isStateSaved()) {
            AlertDialog dialog = AlertDialog.createDialogWithDirection(getString(R.string.global_warning),
                    getString(R.string.settings_reversibleheatpump_dialog_warningdescription),
                    getString(R.string.settings_reversibleheatpump_dialog_warningconfirmation),
                    getString(R.string.global_cancel),
                    isCancelable(),
                    1);
            dialog.getPositiveClicks()
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onWarningConfirmed, Throwable::printStackTrace);
            dialog.getNegativeClicks()
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onWarningCancelled, Throwable::printStackTrace);
            dialog.show(getParentFragmentManager(), AlertDialog.class.getName());
        }
    }

    private void onProgrammingChanged(ThermostatManager.ProgrammingChanged programmingChanged) {
        applyTint(mSwitch);
    }
    @SuppressLint("CheckResult")
    @Override
    public void onResume() {
        super.onResume();
        // bindToLifecycle here ends the subscription on pause, and each resume subscribes again.
        thermostatManager.observeHeatingProgrammingChanges()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(programmingChanged -> onProgrammingChanged(programmingChanged), Throwable::printStackTrace);
    }

    void applyTint(SwitchCompat compat) {
        //tints the switch with the color of the current mode
        int[][] states = new int[][] {new int[] { android.R.attr.state_pressed, android.R.attr.state_checked}, new int[] { android.R.attr.state_checked }, new int[] { }};
        int thumbColor = thermostatManager.getMode(thermostatManager.getHeatingProgramming().getModeType()).getDefaultColor();
        int[] thumbColors = new int[] { thumbColor, thumbColor, 0xFFEEEEEE };
        ColorStateList thumbList = new ColorStateList(states, thumbColors);
        // An alpha of 127 out of 255 makes the checked track and highlight about half transparent.
        int translucentModeColor = ColorUtils.setAlphaComponent(thermostatManager.getMode(thermostatManager.getHeatingProgramming().getModeType()).getDefaultColor(), 127);
        int[] trackColors = new int[] { translucentModeColor, translucentModeColor, ContextCompat.getColor(getContext(), R.color.color_accent) };
        ColorStateList trackList = new ColorStateList(states, trackColors);

        compat.setThumbTintList(thumbList);
        compat.setHighlightColor(translucentModeColor);
        compat.setTrackTintList(trackList);
    }

    private void onWarningConfirmed(Object o) {
        setReversibilityEnabled(true, false);
    }

    private void onWarningCancelled(Object o) {
        setReversibilityEnabled(false, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection must come before thermostatManager is used on the next line.
        ThermostatApplication.from(getContext())
                .getApplicationComponent()
                .injectSettingsCoolingFragment(this);
        thermostat = thermostatManager.getThermostat();

        if (getArguments() != null) {
            // The default "" skips the search. Otherwise the last valid thermostat with that id
            // wins, and no match keeps the current thermostat.
            String thermostatId = getArguments().getString("thermostatId", "");
            if (!TextUtils.isEmpty(thermostatId)) {
                for(Thermostat t: thermostatManager.getValidThermostats()) {
                    if(t.getId().equals(thermostatId)) {
                        thermostat = t;
                    }
                }
            }
        }
        reversibilityAvailable = thermostat.getReversibility().isAvailable();
        functioningMode = thermostat.getReversibility().getFunctioningMode();

        // Both calls pass false, so loading shows no dialogs. If cooling is off, this already
        // forces functioningMode to "he", so the next line ticks "he" instead of the loaded mode.
        setReversibilityEnabled(reversibilityAvailable, false);
        updateModeSelection(functioningMode, false);
    }

    @Override
    public String getScreenName() {
        return getString(R.string.settings_cooling);
    }

    @Override
    protected Completable createSaveRequest() {
        return apiManager.updateReversibility(thermostat.getId(), reversibilityAvailable, functioningMode);
    }

    @Override
    protected boolean hasUnsavedChanges() {
        // A null functioningMode never counts as a change in mode.
        return reversibilityAvailable != thermostat.getReversibility().isAvailable() ||
                (functioningMode != null && !functioningMode.equals(thermostat.getReversibility().getFunctioningMode()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_cooling, container, false);
    }

    @OnClick(R.id.activated_button)
    void onClickActivated() {
        // Toggles from the switch's current state; turning it on asks for confirmation.
        setReversibilityEnabled(!mSwitch.isChecked(), true);
    }

    @OnClick(R.id.summer_button)
    void onClickSummerButton() {
        updateModeSelection("co", true);
    }

    @OnClick(R.id.winter_button)
    void onClickWinterButton() {
        updateModeSelection("he", true);
    }

    @Override
    protected void navigateBack() {
        // After the base navigation, the edited values are copied into the thermostat object, so
        // later reads of it see them.
        super.navigateBack();
        thermostat.getReversibility().setAvailable(reversibilityAvailable);
        thermostat.getReversibility().setFunctioningMode(functioningMode);
    }

    @Override
    protected boolean isCancelable() {
        return true;
    }
}
