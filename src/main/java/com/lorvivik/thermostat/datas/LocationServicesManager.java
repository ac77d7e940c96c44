/*
 * Wraps Google Play services location APIs as RxJava streams for permission requests,
 * location-settings checks, a one-shot current location and adding or removing three circular
 * geofences per thermostat. Each public flow runs in a fixed order: permission first, then a
 * settings check, then the Play services call, whose Task listeners finish the emitter. When Play
 * services returns a resolvable error and the context is an Activity, the pending emitter is kept
 * in a field and the stream waits until the host forwards the resolution result to
 * onActivityResult. Those emitter fields are shared, so only the latest pending resolution of each
 * kind is tracked.
 */
package com.lorvivik.thermostat.datas;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.dialogs.AlertDialog;
import com.lorvivik.thermostat.models.thermostat.GeofencingDistanceZoneSettings;
import com.lorvivik.thermostat.models.thermostat.Thermostat;
import com.lorvivik.thermostat.services.geoFencing.GeoFencingEventIntentService;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class LocationServicesManager {
    private final Context context;
    private final SharedPreferencesManager preferences;
    private final FirebaseCrashlytics crashlytics;

    /**
     * Set only while live location updates are running; the location callback emits through it,
     * and removeLocationUpdates clears it once the Single ends.
     */
    private SingleEmitter<Location> locationEmitter;
    /**
     * Held while a geofence add or remove waits on a resolution screen (request code 104); adds
     * and removes share it, so a newer resolution replaces an older pending one.
     */
    private CompletableEmitter geofencingEmitter;
    /**
     * Held while a location-settings resolution screen is open (request code 103), then finished
     * by onActivityResult.
     */
    private CompletableEmitter locationSettingsEmitter;

    LocationServicesManager(Context context, SharedPreferencesManager preferences, FirebaseCrashlytics crashlytics) {
        this.context = context;
        this.preferences = preferences;
        this.crashlytics = crashlytics;
    }

    public boolean hasLocationPermission(boolean isBackgroundRequired) {
        // Background location is a separate permission only from Android Q on, so below Q, or when
        // it is not required, it counts as granted; for example on API 28 with
        // isBackgroundRequired true, only fine and coarse are checked.
        boolean isBackgroundOk = (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || !isBackgroundRequired || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED);
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && isBackgroundOk;
    }

    // region Location providers
    private FusedLocationProviderClient getFusedLocationClient(Context context) {
        // The Activity overload is used when the context is an Activity; any other context goes
        // through the plain Context overload.
        if (context instanceof Activity) {
            return LocationServices.getFusedLocationProviderClient((Activity) context);
        }
        return LocationServices.getFusedLocationProviderClient(context);
    }

    private GeofencingClient getGeofencingClient(Context context) {
        if (context instanceof Activity) {
            return LocationServices.getGeofencingClient((Activity) context);
        }
        return LocationServices.getGeofencingClient(context);
    }

    private SettingsClient getSettingsClient(Context context) {
        if (context instanceof Activity) {
            return LocationServices.getSettingsClient((Activity) context);
        }
        return LocationServices.getSettingsClient(context);
    }
    // endregion

    // region Location updates
    @SuppressLint("MissingPermission")
    public Single<Location> getCurrentLocation(Context context) {
        // High accuracy, a single update and a 10 ms interval ask for one fresh fix as soon as
        // possible; the same request also drives the settings check below.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setNumUpdates(1);
        locationRequest.setInterval(10L);

        LocationSettingsRequest.Builder locationSettingsBuilder = new LocationSettingsRequest.Builder()
                .setAlwaysShow(true)
                .addLocationRequest(locationRequest);

        FusedLocationProviderClient client = getFusedLocationClient(context);
        // Used only when no last known location is available; it emits through locationEmitter,
        // which is null until live updates have been started.
        LocationCallback callBack = new LocationCallback() {
            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
                // Fails the pending Single when the provider reports that no location can be
                // obtained, instead of waiting for the timeout.
                if (!locationAvailability.isLocationAvailable() && locationEmitter != null) {
                    locationEmitter.onError(new LocationServicesException("Last location unknown"));
                }
            }

            @Override
            public void onLocationResult(LocationResult locationResult) {
                Location result = locationResult.getLastLocation();
                if (result != null && locationEmitter != null) {
                    locationEmitter.onSuccess(result);
                }
            }
        };
        // Without a FragmentActivity no permission prompt can be shown, so the permission step
        // only checks what is already granted; the location fetch starts only after both the
        // permission and the settings steps complete.
        return requestLocationPermission(context instanceof FragmentActivity ? ((FragmentActivity) context) : null, false)
                .concatWith(checkLocationSettings(context, locationSettingsBuilder.build()))
                .andThen(Single.<Location>create(emitter -> fetchLocation(client, locationRequest, callBack, emitter))
                        .timeout(5000, TimeUnit.MILLISECONDS)
                        .doFinally(() -> removeLocationUpdates(client, callBack)));
    }

    /**
     * Tries the cached last location first and falls back to live updates only when it is null or
     * the lookup fails.
     */
    private void fetchLocation(FusedLocationProviderClient client, LocationRequest locationRequest, LocationCallback callBack, SingleEmitter<Location> emitter) {
        client.getLastLocation()
                .addOnSuccessListener(location -> onLastLocation(emitter, client, locationRequest, callBack, location))
                .addOnFailureListener(exception -> onLastLocationError(emitter, client, locationRequest, callBack, exception));
    }

    private void onLastLocation(SingleEmitter<Location> emitter, FusedLocationProviderClient client, LocationRequest locationRequest, LocationCallback callBack, Location location) {
        if (location == null) {
            locationEmitter = emitter;
            // Looper.myLooper() is the looper of the thread running this success listener, so
            // location callbacks are delivered on that same thread.
            client.requestLocationUpdates(locationRequest, callBack, Looper.myLooper());
        } else {
            emitter.onSuccess(location);
        }
    }

    private void onLastLocationError(SingleEmitter<Location> emitter, FusedLocationProviderClient client, LocationRequest locationRequest, LocationCallback callBack, Exception exception) {
        // A failed cached lookup is not reported; the code moves straight on to live updates, and
        // the timeout bounds the wait.
        this.locationEmitter = emitter;
        client.requestLocationUpdates(locationRequest, callBack, Looper.myLooper());
    }

    private void removeLocationUpdates(FusedLocationProviderClient client, LocationCallback callBack) {
        client.removeLocationUpdates(callBack);
        // Clearing the field keeps a late callback from reaching an emitter that has already
        // finished.
        this.locationEmitter = null;
    }
    // endregion

    // region Geofencing operations
    private GeofencingRequest buildGeofencingRequest(Thermostat thermostat, GeofencingDistanceZoneSettings zoneSettings) {
        List<Geofence> geofencesList = new ArrayList<>();
        // Zone settings are converted from kilometres to metres, so zone1 = 2 gives a 2000 m
        // radius around the thermostat's location.
        int[] zones = {zoneSettings.getZone1() * 1000, zoneSettings.getZone2() * 1000, zoneSettings.getZone3() * 1000};
        for (int zone : zones) {
            // The request id is the thermostat id plus the list size read before each add, so the
            // three ids end in 0, 1 and 2, for example "abc0", "abc1" and "abc2".
            geofencesList.add(new Geofence.Builder()
                    .setCircularRegion(thermostat.getLocation().getLatitude(), thermostat.getLocation().getLongitude(), zone)
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                    .setExpirationDuration(Geofence.NEVER_EXPIRE)
                    .setRequestId(thermostat.getId() + geofencesList.size())
                    .build());
        }

        // With enter and exit as initial triggers, a transition event fires at registration for
        // whichever side of each circle the device is on.
        return new GeofencingRequest.Builder()
                .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER | GeofencingRequest.INITIAL_TRIGGER_EXIT)
                .addGeofences(geofencesList)
                .build();
    }

    private void addGeofences(GeofencingClient geofencingClient, Thermostat thermostat, GeofencingDistanceZoneSettings zoneSettings, Context context, CompletableEmitter emitter) {
        // All three geofences share one PendingIntent per thermostat, which lets removeGeofence
        // drop them together by that intent.
        geofencingClient.addGeofences(buildGeofencingRequest(thermostat, zoneSettings), getPendingIntent(thermostat.getId()))
                .addOnSuccessListener(v -> completeOnSuccess(emitter, v))
                .addOnFailureListener(e -> handleGeofencingError(context, emitter, e));
    }

    @SuppressLint("MissingPermission")
    public Completable enableGeofencing(Context context, Thermostat thermostat, GeofencingDistanceZoneSettings zoneSettings) {
        GeofencingClient geofencingClient = getGeofencingClient(context);
        // Geofencing needs background permission and location turned on before the geofences are
        // added; the battery-optimisation prompt runs only after the add succeeds.
        return requestLocationPermission(context instanceof FragmentActivity ? ((FragmentActivity) context) : null, true)
                .andThen(ensureLocationEnabled(context))
                .andThen(Completable.create(emitter -> addGeofences(geofencingClient, thermostat, zoneSettings, context, emitter)))
                .doOnComplete(() -> requestIgnoreBatteryOptimizations(context));
    }

    private void requestIgnoreBatteryOptimizations(Context context) {
        // Asks at most once: only from an Activity, only on Android M and later, and only while
        // the stored flag is unset.
        if (context instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !preferences.isIgnoreBatteryOptimizations()) {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent);
            // The flag is stored as soon as the settings screen opens, whatever the user chooses
            // there, so the prompt is not shown again.
            preferences.setIgnoreBatteryOptimizations();
        }
    }

    private static void completeOnSuccess(CompletableEmitter emitter, Void v) {
        emitter.onComplete();
    }

    private void handleGeofencingError(Context context, CompletableEmitter emitter, Exception e) {
        // A resolvable error with an Activity opens the resolution screen and leaves the
        // Completable pending; its outcome arrives through onActivityResult under code 104.
        if (e instanceof ResolvableApiException && context instanceof Activity) {
            ResolvableApiException resolvable = (ResolvableApiException) e;
            try {
                geofencingEmitter = emitter;
                resolvable.startResolutionForResult((Activity) context, 104);
                return;
            } catch (IntentSender.SendIntentException sendEx) {
                sendEx.printStackTrace();
            }
        }
        Timber.tag("geoFencingLog").e("[Synchronise geoFencing] Error activating geoFencing : %s", e.getMessage());
        // Reached when there is no Activity, the error cannot be resolved, or the resolution
        // screen failed to open.
        emitter.onError(new LocationServicesException("Something went wrong adding/removing geoFencing"));
    }

    public Completable removeGeofences(Context context, List<Thermostat> thermostats) {
        Completable result = null;
        // Removals run one after another, and each one swallows its own error so a failure for one
        // thermostat does not stop the rest.
        for (Thermostat thermostat : thermostats) {
            if (result == null) {
                result = removeGeofence(context, thermostat.getId()).onErrorComplete();
            } else {
                result = result.concatWith(removeGeofence(context, thermostat.getId()).onErrorComplete());
            }
        }
        // An empty list yields an already completed Completable.
        return result != null ? result : Completable.complete();
    }

    public Completable removeGeofence(Context context, String thermostatId) {
        GeofencingClient geofencingClient = getGeofencingClient(context);
        return Completable.create(emitter -> removeGeofenceRequest(geofencingClient, thermostatId, context, emitter));
    }

    private void removeGeofenceRequest(GeofencingClient geofencingClient, String thermostatId, Context context, CompletableEmitter emitter) {
        // Removes by the same PendingIntent used when adding, so all geofences registered for that
        // thermostat go at once.
        geofencingClient.removeGeofences(getPendingIntent(thermostatId))
                .addOnSuccessListener(v -> completeOnRemoval(emitter, v))
                .addOnFailureListener(e -> handleGeofenceRemoveError(context, emitter, e));
    }

    private static void completeOnRemoval(CompletableEmitter emitter, Void v) {
        emitter.onComplete();
    }

    private void handleGeofenceRemoveError(Context context, CompletableEmitter emitter, Exception e) {
        if (e instanceof ResolvableApiException && context instanceof Activity) {
            ResolvableApiException resolvable = (ResolvableApiException) e;
            try {
                geofencingEmitter = emitter;
                resolvable.startResolutionForResult((Activity) context, 104);
                return;
            } catch (IntentSender.SendIntentException sendEx) {
                sendEx.printStackTrace();
            }
        }
        emitter.onError(new LocationServicesException("Something went wrong adding/removing geoFencing"));
    }

    private PendingIntent getPendingIntent(String thermostatId) {
        crashlytics.log("LocationServicesManager getPendingIntent  thermostatId: " + thermostatId);
        // The action is set to the thermostat id so each thermostat gets its own PendingIntent
        // even though the request code is always 0; FLAG_UPDATE_CURRENT refreshes the extras of an
        // existing one.
        Intent intent = new Intent(context, GeoFencingEventIntentService.class);
        intent.putExtra("thermostatId", thermostatId);
        intent.setAction(thermostatId);
        return PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    }

    // endregion

    // region Location enabled checks
    public Completable ensureLocationEnabled(Context context) {
        LocationRequest locationRequest = LocationRequest.create();
        // Balanced-power accuracy is enough to check that location is on for geofencing, unlike
        // the high-accuracy request used for a current fix.
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

        return checkLocationSettings(context, new LocationSettingsRequest.Builder()
                .setAlwaysShow(true)
                .addLocationRequest(locationRequest).build());
    }

    public Completable checkLocationSettings(Context context, LocationSettingsRequest locationSettingsRequest) {
        SettingsClient client = getSettingsClient(context);
        return Completable.create(emitter -> runLocationSettingsCheck(client, locationSettingsRequest, context, emitter));
    }

    private void runLocationSettingsCheck(SettingsClient client, LocationSettingsRequest locationSettingsRequest, Context context, CompletableEmitter emitter) {
        client.checkLocationSettings(locationSettingsRequest)
                .addOnSuccessListener(response -> onSettingsSuccess(emitter, response))
                .addOnFailureListener(e -> handleLocationSettingsError(context, emitter, e));
    }

    private static void onSettingsSuccess(CompletableEmitter emitter, LocationSettingsResponse locationSettingsResponse) {
        emitter.onComplete();
    }

    private void handleLocationSettingsError(Context context, CompletableEmitter emitter, Exception exception) {
        // Same handling as for geofencing errors but with code 103: the resolution screen lets the
        // user turn location on, and the result is delivered later through onActivityResult.
        if (exception instanceof ResolvableApiException && context instanceof Activity) {
            ResolvableApiException apiException = (ResolvableApiException) exception;
            try {
                locationSettingsEmitter = emitter;
                apiException.startResolutionForResult((Activity) context, 103);
                return;
            } catch (IntentSender.SendIntentException sendEx) {
                sendEx.printStackTrace();
            }
        }
        // Without an Activity, or when the resolution cannot start, the stream fails at once.
        emitter.onError(new LocationServicesException("Location deactivated"));
    }
    // endregion

    // region Location permissions
    public Completable requestLocationPermission(@Nullable FragmentActivity activity, boolean requestBackgroundPermission) {
        return requestLocationPermissions(activity, requestBackgroundPermission, true);
    }

    public Completable requestLocationPermissions(@Nullable FragmentActivity activity, boolean requestBackgroundPermission, boolean showRationale) {
        // Without an activity nothing can be requested, so the call only checks the permissions
        // already granted.
        if (activity == null) {
            return hasLocationPermission(requestBackgroundPermission) ? Completable.complete() : Completable.error(new LocationServicesException("Location permission denied"));
        }

        Observable<Permission> permissionsObservable;

        // From Android Q the background permission can only be asked after fine and coarse are
        // granted, so it is requested inside flatMap on the combined result and never when that
        // result is a denial.
        if (requestBackgroundPermission && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissionsObservable = new RxPermissions(activity)
                    .requestEachCombined(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .flatMap(permission -> requestBackgroundPermission(activity, permission));
        } else {
            permissionsObservable = new RxPermissions(activity)
                    .requestEachCombined(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        // Every Permission emitted must be granted for the Completable to complete; the first
        // denial ends it with an error.
        return permissionsObservable.flatMapCompletable(permission -> checkLocationPermission(showRationale, activity, permission));

    }

    private static CompletableSource checkLocationPermission(boolean showRationale, FragmentActivity activity, Permission permission) {
        if (!permission.granted) {
            // No dialog is shown when the user chose not to be asked again (no rationale) or when
            // the caller turned rationale off.
            if (!permission.shouldShowRequestPermissionRationale || !showRationale) {
                return Completable.error(new Throwable(new LocationServicesException("Location permission denied")));
            }

            // The explanation dialog is posted to run after the current callback returns, while
            // the stream still fails with a denial.
            new Handler().post(() -> showBackgroundLocationDialog(activity));

            return Completable.error(new Throwable(new LocationServicesException("Location permission denied")));
        }
        return Completable.complete();
    }

    private static ObservableSource requestBackgroundPermission(FragmentActivity activity, Permission permission) {
        if (permission.granted) {
            // Runs only after fine and coarse were granted; its emission replaces the combined
            // result, so the outcome then depends on the background permission alone.
            return new RxPermissions(activity).requestEach(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        } else {
            return Observable.error(new Throwable(new LocationServicesException("Location permission denied")));
        }
    }

    private static void showBackgroundLocationDialog(FragmentActivity activity) {
        // Showing a dialog after the activity state is saved would throw, so it is skipped; the
        // activity must also be an AppCompatActivity for these casts.
        if (!((AppCompatActivity)activity).getSupportFragmentManager().isStateSaved()) {
            AlertDialog.createDialog("",
                    activity.getString(R.string.NSLocationAlwaysUsageDescription),
                    activity.getString(R.string.global_ok)
            ).show(((AppCompatActivity)activity).getSupportFragmentManager(), activity.getClass().getName());
        }
    }
    // endregion

    public boolean onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Returns true for both of this class's request codes even when no emitter is pending, so
        // the host can tell the result belonged to this class.
        if (requestCode == 104) {
            // A disposed emitter is skipped, since its subscriber no longer listens.
            if (geofencingEmitter != null && !geofencingEmitter.isDisposed()) {
                if (resultCode == Activity.RESULT_OK) {
                    geofencingEmitter.onComplete();
                } else {
                    geofencingEmitter.onError(new LocationServicesException("Something went wrong adding/removing geoFencing"));
                }
            }
            return true;
        } else if (requestCode == 103) {
            if (locationSettingsEmitter != null && !locationSettingsEmitter.isDisposed()) {
                if (resultCode == Activity.RESULT_OK) {
                    locationSettingsEmitter.onComplete();
                } else {
                    locationSettingsEmitter.onError(new LocationServicesException("Location deactivated"));
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Carries only a message; every failure raised by this class uses it, sometimes wrapped in a
     * Throwable.
     */
    public static class LocationServicesException extends Exception {
        private int errorCode = -1;

        LocationServicesException(String error) {
            super(error);
        }
    }
}
