/*
 * Lets the user place the thermostat on a map, saves that position, and moves on only once the
 * thermostat reports a temperature. While no marker exists, the button locates the phone, first
 * showing a dialog that asks for permission when it is missing; map taps are turned on only after
 * that attempt ends. Once a marker exists, the button shows a waiting dialog and saves. If no
 * thermostat is selected or no user is logged in, credentials are synchronized first. The save
 * updates the location, fetches information and requires a positive temperature from a connected
 * thermostat, then opens naming or the product notice.
 */
package com.lorvivik.thermostat.fragments.install;

import android.annotation.SuppressLint;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.BaseActionBarActivity;
import com.lorvivik.thermostat.api.ApiManager;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.LocationServicesManager;
import com.lorvivik.thermostat.datas.SharedPreferencesManager;
import com.lorvivik.thermostat.dialogs.AlertDialog;
import com.lorvivik.thermostat.dialogs.WaitingDialog;
import com.lorvivik.thermostat.fragments.BaseFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticeSummaryFragment;
import com.lorvivik.thermostat.fragments.menu.help.NoticeProductFragment;
import com.lorvivik.thermostat.models.thermostat.Information;
import com.lorvivik.thermostat.models.user.User;
import com.lorvivik.thermostat.utils.Device;
import com.lorvivik.thermostat.utils.NavigationUtils;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.CancellationException;

public class InstallLocationFragment extends BaseFragment implements OnMapReadyCallback, GoogleMap.OnMapClickListener, BaseActionBarActivity.ActionBarFragment {

    /**
     * Initial camera bounds
     */
    private static final LatLngBounds WORLD_BOUNDS = new LatLngBounds(new LatLng(21.052982280478435, -18.94750937819481), new LatLng(67.07296033940203, 54.32164862751961));
    /**
     * Zoom on the device location
     */
    private static final float DEFAULT_ZOOM = 16f;
    /**
     * Created by showWaitingDialog, which onClickLocation calls before any path that can reach
     * dismissWaitingDialog.
     */
    private WaitingDialog waitingDialog;
    /**
     * Google map object
     */
    private GoogleMap googleMap;

    /**
     * Location marker
     */
    private Marker marker;

    LocationServicesManager locationServicesManager;
    User user;
    ApiManager apiManager;
    SharedPreferencesManager sharedPreferencesManager;

    /**
     * Its text changes to the completion label once a location is found or fails.
     */
    @BindView(R.id.location_button)
    Button mLocationButton;

    @BindView(R.id.text)
    TextView mTextView;

    /**
     * Show new marker or move the existing one
     *
     * @param latLng Marker position
     */
    private void showMarker(LatLng latLng) {
        // A null marker also keeps onClickLocation in locate mode; the first marker turns the
        // button into save.
        if (marker == null) {
            marker = googleMap.addMarker(new MarkerOptions().position(latLng));
        } else {
            marker.setPosition(latLng);
        }
    }

    private void dismissWaitingDialog() {
        waitingDialog.dismiss();
    }

    /**
     * googleMap is null until onMapReady runs; in that case taps are not enabled.
     */
    private void enableMapClicks() {
        if (googleMap != null) {
            googleMap.setOnMapClickListener(this);
        }
    }

    /**
     * The dismiss value is ignored, so permissions are requested however the dialog was closed.
     */
    private CompletableSource requestLocationPermission(Object o) {
        return locationServicesManager.requestLocationPermissions(getActivity(), false, false);
    }

    /**
     * A temperature that is null or not above zero, for example 0.0, fails with "no temperature".
     * The manager is updated from the information before isConnected is read.
     */
    private CompletableSource checkTemperature(Information information) {
        if (information.getTemperature() != null && information.getTemperature() > 0.0f) {
            thermostatManager.updateFromInformation(information);
            if (thermostatManager.isConnected()) {
                return Completable.complete();
            } else {
                return Completable.error(new Throwable("thermostat disconnected"));
            }
        } else {
            return Completable.error(new Throwable("no temperature"));
        }
    }

    private void moveCamera(LatLngBounds bounds) {
        // Padding 0 fits the bounds to the map's full size.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0));
    }

    private void initMap() {
        // getMapFragment looks the map up in the child manager under the container id set in
        // onViewCreated.
        getMapFragment().getMapAsync(this);
    }

    @SuppressLint("CheckResult")
    private void startLocationUpdates() {
        // The subscription is bound until STOP. A failed lookup shows the manual-placement text,
        // and doFinally enables map taps either way.
        locationServicesManager.getCurrentLocation(getActivity())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.STOP))
                .doFinally(this::enableMapClicks)
                .subscribe(this::showLocation, this::showManualLocation);
    }

    /**
     * The arguments bundle is empty; the fragment reads no arguments in the code shown.
     */
    public static InstallLocationFragment newInstance() {
        Bundle args = new Bundle();
        InstallLocationFragment fragment = new InstallLocationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void navigateNext() {
        dismissWaitingDialog();
        // A thermostat whose name equals the app name goes to the naming screen; any other name
        // goes to the product notice with skip set.
        if (thermostatManager.getThermostat().getName(getContext()).equals(getContext().getString(R.string.app_name))) {
            NavigationUtils.showFragment(getParentFragmentManager(), NamingThermostatFragment.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("skip", true);
            NavigationUtils.showFragmentWithArguments(getParentFragmentManager(), NoticeProductFragment.class, bundle);
        }
    }

    private void handleSaveError(Throwable error) {
        dismissWaitingDialog();
        // A cancellation only closes the waiting dialog. Other errors show a dialog, and an auth
        // error also pops the last back-stack entry.
        if (!(error instanceof CancellationException)) {
            AlertDialog.createErrorDialog(getContext(), false).show(getParentFragmentManager(), getClass().getName());
            if (ApiManager.isAuthError(error)) {
                NavigationUtils.popLastBackStack(getParentFragmentManager());
            }
        }
    }

    private void showManualLocation(Throwable throwable) {
        // The throwable is ignored; the user then places the marker by tapping the map.
        mTextView.setText(R.string.localisation_manually);
        mLocationButton.setText(R.string.localisation_complete);
    }

    private void showLocation(Location position) {
        LatLng coordinate = new LatLng(position.getLatitude(), position.getLongitude());
        // The camera jumps to the phone at zoom 16, and a marker is placed there.
        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(coordinate, DEFAULT_ZOOM)));
        mTextView.setText(R.string.localisation_finetuning);
        mLocationButton.setText(R.string.localisation_complete);
        showMarker(new LatLng(position.getLatitude(), position.getLongitude()));
    }

    @SuppressLint("CheckResult")
    private void saveLocation() {
        // The marker is non-null here, because onClickLocation calls this only in its marker
        // branch. The location update finishes before the information is fetched.
        apiManager.updateThermostatLocation(thermostatManager, thermostatManager.getThermostat().getId(),
                new com.lorvivik.thermostat.models.Location(marker.getPosition().latitude, marker.getPosition().longitude))
                .andThen(apiManager.getInformation(Device.getDeviceId(getContext()), thermostatManager.getThermostat().getId(), "0")
                        .flatMapCompletable(this::checkTemperature))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(this::navigateNext, this::handleSaveError);
    }

    private void showWaitingDialog() {
        waitingDialog = WaitingDialog.newInstanceWithModeColor(false);
        waitingDialog.show(getParentFragmentManager(), getClass().getName());
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // The world bounds are applied in the load callback, when the map has a size, which
        // newLatLngBounds needs.
        googleMap.setOnMapLoadedCallback(() -> {
            moveCamera(WORLD_BOUNDS);
        });
        googleMap.getUiSettings().setMapToolbarEnabled(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ThermostatApplication.from(getContext()).getApplicationComponent().injectInstallLocationFragment(this);
        // Each new view starts in locate mode, whatever marker the previous view had.
        marker = null;
        // The map fragment is added only on first creation; after a restore the child manager
        // brings it back itself.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.f_location_map_container, SupportMapFragment.newInstance()).commit();
        }
        // initMap is deferred with post instead of being called directly here.
        view.post(this::initMap);
    }

    @Override
    public boolean onBackPressed() {
        // Back resets the user and the thermostat manager and finishes the activity. It returns
        // true even when no activity is attached.
        if (getActivity() != null) {
            user.reset();
            thermostatManager.reset();
            getActivity().finish();
        }
        return true;
    }

    @Override
    public String getScreenName() {
        return getString(R.string.localisation);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_location, container, false);
    }

    public SupportMapFragment getMapFragment() {
        return (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.f_location_map_container);
    }

    @SuppressLint("CheckResult")
    @OnClick(R.id.location_button)
    void onClickLocation() {
        if (marker == null) {
            boolean hasPermission = locationServicesManager.hasLocationPermission(false);
            if (!hasPermission) {
                // The dismiss subscription is set up before show, so the first dismissal starts
                // the permission request and then location updates.
                AlertDialog alertDialog = AlertDialog.createDialogWithModeColor("", getString(R.string.location_permission_required), getString(R.string.global_ok), null, false);
                alertDialog.getDismissEvents().firstElement()
                        .flatMapCompletable(this::requestLocationPermission)
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindToLifecycle())
                        .subscribe(this::startLocationUpdates, Throwable::printStackTrace);
                alertDialog.show(getParentFragmentManager(), NoticeSummaryFragment.class.getName());
            } else {
                startLocationUpdates();
            }
        } else {
            showWaitingDialog();
            // saveLocation needs a selected thermostat and a logged-in user; otherwise credentials
            // are synchronized first, under the same PAUSE binding.
            if (thermostatManager.getThermostat() != null && user.isLogged()) {
                saveLocation();
            } else {
                apiManager.synchronizeWithStoredCredentials(thermostatManager)
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindUntilEvent(FragmentEvent.PAUSE))
                        .subscribe(this::saveLocation, this::handleSaveError);
            }
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        showMarker(latLng);
    }

    @Override
    public boolean showsBackButton() {
        return false;
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }
}
