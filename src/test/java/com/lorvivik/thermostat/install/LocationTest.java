package com.lorvivik.thermostat.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.background.PlayServicesLocation;
import com.lorvivik.thermostat.fragments.install.InstallLocationFragment;
import com.lorvivik.thermostat.fragments.install.NamingThermostatFragment;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingPeakRelayFragment;
import com.lorvivik.thermostat.fragments.menu.help.NoticeProductFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 23: a thermostat that reports but has no location yet (as after its gateway pairing) is
 * located on the map from the phone's position (Play services played by PlayServicesMaps), named,
 * and its product notice shown. It is reached as the code reaches it from the settings' list.
 */
@Config(instrumentedPackages = {PlayServicesMaps.MAPS, PlayServicesMaps.LOCATION},
    shadows = {PlayServicesMaps.ShadowSupportMapFragment.class, PlayServicesMaps.ShadowFusedLocationProviderClient.class,
        PlayServicesLocation.ShadowSettingsClient.class, PlayServicesLocation.ShadowGeofencingClient.class})
public class LocationTest extends InstallTestCase {
  private static final String LOCATE = "Locate my home";
  private static final String CONFIRM = "Confirm the location";

  /** The spare thermostat, activated by the user, reporting, without a location or a name. */
  @Before
  public void activatedSpareThermostat() {
    PlayServicesMaps.reset();
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    synchronized (api.state()) {
      JsonObject spare = thermostat(SPARE_PIN);
      spare.addProperty("activation_status", "Activated");
      spare.addProperty("connected", true);
      spare.getAsJsonArray("accounts").add(JsonParser.parseString("{\"id\":\"1001\",\"user_access_level\":\"0\"}"));
    }
  }

  /** The job: located from the phone's position, saved with its time zone, named, then its notice and the survey. */
  @Test
  public void aNewThermostatIsLocatedNamedAndIntroduced() {
    PlayServicesMaps.devicePosition = PlayServicesMaps.position(45.76, 4.84);
    FragmentActivity welcome = toLocation(string(R.string.app_name));
    click(LOCATE);
    waitForText(string(R.string.localisation_finetuning));
    assertEquals(new LatLng(45.76, 4.84), PlayServicesMaps.map.marker);
    assertEquals(new LatLng(45.76, 4.84), PlayServicesMaps.map.camera);
    click(CONFIRM);

    NamingThermostatFragment naming = waitFor(welcome, NamingThermostatFragment.class);
    synchronized (api.state()) {
      JsonObject fields = thermostat(SPARE_PIN).getAsJsonObject("thermostat");
      assertEquals("{\"latitude\":45.76,\"longitude\":4.84}", fields.get("location").toString());
      assertEquals("Etc/GMT", fields.get("timeZone").getAsString());
    }
    assertEquals(string(R.string.app_name), ((EditText) naming.requireView().findViewById(R.id.name_input)).getHint().toString());
    type(welcome, R.id.name_input, "  Cottage ");
    click(string(R.string.global_valid));

    waitFor(welcome, NoticeProductFragment.class);
    synchronized (api.state()) {
      assertEquals("Cottage", thermostat(SPARE_PIN).getAsJsonObject("thermostat").get("name").getAsString());
    }
    assertEquals(View.VISIBLE, welcome.findViewById(R.id.skip_button).getVisibility());
    click(string(R.string.global_discover));
    click(string(R.string.global_next_step));
    click(string(R.string.global_next_step));
    click(string(R.string.global_finish));
    waitFor(welcome, ProgrammingPeakRelayFragment.class);
  }

  /** Without a position from the phone, the user is asked to tap the map, and the tapped place is saved. */
  @Test
  public void withoutAPositionTheHomeIsTappedOnTheMap() {
    FragmentActivity welcome = toLocation(string(R.string.app_name));
    click(LOCATE);
    waitForText(string(R.string.localisation_manually));
    PlayServicesMaps.map.tap(new LatLng(51.5, -0.12));
    click(CONFIRM);
    waitFor(welcome, NamingThermostatFragment.class);
    synchronized (api.state()) {
      assertEquals("{\"latitude\":51.5,\"longitude\":-0.12}",
          thermostat(SPARE_PIN).getAsJsonObject("thermostat").get("location").toString());
    }
  }

  /** A thermostat that stopped reporting is not installed yet: the location is sent, an error shown, and the screen stays. */
  @Test
  public void aThermostatThatStoppedReportingStaysOnTheLocation() {
    PlayServicesMaps.devicePosition = PlayServicesMaps.position(45.76, 4.84);
    FragmentActivity welcome = toLocation(string(R.string.app_name));
    synchronized (api.state()) {
      thermostat(SPARE_PIN).addProperty("connected", false);
      thermostat(SPARE_PIN).addProperty("last_connection", System.currentTimeMillis() / 1000 - 3600);
    }
    click(LOCATE);
    click(CONFIRM);
    dialogSaying(welcome, string(R.string.global_error_message));
    assertTrue(current(welcome) instanceof InstallLocationFragment);
    synchronized (api.state()) {
      assertTrue(thermostat(SPARE_PIN).getAsJsonObject("thermostat").has("location"));
    }
  }

  /** A thermostat that already has a name goes from its location straight to the product notice. */
  @Test
  public void aNamedThermostatSkipsTheNaming() {
    PlayServicesMaps.devicePosition = PlayServicesMaps.position(45.76, 4.84);
    synchronized (api.state()) {
      thermostat(SPARE_PIN).getAsJsonObject("thermostat").addProperty("name", "Attic");
    }
    FragmentActivity welcome = toLocation("Attic");
    click(LOCATE);
    click(CONFIRM);
    waitFor(welcome, NoticeProductFragment.class);
  }

  /** From the settings' list, the thermostat (by its name) without a time zone: it reports, so the location comes next. */
  private FragmentActivity toLocation(String name) {
    FragmentActivity main = startMain();
    openFromDrawer(main, string(R.string.drawer_menu_settings));
    click(name);
    FragmentActivity welcome = (FragmentActivity) next(main);
    waitFor(welcome, InstallLocationFragment.class);
    waitForText(string(R.string.localisation_info));
    return welcome;
  }
}
