/*
 * Edits a mode's three geofencing zone distances and its temperature offset. Working copies start
 * at -1 and are filled from thermostatManager in onViewCreated. The area button opens the zones
 * screen, which writes distances back through setZones. The offset button opens a dialog, and its
 * positive clicks update deltaOffset. createSaveRequest chains only the API updates whose values
 * differ from thermostatManager's stored ones. navigateBack hands all four values to the target
 * MainModesEditionFragment. onResume subscribes again to an offset dialog that is still in the
 * parent fragment manager, so its clicks keep reaching this fragment.
 */
package com.lorvivik.thermostat.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.LocationServicesManager;
import com.lorvivik.thermostat.dialogs.ModeGeofencingTemperatureOffsetDialog;
import com.lorvivik.thermostat.models.thermostat.GeofencingDeltaZoneSettings;
import com.lorvivik.thermostat.models.thermostat.GeofencingDistanceZoneSettings;
import com.lorvivik.thermostat.utils.NavigationUtils;

import javax.inject.Inject;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MainModeGeofencingSettingsFragment extends BaseApiPutFragment {

    /**
     * Read from the "activated" argument in onViewCreated. When true, a save with changed zones
     * also re-enables geofencing through locationServicesManager.
     */
    private boolean activated;

    /**
     * -1 means not loaded yet. onViewCreated fills the values from thermostatManager only while
     * zone1Distance is still -1, so distances set through setZones or kept on the instance are not
     * overwritten.
     */
    private int zone1Distance = -1;
    private int zone2Distance = -1;
    private int zone3Distance = -1;
    /**
     * onViewCreated reloads this from thermostatManager whenever it equals -1.
     */
    private float deltaOffset = -1;

    /**
     * Set by the view binding class. It is null before binding and after unbind, which is why
     * updateAreasText and updateOffsetText check it.
     */
    @BindView(R.id.geolocation_current_areas)
    TextView mCurrentAreas;
    @BindView(R.id.geolocation_current_offset)
    TextView mCurrentOffset;

    /**
     * Assigned through MainModeGeofencingSettingsFragment_MembersInjector during the component
     * injection in onViewCreated.
     */
    @Inject
    LocationServicesManager locationServicesManager;

    @Override
    public String getScreenName() {
        return getString(R.string.mode_geolocation);
    }

    @Override
    protected Completable createSaveRequest() {
        String deviceId = thermostatManager.getThermostat().getId();
        // Starts from an already completed Completable so each update can be appended with
        // andThen. With nothing changed, the result completes at once and makes no call.
        Completable completable = Completable.complete();
        if (hasZonesChanged()) {
            // andThen subscribes to this update only after the previous step completes. If it
            // errors, the later steps are never subscribed.
            completable = completable.andThen(apiManager.updateGeofencingDistanceZone(deviceId, new GeofencingDistanceZoneSettings(zone1Distance, zone2Distance, zone3Distance)));

            // onErrorComplete turns a failure to enable geofencing into completion, so the offset
            // update still runs. The zone update has already been sent by this point.
            if (activated)
                completable = completable.andThen(locationServicesManager.enableGeofencing(getActivity(),
                        thermostatManager.getThermostat(),
                        new GeofencingDistanceZoneSettings(zone1Distance, zone2Distance, zone3Distance)).onErrorComplete());
        }
        // Example: zones unchanged and offset moved from 1.5 to 2.0 give
        // complete().andThen(updateGeofencingDeltaZone(...)), a single API call.
        if (hasOffsetChanged()) {
            completable = completable.andThen(apiManager.updateGeofencingDeltaZone(deviceId, new GeofencingDeltaZoneSettings(deltaOffset)));
        }
        return completable;
    }

    @Override
    protected boolean hasUnsavedChanges() {
        // Compares the working values with thermostatManager's stored ones, so moving a value away
        // and back again counts as no change.
        return hasZonesChanged() || hasOffsetChanged();
    }

    @Override
    protected boolean isCancelable() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_mode_geofencing_setttings, container, false);
    }

    @OnClick(R.id.geolocation_area_size)
    void onClickAreaSize() {
        // The zones screen reads these keys in its onViewCreated and fills only its fields that
        // are still -1. A missing key defaults to 2, 10 or 40.
        Bundle bundle = new Bundle();
        bundle.putInt("zone1", zone1Distance);
        bundle.putInt("zone2", zone2Distance);
        bundle.putInt("zone3", zone3Distance);
        // The zones screen reports its distances back through setZones from its onDestroy.
        NavigationUtils.showFragmentWithSharedElements(getParentFragmentManager(), MainModeGeofencingSettingsZonesFragment.class, bundle, true, null, 0, true, true);
    }

    /**
     * The dialog is tagged with its class name so onResume can find it again by the same tag.
     */
    @OnClick(R.id.geolocation_temperature_offset)
    void onClickTemperatureOffset() {
        // The dialog opens with the current working offset.
        ModeGeofencingTemperatureOffsetDialog dialog = ModeGeofencingTemperatureOffsetDialog.newInstance(getContext(), deltaOffset);
        dialog.show(getParentFragmentManager(), ModeGeofencingTemperatureOffsetDialog.class.getName());
        // Subscribes as soon as the dialog is shown. onResume subscribes again to a dialog found
        // by the same tag.
        observeOffsetDialog(dialog);
    }

    /**
     * Hands the edited values to the parent before leaving. The fragment returned by
     * getTargetFragment() must be a MainModesEditionFragment, or the cast throws ClassCastException.
     */
    @Override
    protected void navigateBack() {
        ((MainModesEditionFragment) getTargetFragment()).applyZones(zone1Distance, zone2Distance, zone3Distance, deltaOffset);
        // Runs after applyZones, so the parent already holds the values when navigation happens.
        super.navigateBack();
    }

    /**
     * Called by the zones screen from its onDestroy. Once zone1Distance is no longer -1,
     * onViewCreated keeps these values instead of reloading them.
     */
    void setZones(int zone1Distance, int zone2Distance, int zone3Distance) {
        this.zone1Distance = zone1Distance;
        this.zone2Distance = zone2Distance;
        this.zone3Distance = zone3Distance;
        updateAreasText();
    }

    private void updateOffsetText() {
        if (mCurrentOffset != null) {
            // String.valueOf on a float always shows a decimal, so an offset of 2 displays as
            // "2.0°".
            String temperatureOffsetString = String.valueOf(deltaOffset);
            String degreeString = "°";
            mCurrentOffset.setText(temperatureOffsetString + degreeString);
        }
    }

    private void updateAreasText() {
        if (mCurrentAreas != null) {
            // Example: if the resource reads "{distance} km", zones 2, 10 and 40 give "2 km 10 km
            // 40 km".
            String areaDefinition = getString(R.string.global_distance_km);
            String areas = areaDefinition.replace("{distance}", String.valueOf(zone1Distance)) + " " +
                    areaDefinition.replace("{distance}", String.valueOf(zone2Distance)) + " " +
                    areaDefinition.replace("{distance}", String.valueOf(zone3Distance));
            mCurrentAreas.setText(areas);
        }
    }

    @SuppressLint("CheckResult")
    private void observeOffsetDialog(ModeGeofencingTemperatureOffsetDialog dialog) {
        // The emitted item is ignored, and the value is read back from the dialog in
        // onOffsetSelected. bindToLifecycle ends the subscription with the fragment's lifecycle,
        // and errors are only printed.
        dialog.getPositiveClicks()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(o -> onOffsetSelected(dialog, o), Throwable::printStackTrace);
    }

    private boolean hasOffsetChanged() {
        // Exact float comparison, so any difference at all counts as a change.
        return thermostatManager.getGeofencingDeltas().getDelta() != deltaOffset;
    }

    private boolean hasZonesChanged() {
        // A change to any one zone triggers the zone update, which always sends all three
        // distances.
        return thermostatManager.getGeofencingDistance().getZone1() != zone1Distance ||
                thermostatManager.getGeofencingDistance().getZone2() != zone2Distance ||
                thermostatManager.getGeofencingDistance().getZone3() != zone3Distance;
    }

    private void onOffsetSelected(ModeGeofencingTemperatureOffsetDialog dialog, Object o) {
        // Takes the value from the dialog itself; the clicked item o is not used.
        deltaOffset = dialog.getTemperatureOffset();
        String temperatureOffsetString = String.valueOf(deltaOffset);
        String degreeString = "°";
        mCurrentOffset.setText(temperatureOffsetString + degreeString);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-attach to an offset dialog that is still shown
        ModeGeofencingTemperatureOffsetDialog temperatureDialog =
                (ModeGeofencingTemperatureOffsetDialog)
                        getParentFragmentManager().findFragmentByTag(ModeGeofencingTemperatureOffsetDialog.class.getName());
        // findFragmentByTag returns null when no dialog with that tag is in the parent manager,
        // and the cast above passes null through.
        if (temperatureDialog != null) {
            observeOffsetDialog(temperatureDialog);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection happens here, before createSaveRequest can use locationServicesManager.
        ThermostatApplication.from(getContext()).getApplicationComponent().injectMainModeGeofencingSettingsFragment(this);
        Bundle args = getArguments();
        if (args != null) {
            // A missing argument leaves activated false.
            activated = args.getBoolean("activated", false);
        }
        // Only zone1Distance is tested; all three zones are loaded together.
        if (zone1Distance == -1) {
            zone1Distance = thermostatManager.getGeofencingDistance().getZone1();
            zone2Distance = thermostatManager.getGeofencingDistance().getZone2();
            zone3Distance = thermostatManager.getGeofencingDistance().getZone3();
        }
        if (deltaOffset == -1) {
            deltaOffset = thermostatManager.getGeofencingDeltas().getDelta();
        }
        // Views are bound by now, so both texts are set.
        updateAreasText();
        updateOffsetText();
    }
}
