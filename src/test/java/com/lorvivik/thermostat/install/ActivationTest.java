package com.lorvivik.thermostat.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.LaunchActivity;
import com.lorvivik.thermostat.activities.WelcomeActivity;
import com.lorvivik.thermostat.datas.Preferences;
import com.lorvivik.thermostat.fragments.install.ActivationCountryFragment;
import com.lorvivik.thermostat.fragments.install.ActivationFragment;
import com.lorvivik.thermostat.fragments.install.ActivationManualPinFragment;
import com.lorvivik.thermostat.fragments.install.ActivationPinExistsFragment;
import com.lorvivik.thermostat.fragments.install.ActivationQRCodeFragment;
import com.lorvivik.thermostat.fragments.install.DocumentsValidationFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticeSummaryFragment;
import com.lorvivik.thermostat.fragments.welcome.WelcomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Job 22: activating a thermostat, from the settings' add row, the thermostat selector's add
 * button or the login of a user who has none: country, the activation pages, the QR code (the test hands in the decoded text as the
 * camera's reader does) or the PIN typed by hand, then what the server answers and the next step.
 */
public class ActivationTest extends InstallTestCase {
  private static final long HOUR = 3600;

  @Before
  public void deviceWithCamera() {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
  }

  /** The job: settings' add row, France, the pages, the QR code; the thermostat is the user's and its install guide opens. */
  @Test
  public void addingAThermostatFromSettingsActivatesItByItsQrCode() {
    FragmentActivity main = startMain();
    openFromDrawer(main, string(R.string.drawer_menu_settings));
    click("Add a thermostat");
    waitFor(main, ActivationCountryFragment.class);
    click("United Kingdom");
    click("France");
    assertEquals("France", ((TextView) main.findViewById(R.id.country)).getText().toString());
    click(string(R.string.global_valid));
    waitFor(main, ActivationFragment.class);
    assertTrue(screenTexts(main).contains(string(R.string.activation_open_info)));
    click(string(R.string.global_next));

    scan(main, SPARE_PIN + ",SN-4711");

    WelcomeActivity welcome = (WelcomeActivity) next(main);
    assertTrue(main.isFinishing());
    assertTrue(welcome.getIntent().getBooleanExtra("newThermostat", false));
    waitFor(welcome, NoticeSummaryFragment.class);
    waitForText("Remove the old thermostat");
    synchronized (api.state()) {
      JsonObject spare = thermostat(SPARE_PIN);
      assertEquals("[{\"id\":\"1001\",\"user_access_level\":\"0\"}]", spare.get("accounts").toString());
      assertEquals("Activated", spare.get("activation_status").getAsString());
    }
  }

  /** The PIN is three groups of four; a PIN the server doesn't know gets the code's message and nothing is added. */
  @Test
  public void anUnknownPinTypedByHandIsRefused() {
    FragmentActivity main = toQrCode();
    click("Enter the code by hand");
    waitFor(main, ActivationManualPinFragment.class);
    type(main, R.id.first, "1234");
    type(main, R.id.second, "5678");
    type(main, R.id.third, "901");
    assertFalse(main.findViewById(R.id.next_button).isEnabled());
    type(main, R.id.third, "9012");
    click(main, R.id.next_button);

    String dialog = dialogSaying(main, string(R.string.activation_scan_error_message));
    assertTrue(dialog, dialog.contains(string(R.string.activation_scan_error_title)));
    assertTrue(current(main) instanceof ActivationManualPinFragment);
    synchronized (api.state()) {
      assertEquals(0, thermostat(SPARE_PIN).getAsJsonArray("accounts").size());
    }
  }

  /** When the user refuses the camera, the PIN is asked for by hand. */
  @Test
  public void aRefusedCameraLeadsToThePinTypedByHand() {
    shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
    FragmentActivity main = toQrCode();
    Fragment[] request = new Fragment[1];
    waitUntil("the camera permission asked", () ->
        (request[0] = current(main).getChildFragmentManager().findFragmentByTag("RxPermissions")) != null);
    // Android answers the permission request with the user's refusal.
    request[0].onRequestPermissionsResult(42, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
    waitFor(main, ActivationManualPinFragment.class);
  }

  /** The PIN is the QR text up to its first comma (or all of it); after a refused code the reader reads again. */
  @Test
  public void theQrTextBeforeItsFirstCommaIsThePin() {
    FragmentActivity main = toQrCode();
    scan(main, "999999999999");
    dialogSaying(main, string(R.string.activation_scan_error_message));
    click(string(R.string.global_ok));
    waitUntil("the dialog closed", () -> dialog(main) == null);

    scan(main, SPARE_PIN + ",999999999999,X");
    assertTrue(next(main) instanceof WelcomeActivity);
    synchronized (api.state()) {
      assertEquals(1, thermostat(SPARE_PIN).getAsJsonArray("accounts").size());
    }
  }

  /** An associated or activated thermostat seen in the last 48 hours is refused as already used; one seen before is not. */
  @Test
  public void aThermostatSeenWithin48HoursIsAlreadyUsed() {
    long now = System.currentTimeMillis() / 1000;
    synchronized (api.state()) {
      thermostat(SPARE_PIN).addProperty("activation_status", "Activated");
      thermostat(SPARE_PIN).addProperty("last_connection", now - 47 * HOUR);
    }
    FragmentActivity main = toQrCode();
    scan(main, SPARE_PIN);
    waitFor(main, ActivationPinExistsFragment.class);
    assertEquals("1000-0000-0003", ((TextView) main.findViewById(R.id.pin_text)).getText().toString());
    synchronized (api.state()) {
      assertEquals(0, thermostat(SPARE_PIN).getAsJsonArray("accounts").size());
      thermostat(SPARE_PIN).addProperty("last_connection", now - 49 * HOUR);
    }

    main.onBackPressed();

    scan(main, SPARE_PIN);
    assertTrue(next(main) instanceof WelcomeActivity);
  }

  /** With legal documents to accept for the partner, the documents come first and nothing is associated yet. */
  @Test
  public void pendingDocumentsComeBeforeTheAssociation() {
    storeCredentials("guest@example.com", "Password2");
    FragmentActivity main = (FragmentActivity) next(start(LaunchActivity.class));
    openFromDrawer(main, string(R.string.drawer_menu_settings));
    click("Add a thermostat");
    click("United Kingdom");
    click("France");
    click(string(R.string.global_valid));
    click(string(R.string.global_next));
    scan(main, SPARE_PIN);
    waitFor(main, DocumentsValidationFragment.class);
    assertEquals(2, current(main).requireArguments().getParcelableArrayList("documents").size());
    assertEquals(SPARE_PIN, current(main).requireArguments().getString("pin"));
    synchronized (api.state()) {
      assertEquals(0, thermostat(SPARE_PIN).getAsJsonArray("accounts").size());
    }
  }

  /**
   * A user without a thermostat is sent from the login to the activation, and then to the install
   * guide in the same screen; quitting that guide logs out.
   */
  @Test
  public void aUserWithoutThermostatActivatesOneAfterLoggingIn() {
    synchronized (api.state()) {
      api.state().getAsJsonArray("accounts").add(JsonParser.parseString("{\"id\":\"1003\","
          + "\"email\":\"new@example.com\",\"password\":\"Password3\",\"first_name\":\"Chloe\","
          + "\"user_account_status\":\"Activated\"}"));
    }
    WelcomeActivity welcome = (WelcomeActivity) next(start(LaunchActivity.class));
    waitFor(welcome, WelcomeFragment.class);
    click(welcome, R.id.login_button);
    type(welcome, R.id.input_1, "new@example.com");
    waitUntil("the password step", () -> welcome.findViewById(R.id.input_2).getVisibility() == View.VISIBLE);
    type(welcome, R.id.input_2, "Password3");
    click(welcome, R.id.valid_button);

    waitFor(welcome, ActivationCountryFragment.class);
    click(string(R.string.global_valid));
    click(string(R.string.global_next));
    scan(welcome, SPARE_PIN);

    waitFor(welcome, NoticeSummaryFragment.class);
    waitForText("Remove the old thermostat");
    synchronized (api.state()) {
      assertEquals("1003", thermostat(SPARE_PIN).getAsJsonArray("accounts").get(0).getAsJsonObject().get("id").getAsString());
    }

    // Leaving the guide here asks first, and quitting logs out, back to the welcome screen.
    welcome.onBackPressed();
    dialogSaying(welcome, string(R.string.notice_dialog_quit));
    click(string(R.string.global_quit));
    waitFor(welcome, WelcomeFragment.class);
    assertEquals("", Preferences.of(welcome).getPassword());
  }

  /** A returning user's thermostat selector (from the drawer), its add button, the country and pages, up to the camera. */
  private FragmentActivity toQrCode() {
    FragmentActivity main = startMain();
    openFromDrawer(main, "My thermostats");
    waitUntil("the thermostat list", () -> dialog(main) != null);
    RecyclerView list = dialog(main).requireView().findViewById(R.id.list);
    waitUntil("the thermostats listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
    list.scrollToPosition(4);
    click("Add a thermostat");
    waitFor(main, ActivationCountryFragment.class);
    click(string(R.string.global_valid));
    click(string(R.string.global_next));
    waitFor(main, ActivationQRCodeFragment.class);
    return main;
  }

  /** The camera's reader decodes a QR code: it hands the text to the listener it was given. */
  private static void scan(FragmentActivity activity, String text) {
    ActivationQRCodeFragment screen = waitFor(activity, ActivationQRCodeFragment.class);
    waitUntil("the camera preview", () -> ((ViewGroup) screen.requireView()).getChildAt(0) instanceof QRCodeReaderView);
    QRCodeReaderView reader = (QRCodeReaderView) ((ViewGroup) screen.requireView()).getChildAt(0);
    QRCodeReaderView.OnQRCodeReadListener listener = ReflectionHelpers.getField(reader, "mOnQRCodeReadListener");
    assertNotNull("the reader has a listener", listener);
    listener.onQRCodeRead(text, new PointF[0]);
  }
}
