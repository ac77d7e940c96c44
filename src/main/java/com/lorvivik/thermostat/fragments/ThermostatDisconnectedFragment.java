/*
 * Shows a disconnected-thermostat screen with a repair button, a persist button, a back button and
 * a message giving when thermostat data last arrived, in the thermostat's time zone. While the
 * fragment is resumed, it pops the back stack as soon as the disconnected stream emits false.
 * Heating programming changes recolour the title, the persist button and the back button to the
 * current mode's colour. Injection must run at the start of onViewCreated, before user is read.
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
import com.lorvivik.thermostat.fragments.install.notice.pairing.PairingPlugGatewayFragment;
import com.lorvivik.thermostat.models.user.User;
import com.lorvivik.thermostat.utils.DateFormatCompat;
import com.lorvivik.thermostat.utils.NavigationUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.inject.Inject;

/**
 * Screen displayed for disconnected thermostat.
 */
public class ThermostatDisconnectedFragment extends BaseFragment implements BaseActionBarActivity.ActionBarFragment {

    /**
     * Read in onViewCreated and in onClickButton; it stays null until the injection call in
     * onViewCreated has run.
     */
    @Inject
    User user;

    @BindView(R.id.button)
    Button mButton;
    @BindView(R.id.persist_button)
    Button mPersistButton;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.back_button)
    Button mBackButton;
    @BindView(R.id.message)
    TextView mMessage;

    /**
     * Pops the back stack whenever the disconnected stream emits false; a true value leaves the
     * screen as it is.
     */
    private void onDisconnectedChanged(Boolean disconnected) {
        if(!disconnected) {
            NavigationUtils.popLastBackStack(getParentFragmentManager());
        }
    }

    private void onProgrammingChanged(ThermostatManager.ProgrammingChanged change) {
        // The event itself is not consulted; the colour is re-read from the manager's current
        // programming mode on each emission.
        applyModeColor();
    }

    private void applyModeColor() {
        int modeColor = thermostatManager.getMode(thermostatManager.getHeatingProgramming().getModeType()).getDefaultColor();

        mTitle.setTextColor(modeColor);
        mPersistButton.setTextColor(modeColor);

        // mutate() gives this drawable its own state, so the SRC_IN tint, which paints its visible
        // pixels in the mode colour, does not spread to other users of the same resource.
        Drawable background = ContextCompat.getDrawable(getContext(), R.drawable.selector_bg_default_button).mutate();
        background.setColorFilter(modeColor, PorterDuff.Mode.SRC_IN);
        mBackButton.setBackground(background);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onResume() {
        super.onResume();

        // Emissions are moved to the main thread because the handler uses the fragment manager.
        // The Disposable is dropped, hence the CheckResult suppression. An error is only printed
        // and ends the stream.
        thermostatManager.observeDisconnected()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(this::onDisconnectedChanged, Throwable::printStackTrace);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ThermostatApplication.from(requireContext()).getApplicationComponent().injectThermostatDisconnectedFragment(this);
        super.onViewCreated(view, savedInstanceState);

        // This makes the framework call onCreateOptionsMenu, which clears the menu so that this
        // screen shows no menu items.
        setHasOptionsMenu(true);

        // When the user is not logged in, the back stack is popped, and the message and
        // subscription below are set up in both branches.
        if(!user.isLogged()) {
            NavigationUtils.popLastBackStack(getParentFragmentManager());
        } else {
            // Without adult access the child label is shown, and onClickButton then does nothing.
            mButton.setText(getString(user.hasAccess("adult") ? R.string.disconnect_repair : R.string.disconnect_repair_child));
        }

        // getLastInformationTime is taken as epoch milliseconds and printed in the thermostat's
        // own time zone, not the phone's.
        DateFormat format = DateFormatCompat.getNumericDateTimeFormat(getContext(),TimeZone.getTimeZone(thermostatManager.getThermostat().getTimezoneDefaultIfNull()));
        String date = format.format(new Date(thermostatManager.getLastInformationTime()));

        // This is a plain text replacement of the {date} token, so a string without the token is
        // shown unchanged.
        mMessage.setText(getString(R.string.disconnect_message).replace("{date}", date));

        // applyModeColor has no other caller here, so the mode colours appear only after this
        // stream emits.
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
        return inflater.inflate(R.layout.fragment_thermostat_disconnected, container, false);
    }

    @OnClick(R.id.back_button)
    void onClickBackButton() {
        NavigationUtils.popLastBackStack(getParentFragmentManager());
    }

    @OnClick(R.id.button)
    void onClickButton() {
        if(user.hasAccess("adult")) {
            NavigationUtils.showFragment(getParentFragmentManager(), PairingPlugGatewayFragment.class);
        }
    }

    @OnClick(R.id.persist_button)
    void onClickPersist() {
        NavigationUtils.showFragment(getParentFragmentManager(), ThermostatDisconnectedPersistFragment.class);
    }
}
