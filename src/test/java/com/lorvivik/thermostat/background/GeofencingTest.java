/*
 * Drives geofencing end to end: a boot or providers-changed broadcast makes the app register
 * fences through PlayServicesLocation, a delivered transition is handed to one long-lived
 * GeoFencingEventIntentService, and the result is read back from the API server's JSON state,
 * Preferences, LocalLog and WorkManager's records. The server state is shared with server threads,
 * so every read or edit of it here holds the api.state() lock. A transition can only name fences
 * that a boot has already registered, because deliver looks each fence up among the registered
 * ones.
 */
package com.lorvivik.thermostat.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.LocationManager;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorvivik.thermostat.activities.LaunchActivity;
import com.lorvivik.thermostat.datas.Preferences;
import com.lorvivik.thermostat.services.geoFencing.GeoFencingEventIntentService;
import com.lorvivik.thermostat.services.geoFencing.GeoFencingSendZoneWorker;
import com.lorvivik.thermostat.utils.LocalLog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * Geofencing (job 28): the boot receiver's status sync registers the fences that the server's
 * settings ask for, Play services (played by PlayServicesLocation) reports a transition to
 * GeoFencingEventIntentService, and GeoFencingSendZoneWorker sends the zone to the server.
 */
@Config(instrumentedPackages = PlayServicesLocation.PACKAGE,
    shadows = {PlayServicesLocation.ShadowGeofencingClient.class, PlayServicesLocation.ShadowSettingsClient.class})
public class GeofencingTest extends BackgroundTestCase {
  private static final String LIVING_ROOM = "100000000001";
  private static final String DEVICE = "robolectric-device";
  // Fence request ids are the thermostat id plus one digit; the first test checks that 0, 1 and 2
  // carry the 2 km, 10 km and 40 km radii.
  private static final String FENCE_2KM = LIVING_ROOM + "0";
  private static final String FENCE_10KM = LIVING_ROOM + "1";
  private static final String FENCE_40KM = LIVING_ROOM + "2";

  private Application app;
  // Created on the first transition and then reused, so later intents reach the same service
  // instance as new start commands.
  private ServiceController<GeoFencingEventIntentService> service;
  // Pre-incremented, so the start ids run 1, 2, 3 within a test.
  private int startId;

  /** A user who opened the app once and turned geofencing on for the living room. */
  @Before
  public void loggedInWithGeofencingOnServer() {
    app = RuntimeEnvironment.getApplication();
    PlayServicesLocation.reset();
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    storeCredentials(EMAIL, PASSWORD);
    // Waits until LaunchActivity has logged in and opened its next activity. DEVICE matches the
    // ANDROID_ID that TestThermostatApplication sets, and phone() finds the server entry by it;
    // phone() throws if that entry is absent.
    next(start(LaunchActivity.class));
    // This is the same lock zoneOnServer takes, so the flag is not changed in the middle of a
    // read.
    synchronized (api.state()) {
      phone(LIVING_ROOM).addProperty("geofencing_activated", true);
    }
  }

  /** Play services' state outlives the test: the next test class finds no fences and no refusal. */
  @After
  public void playServicesForgets() {
    PlayServicesLocation.reset();
  }

  @Test
  public void afterBootTheFencesAreRegisteredAndATransitionSendsItsZone() {
    boot();
    Map<String, String> fences = PlayServicesLocation.registeredFences();
    assertEquals(3, fences.size());
    assertTrue(fences.get(FENCE_2KM), fences.get(FENCE_2KM).contains("48.858900, 2.379900 2000m"));
    assertTrue(fences.get(FENCE_10KM), fences.get(FENCE_10KM).contains("48.858900, 2.379900 10000m"));
    assertTrue(fences.get(FENCE_40KM), fences.get(FENCE_40KM).contains("48.858900, 2.379900 40000m"));

    // Leaving the 10 km fence maps to zone 3.
    transition(Geofence.GEOFENCE_TRANSITION_EXIT, FENCE_10KM);

    // The worker sends the zone off the main thread, so the test polls the server state instead of
    // asserting at once.
    waitUntil("zone 3 on the server", () -> zoneOnServer() == 3);
    assertEquals(3, Preferences.of(app).getGeofencingZone(LIVING_ROOM));
    String log = LocalLog.read(app);
    assertTrue(log, log.contains("[GeoFencing unregistered] GeoFencing has been deactivated from this device"
        + " due to system action android.intent.action.BOOT_COMPLETED"));
    assertTrue(log, log.contains("[Synchronise geoFencing] activating geoFencing locally"));
    assertTrue(log, log.contains("[GeoFencing event] Starting service (if not already started) to send zone 3 to cloud"));
    assertTrue(log, log.contains("[GeoFencingSendZoneJobService] try sending zone 3"));
  }

  @Test
  public void enteringSeveralFencesGivesTheInnermostZoneAndLeavingSeveralTheOutermost() {
    boot();

    // Entering all three fences gives zone 1, the 2 km one. Leaving the 2 km and 10 km fences then
    // gives zone 3, the same zone as leaving the 10 km fence alone.
    transition(Geofence.GEOFENCE_TRANSITION_ENTER, FENCE_40KM, FENCE_10KM, FENCE_2KM);
    waitUntil("zone 1 on the server", () -> zoneOnServer() == 1);

    transition(Geofence.GEOFENCE_TRANSITION_EXIT, FENCE_2KM, FENCE_10KM);
    waitUntil("zone 3 on the server", () -> zoneOnServer() == 3);
  }

  @Test
  public void theSameZoneIsNotSentAgainUntilBootClearsTheZones() {
    boot();
    transition(Geofence.GEOFENCE_TRANSITION_ENTER, FENCE_2KM);
    waitUntil("zone 1 on the server", () -> zoneOnServer() == 1);

    // Re-entering the 2 km fence yields zone 1 again, which was already sent, so no new send is
    // recorded. The exit yields zone 2, so the sends total two.
    transition(Geofence.GEOFENCE_TRANSITION_ENTER, FENCE_2KM);
    transition(Geofence.GEOFENCE_TRANSITION_EXIT, FENCE_2KM);
    waitUntil("zone 2 on the server", () -> zoneOnServer() == 2);
    assertEquals(2, sendWork().size());

    boot();
    // The boot cleared the stored zone to -1.
    assertEquals(-1, Preferences.of(app).getGeofencingZone(LIVING_ROOM));
    transition(Geofence.GEOFENCE_TRANSITION_EXIT, FENCE_2KM);
    // The same exit now counts as a new zone, and a third send is recorded.
    waitUntil("zone 2 sent again", () -> sendWork().size() == 3);
  }

  @Test
  public void aThermostatTheServerNoLongerSharesLosesItsFencesWhenTheZoneIsRefused() {
    boot();
    synchronized (api.state()) {
      // After this removal the server refuses this phone's zone for the thermostat.
      thermostat(LIVING_ROOM).getAsJsonArray("accounts").remove(0);
    }

    transition(Geofence.GEOFENCE_TRANSITION_EXIT, FENCE_10KM);

    waitUntil("the living room's fences removed", () -> PlayServicesLocation.registeredFences().isEmpty());
    // The test waits for the work to finish, because a running state would fail the FAILED
    // assertion.
    waitUntil("the send finished", () -> sendWork().get(0).getState().isFinished());
    assertEquals(WorkInfo.State.FAILED, sendWork().get(0).getState());
  }

  @Test
  public void theStatusSyncRemovesTheFencesWhenTheServerTurnedGeofencingOff() {
    boot();
    synchronized (api.state()) {
      phone(LIVING_ROOM).addProperty("geofencing_activated", false);
    }

    // The status sync runs here without a boot, so the zones are not cleared. It reads
    // geofencing_activated as false.
    app.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));

    waitUntil("fences removed", () -> PlayServicesLocation.registeredFences().isEmpty());
  }

  @Test
  public void fencesPlayServicesRefusesAreNotRegisteredAndTheLogSaysWhy() {
    // Set before the boot broadcast, so every addGeofences call returns a failed task carrying
    // this status code. The log line below prints that code.
    PlayServicesLocation.refuseGeofences(GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE);

    app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));

    waitUntil("the sync's error in the log", () -> LocalLog.read(app).contains(
        "synchronizeGeoFencingStatus error Something went wrong adding/removing geoFencing"));
    assertTrue(LocalLog.read(app), LocalLog.read(app).contains("[Synchronise geoFencing] Error activating geoFencing : 1000"));
    assertTrue(PlayServicesLocation.registeredFences().isEmpty());
  }

  /** The phone restarts: the receiver clears the zones and its status sync registers the fences. */
  private void boot() {
    // Reset first so that the size check counts only fences registered by this boot, not earlier
    // ones.
    PlayServicesLocation.reset();
    app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
    waitUntil("fences registered", () -> PlayServicesLocation.registeredFences().size() == 3);
  }

  /**
   * Play services reports a transition; Android starts the app's service with its intent (one
   * service, which handles its intents in turn).
   */
  private void transition(int transition, String... fences) {
    // Returns the service intent that the PendingIntent started. The service controller then runs
    // it.
    Intent event = PlayServicesLocation.deliver(transition, fences);
    if (service == null) {
      service = Robolectric.buildService(GeoFencingEventIntentService.class, event).create();
    }
    service.withIntent(event).startCommand(0, ++startId);
  }

  private List<WorkInfo> sendWork() {
    try {
      // Work is tagged with the worker's class name, and get() blocks until WorkManager answers.
      return WorkManager.getInstance(app).getWorkInfosByTag(GeoFencingSendZoneWorker.class.getName()).get();
    } catch (ExecutionException | InterruptedException e) {
      throw new AssertionError(e);
    }
  }

  private JsonObject thermostat(String id) {
    for (JsonElement thermostat : api.state().getAsJsonArray("thermostats")) {
      if (thermostat.getAsJsonObject().get("id").getAsString().equals(id)) {
        return thermostat.getAsJsonObject();
      }
    }
    throw new AssertionError("no thermostat " + id);
  }

  private JsonObject phone(String thermostatId) {
    for (JsonElement phone : thermostat(thermostatId).getAsJsonArray("smartphones")) {
      if (phone.getAsJsonObject().get("vendor_id").getAsString().equals(DEVICE)) {
        return phone.getAsJsonObject();
      }
    }
    throw new AssertionError("no phone on " + thermostatId);
  }

  private int zoneOnServer() {
    synchronized (api.state()) {
      JsonObject phone = phone(LIVING_ROOM);
      // -1 stands for no zone on the server, the same value Preferences holds after a boot.
      return phone.has("geofencing_zone") ? phone.get("geofencing_zone").getAsInt() : -1;
    }
  }
}
