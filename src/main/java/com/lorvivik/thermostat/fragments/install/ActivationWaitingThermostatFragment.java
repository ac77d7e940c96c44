package com.lorvivik.thermostat.fragments.install;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.WelcomeActivity;
import com.lorvivik.thermostat.api.ApiManager;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.ThermostatManager;
import com.lorvivik.thermostat.fragments.BaseFragment;
import com.lorvivik.thermostat.models.thermostat.Thermostat;
import com.lorvivik.thermostat.utils.Device;
import com.lorvivik.thermostat.utils.NavigationUtils;

import icepick.State;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

/**
 * Waits for a new thermostat on the account. The first pass records the ids already known; then
 * every pass looks for an id outside that set, registers this phone on it and opens the welcome
 * screen.
 */
public class ActivationWaitingThermostatFragment extends BaseFragment {

    ThermostatManager thermostatManager;
    ApiManager apiManager;

    /**
     * Kept in the saved state so the set of known ids survives a restart. An empty list means no
     * ids have been recorded yet, unless mOldThermostatIdsRecorded is set.
     */
    @State
    ArrayList<String> mOldThermostatListIds = new ArrayList<>();

    @State
    boolean mOldThermostatIdsRecorded;

    /**
     * Skips ids already present, so repeated fetches never add duplicates.
     */
    private void rememberThermostatIds(Thermostat.List list) {
        for (Thermostat t : list.getResults()) {
            String thermostatId = t.getId();
            if (!mOldThermostatListIds.contains(thermostatId)) {
                mOldThermostatListIds.add(thermostatId);
            }
        }
    }

    private SingleSource<Thermostat> findNewThermostat(Thermostat.List list) {
        // A new thermostat must make the list longer than the known set. With 2 known ids and 2
        // results, this fails without scanning.
        if (list.getResults().size() == 0 || list.getResults().size() <= mOldThermostatListIds.size()) {
            return Single.error(new Throwable("not found")); // no new thermostat
        }
        for(Thermostat t : list.getResults()) {
            boolean found = false;
            for (String id : mOldThermostatListIds) {
                if (id.equals(t.getId())) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                // The first result whose id is not in the known set is returned.
                return Single.just(t);
            }
        }
        return Single.error(new Throwable("not found")); // no new thermostat
    }

    private SingleSource<Thermostat> linkThermostat(Thermostat thermostat) {
        // Both registration calls send the same device id and device name.
        return apiManager.registerSmartPhone(Device.getDeviceId(getContext()), Device.getDeviceName())
                .concatWith(apiManager.registerSmartPhoneOnThermostat(
                        thermostat.getId(), Device.getDeviceId(getContext()), Device.getDeviceName()))
                .toSingleDefault(thermostat);
    }

    private void openWelcome(Thermostat thermostat) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("newThermostat", true);
        // The thermostat is selected even when there is no host to navigate from.
        thermostatManager.selectThermostat(thermostat);
        if (getActivity() != null) {
            NavigationUtils.openActivityWithBundle(getActivity(), WelcomeActivity.class, bundle, true);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onResume() {
        super.onResume();
        // When nothing is recorded yet, this pass records ids first and then starts waiting. A pass
        // that finds no new thermostat fetches again until one appears, or until the pause ends it.
        if (!mOldThermostatIdsRecorded && mOldThermostatListIds.size() == 0) {
            thermostatManager.fetchThermostats()
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(list -> {
                        rememberThermostatIds(list);
                        mOldThermostatIdsRecorded = true;
                        waitForNewThermostat();
                    }, Throwable::printStackTrace);
        } else {
            waitForNewThermostat();
        }
    }

    @SuppressLint("CheckResult")
    private void waitForNewThermostat() {
        thermostatManager.fetchThermostats()
                .flatMap(this::findNewThermostat)
                .flatMap(this::linkThermostat)
                .retry()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(this::openWelcome, Throwable::printStackTrace);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ThermostatApplication.from(getContext()).getApplicationComponent().injectActivationWaitingThermostatFragment(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public String getScreenName() {
        return getString(R.string.activation_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_activation_waiting_thermostat, container, false);
    }

    @OnClick(R.id.activation_waiting_thermostat_button_cancel)
    void onClickCancel() {
        // Cancel removes four back-stack entries in one step.
        NavigationUtils.popBackStackCount(getParentFragmentManager(), 4);
    }
}
