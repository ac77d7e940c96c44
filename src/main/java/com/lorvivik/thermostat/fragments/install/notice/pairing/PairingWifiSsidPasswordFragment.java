/*
 * Lets the user type a network name and password by hand when no network is preselected. The next
 * button dims to half alpha unless both fields contain text, and it still accepts taps, so the
 * click handler re-checks. Valid input goes to PairingConnectGatewayToWifiFragment under the same
 * keys the password-only screen uses, and missing input shows an error dialog.
 */
package com.lorvivik.thermostat.fragments.install.notice.pairing;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.GatewayManager;
import com.lorvivik.thermostat.dialogs.AlertDialog;
import com.lorvivik.thermostat.utils.NavigationUtils;

public class PairingWifiSsidPasswordFragment extends BasePairingFragment implements
        TextWatcher {

    /**
     * Package-private so the members injector can assign it during onViewCreated.
     */
    GatewayManager gatewayManager;

    @BindView(R.id.wifi_name_input)
    EditText mWifiNameInput;

    @BindView(R.id.wifiPasswordInput)
    EditText mWifiPasswordInput;

    @BindView(R.id.nextButton)
    Button mNextButton;

    public PairingWifiSsidPasswordFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pairing_wifi_ssid_password, container, false);
    }

    @Override
    public String getScreenName() {
        return getString(R.string.appairage_title);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ThermostatApplication.from(getContext()).getApplicationComponent().injectPairingWifiSsidPasswordFragment(this);
        // Both inputs share this fragment as their watcher, so an edit in either field
        // re-evaluates the button.
        mWifiNameInput.addTextChangedListener(this);
        mWifiPasswordInput.addTextChangedListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateNextButtonState();
    }

    /**
     * Both fields must be non-empty. For example, name "Home" with an empty password gives false
     * and alpha 0.5.
     */
    private boolean updateNextButtonState() {
        boolean enabled = !TextUtils.isEmpty(mWifiNameInput.getText()) &&
                !TextUtils.isEmpty(mWifiPasswordInput.getText());
        if (mNextButton != null) {
            mNextButton.setAlpha(enabled ? 1f : 0.5f);
        }
        return enabled;
    }

    @OnClick(R.id.nextButton)
    void onClickNext() {
        // This check is repeated because a dimmed button still receives taps.
        if (updateNextButtonState()) {
            Bundle bundle = new Bundle();
            // Both the SSID and the password are passed exactly as typed, including any spaces.
            bundle.putString(PairingConnectGatewayToWifiFragment.ssidKey, mWifiNameInput.getText().toString());
            bundle.putString(PairingConnectGatewayToWifiFragment.ssidPasswordKey, mWifiPasswordInput.getText().toString());
            NavigationUtils.showFragmentWithArguments(getParentFragmentManager(),
                    PairingConnectGatewayToWifiFragment.class,
                    bundle);
        } else {
            AlertDialog.createDialogWithModeColor("",
                            getString(R.string.global_error_please_fill_all_fields),
                            getString(R.string.global_ok),
                            null,
                            false)
                    .show(getParentFragmentManager(), getClass().getName());
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the completed-edit callback is used, because the state depends on the text once the
        // edit is done.
        updateNextButtonState();
    }
}
