package com.lorvivik.thermostat.fragments;

import android.annotation.SuppressLint;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.dialogs.AlertDialog;
import com.lorvivik.thermostat.dialogs.LoadingDialog;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;

/**
 * Base class to launch data request, process data for display and show loading screen to user.
 */
public abstract class BaseApiGetPutFragment<T> extends BaseApiPutFragment {

    /**
     * Kept apart from savingDialog in BaseApiPutFragment, so a load and a save each dismiss only
     * their own dialog.
     */
    protected LoadingDialog loadingDialog;
    protected boolean loaded;

    @Override
    public void onResume() {
        // super.onResume runs first, so a restored ConfirmWithoutSavingDialog is rebound before
        // the load starts.
        super.onResume();
        if (!loaded) {
            loadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        // Reloads only a fragment that was already loaded and is becoming visible, with
        // getUserVisibleHint() and isDetached() both false.
        if (loaded && visible && !getUserVisibleHint() && !isDetached()) {
            loadData();
        }
        super.setUserVisibleHint(visible);
    }

    @SuppressLint("CheckResult")
    protected void loadData() {
        // Loads are bound until PAUSE, while saves in BaseApiPutFragment are bound until STOP.
        createRequest()
                .delay(getResources().getInteger(R.integer.api_delay), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onRequestStarted)
                .doAfterSuccess(this::onDataReceived)
                .compose(bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(this::onResult, this::handleError);
    }

    /**
     * Called once data have been received.
     *
     * @param t result
     */
    protected abstract void onResult(T t);

    /**
     * Create an observable of the data request.
     *
     * @return a Single of the data request.
     */
    protected abstract Single<T> createRequest();

    private void onRequestStarted(Disposable d) {
        showLoading();
    }

    private void onDataReceived(Object o) {
        hideLoading();
    }

    protected void hideLoading() {
        getView().animate().alpha(1);
        loadingDialog.dismiss();
    }

    protected void showLoading() {
        getView().setAlpha(0);
        loadingDialog = LoadingDialog.newInstance(isCancelable());
        loadingDialog.show(getParentFragmentManager(), getClass().getName());
    }

    /**
     * CancellationException comes from the PAUSE binding when the fragment pauses, so it dismisses
     * the dialog without showing an alert.
     */
    protected void handleError(Throwable e) {
        if (loadingDialog != null) {
            hideLoading();
        }
        if (e instanceof CancellationException) return;
        if (getParentFragmentManager().isStateSaved()) return;
        AlertDialog
                .createErrorDialog(getActivity(), isCancelable())
                .show(getParentFragmentManager(), getClass().getName());
    }
}
