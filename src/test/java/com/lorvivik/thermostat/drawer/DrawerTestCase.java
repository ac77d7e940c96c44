package com.lorvivik.thermostat.drawer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorvivik.thermostat.AppTestCase;
import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.LaunchActivity;
import com.lorvivik.thermostat.activities.MainActivity;
import com.lorvivik.thermostat.dialogs.LoadingDialog;


import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * The drawer screens as a user reaches them: log in, open the drawer from the toolbar's menu
 * button, tap an entry, then tap rows and buttons by their texts.
 */
public abstract class DrawerTestCase extends AppTestCase {

  /** A returning user reaches MainActivity with the server's thermostats loaded. */
  protected MainActivity logIn(String email, String password) {
    storeCredentials(email, password);
    return (MainActivity) next(start(LaunchActivity.class));
  }

  /** Opens the drawer with the toolbar's menu button and taps the entry with that text. */
  protected <F extends Fragment> F openFromDrawer(MainActivity main, int text, Class<F> screen) {
    openDrawer(main);
    View list = main.findViewById(R.id.navigation_list);
    waitUntil("the drawer open", () -> withText(list, string(text)) != null);
    tap(list, string(text));
    return shown(main, screen);
  }

  /** Taps the toolbar's menu button, which opens the drawer on the main screen. */
  protected static void openDrawer(MainActivity main) {
    Toolbar toolbar = main.findViewById(R.id.toolbar);
    for (int i = 0; i < toolbar.getChildCount(); i++) {
      if (toolbar.getChildAt(i) instanceof ImageButton) {
        toolbar.getChildAt(i).performClick();
      }
    }
  }

  /** As waitUntil, for what comes with the app's next information poll (every 15 s). */
  protected static void waitLonger(String what, BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 30000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        fail("timed out waiting for " + what);
      }
      settle(100);
    }
  }

  /** Waits until the screen in the main container is of that class and has its data. */
  protected static <F extends Fragment> F shown(FragmentActivity activity, Class<F> screen) {
    try {
      waitUntil(screen.getSimpleName() + " shown and loaded", () -> {
        Fragment fragment = fragmentIn(activity, R.id.fragment_container);
        return screen.isInstance(fragment) && fragment.isResumed() && fragment.getView() != null
            && dialog(activity, LoadingDialog.class) == null;
      });
    } catch (AssertionError e) {
      throw new AssertionError(e.getMessage() + "; shown: " + activity.getSupportFragmentManager().getFragments(), e);
    }
    return screen.cast(fragmentIn(activity, R.id.fragment_container));
  }

  /** The dialog of that class shown in the activity, or null. */
  protected static <D extends DialogFragment> D dialog(FragmentActivity activity, Class<D> type) {
    return find(activity.getSupportFragmentManager(), type);
  }

  /** Waits for the dialog of that class and gives its view. */
  protected static View dialogView(FragmentActivity activity, Class<? extends DialogFragment> type) {
    waitUntil(type.getSimpleName() + " shown", () -> {
      DialogFragment dialog = dialog(activity, type);
      return dialog != null && dialog.getView() != null && dialog.isResumed() && dialog.getView().isAttachedToWindow();
    });
    return dialog(activity, type).getView();
  }

  private static <D extends DialogFragment> D find(FragmentManager manager, Class<D> type) {
    for (Fragment fragment : manager.getFragments()) {
      if (type.isInstance(fragment) && fragment.isAdded() && !fragment.isRemoving()) {
        return type.cast(fragment);
      }
      if (fragment.isAdded()) {
        D child = find(fragment.getChildFragmentManager(), type);
        if (child != null) {
          return child;
        }
      }
    }
    return null;
  }

  /** Taps the text, that is the nearest view around it that listens to taps. */
  protected static void tap(View root, String text) {
    View view = withText(root, text);
    assertNotNull("no \"" + text + "\" shown in:\n" + texts(root), view);
    while (!view.isClickable()) {
      if (!(view.getParent() instanceof View)) {
        fail("\"" + text + "\" cannot be tapped");
      }
      view = (View) view.getParent();
    }
    View tapped = view;
    // A finger finds only what is drawn: a window not attached yet can't take the tap.
    waitUntil("\"" + text + "\" drawn", tapped::isAttachedToWindow);
    view.performClick();
  }

  /** The list row (the recycler view's item) that shows that text. */
  protected static View row(View root, String text) {
    View view = withText(root, text);
    assertNotNull("no \"" + text + "\" shown in:\n" + texts(root), view);
    while (!(view.getParent() instanceof RecyclerView)) {
      view = (View) view.getParent();
    }
    return view;
  }

  /** Drags the list up, as a finger would, until the view with that id is laid out. */
  protected static View scrollTo(RecyclerView list, int id) {
    waitUntil("the list scrolled to " + list.getResources().getResourceEntryName(id), () -> {
      if (list.findViewById(id) != null) {
        return true;
      }
      list.scrollBy(0, list.getHeight() / 2);
      return false;
    });
    return list.findViewById(id);
  }

  /** Taps an action of the toolbar, once the screen has put it there. */
  protected static void tapMenu(FragmentActivity activity, int itemId) {
    Toolbar toolbar = activity.findViewById(R.id.toolbar);
    waitUntil("menu item shown", () -> {
      MenuItem item = toolbar.getMenu().findItem(itemId);
      return item != null && item.isVisible();
    });
    activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, toolbar.getMenu().findItem(itemId));
  }

  /** A finger drags the list down from its top and lifts. */
  protected static void pullToRefresh(SwipeRefreshLayout layout) {
    long time = SystemClock.uptimeMillis();
    float x = layout.getWidth() / 2f;
    layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 10, 0));
    for (int i = 1; i <= 20; i++) {
      layout.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, x, 10 + i * 40, 0));
    }
    layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 220, MotionEvent.ACTION_UP, x, 810, 0));
    assertTrue("the pull was not taken as a refresh", layout.isRefreshing());
    // The spinner then slides to its place; Robolectric draws no frames, so its animation's end
    // (which asks the screen to refresh) is played here.
    try {
      Field listener = SwipeRefreshLayout.class.getDeclaredField("mRefreshListener");
      listener.setAccessible(true);
      ((Animation.AnimationListener) listener.get(layout)).onAnimationEnd(null);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  /** The stand-in server's record of a thermostat. */
  protected JsonObject thermostatOnServer(String id) {
    synchronized (api.state()) {
      for (JsonElement thermostat : api.state().getAsJsonArray("thermostats")) {
        if (thermostat.getAsJsonObject().get("id").getAsString().equals(id)) {
          return thermostat.getAsJsonObject();
        }
      }
    }
    throw new AssertionError("no thermostat " + id + " on the server");
  }

  /** A copy of one list of a thermostat's record on the server. */
  protected JsonArray onServer(String thermostatId, String list) {
    synchronized (api.state()) {
      return thermostatOnServer(thermostatId).getAsJsonArray(list).deepCopy();
    }
  }
}
