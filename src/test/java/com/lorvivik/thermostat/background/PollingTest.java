/*
 * Drives the app's periodic information poll end to end. Each test edits the living room's record
 * in the server's JSON state, moves a hand-run TestScheduler forward by one interval, then waits
 * for Home's text to change or checks that it stayed the same. Setup installs that scheduler as
 * RxJava's computation scheduler before the app starts, and teardown restores the real schedulers.
 * The helpers share the activity field main and the server state, and every edit to that state
 * holds its lock.
 */
package com.lorvivik.thermostat.background;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorvivik.thermostat.AppTestCase;
import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.LaunchActivity;
import com.lorvivik.thermostat.dialogs.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * ThermostatManager's polling of all_informations (job 30): while MainActivity is in front, every
 * thermostat_events_interval (15 s) it reads the current thermostat's information and Home shows
 * it. The test runs RxJava's clock (computation scheduler) by hand, so an interval passes at once.
 */
public class PollingTest extends AppTestCase {
  /**
   * Seconds per poll: each advance by exactly this much passes one interval of the poll.
   */
  private static final long INTERVAL = 15;

  private final TestScheduler clock = new TestScheduler();
  private FragmentActivity main;

  @Before
  public void homeOfTheLivingRoom() {
    // This must happen before the app launches, because an interval subscribed earlier would
    // already hold the real scheduler and would ignore clock.
    RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    storeCredentials(EMAIL, PASSWORD);
    // next follows LaunchActivity to the activity it starts; the cast is needed for the support
    // fragment manager that errorDialog reads.
    main = (FragmentActivity) next(start(LaunchActivity.class));
    // The reading is shown with its whole degrees and its decimal in separate views, so 20.5° and
    // 48% read as "20°", ",5" and "48%" on successive lines.
    waitUntil("Home with the living room's reading", () -> home().contains("20°\n,5\n48%"));
  }

  @After
  public void realClock() {
    // Without this reset, later tests in the same JVM would keep the hand-run clock, and their
    // intervals would never fire.
    RxJavaPlugins.reset();
  }

  @Test
  public void aChangeOnTheServerShowsOnHomeAtEachPoll() {
    // The server changes before the tick, so the single poll that the advance fires reads 23.5 and
    // 55.
    setReading(23.5, 55.0);
    clock.advanceTimeBy(INTERVAL, TimeUnit.SECONDS);
    waitUntil("the new reading on Home", () -> home().contains("23°\n,5\n55%"));

    // A second round shows that the interval keeps ticking rather than firing once.
    setReading(18.5, 60.0);
    clock.advanceTimeBy(INTERVAL, TimeUnit.SECONDS);
    waitUntil("the next reading on Home", () -> home().contains("18°\n,5\n60%"));
  }

  /** A poll the server fails (here 404: it has lost the thermostat for a moment) is no reason to stop. */
  @Test
  public void aFailedPollDoesNotStopThePolling() {
    // The removed record is kept so that the same object, with its accounts and information, can
    // be put back.
    JsonObject livingRoom;
    synchronized (api.state()) {
      livingRoom = livingRoom();
      api.state().getAsJsonArray("thermostats").remove(livingRoom);
    }
    clock.advanceTimeBy(INTERVAL, TimeUnit.SECONDS);
    // There is nothing to wait for here: settle lets the failed request and its handling finish
    // before the record returns.
    settle(1500);

    synchronized (api.state()) {
      api.state().getAsJsonArray("thermostats").add(livingRoom);
    }
    setReading(23.5, 55.0);
    clock.advanceTimeBy(INTERVAL, TimeUnit.SECONDS);
    // Passing here means the failed tick did not end the subscription.
    waitUntil("the new reading on Home", () -> home().contains("23°\n,5\n55%"));
  }

  @Test
  public void anAccessErrorStopsThePollingUntilTheErrorIsSeen() {
    JsonObject access;
    synchronized (api.state()) {
      // Taking the first account off the record turns the next poll into an access error rather
      // than a lost thermostat.
      access = livingRoom().getAsJsonArray("accounts").remove(0).getAsJsonObject();
    }
    clock.advanceTimeBy(INTERVAL, TimeUnit.SECONDS);
    waitUntil("the error dialog", () -> errorDialog() != null);

    synchronized (api.state()) {
      livingRoom().getAsJsonArray("accounts").add(access);
    }
    setReading(23.5, 55.0);
    clock.advanceTimeBy(INTERVAL, TimeUnit.SECONDS);
    // Even though the account is back and the reading changed, Home still shows 20.5 after a full
    // tick, because polling stays stopped while the dialog is up.
    settle(1500);
    assertTrue(home(), home().contains("20°\n,5\n48%"));

    // Dismissing with OK is what lets the next tick poll again.
    click(errorDialog().getDialog().getWindow().getDecorView(), main.getString(R.string.global_ok));
    clock.advanceTimeBy(INTERVAL, TimeUnit.SECONDS);
    waitUntil("the new reading on Home", () -> home().contains("23°\n,5\n55%"));
  }

  private String home() {
    // The whole window is read, so the match does not depend on which view holds the reading.
    return texts(main.getWindow().getDecorView());
  }

  private DialogFragment errorDialog() {
    // The dialog is found by its class name as tag; this is null until the error arrives.
    return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(AlertDialog.class.getName());
  }

  private JsonObject livingRoom() {
    for (JsonElement thermostat : api.state().getAsJsonArray("thermostats")) {
      // The lookup throws instead of returning null, so a changed fixture fails with a plain
      // message.
      if (thermostat.getAsJsonObject().get("id").getAsString().equals("100000000001")) {
        return thermostat.getAsJsonObject();
      }
    }
    throw new AssertionError("no living room");
  }

  private void setReading(double temperature, double humidity) {
    synchronized (api.state()) {
      // Only these two fields change; the next poll carries them to Home.
      JsonObject information = livingRoom().getAsJsonObject("information");
      information.addProperty("temperature", temperature);
      information.addProperty("humidity", humidity);
    }
  }

  private static void click(View root, String text) {
    View button = withText(root, text);
    assertTrue("no " + text + " in " + texts(root), button != null);
    button.performClick();
  }
}
