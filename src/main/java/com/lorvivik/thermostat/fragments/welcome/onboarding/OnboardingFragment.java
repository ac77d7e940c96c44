/*
 * Hosts the onboarding flow as a five-page pager with a page indicator, a logo and a next action
 * in the toolbar. onViewCreated injects dependencies, attaches the adapter, registers this
 * fragment as page listener, then asks for an options menu. onCreateOptionsMenu wires the next
 * button and keeps its menu item, so page changes can hide it on the last page. The next action
 * moves one page forward. The home button and back presses move one page back, and fall through to
 * the base behaviour on the first page.
 */
package com.lorvivik.thermostat.fragments.welcome.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.rd.PageIndicatorView;
import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.BaseActionBarActivity;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.SharedPreferencesManager;
import com.lorvivik.thermostat.fragments.BaseFragment;

public class OnboardingFragment extends BaseFragment implements BaseActionBarActivity.ActionBarFragment, ViewPager.OnPageChangeListener {

    @BindView(R.id.pager)
    ViewPager mViewPager;

    @BindView(R.id.indicator)
    PageIndicatorView mPageIndicatorView;

    @BindView(R.id.lorvivik_logo)
    ImageView mLorvivikLogo;

    /**
     * Set by onCreateOptionsMenu and read by onPageSelected; it is null until the menu exists,
     * which is why onPageSelected checks it.
     */
    private MenuItem menuItem;

    /**
     * Filled by injection in onViewCreated and null before that call.
     */
    SharedPreferencesManager sharedPreferencesManager;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must run before the logo line below, which reads sharedPreferencesManager.
        ThermostatApplication.from(getContext()).getApplicationComponent().injectOnboardingFragment(this);

        mViewPager.setAdapter(new OnBoardingAdapter(getChildFragmentManager()));
        mViewPager.addOnPageChangeListener(this);

        mPageIndicatorView.setViewPager(mViewPager);

        mLorvivikLogo.setImageResource(sharedPreferencesManager.isEqodis() ? R.drawable.ic_eqodis : R.drawable.ic_lorvivik_large);

        // Requested after the adapter is set, because onCreateOptionsMenu reads the adapter's page
        // count.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_onboarding, container, false);
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    public boolean showsBackButton() {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {
            return onBackPressed();
        } else if (id == R.id.next) {
            // The next item is hidden on the last page; if the action is reached there anyway,
            // index 5 is past the end and ViewPager clamps it to page 4.
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onBackPressed() {
        // Page 0 has no earlier page, so the press goes to the base fragment; on any other page it
        // moves back one page and consumes the event.
        if (mViewPager.getCurrentItem() > 0) {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    // Hides the next action on the last page
    @Override
    public void onPageSelected(int position) {
        if (menuItem != null) {
            // With five pages, the item is visible for positions 0 to 3 and hidden at 4.
            menuItem.setVisible(position != mViewPager.getAdapter().getCount() - 1);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first leaves only the inflated next item in the menu.
        menu.clear();
        inflater.inflate(R.menu.next, menu);
        MenuItem item = menu.findItem(R.id.next);
        menuItem = item;

        // Same last-page rule as onPageSelected, applied to whichever page is current when the
        // menu is built.
        item.setVisible(mViewPager.getCurrentItem() != mViewPager.getAdapter().getCount() - 1);

        // Assumes R.menu.next gives the next item an action view that contains next_button.
        Button button = item.getActionView().findViewById(R.id.next_button);
        button.setTextColor(ContextCompat.getColor(getContext(), R.color.mode_none));
        // Clicks on an action view are not delivered as item selections, so the button passes the
        // item to onOptionsItemSelected itself.
        button.setOnClickListener((view -> onNextClicked(item, view)));
    }

    private void onNextClicked(MenuItem item, View view) {
        onOptionsItemSelected(item);
    }

    @Override
    public String getScreenName() {
        return null;
    }

    private static class OnBoardingAdapter extends FragmentPagerAdapter {

        OnBoardingAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Maps positions 0 to 4 to the mode, geofencing, programming, coaching and test/discover
         * pages; any other position falls back to the mode page, though getCount keeps the pager
         * within 0 to 4.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment rc;

            switch (position) {
                case 0: {
                    rc = ModeFragment.create();
                    break;
                }
                case 1: {
                    rc = GeoFencingFragment.create();
                    break;
                }
                case 2: {
                    rc = ProgrammingFragment.create();
                    break;
                }
                case 3: {
                    rc = CoachingFragment.create();
                    break;
                }
                case 4: {
                    rc = TestDiscoverFragment.create();
                    break;
                }
                default: {
                    rc = ModeFragment.create();
                    break;
                }
            }

            return rc;
        }

        /**
         * Must match the cases in getItem and the last-page checks, which use getCount() - 1.
         */
        @Override
        public int getCount() {
            return 5;
        }
    }
}
