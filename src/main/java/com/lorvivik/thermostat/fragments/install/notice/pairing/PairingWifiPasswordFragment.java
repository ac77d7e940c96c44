/*
 * Shows the Wi-Fi network the gateway will join and asks for its password. On view creation it
 * reads a Parceler-wrapped network list and an optional SSID from the arguments. With no SSID it
 * picks the strongest-signal network. The next button is never disabled, only dimmed to half alpha
 * while the password is empty, so each tap re-checks the input. A filled password forwards SSID
 * and password to PairingConnectGatewayToWifiFragment, and an empty one shows an error dialog. The
 * link button opens the network list when more than one network is known, else the manual SSID
 * entry screen.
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
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.dialogs.AlertDialog;
import com.lorvivik.thermostat.models.Wifi;
import com.lorvivik.thermostat.utils.NavigationUtils;

import icepick.State;

import java.util.Collections;
import java.util.List;

import org.parceler.Parcels;

public class PairingWifiPasswordFragment extends BasePairingFragment implements TextWatcher {
    @BindView(R.id.wifiName)
    TextView mWifiName;

    @BindView(R.id.wifiPasswordInput)
    EditText mWifiPasswordInput;

    @BindView(R.id.changeWifiButton)
    Button mChooseAnotherWifiButton;

    @BindView(R.id.nextButton)
    Button mNextButton;

    /**
     * Argument key for the wrapped network list. It is package-visible so callers building this
     * fragment's arguments can use it.
     */
    static String wifiListKey = "wifList";
    /**
     * Argument key for a preselected SSID. setCurrentSsid also writes it back here when called
     * before the view exists.
     */
    private static String ssidKey = "wifSsid";
    /**
     * Starts empty so the size checks below still work when the arguments carry no list.
     */
    private List<Wifi> wifiList = Collections.emptyList();

    /**
     * Package-private so the Icepick companion can read and assign it across recreation.
     */
    @State
    String mCurrentSSID;

    public PairingWifiPasswordFragment() {
    }

    /**
     * Ascending RSSI order: -70 sorts before -40. The caller reverses the result to get strongest
     * first.
     */
    private static int compareByRssi(Wifi wifi, Wifi wifi1) {
        return Integer.compare(wifi.getRssi(), wifi1.getRssi());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pairing_wifi_password, container, false);
    }

    @Override
    public String getScreenName() {
        return getString(R.string.appairage_title);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ThermostatApplication.from(getContext()).getApplicationComponent().injectPairingWifiPasswordFragment(this);

        // Re-evaluates the next button after every edit of the password.
        mWifiPasswordInput.addTextChangedListener(this);

        final Bundle args = getArguments();
        if (args != null) {
            String currentSSID = args.getString(ssidKey);
            // A missing list leaves the empty default in place rather than null.
            List<Wifi> passedList = Parcels.unwrap(args.getParcelable(wifiListKey));
            if (passedList != null) {
                wifiList = passedList;
            }
            if (TextUtils.isEmpty(currentSSID)) {
                // Strongest signal first
                Collections.sort(wifiList, PairingWifiPasswordFragment::compareByRssi);
                // Example: RSSI values -55, -40, -70 sort to -70, -55, -40, and reversing gives
                // -40 first, so that network is chosen.
                Collections.reverse(wifiList);
                currentSSID = wifiList.get(0).getSsid();
            }
            setCurrentSsid(currentSSID);
        }

        // The underlined label depends on the list size: it offers another network only when more
        // than one exists, else manual entry.
        mChooseAnotherWifiButton.setText(HtmlCompat.fromHtml("<u>" + (wifiList.size() > 1 ? getString(R.string.appairage_autoconnect_choose_another_network) : getString(R.string.appairage_autoconnect_switch_to_manual)) +"</u>", HtmlCompat.FROM_HTML_MODE_COMPACT));
    }

    /**
     * Can be called before or after the view exists. With a view it fills the SSID into the
     * string's {SSID} placeholder. Without one it stores the SSID in the arguments, so the next
     * onViewCreated finds a non-empty SSID and skips the strongest-signal pick.
     */
    public void setCurrentSsid(String currentSSID) {
        mCurrentSSID = currentSSID;
        if (mWifiName != null) {
            mWifiName.setText(getString(R.string.appairage_autoconnect_your_network).replace("{SSID}", currentSSID));
        } else {
            // No view yet: keep the SSID in the arguments for when the view is created
            if (getArguments() != null) {
                getArguments().putString(ssidKey, currentSSID);
            }
        }
    }

    /**
     * Refreshes the button look whenever onResume runs, not only on text edits.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateNextButtonState();
    }

    /**
     * Returns true only for a non-empty password, and sets alpha 1 or 0.5 to match. The null check
     * covers calls before the button is bound, but the password field itself is read unguarded.
     */
    private boolean updateNextButtonState() {
        boolean enabled = !TextUtils.isEmpty(mWifiPasswordInput.getText());
        if (mNextButton != null) {
            mNextButton.setAlpha(enabled ? 1f : 0.5f);
        }
        return enabled;
    }

    @OnClick(R.id.changeWifiButton)
    void onClickChooseAnotherWifi() {
        // Passes the whole list under the list screen's own key. A single network offers nothing
        // to choose, so the user goes to manual entry instead.
        if (wifiList.size() > 1) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(PairingWifiListFragment.wifiListKey, Parcels.wrap(wifiList));
            NavigationUtils.showFragmentWithSharedElements(getParentFragmentManager(),
                    PairingWifiListFragment.class,
                    bundle,
                    true,
                    null,
                    0,
                    true,
                    true);
        } else {
            NavigationUtils.showFragment(getParentFragmentManager(), PairingWifiSsidPasswordFragment.class);
        }
    }

    @OnClick(R.id.nextButton)
    void onClickNext() {
        // This check is needed because a dimmed button still receives clicks.
        if (updateNextButtonState()) {
            Bundle bundle = new Bundle();
            bundle.putString(PairingConnectGatewayToWifiFragment.ssidKey, mCurrentSSID);
            // The password is sent exactly as typed, with no trimming.
            bundle.putString(PairingConnectGatewayToWifiFragment.ssidPasswordKey, mWifiPasswordInput.getText().toString());
            NavigationUtils.showFragmentWithArguments(getParentFragmentManager(),
                    PairingConnectGatewayToWifiFragment.class,
                    bundle);
        } else {
            // Empty title, one OK button, no listener. The dialog is tagged with this class's name
            // in the parent fragment manager.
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
        // Only this callback is used, because the button state depends on the final text and not
        // on the individual change.
        updateNextButtonState();
    }
}
