/*
 * Screen shown while the thermostat is disconnected, offering to go back or to move on to the
 * general disconnected screen. While resumed, it watches the disconnected state and pops itself
 * off the back stack once the thermostat is reported connected. From view creation on, it re-tints
 * its title, persist button and back-button background in the current heating programming's mode
 * colour whenever programming changes. It hides the toolbar back button and empties the options
 * menu.
 */
package com.lorvivik.thermostat.fragments;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.BaseActionBarActivity;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.ThermostatManager;
import com.lorvivik.thermostat.utils.NavigationUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ThermostatDisconnectedBatteryFragment extends BaseFragment implements BaseActionBarActivity.ActionBarFragment {

    @BindView(R.id.back_button)
    Button mBackButton;

    @BindView(R.id.persist_button)
    Button mPersistButton;

    @BindView(R.id.title)
    TextView mTitle;

    public ThermostatDisconnectedBatteryFragment() {
    }

    /**
     * The fragment leaves when disconnected becomes false.
     */
    private void onDisconnectedChanged(Boolean disconnected) {
        if(!disconnected) {
            NavigationUtils.popLastBackStack(getFragmentManager());
        }
    }

    private void onProgrammingChanged(ThermostatManager.ProgrammingChanged programmingChanged) {
        applyThemeColor();
    }

    /**
     * Needs a current heating programming to read the mode colour from. The drawable is mutated so
     * the colour filter affects only this button's copy, not other users of the same selector.
     */
    private void applyThemeColor() {
        int color = thermostatManager.getMode(thermostatManager.getHeatingProgramming().getModeType()).getDefaultColor();
        mTitle.setTextColor(color);
        mPersistButton.setTextColor(color);
        Drawable backgroundDrawable = ContextCompat.getDrawable(getContext(), R.drawable.selector_bg_default_button).mutate();
        backgroundDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        mBackButton.setBackground(backgroundDrawable);
    }

    @Override
    @SuppressLint("CheckResult")
    public void onResume() {
        super.onResume();
        // Subscribed in onResume, bindToLifecycle ends this at onPause, so each resume starts a
        // fresh subscription.
        thermostatManager.observeDisconnected().observeOn(AndroidSchedulers.mainThread()).compose(this.bindToLifecycle()).subscribe((disconnected) -> {
            this.onDisconnectedChanged(disconnected);
        }, Throwable::printStackTrace);
    }

    @Override
    @SuppressLint("CheckResult")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Injection happens before super.onViewCreated, so injected fields are already set when
        // the base class runs.
        ThermostatApplication.from(this.getContext()).getApplicationComponent().injectThermostatDisconnectedBatteryFragment(this);
        super.onViewCreated(view, savedInstanceState);
        // Required for onCreateOptionsMenu to be called, which then empties the menu.
        this.setHasOptionsMenu(true);
        // Bound from view creation, this ends when the view is destroyed. The colours are applied
        // only when this stream emits.
        thermostatManager.observeHeatingProgrammingChanges().observeOn(AndroidSchedulers.mainThread()).compose(this.bindToLifecycle()).subscribe((changed) -> {
            this.onProgrammingChanged(changed);
        }, Throwable::printStackTrace);
    }

    @Override
    public String getScreenName() {
        return this.getString(R.string.disconnect);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_thermostat_disconnected_battery, container, false);
    }

    @Override
    public boolean showsBackButton() {
        return false;
    }

    @OnClick(R.id.back_button)
    void onClickBackButton() {
        NavigationUtils.popLastBackStack(getFragmentManager());
    }

    @OnClick(R.id.persist_button)
    void onClickPersist() {
        NavigationUtils.showFragment(getFragmentManager(), ThermostatDisconnectedFragment.class);
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }
}
