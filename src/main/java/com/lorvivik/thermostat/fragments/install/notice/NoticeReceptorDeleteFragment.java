/*
 * Deletes a relay as soon as the screen's view is created. onViewCreated injects apiManager, reads
 * the relay and the thermostat id from the arguments, and sends the delete. A waiting dialog
 * covers the request, success leaves the screen as it is, and an error shows the error dialog and
 * pops one screen. The request is disposed when the fragment stops.
 */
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

public class NoticeReceptorDeleteFragment extends NoticeFragment {

    public ApiManager apiManager;

    private WaitingDialog waitingDialog;
    private int           relayIoIndex = -1;
    private String        thermostatId;

    private void dismissWaitingDialog() {
        if (null != waitingDialog) {
            waitingDialog.dismissAllowingStateLoss();
        }
    }

    private void onDeleteStart(Disposable disposable) {
        showWaitingDialog();
    }

    /**
     * Success needs no action here, so the user stays on this notice screen.
     */
    private static void onDeleteSuccess() {
    }

    private void onDeleteError(Throwable throwable) {
        // An error that arrives after state is saved shows nothing and leaves the screen in place.
        if (!getParentFragmentManager().isStateSaved()) {
            showErrorDialog(throwable);
        }
    }

    /**
     * After any error other than a CancellationException, the user sees the error dialog and is
     * taken back one screen.
     */
    private void showErrorDialog(Throwable throwable) {
        if (!(throwable instanceof CancellationException) && getParentFragmentManager() != null && !getParentFragmentManager().isStateSaved()) {
            AlertDialog.createErrorDialog(getActivity(), false).show(getParentFragmentManager(), getClass().getName());
            NavigationUtils.popBackStackImmediate(getParentFragmentManager());
        }
    }

    private void showWaitingDialog() {
        waitingDialog = WaitingDialog.newInstanceWithModeColor(false);
        waitingDialog.show(getParentFragmentManager(), getClass().getName());
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ThermostatApplication.from(getContext()).getApplicationComponent().injectNoticeReceptorDeleteFragment(this);

        // The "relay" argument must be present, because getIoIndex is called on it straight away.
        final Relay relay = Parcels.unwrap(getArguments().getParcelable("relay"));
        relayIoIndex = relay.getIoIndex();
        // The current thermostat's id is the default; a non-null "thermostatId" argument replaces
        // it.
        thermostatId = thermostatManager.getThermostat().getId();
        if (null != getArguments()) {
            String thermostatIdArgument = getArguments().getString("thermostatId", null);
            if (null != thermostatIdArgument) {
                thermostatId = thermostatIdArgument;
            }
        }
        // The io index is sent as a string, so index 3 goes out as "3". The result is delayed by
        // api_delay milliseconds and handled on the main thread, and doFinally closes the waiting
        // dialog on success, error or disposal.
        apiManager.deleteRelay(thermostatId, String.valueOf(relay.getIoIndex())).delay(getResources().getInteger(com.lorvivik.thermostat.R.integer.api_delay), TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onDeleteStart).doFinally(this::dismissWaitingDialog).compose(bindUntilEvent(FragmentEvent.STOP))
                .subscribe(NoticeReceptorDeleteFragment::onDeleteSuccess, this::onDeleteError);


    }
}
