package com.lorvivik.thermostat.home;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorvivik.thermostat.AppTestCase;
import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.LaunchActivity;
import com.lorvivik.thermostat.activities.MainActivity;
import com.lorvivik.thermostat.dialogs.ThermostatSelectorDialog;
import com.lorvivik.thermostat.fragments.MainHomeFragment;


import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * The Home tab as a returning user reaches it (LaunchActivity logs in against the stand-in server,
 * MainActivity shows MainFragment with Home first), and the ways the user acts on it: taps by id
 * or by text, the drawer, and frames drawn as the clock moves (the temperature wheel scrolls in
 * computeScroll, which only drawing calls).
 */
public abstract class HomeTestCase extends AppTestCase {
  public static final String LIVING_ROOM = "100000000001";
  public static final String HOLIDAY_HOME = "100000000002";

  protected MainActivity main;

  /** Changes the server's record of a thermostat before (or while) the app runs. */
  protected void onServer(String thermostatId, Consumer<JsonObject> change) {
    synchronized (api.state()) {
      change.accept(record(thermostatId));
    }
  }

  /** A copy of the server's record of a thermostat. */
  protected JsonObject server(String thermostatId) {
    synchronized (api.state()) {
      return record(thermostatId).deepCopy();
    }
  }

  private JsonObject record(String thermostatId) {
    for (int i = 0; i < api.state().getAsJsonArray("thermostats").size(); i++) {
      JsonObject thermostat = api.state().getAsJsonArray("thermostats").get(i).getAsJsonObject();
      if (thermostat.get("id").getAsString().equals(thermostatId)) {
        return thermostat;
      }
    }
    throw new AssertionError("no thermostat " + thermostatId);
  }

  /** The server's current target of the thermostat's heating (its last derogation or none). */
  protected JsonObject target(String thermostatId) {
    return server(thermostatId).getAsJsonObject("target_temperature");
  }

  /**
   * A temporary target until the next mode, set a minute ago, already on the server when the app
   * starts (the app then holds the server's own dates, which its polls leave unchanged).
   */
  protected void derogationOnServer(String mode, float temperature) {
    long now = System.currentTimeMillis() / 1000;
    onServer(LIVING_ROOM, t -> {
      JsonObject target = t.getAsJsonObject("target_temperature");
      target.addProperty("heating_mode", mode);
      target.addProperty("target_temperature", temperature);
      target.addProperty("started_at", now - 60);
      target.addProperty("finish_at", now + 3600);
      target.addProperty("duration", 3660);
      target.addProperty("derogation_type", "next_mode");
    });
  }

  /** Holiday home has not reported for three days (the seed's date is a fixed one). */
  protected void holidayHomeOfflineSinceThreeDays() {
    onServer(HOLIDAY_HOME, t -> t.addProperty("last_connection", System.currentTimeMillis() / 1000 - 3 * 86400));
  }

  protected MainActivity openMain() {
    storeCredentials(EMAIL, PASSWORD);
    main = (MainActivity) next(start(LaunchActivity.class));
    waitFor("Home shown", () -> home() != null);
    return main;
  }

  /** The Home page that MainFragment's pager shows now (laid out in the pager). */
  protected MainHomeFragment home() {
    Fragment mainFragment = fragmentIn(main, R.id.fragment_container);
    if (mainFragment == null || !mainFragment.isAdded()) {
      return null;
    }
    for (Fragment page : mainFragment.getChildFragmentManager().getFragments()) {
      if (page instanceof MainHomeFragment && page.isResumed() && page.getView() != null && page.getView().getWidth() > 0) {
        return (MainHomeFragment) page;
      }
    }
    return null;
  }

  protected View homeView(int id) {
    return home().getView().findViewById(id);
  }

  /** Runs the main thread for the given time, drawing a frame every 16 ms as the device does. */
  protected void frames(long millis) {
    Canvas canvas = new Canvas(Bitmap.createBitmap(360, 720, Bitmap.Config.ARGB_8888));
    for (long t = 0; t < millis; t += 16) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
      main.getWindow().getDecorView().draw(canvas);
    }
  }

  /** Waits (drawing frames) until the server's record satisfies the condition. */
  protected void waitForServer(String what, String thermostatId, Predicate<JsonObject> condition) {
    waitFor(what, () -> condition.test(server(thermostatId)));
  }

  /**
   * Waits until the condition holds, drawing frames meanwhile; 30 s at most, as the requests and
   * timers behind a screen run on other threads in real time.
   */
  protected void waitFor(String what, BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 30000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        fail("timed out waiting for " + what);
      }
      frames(32);
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  /** Taps the text, that is the nearest view around it that listens to clicks. */
  protected static void tap(View root, String text) {
    View view = withText(root, text);
    assertTrue("no \"" + text + "\" in " + texts(root), view != null);
    while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
      view = (View) view.getParent();
    }
    view.performClick();
  }

  /** The dialog fragment of that class shown in the manager, or null. */
  protected static <D extends DialogFragment> D dialog(FragmentManager manager, Class<D> type) {
    for (Fragment fragment : manager.getFragments()) {
      if (type.isInstance(fragment) && ((DialogFragment) fragment).getDialog() != null
          && ((DialogFragment) fragment).getDialog().isShowing()) {
        return type.cast(fragment);
      }
    }
    return null;
  }

  protected static View dialogView(DialogFragment dialog) {
    return dialog.getDialog().getWindow().getDecorView();
  }

  /** Opens the drawer with the toolbar's menu button and taps the entry with that text. */
  protected void openFromDrawer(int text) {
    Toolbar toolbar = main.findViewById(R.id.toolbar);
    for (int i = 0; i < toolbar.getChildCount(); i++) {
      if (toolbar.getChildAt(i) instanceof ImageButton) {
        toolbar.getChildAt(i).performClick();
      }
    }
    View list = main.findViewById(R.id.navigation_list);
    waitFor("the drawer entry " + string(text), () -> withText(list, string(text)) != null);
    tap(list, string(text));
  }

  /** The row of a list that shows this text. */
  protected static View row(RecyclerView list, String text) {
    for (int i = 0; i < list.getChildCount(); i++) {
      if (withText(list.getChildAt(i), text) != null) {
        return list.getChildAt(i);
      }
    }
    throw new AssertionError("no row \"" + text + "\" in " + texts(list));
  }

  /**
   * Opens the quick mode switch and picks a mode. The switch lists the editable modes (at_home,
   * sleep, away, geofencing) as buttons after its label, in that order until one has been picked.
   */
  protected void pickMode(String type) {
    ViewGroup selector = (ViewGroup) homeView(R.id.mode_selector);
    selector.getChildAt(selector.getChildCount() - 1).performClick();
    frames(600);
    int index = Arrays.asList("at_home", "sleep", "away", "geofencing").indexOf(type);
    selector.getChildAt(1 + index).performClick();
    frames(1200);
  }

  /** Opens the thermostat selector from the drawer and taps the thermostat once its row has loaded. */
  protected ThermostatSelectorDialog selectThermostat(String name) {
    openFromDrawer(R.string.drawer_menu_thermostats);
    waitFor(name + " listed", () -> {
      ThermostatSelectorDialog selector = dialog(main.getSupportFragmentManager(), ThermostatSelectorDialog.class);
      if (selector == null || withText(selector.getView(), name) == null) {
        return false;
      }
      return row(selector.getView().findViewById(R.id.list), name).findViewById(R.id.mLoader).getVisibility() == View.GONE;
    });
    ThermostatSelectorDialog selector = dialog(main.getSupportFragmentManager(), ThermostatSelectorDialog.class);
    row(selector.getView().findViewById(R.id.list), name).performClick();
    return selector;
  }

  /** The screen pushed over MainFragment in the activity's container. */
  protected Fragment screen() {
    return fragmentIn(main, R.id.fragment_container);
  }
}
