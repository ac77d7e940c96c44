package com.lorvivik.thermostat.install;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorvivik.thermostat.AppTestCase;
import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.LaunchActivity;
import com.lorvivik.thermostat.views.DrawerMenuView;

import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Drives the install screens as a user would: open the drawer, tap what a screen shows (in the
 * activity or in a dialog over it), type, and wait for the screen the code opens.
 */
public abstract class InstallTestCase extends AppTestCase {
  protected static final String SPARE_PIN = "100000000003";

  /** A returning user on the main screen. */
  protected FragmentActivity startMain() {
    storeCredentials(EMAIL, PASSWORD);
    return (FragmentActivity) next(start(LaunchActivity.class));
  }

  /**
   * Taps the toolbar's menu button, then the drawer entry with this text once the drawer is open;
   * the drawer slides as frames are drawn, and closes again.
   */
  protected static void openFromDrawer(FragmentActivity main, String entry) {
    View decor = main.getWindow().getDecorView();
    DrawerMenuView drawer = main.findViewById(R.id.drawer);
    waitUntil("the main screen laid out", () -> decor.getWidth() > 0);
    ((AppCompatActivity) main).onSupportNavigateUp();
    settleDrawerUntil(drawer, drawer::isOpened);
    click(entry);
    settleDrawerUntil(drawer, () -> !drawer.isOpened());
  }

  /**
   * Runs the drawer's per-frame step, which a drawn frame would run. The window itself is not
   * drawn: a draw from here, outside the frame, would take over the screens' exit animations, which
   * then never end, and the screens left behind would keep their views and subscriptions.
   */
  private static void settleDrawerUntil(DrawerMenuView drawer, BooleanSupplier done) {
    for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
      drawer.computeScroll();
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
    assertTrue("the drawer moved", done.getAsBoolean());
  }

  /** The screen shown in the activity's fragment container. */
  protected static Fragment current(FragmentActivity activity) {
    return fragmentIn(activity, R.id.fragment_container);
  }

  /** Waits until the activity shows a screen of the given class, and returns it. */
  protected static <F extends Fragment> F waitFor(FragmentActivity activity, Class<F> type) {
    waitUntil(type.getSimpleName() + " shown", () -> {
      Fragment fragment = current(activity);
      return type.isInstance(fragment) && fragment.isResumed();
    });
    return type.cast(current(activity));
  }

  /** The texts of the screen in the container, one per line. */
  protected static String screenTexts(FragmentActivity activity) {
    return texts(current(activity).requireView());
  }

  /** Waits for a dialog over the activity that shows this text, and returns all its texts. */
  protected static String dialogSaying(FragmentActivity activity, String text) {
    waitUntil("a dialog saying " + text, () -> dialog(activity) != null && texts(dialog(activity).requireView()).contains(text));
    return texts(dialog(activity).requireView());
  }

  /** Waits until a view showing exactly this text is visible, and returns it. */
  protected static View waitForText(String text) {
    View[] found = new View[1];
    waitUntil("\"" + text + "\" on screen", () -> (found[0] = findText(text)) != null);
    return found[0];
  }

  /** Taps the view showing this text (or its nearest clickable parent). */
  protected static void click(String text) {
    View view = waitForText(text);
    if (view.getParent() instanceof AdapterView) {
      // A row of a list: the list takes the tap.
      AdapterView<?> list = (AdapterView<?>) view.getParent();
      int position = list.getPositionForView(view);
      list.performItemClick(view, position, list.getItemIdAtPosition(position));
      shadowOf(Looper.getMainLooper()).idle();
      return;
    }
    while (!view.isClickable() && view.getParent() instanceof View) {
      view = (View) view.getParent();
    }
    tap(view);
  }

  /** Taps the view with that id in the screen shown. */
  protected static void click(FragmentActivity activity, int id) {
    View[] view = new View[1];
    waitUntil("view " + activity.getResources().getResourceEntryName(id),
        () -> current(activity).getView() != null && (view[0] = current(activity).requireView().findViewById(id)) != null
            && view[0].getVisibility() == View.VISIBLE);
    tap(view[0]);
  }

  /**
   * A tap. ButterKnife drops a click that comes before its handler on an earlier test's main
   * looper has run again, as if the two came in one frame; a user's taps never do.
   */
  private static void tap(View view) {
    ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    view.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  protected static void type(FragmentActivity activity, int id, String text) {
    ((EditText) current(activity).requireView().findViewById(id)).setText(text);
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The view showing this text in the topmost window that has one (a screen's own views first). */
  protected static View findText(String text) {
    List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
    for (int i = roots.size() - 1; i >= 0; i--) {
      // In a screen, what the fragment shows comes before the toolbar (whose title may say the same).
      View container = roots.get(i).findViewById(R.id.fragment_container);
      View found = container != null ? withText(container, text) : null;
      if (found == null) {
        found = withText(roots.get(i), text);
      }
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  /** The thermostat with this id in the stand-in server's state (use under its lock). */
  protected JsonObject thermostat(String id) {
    for (JsonElement thermostat : api.state().getAsJsonArray("thermostats")) {
      if (thermostat.getAsJsonObject().get("id").getAsString().equals(id)) {
        return thermostat.getAsJsonObject();
      }
    }
    throw new AssertionError("no thermostat " + id);
  }
}
