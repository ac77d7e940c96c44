/*
 * Drives the gateway pairing row of the install guide through LaunchActivity, playing Android's
 * side with Robolectric shadows: the phone's Wi-Fi scan and connection, and the answers to the
 * app's network requests. Each test goes through openPairing, which sets up the server state,
 * location permissions and scan before the launch; most go on through passwordScreen, where
 * joinGatewayUntil answers the app's request to join the gateway's network. The gateway object
 * records the network name and password the app sends to it, and the LED answers then pick the
 * success or error path. The helpers below the line only read or edit server state under its lock.
 */
package com.lorvivik.thermostat.pairing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.LaunchActivity;
import com.lorvivik.thermostat.dialogs.AlertDialog;
import com.lorvivik.thermostat.fragments.install.InstallLocationFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticeSummaryFragment;
import com.lorvivik.thermostat.fragments.install.notice.pairing.PairingConnectGatewayManuallyFragment;
import com.lorvivik.thermostat.fragments.install.notice.pairing.PairingConnectGatewayToWifiFragment;
import com.lorvivik.thermostat.fragments.install.notice.pairing.PairingConnectToGatewayFragment;
import com.lorvivik.thermostat.fragments.install.notice.pairing.PairingErrorNoInternetFragment;
import com.lorvivik.thermostat.fragments.install.notice.pairing.PairingErrorNoWifiFragment;
import com.lorvivik.thermostat.fragments.install.notice.pairing.PairingLedColorFragment;
import com.lorvivik.thermostat.fragments.install.notice.pairing.PairingPlugGatewayFragment;
import com.lorvivik.thermostat.fragments.install.notice.pairing.PairingSuccessFragment;
import com.lorvivik.thermostat.fragments.install.notice.pairing.PairingWakeUpThermostatFragment;
import com.lorvivik.thermostat.fragments.install.notice.pairing.PairingWifiListFragment;
import com.lorvivik.thermostat.fragments.install.notice.pairing.PairingWifiPasswordFragment;
import com.lorvivik.thermostat.fragments.install.notice.pairing.PairingWifiSsidPasswordFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Job 25: a user whose thermostat (100000000003) is associated but has never reported comes back
 * to the install guide and pairs the gateway: plug it, join its Wi-Fi, pick the home network from
 * the networks the gateway sees and give its password, read the LED, wake the thermostat, and wait
 * for the server to see it. The test plays the phone's Wi-Fi (scan, joining the gateway's network).
 */
public class GatewayPairingTest extends FlowTestCase {
  private static final String THERMOSTAT = "100000000003";
  /**
   * Second in the phone's scan, and the network the phone reports being on once it answers the
   * app's request.
   */
  private static final String GATEWAY_SSID = "GATEWAY_4F2A";

  /**
   * The activity LaunchActivity hands over to, set by openPairing and used by every later step.
   */
  private FragmentActivity welcome;
  /**
   * The Network handed to each callback's onAvailable. Its number only gives it an identity.
   */
  private final Network gatewayNetwork = ShadowNetwork.newInstance(42);
  /**
   * Callbacks already told the network is available. The waitUntil lambda runs many times, and
   * this set keeps each callback to one onAvailable.
   */
  private final Set<ConnectivityManager.NetworkCallback> answered = new HashSet<>();

  @Test
  public void pairsTheGatewayFromTheInstallGuide() {
    Fragment password = passwordScreen();
    // The proposed network is the one the phone is on, the first name given to phoneSees.
    assertTrue(texts(password.getView()).startsWith("Your network: HomeNetwork\n"));
    tap(password, "Choose another network");
    Fragment networks = shows(welcome, PairingWifiListFragment.class);
    // Neighbour-5G and CafeGuest are not in the phone's scan, so this list is the gateway's; the
    // gateway's own network does not appear in it.
    assertEquals("HomeNetwork\nNeighbour-5G\nCafeGuest\nEnter the network by hand\n", texts(networks.getView()));
    tap(networks, "Neighbour-5G");
    password = shows(welcome, PairingWifiPasswordFragment.class);
    // After a choice from the list, the other-network link stays, and typing by hand is not
    // offered here.
    assertEquals("Your network: Neighbour-5G\nChoose another network\nNext\n", texts(password.getView()));
    ((EditText) password.getView().findViewById(R.id.wifiPasswordInput)).setText("s3cret-pass");
    tap(password, R.id.nextButton);

    Fragment led = gatewayJoinsTheNetwork();
    // Read only after gatewayJoinsTheNetwork has waited for the sending, so these values are what
    // the app sent.
    assertEquals("Neighbour-5G", gateway.ssid());
    assertEquals("s3cret-pass", gateway.password());
    tap(led, "Blue");
    tap(shows(welcome, PairingWakeUpThermostatFragment.class), R.id.plug_gateway_next);
    tap(shows(welcome, PairingSuccessFragment.class), "Finish");
    // The thermostat reports now; it has no location yet, which comes next.
    shows(welcome, InstallLocationFragment.class);
    synchronized (api.state()) {
      JsonObject thermostat = thermostat(THERMOSTAT);
      assertTrue(thermostat.get("connected").getAsBoolean());
      // The phone registered itself on the thermostat, under the device id Robolectric reports.
      assertEquals("robolectric-device", thermostat.getAsJsonArray("smartphones").get(0).getAsJsonObject().get("vendor_id").getAsString());
    }
  }

  @Test
  public void aRedLedSaysTheGatewayFoundNoWifiAndRetryStartsAgainFromThePlug() {
    tap(passwordScreen(), "Choose another network");
    tap(shows(welcome, PairingWifiListFragment.class), "CafeGuest");
    Fragment password = shows(welcome, PairingWifiPasswordFragment.class);
    ((EditText) password.getView().findViewById(R.id.wifiPasswordInput)).setText("wrong");
    tap(password, R.id.nextButton);
    // Red goes to the no-Wi-Fi error, whose Retry starts the whole path again from plugging in.
    tap(gatewayJoinsTheNetwork(), "Red");
    tap(shows(welcome, PairingErrorNoWifiFragment.class), "Retry");
    shows(welcome, PairingPlugGatewayFragment.class);
  }

  @Test
  public void aBlueAndRedLedSaysNoInternetAndRetrySendsTheNetworkAgain() {
    Fragment password = passwordScreen();
    ((EditText) password.getView().findViewById(R.id.wifiPasswordInput)).setText("s3cret-pass");
    tap(password, R.id.nextButton);
    tap(gatewayJoinsTheNetwork(), "The LED blinks blue and red");
    Fragment error = shows(welcome, PairingErrorNoInternetFragment.class);
    synchronized (gateway.state()) {
      // This drops what the gateway holds from the first sending. The wait below can then only
      // pass once Retry sends the network again.
      gateway.state().remove("station");
    }
    tap(error, "Retry");
    shows(welcome, PairingConnectGatewayToWifiFragment.class);
    waitUntil("the network sent again", () -> "HomeNetwork".equals(gateway.ssid()));
  }

  @Test
  public void aGatewayThatSeesNoNetworkLeavesThePhonesOwnScanOrTypingItIn() {
    synchronized (gateway.state()) {
      // The gateway now sees no network, so the choice falls back to the phone's own scan.
      gateway.state().add("aps", new JsonArray());
    }
    Fragment password = passwordScreen();
    // The phone's own scan, without the gateway's network: only one, so the other way is by hand.
    assertEquals("Your network: HomeNetwork\nEnter the network by hand\nNext\n", texts(password.getView()));
    tap(password, "Enter the network by hand");
    Fragment manual = shows(welcome, PairingWifiSsidPasswordFragment.class);
    ((EditText) manual.getView().findViewById(R.id.wifi_name_input)).setText("Attic ");
    tap(manual, R.id.nextButton);
    // With the password still empty, Next raises an alert tagged with the manual screen's class
    // name instead of going on.
    AlertDialog missing = dialog(welcome, AlertDialog.class, PairingWifiSsidPasswordFragment.class.getName());
    assertTrue(texts(missing.getDialog().getWindow().getDecorView()).contains("Please fill in all the fields"));
    missing.dismiss();
    ((EditText) manual.getView().findViewById(R.id.wifiPasswordInput)).setText("attic-pass");
    tap(manual, R.id.nextButton);
    shows(welcome, PairingConnectGatewayToWifiFragment.class);
    waitUntil("the typed network sent", () -> "Attic ".equals(gateway.ssid()) && "attic-pass".equals(gateway.password()));
  }

  @Test
  public void whenThePhoneCannotJoinTheGatewayTheUserJoinsItByHand() {
    // This test stops before passwordScreen so it can answer the network request with
    // onUnavailable rather than onAvailable.
    openPairing(true);
    tap(shows(welcome, PairingPlugGatewayFragment.class), R.id.plug_gateway_next);
    shows(welcome, PairingConnectToGatewayFragment.class);
    ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
    // More than one callback means the app has asked for the gateway's network, for the same
    // reason as in joinGatewayUntil.
    waitUntil("the gateway's network asked for", () -> shadowOf(connectivity).getNetworkCallbacks().size() > 1);
    // The system finds no such network (or the user refuses it).
    for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(connectivity).getNetworkCallbacks())) {
      callback.onUnavailable();
    }
    shows(welcome, PairingConnectGatewayManuallyFragment.class);
  }

  @Test
  public void withoutLocationAccessThePlugScreenExplainsItAndLeadsToJoiningByHand() {
    // Without location access the plug screen raises its explanation at once, and Next then skips
    // the automatic join.
    openPairing(false);
    Fragment plug = shows(welcome, PairingPlugGatewayFragment.class);
    AlertDialog why = dialog(welcome, AlertDialog.class, NoticeSummaryFragment.class.getName());
    assertTrue(texts(why.getDialog().getWindow().getDecorView()).contains("Location access is needed"));
    why.dismiss();
    tap(plug, R.id.plug_gateway_next);
    shows(welcome, PairingConnectGatewayManuallyFragment.class);
  }

  @Test
  public void cancelReturnsToTheInstallGuide() {
    passwordScreen();
    // Cancel from inside pairing goes back to the install guide, not to the start of pairing.
    shadowOf(welcome).clickMenuItem(R.id.menu_cancel);
    shows(welcome, NoticeSummaryFragment.class);
  }

  // ------------------------------------------------------------------------------------------

  /**
   * From the start to the gateway pairing row of the install guide, with the gateway plugged in
   * range and location access granted or not.
   */
  private void openPairing(boolean locationAccess) {
    // All of this happens before the launch, so the app's first load already finds the one
    // thermostat, the permissions and the scan.
    ownOnly(THERMOSTAT);
    if (locationAccess) {
      // Only fine and coarse location are granted. The other path leaves both out, which gives the
      // explanation dialog.
      shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }
    phoneSees("HomeNetwork", GATEWAY_SSID);
    storeCredentials(EMAIL, PASSWORD);
    welcome = (FragmentActivity) next(start(LaunchActivity.class));
    tap(shows(welcome, NoticeSummaryFragment.class), "Connect the gateway to Wi-Fi");
  }

  /** Plug, connect to the gateway (the phone joins its network), then the password screen. */
  private Fragment passwordScreen() {
    openPairing(true);
    tap(shows(welcome, PairingPlugGatewayFragment.class), R.id.plug_gateway_next);
    shows(welcome, PairingConnectToGatewayFragment.class);
    // The app asks for the gateway's network on this screen. joinGatewayUntil answers it and waits
    // for the password screen that follows.
    return joinGatewayUntil(PairingWifiPasswordFragment.class);
  }

  /** The network reaches the gateway, which takes its time (15 s) to join it: the LED question. */
  private Fragment gatewayJoinsTheNetwork() {
    shows(welcome, PairingConnectGatewayToWifiFragment.class);
    // The wait is for the network to reach the gateway. Then the looper's clock jumps 15 s, so
    // delayed work posted for that time runs without real waiting.
    waitUntil("the network sent to the gateway", () -> gateway.ssid() != null);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
    return shows(welcome, PairingLedColorFragment.class);
  }

  /** What the phone's Wi-Fi scan finds; it is on the first network. */
  private void phoneSees(String... ssids) {
    WifiManager wifi = RuntimeEnvironment.getApplication().getSystemService(WifiManager.class);
    List<ScanResult> results = new ArrayList<>();
    for (String ssid : ssids) {
      // Each result gets its own BSSID and a weaker signal by position: HomeNetwork is ...:44:10
      // at -50, and the gateway's is ...:44:11 at -60.
      results.add(ShadowScanResult.newInstance(ssid, "00:11:22:33:44:" + (10 + results.size()), "", -50 - 10 * results.size(), 2412));
    }
    shadowOf(wifi).setScanResults(results);
    // The phone starts on the first network, which the password screen then proposes.
    connectedTo(ssids[0]);
  }

  private static void connectedTo(String ssid) {
    WifiInfo info = ShadowWifiInfo.newInstance();
    shadowOf(info).setSSID(ssid);
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager.class)).setConnectionInfo(info);
  }

  /**
   * Plays Android's side once the app asks for the gateway's network: the phone joins it, and
   * every network callback registered then or later hears that it is available.
   */
  private <F extends Fragment> F joinGatewayUntil(Class<F> screen) {
    ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
    waitUntil(screen.getSimpleName(), () -> {
      Set<ConnectivityManager.NetworkCallback> callbacks = shadowOf(connectivity).getNetworkCallbacks();
      // One callback is GatewayManager's own, always there; more means the app asks.
      if (callbacks.size() > 1) {
        // The phone is shown as on the gateway's network before any callback hears about it, so
        // the app can see that SSID when it reacts.
        connectedTo(GATEWAY_SSID);
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(callbacks)) {
          // add returns true only the first time, so a callback that was already answered is
          // skipped on later polls.
          if (answered.add(callback)) callback.onAvailable(gatewayNetwork);
        }
      }
      return screen.isInstance(current(welcome));
    });
    return screen.cast(current(welcome));
  }

  private static <D extends androidx.fragment.app.DialogFragment> D dialog(FragmentActivity activity, Class<D> type, String tag) {
    // Dialogs are found by tag, and the tag is passed in because the same dialog class is shown
    // under different tags.
    waitUntil(type.getSimpleName(), () -> type.isInstance(activity.getSupportFragmentManager().findFragmentByTag(tag)));
    return type.cast(activity.getSupportFragmentManager().findFragmentByTag(tag));
  }

  /**
   * Callers hold the state's lock. A missing id fails the test with the id named.
   */
  private JsonObject thermostat(String id) {
    for (JsonElement thermostat : api.state().getAsJsonArray("thermostats")) {
      if (thermostat.getAsJsonObject().get("id").getAsString().equals(id)) return thermostat.getAsJsonObject();
    }
    throw new AssertionError("no thermostat " + id);
  }

  /** The user owns only this thermostat: associated, but it has never reported. */
  private void ownOnly(String id) {
    // Every thermostat gets a fresh accounts array, and only the chosen one gets a link and
    // "Activated". Nothing marks it connected, which is how it stays never-reported until the flow
    // ends.
    synchronized (api.state()) {
      for (JsonElement element : api.state().getAsJsonArray("thermostats")) {
        JsonArray accounts = new JsonArray();
        if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
          JsonObject link = new JsonObject();
          link.addProperty("id", "1001");
          link.addProperty("user_access_level", "0");
          accounts.add(link);
          element.getAsJsonObject().addProperty("activation_status", "Activated");
        }
        element.getAsJsonObject().add("accounts", accounts);
      }
    }
  }
}
