/*
 * Base for screens that fetch one value of type T and show it, hiding the view behind a loading
 * dialog while the request runs. loadData takes the Single from createRequest and delays it by the
 * api_delay resource in milliseconds. It then moves delivery to the main thread, shows the dialog
 * on subscribe and fades the view back in after success, before passing the value to onResult or
 * the failure to handleError. The subscription is bound to PAUSE, and onResume starts a new load
 * while loaded is still false.
 */
package com.lorvivik.thermostat.fragments;

import android.annotation.SuppressLint;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.api.ApiManager;
import com.lorvivik.thermostat.dialogs.AlertDialog;
import com.lorvivik.thermostat.dialogs.LoadingDialog;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;

public abstract class BaseApiGetFragment<T> extends BaseFragment {

    /**
     * Replaced by each showLoading and null until the first request subscribes, which is why
     * handleError checks it before hiding.
     */
    protected LoadingDialog loadingDialog;
    protected boolean loaded;

    public ApiManager apiManager;

    @Override
    public void onResume() {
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
        createRequest()
                .delay(getResources().getInteger(R.integer.api_delay), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onRequestStarted)
                .doAfterSuccess(this::onDataReceived)
                .compose(bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(this::onResult, this::handleError);
    }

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

    protected abstract void onResult(T t);

    protected abstract Single<T> createRequest();

    protected abstract boolean isCancelable();

    protected void handleError(Throwable e) {
        if (loadingDialog != null) {
            hideLoading();
        }
        // bindUntilEvent ends the Single with a CancellationException at PAUSE, so leaving the
        // screen clears the loading state without an error dialog.
        if (e instanceof CancellationException) return;
        if (getParentFragmentManager().isStateSaved()) return;
        AlertDialog
                .createErrorDialog(getActivity(), isCancelable())
                .show(getParentFragmentManager(), getClass().getName());
    }
}
