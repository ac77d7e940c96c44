/*
 * Checks an activation pin and, when no documents are pending, adds the thermostat to the account
 * and selects it; afterwards it routes to the next install screen. createSaveRequest runs these
 * steps in order: look up quick information, reject pins in recent use, fetch pending documents
 * into mDocuments, then activate only if that list is empty. showSaveError turns each exception
 * type into a screen or a dialog. navigateBack reads mDocuments, so it expects a save request to
 * have stored the list first. Subclasses supply the pin through getPin.
 */
package com.lorvivik.thermostat.fragments.install;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.MainActivity;
import com.lorvivik.thermostat.activities.WelcomeActivity;
import com.lorvivik.thermostat.dialogs.AlertDialog;
import com.lorvivik.thermostat.fragments.BaseApiPutFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticeSummaryFragment;
import com.lorvivik.thermostat.models.thermostat.Document;
import com.lorvivik.thermostat.models.thermostat.QuickInformation;
import com.lorvivik.thermostat.models.thermostat.Thermostat;
import com.lorvivik.thermostat.models.user.User;
import com.lorvivik.thermostat.utils.NavigationUtils;

import icepick.State;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import retrofit2.HttpException;

public abstract class BaseActivationPinFragment extends BaseApiPutFragment {

    /**
     * Raised by checkConflict; showSaveError answers it by opening ActivationPinExistsFragment
     * with the pin and partner.
     */
    static class ConflictPinException extends Exception {
        public ConflictPinException() {}
    };
    /**
     * Produced only from an HTTP 400 on the quick-information lookup; it leads to the scan error
     * dialog.
     */
    static class UnknownPinException extends Exception {};

    /**
     * Stays null until the pending documents arrive, and is reset to null when each save request
     * is built.
     */
    @State ArrayList<Document> mDocuments;

    User user;

    /**
     * Read from the "partner" argument, or null. It is passed to the pending-documents call, to
     * addUserProduct and to the next screens.
     */
    String partner;

    protected abstract String getPin();

    /**
     * Only status 400 is translated. A 404 or a network failure passes through unchanged and ends
     * in the generic error dialog.
     */
    private static SingleSource<QuickInformation> toPinError(Throwable e) {
        if (e instanceof HttpException) {
            if (((HttpException)e).code() == 400) {
                return Single.error(new UnknownPinException());
            }
        }
        return Single.error(e);
    }

    /**
     * lastConnection is in seconds and is scaled to milliseconds. For a connection 10 hours ago
     * the difference is 36,000,000 ms, which is under 172,800,000 ms (48 h), so the pin conflicts
     * if the thermostat is associated or Activated.
     */
    private static CompletableSource checkConflict
            (final QuickInformation quickInformation) {
        // Conflict when the thermostat is already associated or activated and was connected within the last 48 hours
        if ((quickInformation.getIsAssociated()
                || quickInformation.getActivationStatus().equals("Activated"))
                && (System.currentTimeMillis() - (quickInformation.getLastConnection() * 1000L)
                < 172800000L)) {
            return Completable.error(new ConflictPinException());
        }
        return Completable.complete();
    }

    private void storeDocuments(List list) {
        // Save these so the system restores them when it restarts the app
        mDocuments = new ArrayList<>(list);
    }

    /**
     * The thermostat whose id equals the pin is selected; if several match, the last one wins.
     * When none matches, the error reaches the generic error dialog.
     */
    private CompletableSource findAddedThermostat(Thermostat.List list) {
        Thermostat addedThermostat = null;
        for (Thermostat t : list.getResults()) {
            if (t.getId().equals(getPin())) {
                addedThermostat = t;
            }
        }

        if (addedThermostat != null) {
            thermostatManager.selectThermostat(addedThermostat);
        } else {
            return Completable.error(new Throwable("Can't find just added thermostat, this is bad!"));
        }
        return Completable.complete();
    }

    /**
     * An empty document list is the only case that activates here. With pending documents this
     * completes without activation, and navigateBack then opens document validation.
     */
    private CompletableSource activateIfNoDocuments(List list) {
        if (list.isEmpty()) {
            return apiManager.addUserProduct(getPin(), partner)
                    .andThen(thermostatManager.fetchThermostats())
                    .flatMapCompletable(this::findAddedThermostat);
        } else {
            return Completable.complete();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing arguments bundle or key gives a null partner.
        partner = getArguments() != null ? getArguments().getString("partner", null) : null;
        setHasOptionsMenu(false);
    }

    @Override
    public String getScreenName() {
        return getString(R.string.activation_title);
    }

    @Override
    protected Completable createSaveRequest() {

        mDocuments = null; // Don't re-use previous values

        // Each step starts only after the previous one succeeds, so documents are never fetched
        // for an unknown or conflicting pin. A failed documents call becomes an empty list, which
        // leads straight to activation.
        return apiManager.getQuickInformation(getPin())
                .onErrorResumeNext(BaseActivationPinFragment::toPinError)
                .flatMapCompletable(BaseActivationPinFragment::checkConflict)
                .andThen(apiManager.getPendingDocuments(partner).onErrorReturnItem(new ArrayList<>())
                        .doOnSuccess(this::storeDocuments))
                .flatMapCompletable(this::activateIfNoDocuments);
    }

    @Override
    protected void showSaveError(Throwable error) {
        // Nothing is shown while getParentFragmentManager().isStateSaved() returns true.
        if (!getParentFragmentManager().isStateSaved()) {
            if (error instanceof ConflictPinException) {
                Bundle bundle = new Bundle();
                bundle.putString("pin", getPin());
                bundle.putString("partner", partner);
                NavigationUtils.showFragmentWithArguments(getParentFragmentManager(),
                        ActivationPinExistsFragment.class, bundle);
            } else if (error instanceof UnknownPinException) {
                AlertDialog alertDialog = AlertDialog.createDialogWithModeColor(
                        getString(R.string.activation_scan_error_title),
                        getString(R.string.activation_scan_error_message),
                        getString(R.string.global_ok), null, false);
                alertDialog.show(getParentFragmentManager(), ActivationManualPinFragment.class.getName());
            } else {
                // A CancellationException is dropped silently; every other error gets the generic
                // dialog.
                if (!(error instanceof CancellationException)) {
                    AlertDialog.createErrorDialog(getContext(), false).show(getParentFragmentManager(), getClass().getName());
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void navigateBack() {
        if (!getParentFragmentManager().isStateSaved()) {
            // An empty list together with a selected thermostat means activation ran. The branches
            // below are tried in order: a MainActivity host goes to Welcome, an account that is
            // not Activated goes to email, a missing or non-positive display temperature goes to
            // the notice, and an empty timezone goes to location; otherwise MainActivity opens.
            if (mDocuments.isEmpty() && thermostatManager.getThermostat() != null) {
                if (getActivity() instanceof MainActivity) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("newThermostat", true);
                    NavigationUtils.openActivityWithBundle(getActivity(), WelcomeActivity.class, bundle, true);
                } else if (!"Activated".equals(user.getUserAccountStatus())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("partner", partner);
                    NavigationUtils.showFragmentWithSharedElements(getParentFragmentManager(), ActivationEmailFragment.class, bundle, true,
                            null, 0, false, true);
                } else if (thermostatManager != null && (thermostatManager.getDisplayTemperature()==null || thermostatManager.getDisplayTemperature() <= 0.0)) {
                    NavigationUtils.showFragment(getParentFragmentManager(), NoticeSummaryFragment.class);
                } else if (thermostatManager != null && TextUtils.isEmpty(thermostatManager.getThermostat().getTimezone())) {
                    NavigationUtils.showFragment(getParentFragmentManager(), InstallLocationFragment.class);
                } else if (getActivity() != null) {
                    NavigationUtils.openActivity(getActivity(), MainActivity.class);
                }
            }
            else {
                Bundle bundle = new Bundle();
                bundle.putString("pin", getPin());
                bundle.putString("email", user.getEmail());
                // The documents are copied into a new list for the arguments, together with the
                // pin, email and partner.
                bundle.putParcelableArrayList("documents", new ArrayList<>(mDocuments));
                bundle.putString("partner", partner);
                bundle.putString("pin", getPin());
                NavigationUtils.showFragmentWithArguments(getParentFragmentManager(), DocumentsValidationFragment.class, bundle);
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    protected boolean isCancelable() {
        return false;
    }

    @Override
    protected boolean hasUnsavedChanges() {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }
}
