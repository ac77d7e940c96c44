/*
 * Tells the user the gateway is too far away. Its retry button returns to the
 * PairingPlugGatewayFragment entry of the back stack.
 */
package com.lorvivik.thermostat.fragments.install.notice.pairing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.utils.NavigationUtils;

public class PairingErrorDistanceFragment extends BasePairingFragment {

    @Override
    public String getScreenName() {
        return getString(R.string.appairage_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_paring_error_distance, container, false);
    }


    /**
     * Passes 0 with the PairingPlugGatewayFragment name, while the no-Wi-Fi screen passes 1 with
     * the same name, so the two retries can land on different entries.
     */
    @OnClick(R.id.button_retry)
    void onClickRetry(){
        NavigationUtils.popBackStackImmediate(getParentFragmentManager(),PairingPlugGatewayFragment.class.getName(),0);
    }


}
