/*
 * Base for edit screens that change settings and save them through the Completable from
 * createSaveRequest. The Save and Home menu items and the back key check hasUnsavedChanges. With
 * changes, Save calls save, while Home or back open a ConfirmWithoutSavingDialog whose positive
 * click pops the back stack and whose negative click saves. save delays the request by api_delay,
 * shows a WaitingDialog on subscribe and closes it when the request ends. It then goes back on
 * success or shows an error dialog on failure, doing neither once state is saved.
 */
package com.lorvivik.thermostat.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.api.ApiManager;
import com.lorvivik.thermostat.dialogs.AlertDialog;
import com.lorvivik.thermostat.dialogs.ConfirmWithoutSavingDialog;
import com.lorvivik.thermostat.dialogs.WaitingDialog;
import com.lorvivik.thermostat.utils.NavigationUtils;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;

/**
 * Base class to change parameters and save them.
 */
public abstract class BaseApiPutFragment extends BaseFragment {

    public ApiManager apiManager;

    /**
     * Holds the latest WaitingDialog from showSavingDialog; it is null before the first save,
     * hence the check in hideSavingDialog.
     */
    private WaitingDialog savingDialog;

    @Override
    public void onResume() {
        super.onResume();
        // A click subscription made with bindToLifecycle while resumed ends at the next PAUSE, so
        // each resume must subscribe again to a confirm dialog still held by the manager.
        ConfirmWithoutSavingDialog confirmWithoutSavingDialog = (ConfirmWithoutSavingDialog) getParentFragmentManager().findFragmentByTag(ConfirmWithoutSavingDialog.class.getName());
        if (confirmWithoutSavingDialog != null) {
            bindConfirmDialog(confirmWithoutSavingDialog);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public boolean onBackPressed() {
        // Returning true tells BaseFragment.handleBackPress the key was consumed, so nothing is
        // popped until the user answers the dialog.
        if (hasUnsavedChanges()) {
            showConfirmDialog();
            return true;
        }
        return false;
    }

    protected abstract boolean hasUnsavedChanges();

    @SuppressLint("CheckResult")
    private void bindConfirmDialog(ConfirmWithoutSavingDialog dialog) {
        dialog.getPositiveClicks()
                .compose(bindToLifecycle())
                .subscribe(this::onDiscardConfirmed, Throwable::printStackTrace);

        dialog.getNegativeClicks()
                .compose(bindToLifecycle())
                .subscribe(this::onSaveConfirmed, Throwable::printStackTrace);
    }

    private void onDiscardConfirmed(Object o) {
        getParentFragmentManager().popBackStack();
    }

    private void onSaveConfirmed(Object o) {
        save();
    }

    protected void hideSavingDialog() {
        if (savingDialog != null) {
            // dismissAllowingStateLoss lets doFinally close the dialog even after the fragment
            // manager has saved its state.
            savingDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        // Hides the main settings entry if an earlier menu added one, then adds the edit menu that
        // holds the save item.
        MenuItem item = menu.findItem(R.id.menu_main_settings);
        if (item != null) {
            item.setVisible(false);
        }
        menuInflater.inflate(R.menu.edit, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Save with nothing changed goes back one screen without sending a request.
        if (item.getItemId() == R.id.menu_edit_save) {
            if (hasUnsavedChanges()) {
                save();
            } else {
                NavigationUtils.popBackStackImmediate(getParentFragmentManager());
            }
            return true;
        }
        // Home with no unsaved changes falls through to super.onOptionsItemSelected.
        if (item.getItemId() == android.R.id.home && hasUnsavedChanges()) {
            showConfirmDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected abstract boolean isCancelable();

    protected abstract Completable createSaveRequest();

    protected void showSaveError(Throwable e) {
        // bindUntilEvent ends the Completable with a CancellationException at STOP; that case,
        // like a saved state, shows no dialog.
        if (e instanceof CancellationException) return;
        if (getParentFragmentManager().isStateSaved()) return;
        AlertDialog
                .createErrorDialog(getActivity(), isCancelable())
                .show(getParentFragmentManager(), getClass().getName());
    }

    protected void navigateBack() {
        NavigationUtils.popBackStackImmediate(getParentFragmentManager());
    }

    protected void showConfirmDialog() {
        // Tagged with the class name so onResume can find and rebind it after recreation.
        ConfirmWithoutSavingDialog dialog = ConfirmWithoutSavingDialog.createDialog(getContext(), isCancelable());
        dialog.show(getParentFragmentManager(), ConfirmWithoutSavingDialog.class.getName());
        bindConfirmDialog(dialog);
    }

    protected void showSavingDialog() {
        savingDialog = WaitingDialog.newInstanceWithModeColor(isCancelable());
        savingDialog.show(getParentFragmentManager(), getClass().getName());
    }

    @SuppressLint("CheckResult")
    protected void save() {
        // doOnSubscribe shows the saving dialog before the delay starts, and doFinally closes it
        // whether the request succeeds, fails or is cancelled at STOP.
        createSaveRequest()
                .delay(getResources().getInteger(R.integer.api_delay), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onSaveStarted)
                .doFinally(this::hideSavingDialog)
                .compose(bindUntilEvent(FragmentEvent.STOP))
                .subscribe(this::onSaveSuccess, this::onSaveError);
    }

    private void onSaveStarted(Disposable d) {
        showSavingDialog();
    }

    private void onSaveSuccess() {
        // After state is saved the fragment manager rejects back stack changes, so a save that
        // finishes then leaves the screen as it is.
        if (getParentFragmentManager().isStateSaved()) {
            return;
        }
        navigateBack();
    }

    private void onSaveError(Throwable e) {
        if (getParentFragmentManager().isStateSaved()) {
            return;
        }
        showSaveError(e);
    }
}
