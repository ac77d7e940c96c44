package com.lorvivik.thermostat.fragments.install.notice;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.lorvivik.thermostat.api.ApiManager;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.dialogs.AlertDialog;
import com.lorvivik.thermostat.dialogs.WaitingDialog;
import com.lorvivik.thermostat.models.thermostat.Relay;
import com.lorvivik.thermostat.utils.NavigationUtils;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;

import org.parceler.Parcels;

/**
 * Sends the relay deletion as soon as the view is created. Each time the view is recreated, the
 * request is sent again.
 */
public class NoticeReceptorDeleteFragment extends NoticeFragment {

    public ApiManager apiManager;

    private WaitingDialog waitingDialog;
    /**
     * Stays -1 until onViewCreated reads the relay.
     */
    private int           relayIoIndex = -1;
    private String        thermosattId;

    private void dismissWaitingDialog() {
        if (null != waitingDialog) {
            waitingDialog.P2();
        }
    }

    private void onDeleteStart(Disposable disposable) {
        showWaitingDialog();
    }

    /**
     * Nothing happens on success; the screen stays where it is.
     */
    private static void onDeleteSuccess() {
    }

    private void onDeleteError(Throwable throwable) {
        if (!x0().N0()) {
            showErrorDialog(throwable);
        }
    }

    /**
     * After any error other than a CancellationException, the user sees the error dialog and is
     * returned to the root.
     */
    private void showErrorDialog(Throwable throwable) {
        if (!(throwable instanceof CancellationException) && x0() != null && !x0().N0()) {
            AlertDialog.createErrorDialog(c0(), false).d3(x0(), getClass().getName());
            NavigationUtils.popToRoot(x0());
        }
    }

    private void showWaitingDialog() {
        waitingDialog = WaitingDialog.newInstanceWithModeColor(false);
        waitingDialog.d3(x0(), getClass().getName());
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ThermostatApplication.from(j0()).getApplicationComponent().inject(this);

        // The "relay" argument is required. It is dereferenced here with no null check.
        final Relay relay = Parcels.unwrap(h0().getParcelable("relay"));
        relayIoIndex = relay.getIoIndex();
        thermosattId = programmingModeResolver.getThermostat().getId();
        if (null != h0()) {
            String _thermosattId = h0().getString("thermostatId", null);
            if (null != _thermosattId) {
                thermosattId = _thermosattId;
            }
        }
        // The relay's io index is sent as text. The delay is the api_delay resource in
        // milliseconds, and the chain is tied to FragmentEvent.STOP.
        apiManager.updateThermostatInfo(thermosattId, String.valueOf(relay.getIoIndex())).l(D0().getInteger(com.lorvivik.thermostat.R.integer.api_delay), TimeUnit.MILLISECONDS).w(AndroidSchedulers.mainThread())
                .s(this::onDeleteStart).o(this::dismissWaitingDialog).h(M2(FragmentEvent.STOP))
                .D(NoticeReceptorDeleteFragment::onDeleteSuccess, this::onDeleteError);


    }
}
