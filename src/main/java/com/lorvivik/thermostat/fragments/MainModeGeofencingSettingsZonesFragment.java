/*
 * Lets the user pick three geofencing radii in km with seek bars and draws them as circles around
 * the thermostat's location on a Google map. Distances arrive in the arguments. Each user move of
 * a bar is mapped to km, that zone's title and circle are refreshed, and enforceZoneOrder pushes
 * the other zones to keep zone 1 < zone 2 < zone 3. Circles can only be drawn after onMapReady
 * stores the map, which then draws all three. onDestroy sends the distances back to the target
 * fragment through setZones.
 */
package com.lorvivik.thermostat.fragments;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import butterknife.BindView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.SphericalUtil;
import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.models.Location;
import com.lorvivik.thermostat.utils.MetricsUtils;

import timber.log.Timber;

public class MainModeGeofencingSettingsZonesFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener, OnMapReadyCallback {

    /**
     * Set in onViewCreated before getMapAsync, because onMapReady and createCircle place the
     * marker and circles here.
     */
    private LatLng center;

    /**
     * -1 until filled from the arguments. Only fields still at -1 are filled, so values already
     * held on the instance survive view recreation.
     */
    private int zone1Distance = -1;
    private int zone2Distance = -1;
    private int zone3Distance = -1;

    @BindView(R.id.geolocation_zone1_seekbar)
    SeekBar mZone1SeekBar;
    @BindView(R.id.geolocation_zone2_seekbar)
    SeekBar mZone2SeekBar;
    @BindView(R.id.geolocation_zone3_seekbar)
    SeekBar mZone3SeekBar;

    @BindView(R.id.geolocation_zone1_title)
    TextView mZone1Title;
    @BindView(R.id.geolocation_zone2_title)
    TextView mZone2Title;
    @BindView(R.id.geolocation_zone3_title)
    TextView mZone3Title;
    /**
     * Null until onMapReady runs; createCircle draws nothing while it is null.
     */
    private GoogleMap googleMap;

    /**
     * Null until first drawn. After that, updateZoneUi changes the radius in place instead of
     * adding another circle.
     */
    private Circle zone1Circle;
    private Circle zone2Circle;
    private Circle zone3Circle;

    /**
     * Returns null before the map is ready. updateZoneUi then leaves the circle field null and
     * tries again on its next call.
     */
    private Circle createCircle(LatLng centerCircle, Double radius) {
        if (googleMap != null) {
            int circleColor = ContextCompat.getColor(getContext(), R.color.mode_geolocation);
            // Alpha 40 out of 255 gives a translucent fill, with an opaque outline in the same
            // colour.
            return googleMap.addCircle(new CircleOptions()
                    .center(centerCircle)
                    .radius(radius)
                    .fillColor(Color.argb(40, Color.red(circleColor), Color.green(circleColor), Color.blue(circleColor)))
                    .strokeColor(circleColor)
                    .strokeWidth(4));
        }
        return null;
    }

    private void updateZoneUi(int zone) {
        switch (zone) {
            case 1:
                String areaDefinition1 = getString(R.string.geolocation_settings_area);
                // Example: zone 1 at 2 km replaces {number} with "1" and {kilometer} with "2" in
                // the resource string.
                String area1 = areaDefinition1
                        .replace("{number}", "1")
                        .replace("{kilometer}", String.valueOf(zone1Distance));
                // The string is parsed as HTML, so markup in the resource is rendered rather than
                // shown.
                mZone1Title.setText(HtmlCompat.fromHtml(area1, HtmlCompat.FROM_HTML_MODE_COMPACT));
                if (zone1Circle == null) {
                    // Circle radii are in metres, so 2 km becomes 2000.0. The 1000. literal makes
                    // the product a double, which is boxed to match createCircle's Double
                    // parameter.
                    zone1Circle = createCircle(center, zone1Distance * 1000.);
                } else {
                    zone1Circle.setRadius(zone1Distance * 1000.);
                }
                break;
            case 2:
                String areaDefinition2 = getString(R.string.geolocation_settings_area);
                String area2 = areaDefinition2
                        .replace("{number}", "2")
                        .replace("{kilometer}", String.valueOf(zone2Distance));
                mZone2Title.setText(HtmlCompat.fromHtml(area2, HtmlCompat.FROM_HTML_MODE_COMPACT));
                if (zone2Circle == null) {
                    zone2Circle = createCircle(center, zone2Distance * 1000.);
                } else {
                    zone2Circle.setRadius(zone2Distance * 1000.);
                }
                break;
            case 3:
                String areaDefinition3 = getString(R.string.geolocation_settings_area);
                String area3 = areaDefinition3
                        .replace("{number}", "3")
                        .replace("{kilometer}", String.valueOf(zone3Distance));
                mZone3Title.setText(HtmlCompat.fromHtml(area3, HtmlCompat.FROM_HTML_MODE_COMPACT));
                if (zone3Circle == null) {
                    zone3Circle = createCircle(center, zone3Distance * 1000.);
                } else {
                    zone3Circle.setRadius(zone3Distance * 1000.);
                }
                break;
        }
    }

    // Keeps zone 1 < zone 2 < zone 3 after the given zone has changed
    private void enforceZoneOrder(int zone) {
        // Example: zone 2 at 10 and zone 3 at 12, user moves zone 2 to 15. Zone 3 becomes max(12,
        // 16) = 16, and its bar is set to round(13 / 47 * 100) = 28.
        if (zone == 1) {
            zone2Distance = Math.max(zone2Distance, zone1Distance + 1);
            updateZoneUi(2);
            // Inverse of the mapping in onProgressChanged, so the pushed zone's bar matches its
            // new distance.
            mZone2SeekBar.setProgress(Math.round(((zone2Distance - 2) / 47f) * 100));
            zone3Distance = Math.max(zone3Distance, zone2Distance + 1);
            updateZoneUi(3);
            mZone3SeekBar.setProgress(Math.round(((zone3Distance - 3) / 47f) * 100));
        }
        if (zone == 2) {
            zone1Distance = Math.min(zone1Distance, zone2Distance - 1);
            updateZoneUi(1);
            mZone1SeekBar.setProgress(Math.round(((zone1Distance - 1) / 47f) * 100));
            zone3Distance = Math.max(zone3Distance, zone2Distance + 1);
            updateZoneUi(3);
            mZone3SeekBar.setProgress(Math.round(((zone3Distance - 3) / 47f) * 100));
        }
        // Zone 3's range starts at 3 km, so zone 2 can always drop to 2 and zone 1 to 1 below it.
        if (zone == 3) {
            zone2Distance = Math.min(zone2Distance, zone3Distance - 1);
            updateZoneUi(2);
            mZone2SeekBar.setProgress(Math.round(((zone2Distance - 2) / 47f) * 100));
            zone1Distance = Math.min(zone1Distance, zone2Distance - 1);
            updateZoneUi(1);
            mZone1SeekBar.setProgress(Math.round(((zone1Distance - 1) / 47f) * 100));
        }
    }

    @Override
    public String getScreenName() {
        return getString(R.string.mode_geolocation);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears whatever items are already in the menu, so this screen shows none.
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_mode_geofencing_setttings_zones, container, false);
    }

    /**
     * Hands the distances back before the super call. The fragment returned by
     * getTargetFragment() must be a MainModeGeofencingSettingsFragment, or the cast throws.
     */
    @Override
    public void onDestroy() {
        ((MainModeGeofencingSettingsFragment) getTargetFragment()).setZones(zone1Distance, zone2Distance, zone3Distance);
        super.onDestroy();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Timber.d("onProgressChanged: %s", fromUser);
        // setProgress calls from enforceZoneOrder and onViewCreated arrive here with fromUser
        // false and return, so pushing other bars does not recurse.
        if (!fromUser)
            return;
        // Progress 0-100 covers 47 km, starting at the zone number in km
        if (seekBar == mZone1SeekBar) {
            // Progress 0 to 100 maps to 1 to 48 km. Example: progress 50 gives 2350 / 100f + 1 =
            // 24.5, rounded to 25. Zones 2 and 3 cover 2 to 49 and 3 to 50, so a strict order
            // always fits.
            zone1Distance = Math.round(mZone1SeekBar.getProgress() * 47 / 100f + 1);
            // The changed zone's title and circle are updated before enforceZoneOrder adjusts the
            // others.
            updateZoneUi(1);
            enforceZoneOrder(1);
        } else if (seekBar == mZone2SeekBar) {
            zone2Distance = Math.round(mZone2SeekBar.getProgress() * 47 / 100f + 2);
            updateZoneUi(2);
            enforceZoneOrder(2);
        } else if (seekBar == mZone3SeekBar) {
            zone3Distance = Math.round(mZone3SeekBar.getProgress() * 47 / 100f + 3);
            updateZoneUi(3);
            enforceZoneOrder(3);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;

        // Half-diagonal of a square with 50 km from the centre to each side.
        double radius = Math.sqrt(2) * 50000;

        // Headings 225 and 45 degrees give the south-west and north-east corners, so the bounds
        // span about 100 km, enough for a 50 km zone 3.
        LatLng sw = SphericalUtil.computeOffset(center, radius, 225);
        LatLng ne = SphericalUtil.computeOffset(center, radius, 45);
        LatLngBounds bounds = new LatLngBounds(sw, ne);

        googleMap.addMarker(new MarkerOptions().position(center));
        // Fits the camera to those bounds with 10 dp of padding.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, MetricsUtils.dpToPx(getResources(), 10)));

        // Circles drawn before the map existed were skipped, so all three are drawn now.
        updateZoneUi(1);
        updateZoneUi(2);
        updateZoneUi(3);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ThermostatApplication.from(getContext()).getApplicationComponent().injectMainModeGeofencingSettingsZonesFragment(this);
        // The map is a child fragment declared in this screen's layout.
        SupportMapFragment supportMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.geolocation_map);
        Location thermostatLocation = thermostatManager.getThermostat().getLocation();
        // Must be set before getMapAsync, which leads to onMapReady reading it.
        center = new LatLng(thermostatLocation.getLatitude(), thermostatLocation.getLongitude());
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Defaults of 2, 10 and 40 km apply only when a key is missing from the arguments.
            if (zone1Distance == -1)
                zone1Distance = bundle.getInt("zone1", 2);
            if (zone2Distance == -1)
                zone2Distance = bundle.getInt("zone2", 10);
            if (zone3Distance == -1)
                zone3Distance = bundle.getInt("zone3", 40);
        }

        int color = ContextCompat.getColor(getContext(), R.color.mode_geolocation);
        PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
        mZone1SeekBar.getProgressDrawable().setColorFilter(porterDuffColorFilter);
        mZone1SeekBar.getThumb().setColorFilter(porterDuffColorFilter);
        mZone2SeekBar.getProgressDrawable().setColorFilter(porterDuffColorFilter);
        mZone2SeekBar.getThumb().setColorFilter(porterDuffColorFilter);
        mZone3SeekBar.getProgressDrawable().setColorFilter(porterDuffColorFilter);
        mZone3SeekBar.getThumb().setColorFilter(porterDuffColorFilter);

        // Example: zone 1 at 2 km gives round(1 / 47 * 100) = 2.
        mZone1SeekBar.setProgress(Math.round(((zone1Distance - 1) / 47f) * 100));
        mZone2SeekBar.setProgress(Math.round(((zone2Distance - 2) / 47f) * 100));
        // Listeners are attached after the first two bars are set. Zone 3 is set after its
        // listener, but that callback has fromUser false and returns.
        mZone1SeekBar.setOnSeekBarChangeListener(this);
        mZone2SeekBar.setOnSeekBarChangeListener(this);
        mZone3SeekBar.setOnSeekBarChangeListener(this);
        mZone3SeekBar.setProgress(Math.round(((zone3Distance - 3) / 47f) * 100));

        // onMapReady is called later, and only then are the circles drawn.
        supportMapFragment.getMapAsync(this);

        // Together with onCreateOptionsMenu, this leaves the menu empty on this screen.
        setHasOptionsMenu(true);
    }
}
