/*
 * Walks through each drawer screen as a logged-in user: dashboard, messages, shared access,
 * account devices, thermostat settings, help with its tutorial, the rating prompt with its comment
 * mail, and logs. Each test taps through DrawerTestCase's helpers. It then checks both the
 * screen's texts and the server's JSON state, reading copies through onServer or the live record
 * through thermostatOnServer. Robolectric gives no real window, so swipes, scrolls, menu actions
 * and intent services are driven by hand.
 */
package com.lorvivik.thermostat.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.LaunchActivity;
import com.lorvivik.thermostat.activities.MainActivity;
import com.lorvivik.thermostat.activities.TutorialActivity;
import com.lorvivik.thermostat.datas.Preferences;
import com.lorvivik.thermostat.dialogs.AlertDialog;
import com.lorvivik.thermostat.dialogs.RatingDialog;
import com.lorvivik.thermostat.dialogs.ThermostatDialog;
import com.lorvivik.thermostat.fragments.LogsFragment;
import com.lorvivik.thermostat.fragments.menu.AccountDevicesFragment;
import com.lorvivik.thermostat.fragments.menu.AccountFragment;
import com.lorvivik.thermostat.fragments.menu.DashboardFragment;
import com.lorvivik.thermostat.fragments.menu.MessagesFragment;
import com.lorvivik.thermostat.fragments.menu.RatingComment;
import com.lorvivik.thermostat.fragments.menu.SettingsFragment;
import com.lorvivik.thermostat.fragments.menu.SettingsThermostatFragment;
import com.lorvivik.thermostat.fragments.menu.SharedAccessAccountFragment;
import com.lorvivik.thermostat.fragments.menu.SharedAccessFragment;
import com.lorvivik.thermostat.fragments.menu.TutorialFragment;
import com.lorvivik.thermostat.fragments.menu.help.HelpFragment;
import com.lorvivik.thermostat.services.geoFencing.GeoFencingEventIntentService;
import com.lorvivik.thermostat.utils.LocalLog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Map;

/** Jobs 14 to 21: each drawer screen from the program's start, against the stand-in server. */
public class DrawerJobsTest extends DrawerTestCase {

  @Test
  public void dashboardListsTheServerEntriesAndPullsNewOnes() {
    MainActivity main = logIn(EMAIL, PASSWORD);
    DashboardFragment dashboard = openFromDrawer(main, R.string.drawer_menu_dashboard, DashboardFragment.class);
    String shown = texts(dashboard.getView());
    // Each dashboard entry renders as a date line, followed by a sentence built from its fields.
    assertTrue(shown, shown.contains("December 13, 2026\nAlice set At home until 8:45 PM\n"));
    assertTrue(shown, shown.contains("December 14, 2026\nThe thermostat set At home to 20.0° at 10:12 AM\n"));

    synchronized (api.state()) {
      // The new entry uses the fixture's field names; away with further_notice renders as "Away
      // until further notice".
      thermostatOnServer("100000000001").getAsJsonArray("dashboard").add(JsonParser.parseString(
          "{\"origin\": 1, \"userCreated\": \"Bruno\", \"heatingMode\": \"away\", \"timestamp\": 1797325200,"
              + " \"derogationType\": \"further_notice\", \"status\": 2, \"typeEvent\": 0, \"derogationDuration\": 3600}"));
    }
    // A real drag is needed, because the screen reloads only through its SwipeRefreshLayout
    // listener.
    pullToRefresh(dashboard.getView().findViewById(R.id.mSwipeRefresh));
    waitUntil("the new entry", () -> texts(dashboard.getView()).contains("Bruno set Away until further notice"));
  }

  @Test
  public void messagesOpenOneMarkedReadAndDeleteAnother() {
    MainActivity main = logIn(EMAIL, PASSWORD);
    MessagesFragment messages = openFromDrawer(main, R.string.drawer_menu_messages, MessagesFragment.class);
    assertTrue(texts(messages.getView()).startsWith("Open window detected\n"));
    // A visible message_status marks a row that has not been read.
    assertEquals(View.VISIBLE, row(messages.getView(), "Open window detected").findViewById(R.id.message_status).getVisibility());

    tap(messages.getView(), "Open window detected");
    // Tapping a row opens a second MessagesFragment holding that message; the inequality shows it
    // is a new instance, not the list.
    MessagesFragment single = shown(main, MessagesFragment.class);
    assertTrue(single != messages);
    assertTrue(texts(single.getView()).contains("Heating was lowered for a while."));
    // Opening the message marks it read on the server; 2 is that message's id in the fixture.
    assertEquals("read", message("100000000001", 2).get("status").getAsString());

    main.onBackPressed();
    MessagesFragment list = shown(main, MessagesFragment.class);
    // The list is rebuilt on return, and the row has lost its unread mark.
    assertEquals(View.GONE, row(list.getView(), "Open window detected").findViewById(R.id.message_status).getVisibility());
    row(list.getView(), "Welcome").findViewById(R.id.message_delete).performClick();
    waitUntil("Welcome removed", () -> withText(list.getView(), "Welcome") == null);
    // Only one message is left on the server after the delete.
    assertEquals(1, onServer("100000000001", "messages").size());
  }

  @Test
  public void sharedAccessInvitesChangesALevelAndDeletes() {
    MainActivity main = logIn(EMAIL, PASSWORD);
    SharedAccessFragment shared = openFromDrawer(main, R.string.drawer_menu_share_access, SharedAccessFragment.class);
    // The text must match exactly: one account row, then the invite entry.
    assertEquals("Bruno\nAdult\n" + string(R.string.sharedaccess_invite_title) + "\n", texts(shared.getView()));

    tap(shared.getView(), string(R.string.sharedaccess_invite_title));
    SharedAccessAccountFragment invite = shown(main, SharedAccessAccountFragment.class);
    ((EditText) invite.getView().findViewById(R.id.first_name_input)).setText("Carol");
    ((EditText) invite.getView().findViewById(R.id.email_input)).setText("carol@example.com");
    // Choosing Child before sending sets the new account's level.
    tap(invite.getView(), string(R.string.sharedaccess_child));
    invite.getView().findViewById(R.id.send_delete).performClick();
    SharedAccessFragment listed = shown(main, SharedAccessFragment.class);
    waitUntil("Carol listed", () -> texts(listed.getView()).contains("Carol\nChild\n"));

    tap(listed.getView(), "Bruno");
    SharedAccessAccountFragment bruno = shown(main, SharedAccessAccountFragment.class);
    tap(bruno.getView(), string(R.string.sharedaccess_child));
    // An existing account is saved from the toolbar action.
    tapMenu(main, R.id.menu_edit_save);
    SharedAccessFragment updated = shown(main, SharedAccessFragment.class);
    // Child is stored as "2", and 1002 is Bruno's account id.
    assertEquals("2", accessLevel("100000000001", "1002"));

    tap(updated.getView(), "Bruno");
    SharedAccessAccountFragment delete = shown(main, SharedAccessAccountFragment.class);
    tap(delete.getView(), string(R.string.global_delete));
    tap(dialogView(main, AlertDialog.class), string(R.string.global_delete));
    SharedAccessFragment remaining = shown(main, SharedAccessFragment.class);
    waitUntil("Bruno removed", () -> !texts(remaining.getView()).contains("Bruno"));
    // accessLevel gives null once no account has that id.
    assertEquals(null, accessLevel("100000000001", "1002"));
  }

  @Test
  public void accountShowsTheUserAndRemovesThisSmartphone() {
    MainActivity main = logIn(EMAIL, PASSWORD);
    AccountFragment account = openFromDrawer(main, R.string.drawer_menu_account, AccountFragment.class);
    assertTrue(texts(account.getView()).startsWith("Alice\nMartin\nuser@example.com\n"));

    tap(account.getView(), string(R.string.menu_account_devices_title));
    AccountDevicesFragment devices = shown(main, AccountDevicesFragment.class);
    // The app names this phone by make and model, which Robolectric supplies through Build.
    String phone = android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
    assertEquals(phone + "\n", texts(devices.getView()));
    row(devices.getView(), phone).findViewById(R.id.device_delete).performClick();
    // The row goes once the server accepts the delete, and the server then has no smartphone left.
    waitUntil("the phone removed", () -> texts(devices.getView()).isEmpty());
    synchronized (api.state()) {
      assertEquals(0, api.state().getAsJsonArray("smartphones").size());
    }
  }

  @Test
  public void settingsRenameAThermostatAndChangeItsRegulationAndNotifications() {
    MainActivity main = logIn(EMAIL, PASSWORD);
    SettingsFragment settings = openFromDrawer(main, R.string.drawer_menu_settings, SettingsFragment.class);
    // The add entry comes after both thermostats.
    assertEquals("Living room\nHoliday home\nAdd a thermostat\n", texts(settings.getView()));

    tap(settings.getView(), "Living room");
    SettingsThermostatFragment thermostat = shown(main, SettingsThermostatFragment.class);
    waitUntil("the settings page", () -> withText(thermostat.getView(), "Living room") != null);
    tap(thermostat.getView(), "Living room");
    // Rename makes the name field editable in place; IME_ACTION_DONE ends the edit as the
    // keyboard's button would.
    tap(dialogView(main, ThermostatDialog.class), string(R.string.global_rename));
    EditText name = thermostat.getView().findViewById(R.id.item_name_edit);
    waitUntil("the name field", () -> name.getVisibility() == View.VISIBLE);
    name.setText("Lounge");
    name.onEditorAction(EditorInfo.IME_ACTION_DONE);
    // pid_container lies below the first screenful; after the tap the server stores Hysteresis as
    // the regulation.
    scrollTo(settingsPage(thermostat), R.id.pid_container).performClick();
    // On the notifications page, the sudden-drop switch is saved under the server's
    // opening_detection.
    tap(thermostat.getView(), string(R.string.settings_notification));
    tap(thermostat.getView(), string(R.string.settings_notification_sudden_drop));
    tapMenu(main, R.id.menu_edit_save);

    SettingsFragment saved = shown(main, SettingsFragment.class);
    waitUntil("the new name listed", () -> texts(saved.getView()).startsWith("Lounge\n"));
    JsonObject onServer = thermostatOnServer("100000000001").getAsJsonObject("thermostat");
    assertEquals("Lounge", onServer.get("name").getAsString());
    assertEquals("Hysteresis", onServer.get("regulation_type").getAsString());
    JsonObject windowOpen = thermostatOnServer("100000000001").getAsJsonObject("notification_settings").getAsJsonObject("opening_detection");
    // This device's preference, with push on, is the only one stored.
    assertEquals("[{\"deviceId\":\"robolectric-device\",\"push\":true}]", windowOpen.get("devicePreferences").toString());
  }

  @Test
  public void helpListsItsPagesAndPlaysTheTutorial() {
    MainActivity main = logIn(EMAIL, PASSWORD);
    HelpFragment help = openFromDrawer(main, R.string.drawer_menu_help, HelpFragment.class);
    waitUntil("the help pages", () -> texts(help.getView()).contains(string(R.string.help_description)));
    String shown = texts(help.getView());
    // The check covers the pages' order as well as their presence.
    assertTrue(shown, shown.contains(string(R.string.help_faq_title) + "\n" + string(R.string.notice_product) + "\n"
        + string(R.string.help_install_guide_title) + "\n" + string(R.string.help_tutorial_title) + "\n"));

    tap(help.getView(), string(R.string.help_tutorial_title));
    // The tutorial runs in its own activity, so next follows main to it.
    TutorialActivity tutorial = (TutorialActivity) next(main);
    TutorialFragment player = shown(tutorial, TutorialFragment.class);
    // The living room thermostat is a radio one.
    waitUntil("the video cued", () -> texts(player.getView()).contains(string(R.string.tutorial_radio_video_id)));
  }

  @Test
  public void ratingPromptAfterASaveLeadsToTheCommentMail() {
    // This adds one opening ahead of the run; the assertion after launch shows that the openings
    // so far do not yet bring the prompt.
    Preferences.of(RuntimeEnvironment.getApplication()).incrementRatingOpeningCount();
    storeCredentials(EMAIL, PASSWORD);
    // Built here rather than by start(), so that the user can leave the app and come back.
    ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
    // LaunchActivity starts MainActivity only after login, so the test waits for that intent
    // before building MainActivity from it.
    waitUntil("MainActivity started", () -> shadowOf(launch.get()).peekNextStartedActivity() != null);
    ActivityController<MainActivity> controller =
        Robolectric.buildActivity(MainActivity.class, shadowOf(launch.get()).getNextStartedActivity()).setup();
    // LaunchActivity is shut down, so MainActivity is the only live activity when it is stopped
    // and restarted.
    launch.pause().stop().destroy();
    try {
      MainActivity main = controller.get();
      settle(500);
      assertNull("opened twice only", dialog(main, RatingDialog.class));
      // Leaving and coming back counts as one more opening, which is what lets the save below show
      // the prompt.
      controller.pause().stop();
      settle(1000);
      controller.restart().resume();

      SettingsFragment settings = openFromDrawer(main, R.string.drawer_menu_settings, SettingsFragment.class);
      tap(settings.getView(), "Living room");
      SettingsThermostatFragment thermostat = shown(main, SettingsThermostatFragment.class);
      waitUntil("the settings page", () -> withText(thermostat.getView(), "Living room") != null);
      // Any change will do here; it is the save that brings up the rating prompt.
      scrollTo(settingsPage(thermostat), R.id.pid_container).performClick();
      tapMenu(main, R.id.menu_edit_save);
      tap(dialogView(main, RatingDialog.class), string(R.string.rating_dialog_comment));

      RatingComment comment = shown(main, RatingComment.class);
      ((TextView) comment.getView().findViewById(R.id.comment_rating_content)).setText("Works well");
      tapMenu(main, R.id.action_send);
      // Send wraps the mail in a chooser.
      Intent chooser = shadowOf(main).getNextStartedActivity();
      assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
      Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
      assertEquals(Intent.ACTION_SEND, mail.getAction());
      // The subject carries the current thermostat's id and the user's email.
      assertEquals("App review - 100000000001 - user@example.com", mail.getStringExtra(Intent.EXTRA_SUBJECT));
      assertEquals("Works well", mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
      // Sending the comment records that rating is done.
      assertTrue(Preferences.of(RuntimeEnvironment.getApplication()).isRatingDone());
    } finally {
      // This destroys MainActivity even when an assertion fails, so it does not stay live into
      // later tests.
      controller.pause().stop().destroy();
    }
  }

  @Test
  public void logsReadRefreshSendAndClear() {
    // The logs screen writes a file and shares it, which needs this permission.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    MainActivity main = logIn(EMAIL, PASSWORD);
    LogsFragment logs = openFromDrawer(main, R.string.drawer_menu_logs, LogsFragment.class);
    TextView log = logs.getView().findViewById(R.id.text_view);
    // The log starts empty.
    assertEquals("", log.getText().toString());

    // The system reports a geofence it could not watch.
    Intent event = new Intent(RuntimeEnvironment.getApplication(), GeoFencingEventIntentService.class)
        .putExtra("thermostatId", "100000000001").putExtra("gms_error_code", 1000);
    // handleIntent runs the service's work on this thread, so the entry is in the log file before
    // Refresh.
    Robolectric.buildIntentService(GeoFencingEventIntentService.class, event).create().handleIntent();
    tap(logs.getView(), "Refresh");
    // Each log line has a prefix before " : ", so the match starts from there.
    assertTrue(log.getText().toString(), log.getText().toString().contains(" : [GeoFencing event ] New event received thermostat 100000000001\n"));

    // This must come before Send, which shares the log file through FileProvider.
    forgetFileProviderRoots();
    tap(logs.getView(), string(R.string.global_send));
    Intent chooser = shadowOf(main).getNextStartedActivity();
    Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, mail.getAction());
    // The first 42 characters are the content scheme and the provider's authority; the path after
    // them is not checked.
    assertEquals("content://com.lorvivik.thermostat.provider", String.valueOf(mail.getParcelableExtra(Intent.EXTRA_STREAM)).substring(0, 42));

    tap(logs.getView(), "Clear");
    assertEquals("", log.getText().toString());
    // Clear deletes the file itself, not only the text shown.
    assertFalse(LocalLog.getLogFile().exists());
  }

  /** The first page of a thermostat's settings (the second holds its notifications). */
  static RecyclerView settingsPage(SettingsThermostatFragment thermostat) {
    // The pager's first child view is taken as the first page.
    return (RecyclerView) ((ViewPager) thermostat.getView().findViewById(R.id.view_pager)).getChildAt(0);
  }

  /**
   * FileProvider keeps the roots it read in a static cache, which a new app process starts
   * without; Robolectric keeps it from an earlier test, whose storage folder is gone.
   */
  private static void forgetFileProviderRoots() {
    try {
      // The field is reached by its private name; if it is renamed, the test fails with the
      // reflection error.
      Field cache = FileProvider.class.getDeclaredField("sCache");
      cache.setAccessible(true);
      ((Map<?, ?>) cache.get(null)).clear();
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  private JsonObject message(String thermostatId, int id) {
    // onServer hands back a copy, so the search runs without holding the state's lock.
    for (JsonElement message : onServer(thermostatId, "messages")) {
      if (message.getAsJsonObject().get("id").getAsInt() == id) {
        return message.getAsJsonObject();
      }
    }
    throw new AssertionError("no message " + id);
  }

  private String accessLevel(String thermostatId, String accountId) {
    // Only the copy is read, so a null result means no account with that id when the copy was
    // taken.
    JsonArray accounts = onServer(thermostatId, "accounts");
    for (JsonElement account : accounts) {
      if (account.getAsJsonObject().get("id").getAsString().equals(accountId)) {
        return account.getAsJsonObject().get("user_access_level").getAsString();
      }
    }
    return null;
  }
}
