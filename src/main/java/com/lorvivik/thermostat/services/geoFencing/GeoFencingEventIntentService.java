/*
 * Handles geofence transition intents on the IntentService background thread. It reads the
 * thermostat id extra, decodes the GeofencingEvent, picks one triggering fence and turns its
 * number into a zone index. If that index differs from the one last stored for the thermostat, it
 * stores it and queues a network-constrained job to send it. Fence request ids combine the
 * thermostat id with a zone number, which parseZoneNumber recovers by deleting the id. The three
 * static helpers are package-visible and need no service instance.
 */
package com.lorvivik.thermostat.services.geoFencing;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.SharedPreferencesManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class GeoFencingEventIntentService extends IntentService {

    @Inject WorkManager workManager;
    @Inject SharedPreferencesManager sharedPreferencesManager;
    @Inject FirebaseCrashlytics crashlytics;

    public GeoFencingEventIntentService() {
        super("GeoFencingEventIntentService");
    }

    /**
     * Returns -1 when no fence is selected, when the chosen fence's request id lacks the
     * thermostat id, or when its number can't be parsed. Any other negative parse result is
     * returned unchanged.
     */
    static int resolveZoneIndex(String thermostatId, int transition, List<Geofence> triggeringFences) {

        Geofence geofence = findTriggeringFence(thermostatId, transition, triggeringFences);

        // Without the contains check, the replace in parseZoneNumber would leave another
        // thermostat's id intact. A purely numeric id could then be read as a zone.
        if (geofence == null || !geofence.getRequestId().contains(thermostatId)) return -1;

        // Example: thermostat "T1" and fence "T13" give 3, so ENTER yields 4 and EXIT yields 5.
        int index = parseZoneNumber(thermostatId, geofence.getRequestId());

        if (index < 0) {
            return index;
        }
        // entering a fence gives the zone after its number, leaving it the one after that
        return (transition == Geofence.GEOFENCE_TRANSITION_ENTER) ? index + 1 : index + 2;
    }

    /**
     * Find the zone that triggered the geofence event
     * @param thermostatId the thermostat id
     * @param transition the transition code
     * @param triggeringFences the list of triggering fences
     * @return the triggering geofence
     */
    static Geofence findTriggeringFence(String thermostatId, int transition, List<Geofence> triggeringFences) {
        // The log shows the first fence's number plus one, not the selected fence. An empty list
        // skips the log and leads to a null result.
        if(triggeringFences.size() > 0) {
            Timber.tag("geoFencingLog").e("[GeoFencing event] transition is %d (1 = ENTER, 2 = EXIT, 4 = DWELL) triggering zone is %d", transition, parseZoneNumber(thermostatId, triggeringFences.get(0).getRequestId()) + 1);
        }
        Geofence selectedGeofence = null;
        // DWELL or any other transition selects nothing, so the method returns null and
        // resolveZoneIndex gives -1.
        if(transition == Geofence.GEOFENCE_TRANSITION_ENTER || transition == Geofence.GEOFENCE_TRANSITION_EXIT) {
            Timber.d("onHandleIntent: %s", triggeringFences);
            // Example: fences numbered 2, 5 and 3 select 2 on ENTER and 5 on EXIT.
            for (Geofence fence : triggeringFences) {
                int fenceIndex = parseZoneNumber(thermostatId, fence.getRequestId());
                // Fences whose ids don't reduce to a number are skipped and can never be selected.
                if (fenceIndex < 0) continue;
                // The 0 placeholder is never compared, because both branches below also require a
                // selection. The first parsable fence is therefore always taken.
                int selectedFenceIndex = selectedGeofence == null ? 0 : parseZoneNumber(thermostatId, selectedGeofence.getRequestId());
                if (selectedFenceIndex < 0) continue;
                // when entering keep the fence with the lowest zone number
                if (transition == Geofence.GEOFENCE_TRANSITION_ENTER && selectedGeofence != null && fenceIndex >= selectedFenceIndex) {
                    continue;
                    // when exiting keep the fence with the highest zone number
                } else if (transition == Geofence.GEOFENCE_TRANSITION_EXIT && selectedGeofence != null && fenceIndex <= selectedFenceIndex) {
                    continue;
                } else {
                    selectedGeofence = fence;
                }
            }
        }
        if(selectedGeofence != null) {
            // Unlike the earlier log, this prints the raw number without adding one.
            Timber.tag("geoFencingLog").e("[GeoFencing event] triggering zone is %d", parseZoneNumber(thermostatId, selectedGeofence.getRequestId()));
        }
        return selectedGeofence;
    }

    /**
     * Removes every occurrence of thermostatId and parses the remainder, so "T1" with "T12" gives
     * 12 replaced to "2", i.e. 2. An empty or non-numeric remainder prints the stack trace and
     * gives -1.
     */
    static int parseZoneNumber(String thermostatId, String fenceIndex) {
        try {
            return Integer.parseInt(fenceIndex.replace(thermostatId, ""));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return -1;
        }
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        // Injection must come first, since crashlytics is used on the next lines.
        ThermostatApplication.from(getApplicationContext()).getApplicationComponent().injectGeoFencingEventIntentService(this);

        String thermostatId = intent.getStringExtra("thermostatId");
        crashlytics.log("GeoFencingEventIntentService onHandleIntent thermostatId: " + thermostatId);

        // A missing or empty id stops handling before the event is decoded, though the id is still
        // logged to Crashlytics.
        if (TextUtils.isEmpty(thermostatId)) return;

        Timber.tag("geoFencingLog").e("[GeoFencing event ] New event received thermostat %s", thermostatId);

        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
        // Error events are dropped before any zone is resolved, so the stored zone stays as it
        // was.
        if(geofencingEvent.hasError()) {
            Timber.tag("geoFencingLog").e("[GeoFencing event] event has an error, ignoring event... %d", geofencingEvent.getErrorCode());
            return;
        }

        int zoneIndex = resolveZoneIndex(thermostatId, geofencingEvent.getGeofenceTransition(), geofencingEvent.getTriggeringGeofences());
        if (zoneIndex != -1) {
            // Compares with the last zone saved for this thermostat, so repeated events for the
            // same zone send nothing.
            if (zoneIndex == sharedPreferencesManager.getGeofencingZone(thermostatId)) {
                Timber.tag("geoFencingLog").e("[GeoFencing event] same zone than last zone sent > just ignoring it");
                return;
            }
            Timber.tag("geoFencingLog").e("[GeoFencing event] Starting service (if not already started) to send zone %d to cloud", zoneIndex);
            // Stored before the job runs, so a repeat of this zone is ignored even while the send
            // job is still pending.
            sharedPreferencesManager.setGeofencingZone(thermostatId, zoneIndex);

            // Create a workRequest
            OneTimeWorkRequest geofenceZoneWorkRequest =
                    new OneTimeWorkRequest.Builder(GeoFencingSendZoneWorker.class)
                            .setInputData(new Data.Builder().putString("thermostatId", thermostatId).build())
                            .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                            .setBackoffCriteria(BackoffPolicy.LINEAR, 30, TimeUnit.SECONDS).build();

            // Not unique work, so each new zone adds another job. The worker only receives the
            // thermostat id as input.
            workManager.enqueue(geofenceZoneWorkRequest);

        } else {
            Timber.d("[GeoFencing event] cannot evaluate evaluating geoFencing zone");
        }
    }
}
