package com.lorvivik.thermostat;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.trackers.Trackers;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.lorvivik.thermostat.datas.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.ApiServer;
import standin.GatewayServer;
import timber.log.Timber;

/**
 * Runs the app under Robolectric against the stand-in API server (on the port the app's server
 * setting names) and gateway, and drives it as a user would: start an activity, wait for the
 * network answers to reach the main thread, follow the activity it opens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
  public static final String EMAIL = "user@example.com";
  public static final String PASSWORD = "Password1";
  private static final Duration FRAME = Duration.ofMillis(20);

  protected ApiServer api;
  protected GatewayServer gateway;
  private final List<ActivityController<?>> controllers = new ArrayList<>();
  /** What reached the main thread's uncaught-exception handler, which on a phone ends the app. */
  private final List<Throwable> uncaught = new ArrayList<>();

  @Before
  public void startStandIns() {
    // Frames run as the clock moves (below, in steps), so that a looping animation can't keep
    // the main looper busy for ever.
    ShadowChoreographer.setPaused(true);
    Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
    api = ApiServer.start(8085);
    gateway = GatewayServer.start(0, api, "100000000003");
    System.setProperty("thermostat.gateway.url", "http://127.0.0.1:" + gateway.port() + "/");
  }

  @After
  public void stopStandIns() {
    for (ActivityController<?> controller : controllers) {
      try {
        controller.pause().stop().destroy();
      } catch (RuntimeException ignored) {
        // already finished and destroyed
      }
    }
    // With its last activity stopped the process goes to the background (ProcessLifecycleOwner
    // says so 700 ms later), so the next test's first activity is a new opening; tasks still
    // pending (e.g. ButterKnife's re-enabling of clicks after a tap) run too.
    try {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    } catch (RuntimeException ignored) {
      // a late task of the finished screens
    }
    api.stop();
    gateway.stop();
    // A new Application comes with each test: let it initialize WorkManager and Timber again
    // (WorkManager would otherwise reuse its first instance, and its constraint trackers, both
    // bound to the first test's Application).
    WorkManagerImpl.setDelegate(null);
    ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
    Trackers.setInstance(null);
    // Firebase too keeps its app, and the instance-id store, bound to the first Application.
    FirebaseApp.clearInstancesForTest();
    ReflectionHelpers.setStaticField(FirebaseInstanceId.class, "zzb", null);
    // The next Application's Crashlytics puts its crash handler before this one's: drop this one.
    Thread.UncaughtExceptionHandler crashHandler = Thread.getDefaultUncaughtExceptionHandler();
    if (crashHandler != null && crashHandler.getClass().getName().endsWith(".CrashlyticsUncaughtExceptionHandler")) {
      Thread.setDefaultUncaughtExceptionHandler(ReflectionHelpers.getField(crashHandler, "defaultHandler"));
    }
    Timber.uprootAll();
    Thread.currentThread().setUncaughtExceptionHandler(null);
    if (!uncaught.isEmpty()) {
      throw new AssertionError("uncaught exception", uncaught.get(0));
    }
  }

  /** A returning user: the credentials that LaunchActivity logs in with. */
  protected void storeCredentials(String email, String password) {
    Preferences.of(RuntimeEnvironment.getApplication()).setUsername(email);
    Preferences.of(RuntimeEnvironment.getApplication()).setPassword(password);
  }

  protected <A extends Activity> A start(Class<A> type) {
    return start(new Intent(RuntimeEnvironment.getApplication(), type));
  }

  @SuppressWarnings("unchecked")
  protected <A extends Activity> A start(Intent intent) {
    try {
      Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
      ActivityController<A> controller = Robolectric.buildActivity(type, intent);
      controllers.add(controller);
      return controller.setup().get();
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
  }

  /**
   * The user leaves the app (e.g. with the Home button): the activity is paused and stopped, and
   * its state saved, as Android does after onStop.
   */
  protected void leaveApp(Activity activity) {
    controllerOf(activity).pause().stop().saveInstanceState(new Bundle());
  }

  /** The user comes back to the activity left with leaveApp. */
  protected void comeBack(Activity activity) {
    controllerOf(activity).restart().resume();
  }

  private ActivityController<?> controllerOf(Activity activity) {
    for (ActivityController<?> controller : controllers) {
      if (controller.get() == activity) {
        return controller;
      }
    }
    throw new AssertionError(activity + " not started by the test");
  }

  /** Waits (running the main thread) until the activity starts another one, and starts that. */
  protected Activity next(Activity from) {
    Intent[] started = new Intent[1];
    waitUntil("an activity started from " + from.getClass().getSimpleName(),
        () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
    return start(started[0]);
  }

  /** Runs the main thread (network answers, delays) until the condition holds, 15 s at most. */
  protected static void waitUntil(String what, BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 15000;
    while (true) {
      shadowOf(Looper.getMainLooper()).idleFor(FRAME);
      if (condition.getAsBoolean()) {
        return;
      }
      if (System.currentTimeMillis() > end) {
        fail("timed out waiting for " + what);
      }
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  /** Lets pending work run for a while (e.g. a request whose effect is on the server only). */
  protected static void settle(long millis) {
    long end = System.currentTimeMillis() + millis;
    while (System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idleFor(FRAME);
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  /** The fragment shown in the activity's container with the given id. */
  protected static Fragment fragmentIn(FragmentActivity activity, int containerId) {
    return activity.getSupportFragmentManager().findFragmentById(containerId);
  }

  /** The app's string, formatted with the arguments. */
  protected static String string(int id, Object... args) {
    return RuntimeEnvironment.getApplication().getString(id, args);
  }

  /** The dialog shown over the activity, or null. */
  protected static DialogFragment dialog(FragmentActivity activity) {
    for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
      if (fragment instanceof DialogFragment && fragment.isResumed() && fragment.getView() != null) {
        return (DialogFragment) fragment;
      }
    }
    return null;
  }

  /** Every text shown on screen, in layout order, one per line. */
  public static String texts(View root) {
    StringBuilder out = new StringBuilder();
    collectTexts(root, out);
    return out.toString();
  }

  private static void collectTexts(View view, StringBuilder out) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      out.append(((TextView) view).getText()).append('\n');
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collectTexts(((ViewGroup) view).getChildAt(i), out);
      }
    }
  }

  /** The first shown view under root whose text is exactly that text, or null. */
  public static TextView withText(View root, String text) {
    if (root == null || root.getVisibility() != View.VISIBLE) {
      return null;
    }
    if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
      return (TextView) root;
    }
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        TextView found = withText(((ViewGroup) root).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
