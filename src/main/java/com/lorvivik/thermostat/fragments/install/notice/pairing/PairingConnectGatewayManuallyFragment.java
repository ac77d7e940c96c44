/*
 * Pairing step where the user joins the gateway Wi-Fi by hand. refreshNextButtonState decides
 * whether Next is allowed; once it is, it fetches the gateway's Wi-Fi list into wifiList. That
 * check runs on every resume and on each Next tap. On resume, if Next is not allowed and the
 * network is CONNECTING, the screen waits for CONNECTED and checks again. Next opens the password
 * screen with the list, or the SSID-and-password screen without it.
 */
package com.lorvivik.thermostat.fragments.install.notice.pairing;

import android.annotation.SuppressLint;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity;
import com.github.pwittchen.reactivenetwork.library.rx2.ConnectivityPredicate;
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;
import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.GatewayManager;
import com.lorvivik.thermostat.datas.LocationServicesManager;
import com.lorvivik.thermostat.dialogs.AlertDialog;
import com.lorvivik.thermostat.models.Wifi;
import com.lorvivik.thermostat.utils.NavigationUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.parceler.Parcels;

public class PairingConnectGatewayManuallyFragment extends BasePairingFragment {

    @Inject
    GatewayManager gatewayManager;
    @Inject
    LocationServicesManager locationServicesManager;

    @BindView(R.id.next_button)
    Button mNextButton;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    /**
     * Null until a fetch succeeds, and reset to null on a fetch error or timeout, which sends Next
     * to the SSID screen.
     */
    private List<Wifi> wifiList;
    /**
     * Set when Wi-Fi settings open and cleared when Next proceeds. It only counts on Android 8.1+
     * without location permission.
     */
    private boolean choosingWifi;

    private void showProgress(Disposable disposable) {
        mNextButton.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        // Progress callbacks can run after unbind, when both bound views are null. The
        // mProgressBar check covers both because they are cleared together.
        if (mProgressBar != null) {
            mNextButton.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the first CONNECTED state: it hides progress and re-evaluates the enable rule.
     */
    private void onConnectivityChanged(Connectivity connectivity) {
        hideProgress();
        refreshNextButtonState();
    }

    private void showWifiProgress(Disposable disposable) {
        mNextButton.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    private void hideWifiProgress() {
        if (mProgressBar != null) {
            mNextButton.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
        }
    }

    private void setWifiList(List<Wifi> pWifiList) {
        wifiList = pWifiList;
    }

    private void clearWifiList(Throwable throwable) {
        wifiList = null;
    }

    @SuppressLint("CheckResult")
    private boolean refreshNextButtonState() {
        //noinspection ConstantConditions
        boolean enabled = gatewayManager.isConnectedToGateway() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 && !locationServicesManager.hasLocationPermission(false) && choosingWifi);
        if (mNextButton != null) {
            // A disabled button is only dimmed. It stays clickable so onClickNext can show the
            // error dialog.
            mNextButton.setAlpha(enabled ? 1.0f : 0.5f);
        }

        // Repeats on each allowed check until a list is held. A fetch still running leaves
        // wifiList null, so another call starts a second fetch. The fetch gives up after 20 s and
        // ends with the lifecycle.
        if (enabled && wifiList == null) {
            gatewayManager.getWifiList(getActivity())
                    .timeout(20000, TimeUnit.MILLISECONDS)
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::showWifiProgress)
                    .doFinally(this::hideWifiProgress)
                    .subscribe(
                            this::setWifiList,
                            this::clearWifiList
                    );
        }
        return enabled;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onResume() {
        super.onResume();

        // Reset on each resume so a progress state left from before the pause does not hide Next.
        mNextButton.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);

        // Watching starts only when Next is not allowed and the network reports CONNECTING.
        if (!refreshNextButtonState() && Connectivity.create(getContext().getApplicationContext()).state() == NetworkInfo.State.CONNECTING) {
            // Network events are observed on an io thread, filtered to CONNECTED and handled on
            // the main thread, and the subscription ends with the lifecycle.
            ReactiveNetwork.observeNetworkConnectivity(getContext().getApplicationContext())
                    .subscribeOn(Schedulers.io())
                    .filter(ConnectivityPredicate.hasState(NetworkInfo.State.CONNECTED))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::showProgress)
                    .doOnComplete(this::hideProgress)
                    .compose(bindToLifecycle())
                    .subscribe(
                            this::onConnectivityChanged,
                            Throwable::printStackTrace
                    );
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection has to come before the next line, which uses gatewayManager.
        ThermostatApplication.from(getContext()).getApplicationComponent().injectPairingConnectGatewayManuallyFragment(this);
        gatewayManager.setWifiEnabled(true);
    }

    @Override
    public String getScreenName() {
        return getString(R.string.appairage_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pairing_connect_gateway_manually, container, false);
    }

    @OnClick(R.id.button_choose_wifi)
    void onClickChooseWifi() {
        choosingWifi = true;
        gatewayManager.openWifiSettings(getActivity());
    }

    @SuppressLint("CheckResult")
    @OnClick(R.id.next_button)
    void onClickNext() {
        // Recomputes the rule at tap time rather than relying on the dimmed state.
        if (refreshNextButtonState()) {
            // Reset so that in the 8.1+ case without permission, another visit to Wi-Fi settings
            // is needed to enable Next again.
            choosingWifi = false;
            if (wifiList != null) {
                Bundle bundle = new Bundle();
                bundle.putParcelable(PairingWifiPasswordFragment.wifiListKey, Parcels.wrap(wifiList));
                NavigationUtils.showFragmentWithArguments(getFragmentManager(), PairingWifiPasswordFragment.class, bundle);
            }
            else {
                // With no fetched list, the SSID-and-password screen opens without arguments.
                NavigationUtils.showFragment(getFragmentManager(), PairingWifiSsidPasswordFragment.class);
            }
        }
        else {
            AlertDialog
                    .createDialogWithModeColor("", getString(R.string.global_error_please_fill_all_fields), getString(R.string.global_ok), null, false)
                    .show(getFragmentManager(), getClass().getName());
        }
    }
}
