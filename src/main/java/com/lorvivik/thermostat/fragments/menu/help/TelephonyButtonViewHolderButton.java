/*
 * Help-menu button row that, when tapped, asks the telephony helper to dial the hotline number of
 * the current thermostat's partner. It keeps the resulting subscription so that a new tap, or
 * detaching the row from the window, disposes of the earlier one first.
 */
package com.lorvivik.thermostat.fragments.menu.help;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.OnClick;

import com.lorvivik.thermostat.datas.TelephonyManager;
import com.lorvivik.thermostat.datas.ThermostatManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import timber.log.Timber;

public class TelephonyButtonViewHolderButton extends ModeColorButtonViewHolder {

    private final TelephonyManager telephonyManager;
    /**
     * Holds the latest call request. It is null before the first tap and is replaced on every tap.
     */
    private Disposable phoneCallDisposable;
    private final Fragment fragment;

    TelephonyButtonViewHolderButton(FragmentManager fm, View v, ThermostatManager thermostatManager,
                                    Fragment fragment, TelephonyManager telephonyManager) {
        super(fm, v, thermostatManager);
        this.fragment = fragment;
        this.telephonyManager = telephonyManager;
    }

    private static void logPhoneSucceeded() {
        Timber.d("onClickPhone: succeed");
    }

    @Override
    @OnClick
    void onClick() {
        // Disposing any still-running request first keeps at most one call subscription alive per
        // row, even when the user taps rapidly.
        if (phoneCallDisposable != null && !phoneCallDisposable.isDisposed()) phoneCallDisposable.dispose();
        // The number is resolved with the row's context. Results arrive on the main thread, where
        // success only logs and an error prints its stack trace.
        phoneCallDisposable = telephonyManager.callNumber(fragment, thermostatManager.getThermostat().getPartner().getHotlineNumber(itemView.getContext()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(TelephonyButtonViewHolderButton::logPhoneSucceeded, Throwable::printStackTrace);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        // Detaching disposes of a pending request so it does not outlive the row.
        if (phoneCallDisposable != null) phoneCallDisposable.dispose();
    }
}
