/*
 * Shows a follow-up disconnected-thermostat screen with only a mode-coloured title and a back
 * button. While the fragment is resumed, it pops the back stack when the disconnected stream emits
 * false. It recolours the title and the back button whenever the heating programming changes.
 * Injection runs first in onViewCreated, before the base class and the subscription.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.BaseActionBarActivity;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.ThermostatManager;
import com.lorvivik.thermostat.utils.NavigationUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Screen displayed for disconnected thermostat.
 */
public class ThermostatDisconnectedPersistFragment extends BaseFragment implements BaseActionBarActivity.ActionBarFragment {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.back_button)
    Button mBackButton;

    /**
     * Pops the back stack whenever the disconnected stream emits false; a true value changes
     * nothing.
     */
    private void onDisconnectedChanged(Boolean disconnected) {
        if(!disconnected) {
            NavigationUtils.popLastBackStack(getFragmentManager());
        }
    }

    private void onProgrammingChanged(ThermostatManager.ProgrammingChanged change) {
        // The change payload is ignored, and the mode is re-read from the manager each time.
        applyModeColor();
    }

    private void applyModeColor() {
        int modeColor = thermostatManager.getMode(thermostatManager.getHeatingProgramming().getModeType()).getDefaultColor();

        mTitle.setTextColor(modeColor);

        // mutate() keeps the SRC_IN mode tint on this drawable instance rather than on the state
        // shared by the resource.
        Drawable background = ContextCompat.getDrawable(getContext(), R.drawable.selector_bg_default_button).mutate();
        background.setColorFilter(modeColor, PorterDuff.Mode.SRC_IN);
        mBackButton.setBackground(background);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onResume() {
        super.onResume();

        // Emissions are handled on the main thread because the handler pops the back stack. The
        // dropped Disposable explains the CheckResult suppression, and an error is printed and
        // ends the stream.
        thermostatManager.observeDisconnected()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(this::onDisconnectedChanged, Throwable::printStackTrace);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ThermostatApplication.from(getContext()).getApplicationComponent().injectThermostatDisconnectedPersistFragment(this);
        super.onViewCreated(view, savedInstanceState);

        // Required so that onCreateOptionsMenu runs and clears every menu item while this screen
        // is shown.
        setHasOptionsMenu(true);

        // This is the only path to applyModeColor, so the colours appear once the stream first
        // emits.
        thermostatManager.observeHeatingProgrammingChanges()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(this::onProgrammingChanged, Throwable::printStackTrace);
    }

    @Override
    public String getScreenName() {
        return getString(R.string.disconnect);
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
    }

    @Override
    public boolean showsBackButton() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_thermostat_disconnected_persist, container, false);
    }

    @OnClick(R.id.back_button)
    void onClickBackButton() {
        NavigationUtils.popLastBackStack(getFragmentManager());
    }
}
