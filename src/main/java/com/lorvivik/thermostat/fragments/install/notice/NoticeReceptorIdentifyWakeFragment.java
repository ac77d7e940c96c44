/*
 * When its view is created, asks the API to wink the relay passed in the arguments on a chosen
 * thermostat. A waiting dialog is shown while the request runs. The request is delayed by the
 * api_delay integer resource in milliseconds and handled on the main thread. The waiting dialog is
 * dismissed whenever the stream ends. On a real failure, an error dialog is shown and the back
 * stack is popped. The injection call must run before apiManager is used, so it comes first in
 * onViewCreated.
 */
package com.lorvivik.thermostat.fragments.install.notice;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.api.ApiManager;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.dialogs.AlertDialog;
import com.lorvivik.thermostat.dialogs.WaitingDialog;
import com.lorvivik.thermostat.models.thermostat.Relay;
import com.lorvivik.thermostat.utils.NavigationUtils;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;

import org.parceler.Parcels;

public class NoticeReceptorIdentifyWakeFragment extends NoticeFragment {

    /**
     * The application component's inject call assigns this at the start of onViewCreated. It is
     * null until then.
     */
    public ApiManager apiManager;

    private WaitingDialog waitingDialog;

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ThermostatApplication.from(getContext())
                .getApplicationComponent()
                .injectNoticeReceptorIdentifyWakeFragment(this);

        // getArguments is not null-checked on this line, so the fragment must be given arguments
        // that hold a "relay" parcel.
        Relay relay = Parcels.unwrap(getArguments().getParcelable("relay"));
        // The current thermostat is the default target. A non-null thermostatId argument replaces
        // it, so passing "abc" sends the request to thermostat abc.
        String thermostatId = thermostatManager.getThermostat().getId();
        if (getArguments() != null) {
            String passedId = getArguments().getString("thermostatId", null);
            if (passedId != null) {
                thermostatId = passedId;
            }
        }

        // The index sent is the relay's ioIndex as decimal text, e.g. index 3 becomes "3". The
        // request is disposed when the fragment stops, so no callback runs after STOP.
        apiManager.winkRelay(thermostatId, String.valueOf(relay.getIoIndex()))
                .delay(getResources().getInteger(R.integer.api_delay), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> showWaitingDialog())
                .doFinally(() -> dismissWaitingDialog())
                .compose(bindUntilEvent(FragmentEvent.STOP))
                .subscribe(
                        () -> onSuccess(),
                        (t) -> {
                            // Once the parent manager has saved state, no dialog is shown, because
                            // showing a fragment then would commit a transaction after state
                            // saving.
                            if (!getParentFragmentManager().isStateSaved()) {
                                showErrorDialog(t);
                            }
                        }
                );
    }

    // Nothing to do once the request completes
    private static void onSuccess() {
    }

    private void showWaitingDialog() {
        // The reference is kept so that doFinally can dismiss this same dialog. Each new
        // subscription replaces it.
        waitingDialog = WaitingDialog.newInstanceWithModeColor(false);
        waitingDialog.show(getParentFragmentManager(), getClass().getName());
    }

    private void dismissWaitingDialog() {
        // dismissAllowingStateLoss lets the dialog close even when the stream ends after the
        // fragment's state is saved, as it can when the fragment stops.
        if (waitingDialog != null) {
            waitingDialog.dismissAllowingStateLoss();
        }
    }


    private void showErrorDialog(Throwable t) {
        // Cancellation errors are skipped so that a stream cut short is not reported as a failure.
        // The state check is repeated here so the method also holds when it is called from
        // elsewhere.
        if ((!(t instanceof CancellationException)) && (!getParentFragmentManager().isStateSaved())) {
            final AlertDialog dialog = AlertDialog.createErrorDialog(getActivity(), false);
            dialog.show(getParentFragmentManager(), getClass().getName());

            // After the error dialog is shown, leaves this screen at once by popping the parent
            // fragment manager's back stack.
            NavigationUtils.popBackStackImmediate(getParentFragmentManager());
        }
    }
}
