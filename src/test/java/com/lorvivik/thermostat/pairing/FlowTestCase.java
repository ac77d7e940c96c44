package com.lorvivik.thermostat.pairing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorvivik.thermostat.AppTestCase;
import com.lorvivik.thermostat.R;

import java.time.Duration;

/** What a user does in the install flows: wait for a screen, tap what it shows. */
public abstract class FlowTestCase extends AppTestCase {

  /**
   * Waits until the activity's main container shows a fragment of this type, then lets its
   * entrance run to the end (the screen it replaced leaves only once its slide has been drawn), as
   * the user sees it before tapping on.
   */
  protected static <F extends Fragment> F shows(FragmentActivity activity, Class<F> type) {
    waitUntil(type.getSimpleName(), () -> type.isInstance(current(activity)));
    frames(activity, 300);
    return type.cast(current(activity));
  }

  /** Lets time pass on the main thread, drawing the window every 16 ms as the device does. */
  protected static void frames(FragmentActivity activity, long millis) {
    View root = activity.getWindow().getDecorView();
    Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888));
    for (long t = 0; t < millis; t += 16) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
      root.draw(canvas);
    }
  }

  protected static Fragment current(FragmentActivity activity) {
    return fragmentIn(activity, R.id.fragment_container);
  }

  /** Taps the view with this id in the fragment's view. */
  protected static void tap(Fragment fragment, int id) {
    View view = fragment.getView().findViewById(id);
    if (view == null) fail("no view " + fragment.getResources().getResourceEntryName(id) + " on " + fragment);
    view.performClick();
  }

  /** Taps the shown text (or the clickable row holding it). */
  protected static void tap(Fragment fragment, String text) {
    tap(fragment.getView(), text);
  }

  protected static void tap(View root, String text) {
    View[] view = new View[1];
    waitUntil("\"" + text + "\" shown", () -> (view[0] = find(root, text)) != null);
    clickable(view[0], text).performClick();
  }

  /**
   * Opens a drawer entry: the home button opens the drawer, whose slide runs as it is drawn (which
   * Robolectric does not do), so the entry is tapped in the list behind the window.
   */
  protected static void openFromDrawer(AppCompatActivity activity, String entry) {
    activity.onSupportNavigateUp();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    View list = activity.findViewById(R.id.navigation_list);
    View view = find(list, entry, false);
    if (view == null) fail("no drawer entry \"" + entry + "\"");
    clickable(view, entry).performClick();
  }

  private static View clickable(View view, String text) {
    while (!view.hasOnClickListeners() && !(view instanceof Checkable)) {
      if (!(view.getParent() instanceof View)) fail("\"" + text + "\" cannot be tapped");
      view = (View) view.getParent();
    }
    return view;
  }

  private static View find(View view, String text) {
    return find(view, text, true);
  }

  private static View find(View view, String text, boolean visibleOnly) {
    if (visibleOnly && view.getVisibility() != View.VISIBLE) return null;
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = find(((ViewGroup) view).getChildAt(i), text, visibleOnly);
        if (found != null) return found;
      }
    }
    return null;
  }
}
