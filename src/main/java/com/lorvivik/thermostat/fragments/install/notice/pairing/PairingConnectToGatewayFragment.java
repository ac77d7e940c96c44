/*
 * Connects the phone to the gateway, fetches the gateway's Wi-Fi list, and routes on the result.
 * onStart runs the connect-then-list chain: a list leads to the password screen, a missing gateway
 * to manual connection, and any other error to typing the network name and password by hand. Each
 * navigation is skipped once the fragment manager has saved its state. The image animation runs
 * between onResume and onPause.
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
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.GatewayManager;
import com.lorvivik.thermostat.utils.NavigationUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

public class PairingConnectToGatewayFragment extends BasePairingFragment {

    @BindView(R.id.image_view)
    ImageView mImageView;

    @Inject
    GatewayManager gatewayManager;

    @Override
    public String getScreenName() {
        return getString(R.string.appairage_title);
    }



    /**
     * The list is wrapped with Parcels so it can travel in the Bundle. Navigating after the state
     * is saved would fail, so in that case the result is dropped.
     */
    private void navigateToWifiPassword(List list) {
        if (!getParentFragmentManager().isStateSaved()){
            Bundle bundle = new Bundle();
            bundle.putParcelable(PairingWifiPasswordFragment.wifiListKey, Parcels.wrap(list));
            NavigationUtils.showFragmentWithArguments(getParentFragmentManager(),PairingWifiPasswordFragment.class, bundle);
        }
    }

    /**
     * GatewayNotFoundException means no gateway was reached, so manual connection is offered. Any
     * other failure, for example during the list fetch, falls back to entering the name and
     * password by hand.
     */
    private void handleGatewayLookupError(Throwable throwable) {
        if (throwable instanceof GatewayManager.GatewayNotFoundException){
            if (!getParentFragmentManager().isStateSaved()) NavigationUtils.showFragment(getParentFragmentManager(),PairingConnectGatewayManuallyFragment.class);
        } else {
            if (!getParentFragmentManager().isStateSaved()) NavigationUtils.showFragment(getParentFragmentManager(),PairingWifiSsidPasswordFragment.class);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onResume() {
        super.onResume();

        ((AnimationDrawable) mImageView.getDrawable()).start();
    }


    /**
     * getWifiList runs only after connectToGateway completes, and an error in either step skips
     * the rest. The chain is bound to the lifecycle from onStart, so it ends when the fragment
     * stops, and it runs again on the next start.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onStart() {
        super.onStart();

        // The lookup starts here, while the animation starts in onResume.
        gatewayManager.connectToGateway(getActivity())
                .andThen(gatewayManager.getWifiList(getActivity()))
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::navigateToWifiPassword,this::handleGatewayLookupError);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injects gatewayManager before onStart needs it.
        ThermostatApplication.from(getContext())
                .getApplicationComponent().injectPairingConnectToGatewayFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_paring_connect_to_gateway, container, false);
    }


    @Override
    public void onPause() {
        super.onPause();
        ((AnimationDrawable) mImageView.getDrawable()).stop();
    }
}
