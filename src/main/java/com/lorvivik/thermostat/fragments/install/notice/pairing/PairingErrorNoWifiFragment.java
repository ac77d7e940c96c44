/*
 * Tells the user the gateway found no Wi-Fi. Its retry button returns to the
 * PairingPlugGatewayFragment back stack entry.
 */
package com.lorvivik.thermostat.fragments.install.notice.pairing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.utils.NavigationUtils;

public class PairingErrorNoWifiFragment extends BasePairingFragment {

    @Override
    public String getScreenName() {
        return getString(R.string.appairage_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_paring_error_no_wifi, container, false);
    }


    @OnClick(R.id.button_retry)
    void onClickRetry(){
        // Uses flag 1 with the PairingPlugGatewayFragment name, where the distance screen uses 0,
        // so this retry can land one step differently.
        NavigationUtils.popBackStackImmediate(getParentFragmentManager(),PairingPlugGatewayFragment.class.getName(),1);
    }
}
