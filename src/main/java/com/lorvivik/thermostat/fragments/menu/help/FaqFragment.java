/*
 * HelpFragment variant that lists questions from a raw JSON resource and can show a call footer.
 * The "callButton" argument decides whether the footer replaces the thermostat name and whether
 * every page takes the mode_none color. Tapping call reads the hotline from the current
 * thermostat's partner and asks TelephonyManager to dial it. The result is handled on the main
 * thread.
 */
package com.lorvivik.thermostat.fragments.menu.help;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.TelephonyManager;
import com.lorvivik.thermostat.models.help.Help;
import com.lorvivik.thermostat.models.help.Item;
import com.lorvivik.thermostat.utils.ResourceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

import timber.log.Timber;

public class FaqFragment extends HelpFragment {
    @Inject TelephonyManager telephonyManager;
    @BindView(R.id.footer_call) ViewGroup footerCall;
    @BindView(R.id.call_button) Button callButton;
    private Help help;
    private boolean hasCallButton;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Read before the superclass step runs, so getHelp already sees the flag if it is called
        // from there.
        hasCallButton = getArguments().getBoolean("callButton", false);
        super.onViewCreated(view, savedInstanceState);
        // Injecting after the superclass step is enough because telephonyManager is only used on
        // click.
        ThermostatApplication.from(requireContext()).getApplicationComponent().injectFaqFragment(this);
        footerCall.setVisibility(View.GONE);
        mThermostatName.setVisibility(hasCallButton ? View.GONE : View.VISIBLE);
        footerCall.setVisibility(hasCallButton ? View.VISIBLE : View.GONE);
    }

    @Override
    public Help getHelp() {
        if (help == null) {
            // Parsed once per instance; later calls return the cached Help with its colors already
            // applied.
            help = ResourceUtils.parseRawJson(getContext(), gson, R.raw.help_faq, Help.class);
            if (hasCallButton) {
                for (Item page : help.getPages()) {
                    page.setColor(ContextCompat.getColor(requireContext(), R.color.mode_none));
                }
            }
        }

        return help;
    }

    @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_faq, container, false);
    }

    @OnClick(R.id.call_button)
    @SuppressLint("CheckResult")
    void onClickCall() {
        String hotlineNumber =
            thermostatManager.getThermostat()
                .getPartner()
                .getHotlineNumber(requireContext());
        telephonyManager
            .callNumber(this, hotlineNumber)
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                FaqFragment::logPhoneClickSuccess,
                Throwable::printStackTrace);
    }

    private static void logPhoneClickSuccess() {
        Timber.d("onClickPhone: succeed");
    }
}
