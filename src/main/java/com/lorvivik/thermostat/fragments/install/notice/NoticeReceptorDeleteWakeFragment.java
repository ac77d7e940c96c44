/*
 * Checks, when next is pressed, that the relay is gone from freshly fetched thermostat data.
 * onViewCreated injects apiManager and reads the relay and the thermostat id. The next button
 * forces a thermostat fetch, waits three seconds and passes the list to verifyRelayRemoved. If the
 * relay is gone, the base next action runs; if it is still listed, the error dialog shows and one
 * screen pops. A failed fetch shows the error dialog and still runs the base next action.
 */
package com.lorvivik.thermostat.fragments.install.notice;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;
import butterknife.Optional;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.api.ApiManager;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.dialogs.AlertDialog;
import com.lorvivik.thermostat.dialogs.WaitingDialog;
import com.lorvivik.thermostat.models.thermostat.Relay;
import com.lorvivik.thermostat.models.thermostat.Thermostat;
import com.lorvivik.thermostat.utils.NavigationUtils;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;

import org.parceler.Parcels;

public class NoticeReceptorDeleteWakeFragment extends NoticeFragment {

    public ApiManager apiManager;

    private WaitingDialog waitingDialog;
    private              String thermostatId;
    private              Relay  relay;

    private void dismissWaitingDialog() {
        if (null != waitingDialog) {
            waitingDialog.dismissAllowingStateLoss();
        }
    }

    private void onDeleteStart(Disposable disposable) {
        showWaitingDialog();
    }

    /**
     * Moves to the next step only when the check has found the relay removed.
     */
    private void onThermostatsLoaded(Thermostat.List list) {
        if (verifyRelayRemoved(list)) {
            // super.onClickNext runs the base next action directly; calling this class's
            // onClickNext would start another fetch.
            super.onClickNext();
        }
    }

    private void onLoadError(Throwable throwable) {
        // The error dialog and its pop come first, and the base next action then runs whatever the
        // error was.
        showErrorDialog(throwable);
        super.onClickNext();
    }

    private void showErrorDialog(Throwable throwable) {
        if (!(throwable instanceof CancellationException) && !getParentFragmentManager().isStateSaved()) {
            AlertDialog.createErrorDialog(getActivity(), false).show(getParentFragmentManager(), getClass().getName());
            NavigationUtils.popBackStackImmediate(getParentFragmentManager());
        }
    }

    /**
     * Only the first thermostat whose id ends with thermostatId is checked. Example: "abc-123"
     * matches "123". A null list, no matching thermostat, or a null relay list counts as removed.
     */
    private boolean verifyRelayRemoved(Thermostat.List list) {
        boolean relayRemoved = true;
        if (null != list) {
            for (Thermostat thermostat : list.getResults()) {
                if (thermostat.getId().endsWith(thermostatId)) {
                    if (null != thermostat.getRelays()) {
                        for (Relay thermostatRelay : thermostat.getRelays()) {
                            // Relays match by io index alone, so a listed relay with the same
                            // index counts as still present whatever its name.
                            if (thermostatRelay.getIoIndex() == relay.getIoIndex()) {
                                relayRemoved = false;
                                break;
                            }
                        }
                    }
                    break;
                }
            }
        }
        if (!relayRemoved) {
            // A plain Throwable is never a CancellationException, so this always shows the dialog
            // and pops the top screen.
            showErrorDialog(new Throwable("error"));
        }
        return relayRemoved;
    }

    private void showWaitingDialog() {
        // Stored so that dismissWaitingDialog, called from doFinally, closes this same instance.
        waitingDialog = WaitingDialog.newInstanceWithModeColor(false);
        waitingDialog.show(getParentFragmentManager(), getClass().getName());
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ThermostatApplication.from(getContext()).getApplicationComponent().injectNoticeReceptorDeleteWakeFragment(this);

        // relay must be present before onClickNext runs, because that method reads its type and
        // verifyRelayRemoved reads its io index.
        relay = Parcels.unwrap(getArguments().getParcelable("relay"));
        thermostatId = thermostatManager.getThermostat().getId();
        if (null != getArguments()) {
            String thermostatIdArgument = getArguments().getString("thermostatId", null);
            if (null != thermostatIdArgument) {
                thermostatId = thermostatIdArgument;
            }
        }
    }

    @Override
    @SuppressLint("CheckResult")
    @OnClick(R.id.next_button)
    @Optional
    void onClickNext() {
        // The flag is true only when the relay type is "dhw", and writing "dhw".equals keeps a
        // null type from throwing. A fixed 3000 ms delay comes before handling on the main thread.
        // The waiting dialog spans the fetch, and stopping the fragment disposes it.
        thermostatManager.fetchThermostatsForced("dhw".equals(relay.getType())).delay(3000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(this::onDeleteStart)
                .doFinally(this::dismissWaitingDialog).compose(bindUntilEvent(FragmentEvent.STOP)).subscribe(this::onThermostatsLoaded, this::onLoadError);


    }


}
