package com.lorvivik.thermostat.tabs;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorvivik.thermostat.AppTestCase;
import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.LaunchActivity;
import com.lorvivik.thermostat.activities.MainActivity;
import com.lorvivik.thermostat.views.TabMenuView;

import java.time.Duration;
import java.util.function.Consumer;

/**
 * Reaches the tabs of the main screen as a returning user does: LaunchActivity logs in against the
 * stand-in server, MainActivity shows MainFragment, and a tap on a tab of its menu shows the page.
 * The thermostat is the seed's "Living room" (100000000001).
 */
public abstract class TabTestCase extends AppTestCase {

  protected MainActivity main;

  /** Changes the Living room thermostat on the server before the app reads it. */
  protected void onServer(Consumer<JsonObject> change) {
    synchronized (api.state()) {
      change.accept(api.state().getAsJsonArray("thermostats").get(0).getAsJsonObject());
    }
  }

  /** What the server holds for the Living room thermostat under the given key. */
  protected JsonElement onServer(String key) {
    synchronized (api.state()) {
      return api.state().getAsJsonArray("thermostats").get(0).getAsJsonObject().get(key).deepCopy();
    }
  }

  /** Gives the seed user the access level (0 admin, 1 adult, 2 child) on the Living room. */
  protected void accessLevel(String level) {
    onServer(thermostat -> thermostat.getAsJsonArray("accounts").get(0).getAsJsonObject()
        .addProperty("user_access_level", level));
  }

  protected MainActivity openMain() {
    storeCredentials(EMAIL, PASSWORD);
    main = (MainActivity) next(start(LaunchActivity.class));
    return main;
  }

  /** Taps the tabs in turn until the one showing a page of the given class, and returns the page. */
  @SuppressWarnings("unchecked")
  protected <F extends Fragment> F openTab(Class<F> page) {
    Fragment mainFragment = current();
    TabMenuView tabs = mainFragment.getView().findViewById(R.id.th_main_tab_menu);
    for (int i = 0; i < tabs.getTabCount(); i++) {
      tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(i));
      frames(100);
      for (Fragment shown : mainFragment.getChildFragmentManager().getFragments()) {
        if (page.isInstance(shown) && shown.getUserVisibleHint() && shown.isResumed()) {
          return (F) shown;
        }
      }
    }
    fail("no tab shows " + page.getSimpleName());
    return null;
  }

  /** The screen in the main activity's container (MainFragment, or a screen pushed over it). */
  protected Fragment current() {
    return fragmentIn(main, R.id.fragment_container);
  }

  /** Waits until the main activity's container shows a screen of the given class. */
  @SuppressWarnings("unchecked")
  protected <F extends Fragment> F waitForScreen(Class<F> screen) {
    try {
      waitUntil(screen.getSimpleName(), () -> screen.isInstance(current()) && current().isResumed());
    } catch (AssertionError e) {
      throw new AssertionError(e.getMessage() + ", shown: " + main.getSupportFragmentManager().getFragments(), e);
    }
    frames(100);
    return (F) current();
  }

  /** The root view of the dialog shown under its class name, once it is shown. */
  protected View dialog(Class<? extends DialogFragment> type) {
    return dialog(type, type.getName());
  }

  /**
   * The root view of the dialog of the given class shown under the given tag (by the activity or
   * by a screen for its own children), once it is shown.
   */
  protected View dialog(Class<? extends DialogFragment> type, String tag) {
    DialogFragment[] shown = new DialogFragment[1];
    try {
      waitUntil(type.getSimpleName(), () -> type.isInstance(shown[0] = (DialogFragment) findByTag(main.getSupportFragmentManager(), tag))
          && shown[0].getDialog() != null && shown[0].getDialog().isShowing());
    } catch (AssertionError e) {
      throw new AssertionError(e.getMessage() + ", shown: " + main.getSupportFragmentManager().getFragments(), e);
    }
    return shown[0].getDialog().getWindow().getDecorView();
  }

  /** A fragment with the given tag in the manager or in the managers of its fragments. */
  private static Fragment findByTag(FragmentManager manager, String tag) {
    Fragment found = manager.findFragmentByTag(tag);
    for (int i = 0; found == null && i < manager.getFragments().size(); i++) {
      found = findByTag(manager.getFragments().get(i).getChildFragmentManager(), tag);
    }
    return found;
  }

  /**
   * Lets the given time pass on the main thread, drawing the window every 16 ms as the device
   * does: scroll animations (pagers, pickers) advance only when drawn.
   */
  protected void frames(long millis) {
    View root = main.getWindow().getDecorView();
    shadowOf(Looper.getMainLooper()).idle();
    Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888));
    for (long t = 0; t < millis; t += 16) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
      root.draw(canvas);
    }
  }

  /**
   * Taps a view the user can see, then lets the main thread run for a few frames (ButterKnife's
   * debouncing listeners take no second click before that, and a layout the tap asks for holds
   * back other tasks until the next frame).
   */
  protected static void tap(View view) {
    assertTrue(view + " is shown", view.isShown() && view.isEnabled());
    view.performClick();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
  }
}
