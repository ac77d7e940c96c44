/*
 * Calls NotificationMessageService's Firebase callbacks directly and checks what follows from each
 * one. The checks cover the notifications posted, read back through Robolectric's shadow of
 * NotificationManager, the intent each one opens, the token sent to the server's smartphones list,
 * and the work queued when sending fails. Messages are Bundles shaped as Firebase receives them.
 * New tokens are first written into Firebase's preference store, which the app reads. Each test
 * starts with stored credentials and a freshly created service.
 */
package com.lorvivik.thermostat.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.LaunchActivity;
import com.lorvivik.thermostat.activities.MainActivity;
import com.lorvivik.thermostat.datas.Preferences;
import com.lorvivik.thermostat.services.notification.NotificationMessageService;
import com.lorvivik.thermostat.services.notification.NotificationRefreshTokenWorker;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Push messages (job 29): Firebase, played by the test, hands NotificationMessageService a message
 * or a new token, as it does once it has received one.
 */
public class PushMessageTest extends BackgroundTestCase {
  /**
   * This is the vendor_id the app sends for this device; pushTokenOnServer finds the smartphone
   * record by it.
   */
  private static final String DEVICE = "robolectric-device";

  private Context app;
  private NotificationMessageService service;

  @Before
  public void returningUser() {
    app = RuntimeEnvironment.getApplication();
    storeCredentials(EMAIL, PASSWORD);
    // create() runs the service's onCreate before any callback is made, as the system does.
    service = Robolectric.buildService(NotificationMessageService.class).create().get();
  }

  @Test
  public void eachNotificationsTapOpensMainWithItsOwnData() {
    // The user is logged in first, so the tap later goes straight to MainActivity.
    next(start(LaunchActivity.class));
    service.onMessageReceived(message("Living room", "Battery at 9%", "100000000001"));
    service.onMessageReceived(message("Holiday home", "Window open", "100000000002"));

    List<Notification> shown = shadowOf(notifications()).getAllNotifications();
    // Two messages give two notifications; the second does not replace the first.
    assertEquals(2, shown.size());
    Notification second = shown.stream()
        .filter(n -> "Holiday home".equals(n.extras.getString(Notification.EXTRA_TITLE))).findFirst().get();
    assertEquals("Window open", second.extras.getString(Notification.EXTRA_TEXT));

    // Receiving a message leaves the current thermostat unchanged; only the tap switches it.
    assertEquals("100000000001", Preferences.of(app).getCurrentThermostat());
    // getSavedIntent unwraps the PendingIntent, and start then launches it as a tap would.
    Intent tap = shadowOf(second.contentIntent).getSavedIntent();
    Activity opened = start(tap);
    assertTrue(opened instanceof MainActivity);
    assertEquals("100000000002", Preferences.of(app).getCurrentThermostat());
  }

  @Test
  public void aTapWhenTheAppIsNotRunningLogsInFirstThenOpensTheMessagesThermostat() {
    service.onMessageReceived(message("Holiday home", "The battery is low", "100000000002"));
    Intent tap = shadowOf(shadowOf(notifications()).getAllNotifications().get(0).contentIntent).getSavedIntent();

    // With no activity running yet, the tap opens LaunchActivity, which logs in and only then
    // starts MainActivity.
    Activity launch = next(start(tap));
    assertTrue(launch instanceof LaunchActivity);
    Activity opened = next(launch);
    assertTrue(opened instanceof MainActivity);
    assertEquals("100000000002", Preferences.of(app).getCurrentThermostat());
  }

  @Test
  public void aNewTokenIsSentToTheServer() {
    next(start(LaunchActivity.class));
    // The order matters: the store is written before the callback, which reads the token from it.
    storeTokenAsFirebaseDoes("token-2");
    service.onNewToken("token-2");

    // Sending happens off the calling thread, so the test polls the server state until the token
    // shows up.
    waitUntil("the token on the server", () -> "token-2".equals(pushTokenOnServer()));
  }

  @Test
  public void aMessageWithoutNotificationShowsNothing() {
    // The message has no gcm.n keys, so it carries data but no notification part.
    RemoteMessage dataOnly = new RemoteMessage.Builder("000000000000@gcm.googleapis.com")
        .addData("bundleThermostatId", "100000000002").build();

    service.onMessageReceived(dataOnly);

    assertEquals(0, shadowOf(notifications()).size());
  }

  @Test
  public void aTokenTheServerRefusesIsSentAgainLater() {
    next(start(LaunchActivity.class));
    synchronized (api.state()) {
      // With this device's smartphone record gone, the server refuses the token update.
      api.state().getAsJsonArray("smartphones").remove(0);
    }
    storeTokenAsFirebaseDoes("token-2");
    service.onNewToken("token-2");

    // Back in ENQUEUED after one run attempt means that the worker asked WorkManager for a retry,
    // rather than succeeding or failing for good.
    waitUntil("the send to be retried",
        () -> tokenWork().getState() == WorkInfo.State.ENQUEUED && tokenWork().getRunAttemptCount() == 1);
  }

  /** A message as Firebase builds it from what reached the device: notification keys and data. */
  private static RemoteMessage message(String title, String body, String thermostatId) {
    Bundle received = new Bundle();
    received.putString("gcm.n.e", "1");
    received.putString("gcm.n.title", title);
    received.putString("gcm.n.body", body);
    // bundleThermostatId is the data key the tap uses to choose the thermostat it opens.
    received.putString("bundleThermostatId", thermostatId);
    return new RemoteMessage(received);
  }

  /**
   * Firebase keeps the device's token in its instance-id store ("|T|" sender "|*": the token, the
   * app version code and the time) before it calls onNewToken; the app reads it back from there.
   */
  private void storeTokenAsFirebaseDoes(String token) {
    try {
      // The app's own versionCode is stored so that the entry matches the running build.
      String versionCode = String.valueOf(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode);
      String entry = new JSONObject().put("token", token).put("appVersion", versionCode)
          .put("timestamp", System.currentTimeMillis()).toString();
      app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
          .putString("|T|" + app.getString(R.string.gcm_defaultSenderId) + "|*", entry).commit();
    } catch (JSONException | PackageManager.NameNotFoundException e) {
      throw new AssertionError(e);
    }
  }

  private NotificationManager notifications() {
    return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
  }

  private WorkInfo tokenWork() {
    try {
      // The worker's work is tagged with its class name; the test takes the first matching item.
      return WorkManager.getInstance(app).getWorkInfosByTag(NotificationRefreshTokenWorker.class.getName()).get().get(0);
    } catch (ExecutionException | InterruptedException e) {
      throw new AssertionError(e);
    }
  }

  private String pushTokenOnServer() {
    synchronized (api.state()) {
      for (JsonElement phone : api.state().getAsJsonArray("smartphones")) {
        JsonObject fields = phone.getAsJsonObject();
        // A record without push_token is skipped, and null means that no token has reached the
        // server yet.
        if (fields.get("vendor_id").getAsString().equals(DEVICE) && fields.has("push_token")) {
          return fields.get("push_token").getAsString();
        }
      }
      return null;
    }
  }
}
