/*
 * Asks which color the gateway LED shows and routes on the answer. Picking the blue radio goes on
 * to wake-up, picking red leads to the no-Wi-Fi error, and the separate underlined blue-and-red
 * button leads to the no-internet error. After each pick the group is cleared with its listener
 * detached first, so clearing does not navigate again.
 */
package com.lorvivik.thermostat.fragments.install.notice.pairing;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.text.HtmlCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.utils.NavigationUtils;

public class PairingLedColorFragment extends BasePairingFragment implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.pairing_led_color_blue_radio)
    RadioButton mBlueRadio;
    /**
     * This is typed as a plain Button and handled by its own click method, not by the radio group
     * listener.
     */
    @BindView(R.id.pairing_led_color_blue_and_red_radio)
    Button mBlueRedRadio;
    @BindView(R.id.pairing_led_color_red_radio)
    RadioButton mRedRadio;
    @BindView(R.id.pairing_led_color_radiogroup)
    RadioGroup mRadioGroup;


    @Override
    public String getScreenName() {
        return getString(R.string.appairage_title);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Clearing before the listener is attached means a restored selection cannot trigger
        // navigation when the view is recreated.
        mRadioGroup.clearCheck();
        mRadioGroup.setOnCheckedChangeListener(this);

        // The label is wrapped in u tags and parsed as HTML to underline it.
        mBlueRedRadio.setText(HtmlCompat.fromHtml("<u>" + getString(R.string.appairage_led_color_titlting_blue_and_red) + "</u>", HtmlCompat.FROM_HTML_MODE_COMPACT));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_paring_led_color, container, false);
    }

    /**
     * Reads which radio is checked, then detaches the listener before clearCheck. clearCheck
     * reports a change too, and with the listener still attached it would run this method again
     * and navigate a second time. Any choice other than blue, in effect red, leads to the no-Wi-Fi
     * screen. The listener is attached again only in onViewCreated.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        boolean blueChecked = mBlueRadio.isChecked();
        mRadioGroup.setOnCheckedChangeListener(null);
        mRadioGroup.clearCheck();

        if (blueChecked) {
            NavigationUtils.showFragment(getParentFragmentManager(), PairingWakeUpThermostatFragment.class);
        } else {
            NavigationUtils.showFragment(getParentFragmentManager(), PairingErrorNoWifiFragment.class);
        }
    }

    /**
     * Bypasses the radio group, so the blue-and-red answer goes straight to the no-internet
     * screen.
     */
    @OnClick(R.id.pairing_led_color_blue_and_red_radio)
    void onClickBlueRedButton(){
        NavigationUtils.showFragment(getParentFragmentManager(),PairingErrorNoInternetFragment.class);
    }

}
