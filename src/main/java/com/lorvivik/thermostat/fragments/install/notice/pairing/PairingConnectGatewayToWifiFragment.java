/*
 * Sends the Wi-Fi name and password, read from the fragment arguments, to the gateway, then moves
 * to the LED color step. onResume first ensures a thermostat and a session, using the same
 * three-branch check as the server step, then calls connectGateway. A successful send is confirmed
 * only after a 15-second delay on the main thread, then PairingLedColorFragment is shown. Any
 * failure goes through onGatewayError to handleConnectionError, which ignores cancellation, shows
 * the distance error on timeout, and otherwise shows a dialog.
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
import com.lorvivik.thermostat.datas.GatewayManager;
import com.lorvivik.thermostat.dialogs.AlertDialog;
import com.lorvivik.thermostat.models.user.User;
import com.lorvivik.thermostat.utils.NavigationUtils;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;

import timber.log.Timber;

public class PairingConnectGatewayToWifiFragment extends BasePairingFragment {

    /**
     * Argument keys for the network name and its password. Whoever opens this fragment must put
     * the values under these names.
     */
    static String ssidKey = "ssid";
    static String ssidPasswordKey = "ssidPassword";

    @BindView(R.id.image_view)
    ImageView mImageView;

    @Inject
    GatewayManager gatewayManager;

    @Inject
    User user;

    @Inject
    ApiManager apiManager;



    /**
     * Same rules as the server step: cancellation is silent, a timeout opens the distance error
     * screen, and anything else shows a dialog. An authentication error also pops the last back
     * stack entry.
     */
    private void handleConnectionError(Throwable throwable) {
        if (throwable instanceof CancellationException) {
            //canceled
        } else if (throwable instanceof TimeoutException) {
            NavigationUtils.showFragment(getParentFragmentManager(), PairingErrorDistanceFragment.class);
        } else {
            AlertDialog.createErrorDialog(getContext(), false).show(getParentFragmentManager(), getClass().getName());
            if (ApiManager.isAuthError(throwable))
                NavigationUtils.popLastBackStack(getParentFragmentManager());
        }

    }

    /**
     * A gateway failure is reported through handleConnectionError.
     */
    private void onGatewayError(Throwable throwable) {
        // The failure is logged and its stack trace printed before the shared handling runs.
        Timber.d("onGatewayError: %s", throwable.getMessage());
        throwable.printStackTrace();
        handleConnectionError(throwable);
    }

    private void onGatewaySuccess() {
        Timber.d("onGatewaySuccess: ");

        // Shown only after the gateway send completes and the 15-second delay has passed.
        NavigationUtils.showFragment(getParentFragmentManager(), PairingLedColorFragment.class);
    }


    /**
     * delay only postpones completion: with delayError left false, a gateway error is delivered at
     * once. Subscribing in onResume and binding until STOP keeps the chain running across a pause,
     * so the wait survives onPause but not onStop.
     */
    @SuppressLint("CheckResult")
    private void connectGateway() {

        // The arguments bundle must exist. A missing key gives an empty string, which is then sent
        // as is.
        Bundle bundle = getArguments();

        String ssid = bundle.getString(ssidKey, "");
        String ssidPassword = bundle.getString(ssidPasswordKey, "");

        // Bound until FragmentEvent.STOP. A chain ended that way reaches onGatewayError, which
        // passes it on to handleConnectionError.
        gatewayManager.sendGatewayInfo(getActivity(), ssid, ssidPassword)
                .observeOn(AndroidSchedulers.mainThread())
                .delay(15, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.STOP))
                .subscribe(this::onGatewaySuccess,this::onGatewayError);

    }

    /**
     * Runs on each resume. Without a cached thermostat, or without a logged-in user, stored
     * credentials are synced with unlimited retries for up to one minute before connectGateway
     * runs.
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
                    .subscribe(this::connectGateway, this::handleConnectionError);
        } else if (user.isLogged()) connectGateway();
        else {
            apiManager.synchronizeWithStoredCredentials(thermostatManager)
                    .retry()
                    .timeout(1, TimeUnit.MINUTES)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(this::connectGateway, this::handleConnectionError);

        }


        ((AnimationDrawable) mImageView.getDrawable()).start();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injected fields are set here, before onResume uses them.
        ThermostatApplication.from(getContext())
                .getApplicationComponent().injectPairingConnectGatewayToWifiFragment(this);
    }

    @Override
    public String getScreenName() {
        return getString(R.string.appairage_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_paring_connect_gateway_to_wifi, container, false);
    }


    @Override
    public void onPause() {
        // Stops the animation that onResume starts each time.
        super.onPause();
        ((AnimationDrawable) mImageView.getDrawable()).stop();
    }
}
