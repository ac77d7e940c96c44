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

/**
 * Base for screens that fetch one value of type T through createRequest and pass it to onResult,
 * with a loading dialog shown meanwhile.
 */
public abstract class BaseApiGetFragment<T> extends BaseFragment {

    protected LoadingDialog loadingDialog;
    protected boolean loaded;

    public ApiManager apiManager;

    @Override
    public void C1() {
        super.C1();
        if (!loaded) {
            loadData();
        }
    }

    @Override
    public void F2(boolean visible) {
        // Reloads only a fragment that was already loaded and is becoming visible, with L0 and Z0
        // both false.
        if (loaded && visible && !L0() && !Z0()) {
            loadData();
        }
        super.F2(visible);
    }

    @SuppressLint("CheckResult")
    protected void loadData() {
        // Bound until PAUSE, so onResult never runs after the fragment pauses; the request then
        // ends with a CancellationException, which handleError ignores.
        createRequest()
                .h(D0().getInteger(R.integer.api_delay), TimeUnit.MILLISECONDS)
                .w(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onRequestStarted)
                .j(this::onDataReceived)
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
        M0().animate().alpha(1);
        loadingDialog.P2();
    }

    protected void showLoading() {
        // Content stays at alpha 0 while the dialog is up, and hideLoading fades it back to 1.
        M0().setAlpha(0);
        // A new dialog is made for each load; the field keeps only the latest one.
        loadingDialog = LoadingDialog.newInstance(isCancelable());
        loadingDialog.d3(x0(), getClass().getName());
    }

    protected abstract void onResult(T t);

    protected abstract Single<T> createRequest();

    protected abstract boolean isCancelable();

    /**
     * The loading dialog is dismissed before the early returns, so it never stays up after any
     * error.
     */
    protected void handleError(Throwable e) {
        if (loadingDialog != null) {
            loadingDialog.P2();
        }
        if (e instanceof CancellationException) return;
        if (x0().N0()) return;
        AlertDialog
                .createErrorDialog(c0(), isCancelable())
                .d3(x0(), getClass().getName());
    }
}
