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
import com.lorvivik.thermostat.fragments.install.notice.paths.ReceptorIdentifyPath;
import com.lorvivik.thermostat.models.thermostat.Relay;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;

import org.parceler.Parcels;

/**
 * Renames a relay. It warns about unsaved edits only when standalone is set.
 */
public class NoticePairingReceptorNamingFragment extends BaseNoticeFragment {

    public ApiManager apiManager;

    @BindView
    EditText mEditText;

    private String       thermosattId;
    private Relay        relay;
    private WaitingDialog waitingDialog;

    /**
     * The negative button saves and the positive button discards. Swapping them would reverse what
     * the user chose.
     */
    @SuppressLint("CheckResult")
    private void bindDialogCallbacks(ConfirmWithoutSavingDialog confirmWithoutSavingDialog) {
        confirmWithoutSavingDialog.getPositiveClicks().v(L2()).s0(this::onDiscardConfirmed, Throwable::printStackTrace);
        confirmWithoutSavingDialog.getNegativeClicks().v(L2()).s0(this::onSaveConfirmed, Throwable::printStackTrace);
    }

    private void dismissWaitingDialog() {
        if (null != waitingDialog) {
            waitingDialog.P2();
        }
    }

    /**
     * True only when standalone is set and there is no relay or the trimmed text differs from its
     * name. Example: name "Boiler" and text " Boiler " give false.
     */
    private boolean hasUnsavedChanges() {
        return (relay == null || !relay.getName(j0()).equals(mEditText.getText().toString().trim())) && standalone;
    }

    private void onDiscardConfirmed(Object o) {
        x0().Y0();
    }

    private void onSaveConfirmed(Object o) {
        renameRelay();
    }

    private void onRenameStart(Disposable disposable) {
        showWaitingDialog();
    }

    private void onRenameSuccess() {
        if (x0() != null && !x0().N0()) {
            goToNextStep();
        }
    }

    private void onRenameError(Throwable throwable) {
        if (x0() != null && !x0().N0()) {
            showErrorDialog(throwable);
        }
    }

    /**
     * A CancellationException never produces a dialog.
     */
    private void showErrorDialog(Throwable throwable) {
        if (!(throwable instanceof CancellationException) && x0() != null && !x0().N0()) {
            AlertDialog.createErrorDialog(c0(), false).d3(x0(), getClass().getName());
        }
    }

    private void showUnsavedChangesDialog() {
        ConfirmWithoutSavingDialog confirmWithoutSavingDialog = ConfirmWithoutSavingDialog.createDialog(j0(), true);
        confirmWithoutSavingDialog.d3(x0(), ConfirmWithoutSavingDialog.class.getName());

        bindDialogCallbacks(confirmWithoutSavingDialog);
    }

    private void showWaitingDialog() {
        waitingDialog = WaitingDialog.newInstanceWithModeColor(false);
        waitingDialog.d3(x0(), getClass().getName());
    }

    /**
     * Needs this.relay, set in onViewCreated. Only the name is sent; the io index is copied from
     * the current relay.
     */
    @SuppressLint("CheckResult")
    private void renameRelay() {
        String name = mEditText.getText().toString().trim();
        // A blank or whitespace-only entry is replaced with the placeholder string, so the name
        // sent is never empty.
        if (TextUtils.isEmpty(name)) {
            name = J0(com.lorvivik.thermostat.R.string.renameHIB_placeholder);
        }
        Relay relay = new Relay(name, this.relay.getIoIndex());

        // The request is delayed by the api_delay resource, read as milliseconds. The waiting
        // dialog shows when the request is subscribed and is dismissed on completion. It is tied
        // to FragmentEvent.STOP.
        apiManager.updateRelay(thermosattId, relay).l(D0().getInteger(com.lorvivik.thermostat.R.integer.api_delay), TimeUnit.MILLISECONDS).w(AndroidSchedulers.mainThread())
                .s(this::onRenameStart).o(this::dismissWaitingDialog).h(M2(FragmentEvent.STOP))
                .D(this::onRenameSuccess, this::onRenameError);
    }

    /**
     * Looks up a dialog shown earlier under its class-name tag and reconnects its clicks, so a
     * dialog that outlives this view still reaches these handlers.
     */
    @Override
    public void C1() {
        super.C1();
        ConfirmWithoutSavingDialog confirmWithoutSavingDialog = (ConfirmWithoutSavingDialog) x0().j0(ConfirmWithoutSavingDialog.class.getName());
        if (null != confirmWithoutSavingDialog) {
            bindDialogCallbacks(confirmWithoutSavingDialog);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ThermostatApplication.from(j0()).getApplicationComponent().inject(this);

        // The thermostat id defaults to the resolver's thermostat. A "thermostatId" argument
        // overrides it.
        thermosattId = programmingModeResolver.getThermostat().getId();
        if (null != h0()) {
            String _thermosattId = h0().getString("thermostatId", null);
            if (null != _thermosattId) {
                thermosattId = _thermosattId;
            }
        }
        // The relay comes from the "relay" argument, or from the same key inside "extraBundle". If
        // neither has one, the text stays empty.
        relay = Parcels.unwrap(h0().getParcelable("relay"));
        if (null == relay) {
            Bundle extraBundle = h0().getBundle("extraBundle");
            if (null != extraBundle) {
                relay = Parcels.unwrap(extraBundle.getParcelable("relay"));
            }
        }
        if (null != relay) {
            mEditText.setText(relay.getName(j0()));
        }
    }

    /**
     * Returns true only when the dialog was shown, so the press is handled here and not passed on.
     */
    @Override
    public boolean onBackPressed() {
        boolean unsavedChanges = hasUnsavedChanges();
        if (unsavedChanges) {
            showUnsavedChangesDialog();
        }
        return unsavedChanges;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(com.lorvivik.thermostat.R.layout.fragment_notice_pairing_receptor_naming, container, false);
    }

    @OnClick
    @Optional
    void onClickIdentify() {
        ReceptorIdentifyPath receptorIdentifyPath = ReceptorIdentifyPath.buildReceptorIdentifyPath(j0(), true, relay, thermosattId);
        receptorIdentifyPath.show(x0(), 0, h0(), 1);
    }

    @Override
    @OnClick
    @Optional
    void onClickNext() {
        renameRelay();
    }

    /**
     * Passes the "extraBundle" argument on unchanged. It may be null.
     */
    protected void goToNextStep() {
        Bundle extraBundle = h0().getBundle("extraBundle");
        path.showNext(this.x0(), this.currentIndex, extraBundle, this.popOffset);
    }

    /**
     * The home item is handled here only when there are unsaved edits; otherwise it goes to the
     * parent.
     */
    @Override
    public boolean v1(MenuItem item) {
        boolean consumed = false;
        if (item.getItemId() == android.R.id.home) {
            consumed = hasUnsavedChanges();
            if (consumed) {
                showUnsavedChangesDialog();
            }
        }
        if (!consumed) {
            consumed = super.v1(item);
        }
        return consumed;
    }
}
