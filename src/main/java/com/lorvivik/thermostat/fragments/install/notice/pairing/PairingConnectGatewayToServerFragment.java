/*
 * Shows the step that waits for the thermostat to reach the server, then moves to the success
 * screen. onResume first makes sure a thermostat and a session exist, calling
 * synchronizeWithStoredCredentials when needed, and then calls connectToServer. connectToServer
 * registers this phone on the thermostat and polls getInformation until validateInformation
 * accepts a reading. The result goes to navigateToSuccess, and any failure goes to handleError,
 * which picks the distance error screen or an error dialog. An animation runs from onResume to
 * onPause while the wait goes on.
 */
package com.lorvivik.thermostat.fragments.install.notice.pairing;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.api.ApiManager;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.dialogs.AlertDialog;
import com.lorvivik.thermostat.models.thermostat.Information;
import com.lorvivik.thermostat.models.user.User;
import com.lorvivik.thermostat.utils.Device;
import com.lorvivik.thermostat.utils.NavigationUtils;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;

public class PairingConnectGatewayToServerFragment extends BasePairingFragment {

    /**
     * Bound by the view binding. The animation code in onResume and onPause casts its drawable to
     * AnimationDrawable.
     */
    @BindView(R.id.image_view)
    ImageView mImageView;

    /**
     * Set by the injector in onViewCreated. onResume reads isLogged() to decide whether a
     * credential sync has to run first.
     */
    @Inject
    User user;

    /**
     * Injected in onViewCreated. It serves the sync, the phone registration and the information
     * polling.
     */
    @Inject
    ApiManager apiManager;

    // Accepts the information only once the thermostat reports a positive temperature and is connected
    private SingleSource<Information> validateInformation(Information gatewayInformation) {

        // The negated comparison also rejects NaN. A reading of 21.5 passes, while 0.0, -3 or NaN
        // fail. A failure becomes an error that the retry in connectToServer turns into another
        // poll.
        if (gatewayInformation.getTemperature() == null || !(gatewayInformation.getTemperature() > 0.0F)) {
            return Single.error(new Throwable("no temperature"));
        } else {
            // The thermostat manager receives this information before the connection check, even
            // when it then fails as disconnected.
            thermostatManager.updateFromInformation(gatewayInformation);
            if (!thermostatManager.isConnected())
                return Single.error(new Throwable("thermostat disconnected"));
            else return Single.just(gatewayInformation);
        }

    }

    /**
     * Every failure of the sync chain and of the connect chain arrives here on the main thread. A
     * cancellation from the lifecycle binding is ignored, so leaving the screen shows nothing.
     */
    private void handleError(Throwable throwable) {

        if (throwable instanceof CancellationException) {
            //canceled
        } else if (throwable instanceof TimeoutException) {
            // The one-minute timeout in either chain ends here, so a thermostat that never reports
            // counts as too far away.
            NavigationUtils.showFragment(getParentFragmentManager(), PairingErrorDistanceFragment.class);
        } else {
            AlertDialog.createErrorDialog(getContext(), false).show(getParentFragmentManager(), getClass().getName());
            // After the dialog is shown, an authentication failure also pops the last back stack
            // entry.
            if (ApiManager.isAuthError(throwable))
                NavigationUtils.popLastBackStack(getParentFragmentManager());
        }
    }

    /**
     * The accepted Information is not read here; reaching this point is enough to show the success
     * screen.
     */
    private void navigateToSuccess(Information gatewayInformation) {
        NavigationUtils.showFragment(getParentFragmentManager(), PairingSuccessFragment.class);
    }

    /**
     * Registration errors are swallowed by onErrorComplete, so polling starts either way. retry()
     * resubscribes to getInformation on every error, including each rejection from
     * validateInformation, with no count limit. Only the one-minute timeout stops it, and that
     * TimeoutException reaches handleError.
     */
    @SuppressLint("CheckResult")
    private void connectToServer() {

        // getThermostat() must be non-null here. registerSmartPhoneOnThermostat takes the
        // thermostat id first and getInformation the device id first, so keep the argument orders
        // apart. Each received Information goes through validateInformation.
        apiManager.registerSmartPhoneOnThermostat(thermostatManager.getThermostat().getId(), Device.getDeviceId(getContext()), Device.getDeviceName())
                .onErrorComplete()
                .andThen(apiManager.getInformation(Device.getDeviceId(getContext()), thermostatManager.getThermostat().getId(), "0")
                        .flatMap(this::validateInformation)
                        .retry()
                        .timeout(1, TimeUnit.MINUTES)
                )
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(this::navigateToSuccess, this::handleError);

    }

    /**
     * Each resume starts a fresh chain, and bindToLifecycle ends it when the fragment leaves that
     * state. Without a cached thermostat, or without a logged-in user, stored credentials are
     * synced first and connectToServer runs on completion. A sync that keeps failing ends in a
     * timeout after one minute.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onResume() {
        super.onResume();


        if (thermostatManager.getThermostat() == null) {
            apiManager.synchronizeWithStoredCredentials(thermostatManager)
                    .retry()
                    .timeout(1, TimeUnit.MINUTES)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(this::connectToServer, this::handleError);
        } else if (user.isLogged()) connectToServer();
        else {
            apiManager.synchronizeWithStoredCredentials(thermostatManager)
                    .retry()
                    .timeout(1, TimeUnit.MINUTES)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(this::connectToServer, this::handleError);

        }


        ((AnimationDrawable) mImageView.getDrawable()).start();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection happens here, so the injected fields are still null before onViewCreated;
        // onResume, which comes later, relies on them.
        ThermostatApplication.from(getContext())
                .getApplicationComponent().injectPairingConnectGatewayToServerFragment(this);

    }

    @Override
    public String getScreenName() {
        return getString(R.string.appairage_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_paring_connect_gateway_to_server, container, false);
    }


    /**
     * Stops the animation started in onResume, so each resume restarts it.
     */
    @Override
    public void onPause() {
        super.onPause();
        ((AnimationDrawable) mImageView.getDrawable()).stop();
    }
}
