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

/**
 * Pairing step that connects to the gateway and reads the Wi-Fi networks it reports, then picks
 * the next screen from the outcome.
 */
public class PairingConnectToGatewayFragment extends BasePairingFragment {

    @BindView
    ImageView mImageView;

    @Inject
    GatewayManager gatewayManager;

    @Override
    public String getScreenName() {
        return getString(R.string.appairage_title);
    }



    private void navigateToWifiPassword(List list) {
        if (!x0().N0()){
            Bundle bundle = new Bundle();
            // The list is wrapped with Parceler; the receiving fragment must read wifiListKey and
            // unwrap it with Parcels.unwrap.
            bundle.putParcelable(PairingWifiPasswordFragment.wifiListKey, Parcels.wrap(list));
            NavigationUtils.showFragmentWithArguments(x0(),PairingWifiPasswordFragment.class, bundle);
        }
    }

    /**
     * GatewayNotFoundException leads to manual gateway connection; any other failure leads to
     * entering the SSID and password.
     */
    private void handleGatewayLookupError(Throwable throwable) {
        if (throwable instanceof GatewayManager.GatewayNotFoundException){
            if (!x0().N0()) NavigationUtils.showFragment(x0(),PairingConnectGatewayManuallyFragment.class);
        } else {
            if (!x0().N0()) NavigationUtils.showFragment(x0(),PairingWifiSsidPasswordFragment.class);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void C1() {
        super.C1();

        ((AnimationDrawable) mImageView.getDrawable()).start();
    }


    @SuppressLint("CheckResult")
    @Override
    public void E1() {
        super.E1();

        // The lookup starts here, while the animation starts in C1.
        gatewayManager.connectToGateway(c0())
                .e(gatewayManager.getWifiNetworks(c0()))
                .e(bindToLifecycle())
                .w(AndroidSchedulers.mainThread())
                .F(this::navigateToWifiPassword,this::handleGatewayLookupError);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // gatewayManager stays null until this injection.
        ThermostatApplication.from(j0())
                .getApplicationComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_paring_connect_to_gateway, container, false);
    }


    @Override
    public void x1() {
        super.x1();
        ((AnimationDrawable) mImageView.getDrawable()).stop();
    }
}
