package com.lorvivik.thermostat.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;

import com.lorvivik.thermostat.AppTestCase;
import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.LaunchActivity;
import com.lorvivik.thermostat.activities.MainActivity;
import com.lorvivik.thermostat.dialogs.features.BaseFeatureDialog;
import com.lorvivik.thermostat.dialogs.features.DerogationButtonFeatureDialog;
import com.lorvivik.thermostat.dialogs.features.TimelineFeatureDialog;
import com.lorvivik.thermostat.fragments.MainHomeFragment;
import com.lorvivik.thermostat.fragments.MainProgrammingFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The feature-discovery hints (job 30): once the user has left Home idle for a moment, a hint
 * appears over it, each hint once ever and feature_discovery_max_per_session (1) per session, a
 * session ending when the app goes to the background.
 */
public class FeatureHintsTest extends AppTestCase {
  private ActivityController<MainActivity> main;

  /** Started as Android starts them, LaunchActivity finishing once it has opened MainActivity. */
  @Before
  public void homeOfTheLivingRoom() {
    storeCredentials(EMAIL, PASSWORD);
    ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
    Intent[] opened = new Intent[1];
    waitUntil("MainActivity started", () -> (opened[0] = shadowOf(launch.get()).getNextStartedActivity()) != null);
    main = Robolectric.buildActivity(MainActivity.class, opened[0]).setup();
    launch.pause().stop().destroy();
  }

  @After
  public void closeMain() {
    main.pause().stop().destroy();
  }

  @Test
  public void hintsShowOverHomeOnceEachAndOnePerSession() {
    waitUntil("a first hint", () -> hint() != null);
    assertEquals(DerogationButtonFeatureDialog.class, hint().getClass());
    tapGotIt();
    waitUntil("the hint gone", () -> hint() == null);

    main.get().onUserInteraction();
    settle(2000);
    assertNull("no second hint in the session", hint());

    toTheBackgroundAndBack();
    waitUntil("a hint in the new session", () -> hint() != null);
    assertEquals(TimelineFeatureDialog.class, hint().getClass());
  }

  @Test
  public void theHintOfAFeatureTheUserFoundIsNotShown() {
    waitUntil("the first hint", () -> hint() != null);
    tapGotIt();
    TabLayout programmings = openTab(MainProgrammingFragment.class).getView().findViewById(R.id.tab_layout);
    programmings.getTabAt(1).view.performClick();

    toTheBackgroundAndBack();
    settle(2000);
    assertNull("no hint on the programmings", hint());
    openTab(MainHomeFragment.class);
    waitUntil("the next Home hint", () -> hint() != null);
    assertEquals(TimelineFeatureDialog.class, hint().getClass());
  }

  /**
   * The user leaves the app for a second and comes back: a session ends (ProcessLifecycleOwner
   * reports the app in the background 700 ms after its last activity stopped).
   */
  private void toTheBackgroundAndBack() {
    main.pause().stop();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    main.restart().resume();
  }

  /** Taps the hint's button once the hint has grown into view. */
  private void tapGotIt() {
    View gotIt = hint().getDialog().findViewById(R.id.button_got_it);
    waitUntil("the hint on screen", () -> gotIt.isAttachedToWindow() && hint().getView().getVisibility() == View.VISIBLE);
    gotIt.performClick();
  }

  /** Taps the main screen's tabs in turn until the one that shows a page of the given class. */
  private Fragment openTab(Class<? extends Fragment> page) {
    Fragment mainFragment = main.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    TabLayout tabs = mainFragment.getView().findViewById(R.id.th_main_tab_menu);
    for (int i = 0; i < tabs.getTabCount(); i++) {
      tabs.getTabAt(i).view.performClick();
      shadowOf(Looper.getMainLooper()).idle();
      for (Fragment shown : mainFragment.getChildFragmentManager().getFragments()) {
        if (page.isInstance(shown) && shown.getUserVisibleHint() && shown.isResumed()) {
          return shown;
        }
      }
    }
    throw new AssertionError("no tab shows " + page.getSimpleName());
  }

  private BaseFeatureDialog<?> hint() {
    return find(main.get().getSupportFragmentManager());
  }

  private static BaseFeatureDialog<?> find(FragmentManager fragments) {
    for (Fragment fragment : fragments.getFragments()) {
      if (fragment instanceof BaseFeatureDialog) {
        return (BaseFeatureDialog<?>) fragment;
      }
      BaseFeatureDialog<?> inChild = find(fragment.getChildFragmentManager());
      if (inChild != null) {
        return inChild;
      }
    }
    return null;
  }
}
