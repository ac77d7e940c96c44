/*
 * Shows the wake-up-thermostat pairing step and, when its next button is clicked, shows
 * PairingConnectGatewayToServerFragment through the parent fragment manager.
 */
package com.lorvivik.thermostat.fragments.install.notice.pairing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.utils.NavigationUtils;

public class PairingWakeUpThermostatFragment extends BasePairingFragment {

    @Override
    public String getScreenName() {
        return getString(R.string.appairage_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_paring_wake_up_thermostat, container, false);
    }

    /**
     * Uses the same plug_gateway_next id as the plug gateway screen, so this layout's button must
     * carry that id for the click to be bound.
     */
    @OnClick(R.id.plug_gateway_next)
    void onClickNext() {
        NavigationUtils.showFragment(getParentFragmentManager(), PairingConnectGatewayToServerFragment.class);
    }
}
