/*
 * Handles the finish button of the last pairing screen, choosing where the user goes from the
 * thermostat's access level, the hosting activity and the login state. Delegate access goes to the
 * activation PIN reset screen. A MainActivity host simply pops back. A loaded thermostat with a
 * logged-in user goes straight on. Otherwise the stored credentials are synchronised first, behind
 * a waiting dialog. After pairing, a thermostat with a timezone opens MainActivity, and one
 * without goes to the location setup screen.
 */
package com.lorvivik.thermostat.fragments.install.notice.pairing;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.MainActivity;
import com.lorvivik.thermostat.api.ApiManager;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.dialogs.AlertDialog;
import com.lorvivik.thermostat.dialogs.WaitingDialog;
import com.lorvivik.thermostat.fragments.install.ActivationPinResetFragment;
import com.lorvivik.thermostat.fragments.install.InstallLocationFragment;
import com.lorvivik.thermostat.models.user.User;
import com.lorvivik.thermostat.utils.NavigationUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.CancellationException;

public class PairingSuccessFragment extends BasePairingFragment {

    /**
     * apiManager and user are set through PairingSuccessFragment_MembersInjector during
     * onViewCreated.
     */
    ApiManager apiManager;
    User user;

    /**
     * Created on each subscription to the sync chain and dismissed when that chain terminates.
     */
    private WaitingDialog waitingDialog;

    @Override
    public String getScreenName() {
        return getString(R.string.appairage_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_paring_success, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Injection runs before super.onViewCreated, so the fields are already set when the base
        // class's onViewCreated runs.
        ThermostatApplication.from(getContext())
                             .getApplicationComponent()
                             .injectPairingSuccessFragment(this);

        super.onViewCreated(view, savedInstanceState);
    }

    @OnClick(R.id.pairing_success_next)
    @SuppressLint("CheckResult")
    void onClickFinish() {
        // The branches are tested in order and the first match wins; getThermostat is checked for
        // null before its access level is read.
        if (thermostatManager.getThermostat() != null
                && "delegate".equals(User.getAccountType(thermostatManager.getThermostat().getUserAccessLevel()))) {
            NavigationUtils.showFragment(getParentFragmentManager(), ActivationPinResetFragment.class);
        }
        else if (getActivity() instanceof MainActivity) { NavigationUtils.popLastBackStack(getParentFragmentManager()); }
        else if (thermostatManager.getThermostat() != null && user.isLogged()) { navigateAfterPairing(); }
        else {
            // Reached only when the thermostat is not delegate-access, the host is not
            // MainActivity, and either no thermostat is loaded or the user is not logged in.
            // doOnSubscribe shows the waiting dialog, and doOnTerminate dismisses it after success
            // or error.
            apiManager.synchronizeWithStoredCredentials(thermostatManager)
                      .observeOn(AndroidSchedulers.mainThread())
                      .doOnSubscribe(this::onSubscribed)
                      .doOnTerminate(this::hideWaitingDialog)
                      .compose(bindToLifecycle())
                      .subscribe(this::navigateAfterPairing, this::handleError);
        }

    }

    /**
     * Relies on showWaitingDialog having run, which doOnSubscribe ensures for the sync chain.
     */
    private void hideWaitingDialog() {
        waitingDialog.dismiss();
    }

    /**
     * The Disposable is unused; the signature only matches what doOnSubscribe expects.
     */
    private void onSubscribed(Disposable disposable) {
        showWaitingDialog();
    }

    /**
     * A CancellationException is ignored without a dialog. Any other error shows an error dialog,
     * and an authentication error also pops the last back stack entry.
     */
    private void handleError(Throwable throwable) {
        if (!(throwable instanceof CancellationException)) {
            AlertDialog.createErrorDialog(getContext(), false).show(getParentFragmentManager(), getClass().getName());
            if (ApiManager.isAuthError(throwable)) { NavigationUtils.popLastBackStack(getParentFragmentManager()); }
        }
    }

    /**
     * Called both directly from onClickFinish and as the sync chain's success callback, which
     * observeOn moves to the main thread, so it runs on the main thread either way.
     */
    private void navigateAfterPairing() {
        if (thermostatManager.getThermostat().getTimezone() != null) { NavigationUtils.openActivity(getActivity(), MainActivity.class); }
        else { NavigationUtils.showFragment(getParentFragmentManager(), InstallLocationFragment.class); }
    }

    private void showWaitingDialog() {
        // A new dialog replaces the field each time, so hideWaitingDialog dismisses the most
        // recent one.
        waitingDialog = WaitingDialog.newInstanceWithModeColor(false);
        waitingDialog.show(getParentFragmentManager(), getClass().getName());
    }
}
