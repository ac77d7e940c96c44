/*
 * Each test starts the app with openMain, works the quick switch through pickMode, and then reads
 * back the thermostat record held in api.state(). Reads go through server(), which copies the
 * record under a lock on that state, so the app's own requests cannot change it halfway through a
 * check. Location permissions are granted before every test by locationAllowed. The geofencing
 * tests differ only in the record's smartphones array and in the answer given to the question
 * dialog.
 */
package com.lorvivik.thermostat.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.background.PlayServicesLocation;
import com.lorvivik.thermostat.dialogs.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 7, the quick mode switch on Home (ModeSelectorView): a picked mode reaches the server as a
 * temporary target until the next mode; picking geolocation turns geofencing on for this phone
 * (after asking), or leaves it off when the user declines.
 */
@Config(instrumentedPackages = PlayServicesLocation.PACKAGE,
    shadows = {PlayServicesLocation.ShadowGeofencingClient.class, PlayServicesLocation.ShadowSettingsClient.class})
public class ModeSelectorTest extends HomeTestCase {

  // Runs before each test and grants the app the fine, coarse and background location permissions
  // under Robolectric.
  @Before
  public void locationAllowed() {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
  }

  /** This phone's geofencing setting on the thermostat, as the server keeps it. */
  private boolean geofencingOnServer(String thermostatId) {
    // server() returns a deep copy, so the loop sees the record as it stood at that moment.
    JsonArray phones = server(thermostatId).getAsJsonArray("smartphones");
    for (int i = 0; i < phones.size(); i++) {
      JsonObject phone = phones.get(i).getAsJsonObject();
      // The first entry whose geofencing_activated is true returns true. Entries without the key
      // or holding false are skipped, and an empty array gives false.
      if (phone.has("geofencing_activated") && phone.get("geofencing_activated").getAsBoolean()) {
        return true;
      }
    }
    return false;
  }

  @Test
  public void aPickedModeReachesTheServerUntilTheNextMode() {
    openMain();
    // In pickMode, sleep has index 1 in its list, so the switch's child at 1 + 1 = 2 is clicked,
    // after the label at 0.
    pickMode("sleep");
    // This waits on the mode alone. The other fields of the target are read afterwards from a
    // fresh copy.
    waitForServer("a sleep target", LIVING_ROOM, t -> t.getAsJsonObject("target_temperature").get("heating_mode").getAsString().equals("sleep"));
    JsonObject target = target(LIVING_ROOM);
    assertEquals("next_mode", target.get("derogation_type").getAsString());
    // With a delta of 0 the float must match exactly.
    assertEquals(17.0f, target.get("target_temperature").getAsFloat(), 0f);
    // The text is compared in upper case, as it has to appear among the texts of the derogation
    // button.
    waitFor("the sleep mode on Home", () -> texts(homeView(R.id.derogation_button)).contains(string(R.string.mode_night).toUpperCase()));
  }

  @Test
  public void geolocationTurnsGeofencingOnForThisPhoneOnceAccepted() {
    openMain();
    // Geofencing has index 3, so the child at 4 is clicked.
    pickMode("geofencing");
    waitFor("the question", () -> dialog(main.getSupportFragmentManager(), AlertDialog.class) != null);
    // tap looks for the text in the dialog's decor view and clicks the nearest ancestor that has a
    // click listener.
    tap(dialogView(dialog(main.getSupportFragmentManager(), AlertDialog.class)), string(R.string.geofencing_disabled_popin_activate));

    waitForServer("a geolocation target", LIVING_ROOM, t -> t.getAsJsonObject("target_temperature").get("heating_mode").getAsString().equals("geofencing"));
    // This is checked only once the target has reached the server.
    assertTrue(geofencingOnServer(LIVING_ROOM));
    assertEquals(18.0f, target(LIVING_ROOM).get("target_temperature").getAsFloat(), 0f);
  }

  @Test
  public void geofencingStaysOffAndTheModeUnchangedWhenDeclined() {
    openMain();
    pickMode("geofencing");
    waitFor("the question", () -> dialog(main.getSupportFragmentManager(), AlertDialog.class) != null);
    tap(dialogView(dialog(main.getSupportFragmentManager(), AlertDialog.class)), string(R.string.geofencing_disabled_popin_cancel));

    // An absent change cannot be waited for, so the test waits for the dialog to close and then
    // lets settle run another 1000 ms before it reads the server.
    waitFor("the question closed", () -> dialog(main.getSupportFragmentManager(), AlertDialog.class) == null);
    settle(1000);
    assertFalse(geofencingOnServer(LIVING_ROOM));
    // A derogation_type of none means the record's target was left as it was at the start.
    assertEquals("none", target(LIVING_ROOM).get("derogation_type").getAsString());
  }

  @Test
  public void geolocationGoesStraightThroughWhenGeofencingIsAlreadyOn() {
    // This runs before openMain, so the app finds the phone entry, with geofencing already on,
    // from its first fetch.
    onServer(LIVING_ROOM, t -> {
      JsonObject phone = new JsonObject();
      phone.addProperty("vendor_id", "robolectric-device");
      phone.addProperty("geofencing_activated", true);
      t.getAsJsonArray("smartphones").add(phone);
    });
    openMain();
    pickMode("geofencing");
    waitForServer("a geolocation target", LIVING_ROOM, t -> t.getAsJsonObject("target_temperature").get("heating_mode").getAsString().equals("geofencing"));
    // There is no question dialog even after the target has landed.
    assertNull(dialog(main.getSupportFragmentManager(), AlertDialog.class));
  }
}
