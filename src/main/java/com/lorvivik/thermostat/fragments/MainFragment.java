package com.lorvivik.thermostat.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.jakewharton.rxbinding3.material.RxTabLayout;
import com.jakewharton.rxbinding3.view.RxView;
import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.models.thermostat.Relay;
import com.lorvivik.thermostat.models.thermostat.Thermostat;
import com.lorvivik.thermostat.utils.NavigationUtils;
import com.lorvivik.thermostat.views.TabMenuView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Main fragment with Tab Menu for Home and Programming.
 * <br>
 */
public class MainFragment extends BaseFragment {


    ///////////////
    //           //
    //   Views   //
    //           //
    ///////////////

    @BindView(R.id.container)
    View mContainer;

    @BindView(R.id.th_main_view_pager)
    ViewPager mViewPager;

    @BindView(R.id.th_main_tab_menu)
    TabMenuView mTabMenuView;

    @BindView(R.id.th_main_tab_menu_container)
    RelativeLayout mTabMenuContainer;

    @BindView(R.id.th_main_tab_menu_shadow)
    View mTabMenuShadow;

    @BindView(R.id.th_tab_layout_indicator)
    View mTabLayoutIndicator;

    private boolean firstLayout = true;

    private Disposable tabLayoutDisposable;

    public MainFragment() {

        // Initialise arguments object
        setArguments(new Bundle());
    }

    /**
     * Builds the list of pages to show. Always Home, Modes and Programming, Comfort Coaching if supported,
     * DHW if the thermostat has a DHW relay.
     *
     * @return List of pages.
     */
    private List<Class> buildPageClasses() {

        // Order matters, because DHW is inserted at index 1 after Home. With coaching and DHW the
        // result is Home, DHW, Modes, Programming, Coaching.
        List<Class> pages = new ArrayList<>();
        pages.add(MainHomeFragment.class);
        pages.add(MainModesFragment.class);
        pages.add(MainProgrammingFragment.class);

        // Evaluate Comfort Coaching only if it should make sense
        boolean coachingSupported = thermostatManager.getThermostat() != null && thermostatManager.getThermostat().getPartner().hasCoaching(getContext());

        if (coachingSupported) {
            pages.add(MainCoachingFragment.class);
        }

        // With no thermostat there are no relays, so no DHW page.
        List<Relay> relays = thermostatManager.getThermostat() != null ? thermostatManager.getThermostat().getRelays() : null;
        boolean contains = false;
        if (relays != null) {
            for (Relay relay : relays) {
                if ("dhw".equals(relay.getType())) {
                    contains = true;
                    break;
                }
            }
        }
        // One "dhw" relay is enough. Further relays are not checked.
        if (contains) {
            pages.add(1, MainDhwFragment.class);
        }

        return pages;
    }

    ///////////
    //       //
    //   UI  //
    //       //
    ///////////

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    @Override
    @SuppressLint("CheckResult")
    public void onViewCreated(View view, Bundle savedInstanceState) {

        ThermostatApplication.from(getContext()).getApplicationComponent().injectMainFragment(this);
        super.onViewCreated(view, savedInstanceState);

        HomePagerAdapter adapter = new HomePagerAdapter(getChildFragmentManager(), buildPageClasses());
        // A limit of 5 keeps every page alive, since there are at most five.
        // It is set before the adapter: the view is already attached here, so setting it after
        // would create new pages before the pager restores its saved ones (back from a screen).
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setAdapter(adapter);
        mTabMenuView.setupWithViewPager(mViewPager);

        // Both subscriptions rebuild only when the computed page list differs from the current
        // one.
        thermostatManager.observeThermostat()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(this::refreshPagesForThermostat, Throwable::printStackTrace);

        thermostatManager.observeThermostat()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(this::refreshPagesForRelays, Throwable::printStackTrace);

        observeTabLayout(true);
    }

    /**
     * The class lists are compared by equality, so the pager is reset only when pages are added,
     * removed or reordered.
     */
    private void refreshPagesForThermostat(Thermostat thermostat) {

        List<Class> pages = buildPageClasses();
        HomePagerAdapter pagerAdapter = (HomePagerAdapter) mViewPager.getAdapter();

        // Set adapter for ViewPager only if the list of classes to be shown is different
        if (!pages.equals(pagerAdapter.getPages())) {
            mViewPager.setAdapter(new HomePagerAdapter(getChildFragmentManager(), pages));
        }

        // false makes the first indicator move after the refresh animate instead of jumping.
        observeTabLayout(false);
    }

    private void refreshPagesForRelays(Thermostat thermostat) {

        List<Class> pages = buildPageClasses();
        HomePagerAdapter pagerAdapter = (HomePagerAdapter) mViewPager.getAdapter();

        // Set adapter for ViewPager only if the list of classes to be shown is different
        if (!pages.equals(pagerAdapter.getPages())) {
            mViewPager.setAdapter(new HomePagerAdapter(getChildFragmentManager(), pages));
        }

        observeTabLayout(false);
    }

    @Override
    public void onResume() {

        super.onResume();

        // Restore position in ViewPager
        onRestoreState(getArguments());
    }

    /**
     * Back from any tab but the first returns to tab 0 and consumes the event.
     */
    @Override
    public boolean onBackPressed() {

        if (mTabMenuView.getSelectedTabPosition() != 0) {
            mViewPager.setCurrentItem(0);
            return true;
        }

        return false;
    }

    @Override
    public String getScreenName() {
        return null;
    }

    /**
     * Back is offered first to the current page, then goes to tab 0, then pops the back stack.
     */
    @Override
    public boolean handleBackPress() {

        FragmentManager fm = getChildFragmentManager();
        // Gets the current page from the adapter, which returns the page it already holds at that
        // position. If it is not a BaseFragment, this step is skipped.
        Object currentPage = mViewPager.getAdapter().instantiateItem(mViewPager, mViewPager.getCurrentItem());
        if (currentPage instanceof BaseFragment) {
            BaseFragment baseFragment = (BaseFragment) currentPage;
            if (baseFragment.handleBackPress()) return true;
        }

        if (this.onBackPressed()) {
            return true;
        }

        return NavigationUtils.popLastBackStack(fm);
    }

    @Override
    public String getAnalyticsTag() {
        return thermostatManager.getThermostat().getName(getContext());
    }

    ////////////////
    //            //
    //    Misc    //
    //            //
    ////////////////

    @Override
    public void onRestoreState(Bundle savedState) {

        // "defaultScreen" holds a fragment class. While the fragment is not visible, the saved
        // values are merged into the arguments so a later call can apply them.
        super.onRestoreState(savedState);

        // Allow restoration only if the Fragment is already visible
        if (savedState != null && getUserVisibleHint()) {
            Class defaultScreen = (Class) savedState.getSerializable("defaultScreen");

            HomePagerAdapter pagerAdapter = (HomePagerAdapter) mViewPager.getAdapter();
            // This is -1 when the saved class is not among the current pages, for example a DHW
            // page after the relay is gone. Then nothing is selected.
            int rememberedPosition = pagerAdapter.indexOfPage(defaultScreen);

            if (rememberedPosition >= 0) {
                // Perform selection when UI event has cleared
                mViewPager.post(() -> selectPage(rememberedPosition));
            }
        }
        else if (savedState != null) {
            // Transfer to current state bundle args
            getArguments().putAll(savedState);
        }


    }

    /**
     * Forwards the interaction to every BaseFragment child, then schedules feature discovery.
     */
    @Override
    public void onUserInteraction() {

        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment) ((BaseFragment) fragment).onUserInteraction();
        }
        scheduleFeatureDiscovery();
    }


    //////////////
    //          //
    //    Nav   //
    //          //
    //////////////

    public static MainFragment newInstance() {

        return new MainFragment();
    }

    /**
     * This runs posted, so mViewPager may already be unbound. Removing "defaultScreen" makes the
     * saved page apply only once.
     */
    private void selectPage(int position) {

        if (mViewPager != null) {
            mViewPager.setCurrentItem(position);

            Bundle state = getArguments();
            state.remove("defaultScreen");
        }
    }

    //////////////
    //          //
    //    Rx    //
    //          //
    //////////////

    /**
     * When selection in TabLayout changes, updates the position of the indicator.
     */
    @SuppressLint("CheckResult")
    private void observeTabLayout(boolean animateAtStartup) {

        // The firstLayout value set here decides whether the first move jumps (true) or animates
        // (false).
        if (tabLayoutDisposable != null) {
            tabLayoutDisposable.dispose();
        }
        tabLayoutDisposable = RxView.globalLayouts(getView())
            .firstElement()
            .doOnSuccess(x -> firstLayout = animateAtStartup)
            .flatMapObservable(x -> RxTabLayout.selections(mTabMenuView))
            .compose(bindToLifecycle())
            .subscribe(this::moveIndicatorToTab, Throwable::printStackTrace);
    }

    /**
     * Moves the selection indicator Vue under the Tab view.
     *
     * @param tab Selected tab.
     */
    private void moveIndicatorToTab(TabLayout.Tab tab) {
        // Assumes the first child of mTabMenuView is the LinearLayout holding the tab views in tab
        // order.
        View view = ((LinearLayout) mTabMenuView.getChildAt(0))
                        .getChildAt(tab.getPosition());

        ViewGroup.LayoutParams params = mTabLayoutIndicator.getLayoutParams();
        // The indicator takes the tab's width, so a 120 px tab gives a 120 px indicator.
        params.width = view.getWidth();
        mTabLayoutIndicator.setLayoutParams(params);

        if (firstLayout) {
            mTabLayoutIndicator.setTranslationX(view.getX());
            firstLayout = false;
        } else {
            mTabLayoutIndicator.animate().translationX(view.getX());
        }
    }

    //////////////
    //          //
    //    Inner //
    //          //
    //////////////

    /**
     * Pager adapter for the Main screen.
     * <br>
     */
    private static class HomePagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Pages are created from these classes by reflection, so each one needs a public
         * no-argument constructor.
         */
        private final List<Class> pages;

        HomePagerAdapter(FragmentManager fm, List<Class> pages) {
            super(fm);
            this.pages = pages;
        }

        @Override
        public int getCount() {
            // The page count is the size of the class list.
            return pages.size();
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            try {
                // If reflection fails, that slot shows a Home page, so the pager never gets a null
                // fragment.
                fragment = (Fragment) pages.get(position).newInstance();
            } catch (IllegalAccessException | java.lang.InstantiationException e) {
                e.printStackTrace();
                fragment = MainHomeFragment.newInstance();
            }

            return fragment;
        }

        /**
         * Returns -1 when the class is not among the pages.
         */
        int indexOfPage(Class<? extends BaseFragment> page) {
            return pages.indexOf(page);
        }

        public List<Class> getPages() {
            return pages;
        }

    }
}
