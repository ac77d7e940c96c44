/*
 * Asks the installer a yes/no question about the receptor LED and navigates back as soon as an
 * answer is checked. When the view is created, injection runs first. The group is then cleared,
 * and this fragment becomes its listener. A yes pops one screen through NavigationUtils, and any
 * other checked id pops two back-stack entries.
 */
package com.lorvivik.thermostat.fragments.install.notice;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.ThermostatManager;
import com.lorvivik.thermostat.fragments.BaseFragment;
import com.lorvivik.thermostat.utils.NavigationUtils;

public class NoticePairingReceptorLedFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

    public ThermostatManager thermostatManager;

    @BindView(com.lorvivik.thermostat.R.id.yes_no_radio_group)
    RadioGroup mRadioGroup;

    @BindView(com.lorvivik.thermostat.R.id.yes_radio_button)
    RadioButton mYes;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This injection call is what fills thermostatManager; until it runs, the field is null.
        ThermostatApplication.from(getContext()).getApplicationComponent().injectNoticePairingReceptorLedFragment(this);

        // Clearing before the listener is attached resets the group without firing
        // onCheckedChanged, which would otherwise pop screens.
        mRadioGroup.clearCheck();
        mRadioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public String getScreenName() {
        return getString(com.lorvivik.thermostat.R.string.notice_summary_pairing_receptor);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(com.lorvivik.thermostat.R.layout.fragment_notice_pairing_receptor_led, container, false);
    }

    /**
     * Only the yes button pops one screen. Any other id takes the else branch, including -1 if
     * the group is cleared later.
     */
    @Override
    @SuppressLint("CheckResult")
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        final boolean yes = checkedId == mYes.getId();

        if (yes) {
            NavigationUtils.popBackStackImmediate(getParentFragmentManager());
        } else {
            // Each immediate pop removes the top back-stack entry synchronously, so two calls drop
            // two entries. On an empty stack, popBackStackImmediate does nothing and returns
            // false.
            getParentFragmentManager().popBackStackImmediate();
            getParentFragmentManager().popBackStackImmediate();
        }
    }
}
