/*
 * Walks the product tour reached from the welcome screen's discover button. OnboardingFragment
 * holds a ViewPager whose pages are moved on by a next_button that is looked up in the activity,
 * not in the pager. Back presses step down through the pages and finally return to
 * WelcomeFragment.
 */
package com.lorvivik.thermostat.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.WelcomeActivity;
import com.lorvivik.thermostat.fragments.welcome.WelcomeFragment;
import com.lorvivik.thermostat.fragments.welcome.onboarding.OnboardingFragment;
import com.lorvivik.thermostat.views.AnimModeView;

import org.junit.Test;

/** Job 3: the product tour behind the welcome screen's discover button. */
public class OnboardingTest extends StartTestCase {

    @Test
    public void nextWalksThroughTheFivePages() {
        WelcomeActivity welcome = welcome();
        click(fragmentIn(welcome, R.id.fragment_container).requireView(), R.id.discover_button);
        OnboardingFragment tour = screen(welcome, OnboardingFragment.class);
        ViewPager pager = tour.requireView().findViewById(R.id.pager);
        // The next_button may appear only after the tour's fragment resumes, hence the wait before
        // any lookup of it.
        waitUntil("the next action", () -> welcome.findViewById(R.id.next_button) != null);
        // The first page's mode buttons animate to the mode tapped.
        View modes = tour.getChildFragmentManager().getFragments().get(0).requireView();
        click(modes, R.id.mode_button_sleep);
        AnimModeView anim = modes.findViewById(R.id.anim_mode_view);
        // The animation reports its mode only after it has run, so the check is a wait and not a
        // direct assertion.
        waitUntil("the sleep mode shown", () -> "sleep".equals(anim.getCurrentMode()));
        View next = welcome.findViewById(R.id.next_button);
        // Pages count from 0, so four taps take the pager from page 0 to page 4, with the index
        // checked after each one.
        for (int page = 1; page < 5; page++) {
            next.performClick();
            assertEquals(page, pager.getCurrentItem());
        }
        // The last page shows the two compatibility texts as adjacent lines, and the toolbar's
        // next item is hidden there.
        assertTrue(texts(pager).contains(string(R.string.compatibility_info) + "\n" + string(R.string.compatibility_test)));
        Toolbar toolbar = welcome.findViewById(R.id.toolbar);
        assertFalse(toolbar.getMenu().findItem(R.id.next).isVisible());
    }

    @Test
    public void backStepsDownThePages() {
        WelcomeActivity welcome = welcome();
        click(fragmentIn(welcome, R.id.fragment_container).requireView(), R.id.discover_button);
        OnboardingFragment tour = screen(welcome, OnboardingFragment.class);
        ViewPager pager = tour.requireView().findViewById(R.id.pager);
        waitUntil("the next action", () -> welcome.findViewById(R.id.next_button) != null);
        // Two taps reach page 2. One back press returns to page 1, and two more go to page 0 and
        // then out of the tour.
        welcome.findViewById(R.id.next_button).performClick();
        welcome.findViewById(R.id.next_button).performClick();
        welcome.onBackPressed();
        assertEquals(1, pager.getCurrentItem());
        welcome.onBackPressed();
        welcome.onBackPressed();
        screen(welcome, WelcomeFragment.class);
    }
}
