/*
 * Lets the installer rename a paired relay and then advances along the notice path. onViewCreated
 * resolves the thermostat id and the relay from the arguments and fills the text field. The next
 * button, or the negative choice of the unsaved-changes dialog, calls renameRelay, which sends the
 * update and calls goToNextStep on success. Back and the home button check hasUnsavedChanges first
 * and show a confirm dialog instead of leaving. A waiting dialog spans each request, and success
 * and error handling are skipped once the fragment manager has saved its state.
 */
package com.lorvivik.thermostat.fragments.install.notice;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.lorvivik.thermostat.api.ApiManager;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.dialogs.AlertDialog;
import com.lorvivik.thermostat.dialogs.ConfirmWithoutSavingDialog;
import com.lorvivik.thermostat.dialogs.WaitingDialog;
import com.lorvivik.thermostat.fragments.install.notice.paths.Path;
import com.lorvivik.thermostat.fragments.install.notice.paths.ReceptorIdentifyPath;
import com.lorvivik.thermostat.models.thermostat.Relay;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;

import org.parceler.Parcels;

public class NoticePairingReceptorNamingFragment extends BaseNoticeFragment {

    public ApiManager apiManager;

    @BindView(com.lorvivik.thermostat.R.id.editText)
    EditText mEditText;

    private String       thermostatId;
    private Relay        relay;
    /**
     * Kept so that dismissWaitingDialog can close the dialog opened by showWaitingDialog; it stays
     * null until the first request.
     */
    private WaitingDialog waitingDialog;

    @SuppressLint("CheckResult")
    private void bindDialogCallbacks(ConfirmWithoutSavingDialog confirmWithoutSavingDialog) {
        // The positive button discards the edit and pops this screen; the negative button saves
        // through renameRelay. bindToLifecycle ends both subscriptions at the matching lifecycle
        // event, which is why onResume binds them again.
        confirmWithoutSavingDialog.getPositiveClicks().compose(bindToLifecycle()).subscribe(this::onDiscardConfirmed, Throwable::printStackTrace);
        confirmWithoutSavingDialog.getNegativeClicks().compose(bindToLifecycle()).subscribe(this::onSaveConfirmed, Throwable::printStackTrace);
    }

    private void dismissWaitingDialog() {
        if (null != waitingDialog) {
            // dismissAllowingStateLoss lets doFinally close the dialog even after state has been
            // saved.
            waitingDialog.dismissAllowingStateLoss();
        }
    }

    private boolean hasUnsavedChanges() {
        // Unsaved changes can exist only in standalone mode. With a relay named "Kitchen" and the
        // field holding " Kitchen ", the trimmed text matches, so the result is false. A null
        // relay always counts as changed.
        return (relay == null || !relay.getName(getContext()).equals(mEditText.getText().toString().trim())) && standalone;
    }

    private void onDiscardConfirmed(Object o) {
        getParentFragmentManager().popBackStack();
    }

    private void onSaveConfirmed(Object o) {
        renameRelay();
    }

    private void onRenameStart(Disposable disposable) {
        showWaitingDialog();
    }

    private void onRenameSuccess() {
        // Once the manager has saved its state, navigation is dropped; the waiting dialog is still
        // closed by doFinally.
        if (getParentFragmentManager() != null && !getParentFragmentManager().isStateSaved()) {
            goToNextStep();
        }
    }

    private void onRenameError(Throwable throwable) {
        if (getParentFragmentManager() != null && !getParentFragmentManager().isStateSaved()) {
            showErrorDialog(throwable);
        }
    }

    private void showErrorDialog(Throwable throwable) {
        // A CancellationException shows no dialog, so a cancelled request ends silently.
        if (!(throwable instanceof CancellationException) && getParentFragmentManager() != null && !getParentFragmentManager().isStateSaved()) {
            AlertDialog.createErrorDialog(getActivity(), false).show(getParentFragmentManager(), getClass().getName());
        }
    }

    private void showUnsavedChangesDialog() {
        ConfirmWithoutSavingDialog confirmWithoutSavingDialog = ConfirmWithoutSavingDialog.createDialog(getContext(), true);
        // The dialog is shown under its class name so that onResume can find it by that tag after
        // recreation.
        confirmWithoutSavingDialog.show(getParentFragmentManager(), ConfirmWithoutSavingDialog.class.getName());

        bindDialogCallbacks(confirmWithoutSavingDialog);
    }

    private void showWaitingDialog() {
        waitingDialog = WaitingDialog.newInstanceWithModeColor(false);
        waitingDialog.show(getParentFragmentManager(), getClass().getName());
    }

    @SuppressLint("CheckResult")
    private void renameRelay() {
        // An empty or all-space field falls back to the renameHIB_placeholder string.
        String name = mEditText.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            name = getString(com.lorvivik.thermostat.R.string.renameHIB_placeholder);
        }
        // The new Relay keeps the io index of the relay taken from the arguments, so this.relay
        // must be non-null here.
        Relay relay = new Relay(name, this.relay.getIoIndex());

        // The result is held back by api_delay milliseconds and delivered on the main thread. The
        // waiting dialog opens on subscribe and closes in doFinally on success, error or disposal.
        // The request is disposed when the fragment stops.
        apiManager.updateRelay(thermostatId, relay).delay(getResources().getInteger(com.lorvivik.thermostat.R.integer.api_delay), TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onRenameStart).doFinally(this::dismissWaitingDialog).compose(bindUntilEvent(FragmentEvent.STOP))
                .subscribe(this::onRenameSuccess, this::onRenameError);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A confirm dialog restored by the fragment manager gets its click handlers back here.
        ConfirmWithoutSavingDialog confirmWithoutSavingDialog = (ConfirmWithoutSavingDialog) getParentFragmentManager().findFragmentByTag(ConfirmWithoutSavingDialog.class.getName());
        if (null != confirmWithoutSavingDialog) {
            bindDialogCallbacks(confirmWithoutSavingDialog);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ThermostatApplication.from(getContext()).getApplicationComponent().injectNoticePairingReceptorNamingFragment(this);

        // The thermostat id defaults to the current thermostat. A "thermostatId" argument
        // overrides it.
        thermostatId = thermostatManager.getThermostat().getId();
        if (null != getArguments()) {
            String thermostatIdArgument = getArguments().getString("thermostatId", null);
            if (null != thermostatIdArgument) {
                thermostatId = thermostatIdArgument;
            }
        }
        // The relay comes from a "relay" argument, or else from "relay" inside an "extraBundle"
        // argument. With neither, relay stays null and the field keeps its layout text.
        relay = Parcels.unwrap(getArguments().getParcelable("relay"));
        if (null == relay) {
            Bundle extraBundle = getArguments().getBundle("extraBundle");
            if (null != extraBundle) {
                relay = Parcels.unwrap(extraBundle.getParcelable("relay"));
            }
        }
        if (null != relay) {
            mEditText.setText(relay.getName(getContext()));
        }
    }

    @Override
    public boolean onBackPressed() {
        boolean unsavedChanges = hasUnsavedChanges();
        if (unsavedChanges) {
            showUnsavedChangesDialog();
        }
        // Returns true only when the confirm dialog was shown.
        return unsavedChanges;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(com.lorvivik.thermostat.R.layout.fragment_notice_pairing_receptor_naming, container, false);
    }

    @OnClick(com.lorvivik.thermostat.R.id.identify)
    @Optional
    void onClickIdentify() {
        Path receptorIdentifyPath = ReceptorIdentifyPath.buildReceptorIdentifyPath(getContext(), true, relay, thermostatId);
        // Starts the identify path at step 0, passing this screen's arguments.
        receptorIdentifyPath.show(getParentFragmentManager(), 0, getArguments(), 1);
    }

    @Override
    @OnClick(com.lorvivik.thermostat.R.id.next)
    @Optional
    void onClickNext() {
        renameRelay();
    }

    protected void goToNextStep() {
        Bundle extraBundle = getArguments().getBundle("extraBundle");
        // Only the extraBundle argument is passed on, together with the path, index and pop offset
        // held by the base class.
        path.showNext(this.getParentFragmentManager(), this.currentIndex, extraBundle, this.popOffset);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed = false;
        if (item.getItemId() == android.R.id.home) {
            // Home with unsaved changes opens the confirm dialog and consumes the item; in every
            // other case the base class handles it.
            consumed = hasUnsavedChanges();
            if (consumed) {
                showUnsavedChangesDialog();
            }
        }
        if (!consumed) {
            consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }
}
