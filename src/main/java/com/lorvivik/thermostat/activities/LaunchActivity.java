package com.lorvivik.thermostat.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.api.ApiManager;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.SharedPreferencesManager;
import com.lorvivik.thermostat.datas.ThermostatManager;
import com.lorvivik.thermostat.dialogs.AlertDialog;
import com.lorvivik.thermostat.models.user.User;
import com.lorvivik.thermostat.utils.NavigationUtils;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

/**
 * Start screen. It logs in again with the stored credentials, then opens MainActivity, or
 * WelcomeActivity when there are no credentials, the server refuses them or the selected
 * thermostat is not installed yet.
 */
public class LaunchActivity extends BaseActivity {

    @Inject
    ThermostatManager thermostatManager;

    @Inject
    SharedPreferencesManager sharedPreferencesManager;

    @Inject
    ApiManager apiManager;

    @Inject
    User user;

    private Throwable pendingError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThermostatApplication.from(this).getApplicationComponent().injectLaunchActivity(this);
        setContentView(R.layout.activity_launch);

        // A process that is still logged in with a thermostat loaded skips the network.
        if (thermostatManager.getThermostat() != null && user.isLogged()) {
            openNextActivity();
        } else {
            synchronize();
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (pendingError != null) {
            Throwable error = pendingError;
            pendingError = null;
            onSynchronizationError(error);
        }
    }

    @SuppressLint("CheckResult")
    private void synchronize() {
        apiManager.synchronizeWithStoredCredentials(thermostatManager)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(this::openNextActivity, this::onSynchronizationError);
    }

    /**
     * A thermostat that never reported a temperature, or has no timezone, still has its install
     * to finish, which WelcomeActivity hosts. The extras this activity was started with are passed
     * on.
     */
    private void openNextActivity() {
        Float temperature = thermostatManager.getDisplayTemperature();
        if (temperature == null || temperature <= 0 || TextUtils.isEmpty(thermostatManager.getThermostat().getTimezone())) {
            NavigationUtils.openActivityAndFinish(this, WelcomeActivity.class, null);
        } else {
            NavigationUtils.openActivityAndFinish(this, MainActivity.class, null);
        }
    }

    /**
     * Missing credentials, a refused login and an account without thermostat go to the welcome
     * screen. Any other error is shown, and its OK button tries again.
     */
    @SuppressLint("CheckResult")
    private void onSynchronizationError(Throwable throwable) {
        if (ApiManager.isAuthError(throwable)) {
            NavigationUtils.openActivityAndFinish(this, WelcomeActivity.class, null);
            return;
        }
        if (getSupportFragmentManager().isStateSaved()) {
            pendingError = throwable;
            return;
        }
        AlertDialog dialog = AlertDialog.createErrorDialog(this, false);
        dialog.getPositiveClicks().subscribe(o -> synchronize(), Throwable::printStackTrace);
        dialog.getCancelEvents().subscribe(o -> finish(), Throwable::printStackTrace);
        dialog.show(getSupportFragmentManager(), AlertDialog.class.getName());
    }
}
