/*
 * Shows the pairing step with a location warning text, tinting its info icon, and picks the next
 * pairing screen from the location permission state. On each onStart without location permission,
 * it shows an alert whose first dismissal requests the permission through LocationServicesManager.
 * That subscription is tied to the fragment lifecycle. The manager is injected in onViewCreated,
 * which the fragment lifecycle runs before onStart. onClickNext reads the same permission to
 * choose between the manual and the automatic gateway connection screens.
 */
package com.lorvivik.thermostat.fragments.install.notice.pairing;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.LocationServicesManager;
import com.lorvivik.thermostat.dialogs.AlertDialog;
import com.lorvivik.thermostat.fragments.install.notice.NoticeSummaryFragment;
import com.lorvivik.thermostat.utils.NavigationUtils;

import io.reactivex.CompletableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class PairingPlugGatewayFragment extends BasePairingFragment {

    /**
     * Set through PairingPlugGatewayFragment_MembersInjector during the injection in
     * onViewCreated, and null before that.
     */
    LocationServicesManager locationServicesManager;

    @BindView(R.id.plug_location_warning)
    TextView mWarningText;

    @SuppressLint("CheckResult")
    @Override
    public void onStart() {
        super.onStart();

        // Checked on every start, so coming back to this screen still without permission shows the
        // dialog again.
        if (!locationServicesManager.hasLocationPermission(false)) {
            AlertDialog dialog = AlertDialog.createDialogWithModeColor("", getString(R.string.appairage_choose_wifi_dialog_permission_required),
                    getString(R.string.global_ok), null, false);
            // Only the first dismissal counts. Its value is ignored and replaced by the permission
            // request, which completes without a result, so the success callback does nothing and
            // errors are only printed. bindToLifecycle disposes the chain when the fragment's
            // lifecycle ends.
            dialog.getDismissEvents()
                    .firstElement()
                    .flatMapCompletable(this::requestLocationServices)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(PairingPlugGatewayFragment::doNothing, Throwable::printStackTrace);
            // Subscribing before showing means the chain is already listening when the dialog
            // appears.
            dialog.show(getParentFragmentManager(), NoticeSummaryFragment.class.getName());
        }
    }

    @Override
    public String getScreenName() {
        return getString(R.string.appairage_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_paring_plug_gateway, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ThermostatApplication.from(getContext())
                             .getApplicationComponent()
                             .injectPairingPlugGatewayFragment(this);

        // mutate gives this screen its own drawable state, so the colour filter does not tint
        // other uses of the same icon resource. SRC_IN keeps the icon's shape and replaces its
        // colour with the warning colour.
        Drawable warningIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_modes_info_small).mutate();
        warningIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.warning),
                PorterDuff.Mode.SRC_IN);
        mWarningText.setCompoundDrawablesRelativeWithIntrinsicBounds(warningIcon, null, null, null);
    }

    @OnClick(R.id.plug_gateway_next)
    void onClickNext() {
        // The manual connection screen is chosen only on API 27 (O_MR1) or later while location
        // permission is still missing. On older versions, or with the permission granted, the
        // automatic connection screen is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 && !locationServicesManager.hasLocationPermission(false))
            NavigationUtils.showFragment(getParentFragmentManager(), PairingConnectGatewayManuallyFragment.class);
        else NavigationUtils.showFragment(getParentFragmentManager(), PairingConnectToGatewayFragment.class);
    }

    /**
     * Completion handler for the permission chain, which has no result to use.
     */
    private static void doNothing() {}

    /**
     * The dismissal value is unused; the parameter only lets this method serve as the
     * flatMapCompletable mapper.
     */
    private CompletableSource requestLocationServices(Object aBoolean) {
        return locationServicesManager.requestLocationPermissions(getActivity(), false, false);
    }

}
