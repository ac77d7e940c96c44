/*
 * Tells the user the gateway has no internet access. Its retry button pops back to the
 * PairingConnectGatewayToWifiFragment entry so the network details can be sent again.
 */
package com.lorvivik.thermostat.fragments.install.notice.pairing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.utils.NavigationUtils;

public class PairingErrorNoInternetFragment extends BasePairingFragment {
    @Override
    public String getScreenName() {
        return getString(R.string.appairage_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_paring_error_no_internet, container, false);
    }


    /**
     * Passes 1 with the Wi-Fi step's name, where the distance screen passes 0 for its target, so
     * the flag choice decides which entry remains.
     */
    @OnClick(R.id.button_retry)
    void onClickRetry(){
        NavigationUtils.popBackStackImmediate(getParentFragmentManager(),PairingConnectGatewayToWifiFragment.class.getName(),1);
    }
}
