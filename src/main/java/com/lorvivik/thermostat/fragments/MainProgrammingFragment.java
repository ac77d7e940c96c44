/*
 * Shows the thermostat's week programmings as swipeable pages, one per schedule the thermostat
 * manager returns, with a tab strip and a separate indicator view that follows the selected tab.
 * The outer fragment builds the pager adapter and selects the tab of the active schedule. After
 * the first global layout, it moves the indicator on each tab selection. Each page fragment reads
 * its index from its arguments, fills its list from that schedule and keeps an activation switch
 * in step with the manager. User changes to the switch are sent to the thermostat, while changes
 * made in code are muted with a flag so they are not sent back.
 */
package com.lorvivik.thermostat.fragments;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.jakewharton.rxbinding3.material.RxTabLayout;
import com.jakewharton.rxbinding3.view.RxView;
import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.FeatureDiscoveryManager;
import com.lorvivik.thermostat.datas.SharedPreferencesManager;
import com.lorvivik.thermostat.datas.ThermostatManager;
import com.lorvivik.thermostat.datas.ThermostatWeekProgrammings;
import com.lorvivik.thermostat.dialogs.AlertDialog;
import com.lorvivik.thermostat.dialogs.WaitingDialog;
import com.lorvivik.thermostat.models.user.User;
import com.lorvivik.thermostat.utils.StatusNavigationBarHelper;
import com.lorvivik.thermostat.views.WeekProgrammingRecyclerView;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.Completable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.Unit;

import timber.log.Timber;

public class MainProgrammingFragment extends BaseFragment {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    /**
     * Moved only through translationX, so it can sit centred under whichever tab is selected.
     */
    @BindView(R.id.tab_layout_indicator)
    View mTabIndicator;

    // true until the indicator has been placed without animation
    private boolean mIndicatorInitialized;

    /**
     * The flag starts set, so the first placement of the indicator jumps into place instead of
     * animating.
     */
    public MainProgrammingFragment() {
        super();
        mIndicatorInitialized = true;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection runs before the manager is read on the following lines.
        ThermostatApplication.from(this.getContext()).getApplicationComponent().injectMainProgrammingFragment(this);
        // One page per heating schedule. The count is stored when the adapter is created, so a
        // later change in the number of schedules does not change the page count.
        mViewPager.setAdapter(new WeekProgrammingAdapter(this.getChildFragmentManager(), thermostatManager.getHeatingSchedules().size()));
        mTabLayout.setupWithViewPager(mViewPager);
        // The active schedule's mode doubles as the tab index: mode 2 selects the third tab. With
        // no active schedule, the first tab is used.
        int position = thermostatManager.getHeatingSchedule() == null?0:thermostatManager.getHeatingSchedule().getMode();
        TabLayout.Tab tab = mTabLayout.getTabAt(position);
        // getTabAt returns null for a position outside the tab range, and then no tab is selected
        // here.
        if(tab != null) {
            tab.select();
        }

        // Waiting for the first global layout gives the tab views real positions and widths. The
        // flag is then reset so the first placement is instant, and every later tab selection
        // moves the indicator until the lifecycle ends. RxTabLayout.selections also emits the
        // already selected tab on subscription, which places the indicator right away.
        RxView.globalLayouts(view).firstElement().doOnSuccess(this::resetIndicatorState).flatMapObservable(this::tabSelections).compose(this.bindToLifecycle()).subscribe(this::moveIndicatorToTab, Throwable::printStackTrace);
        
        // The hint's position is computed lazily by getDiscoveryPosition when the discovery is
        // shown.
        this.queueFeatureDiscovery(FeatureDiscoveryManager.FeatureDiscoveryId.PROGRAMMING, this::getDiscoveryPosition);
    }

    private void resetIndicatorState(Unit unit) {
        mIndicatorInitialized = true;
    }

    private ObservableSource<TabLayout.Tab> tabSelections(Unit unit) {
        return RxTabLayout.selections(mTabLayout);
    }

    /**
     * Returns the screen position of the second tab's second child, with the status bar height
     * subtracted from y so the point is measured from below the status bar. Returns null once the
     * tab layout is unbound.
     */
    private Bundle getDiscoveryPosition() {
        if(mTabLayout == null) {
            return null;
        } else {
            Rect screenPos = new Rect();
            // The tab layout's first child is the strip holding one view per tab, so this reads
            // the second tab and needs at least two tabs.
            LinearLayout layout = (LinearLayout)mTabLayout.getChildAt(0);
            ViewGroup tabView = (ViewGroup)layout.getChildAt(1);
            View imageView = tabView.getChildAt(1);
            imageView.getGlobalVisibleRect(screenPos);
            int x = screenPos.left;
            int y = screenPos.top - StatusNavigationBarHelper.getStatusBarHeight(this.getResources());
            Bundle bundle = new Bundle();
            bundle.putInt("positionX", x);
            bundle.putInt("positionY", y);
            return bundle;
        }
    }

    /**
     * Centres the indicator under the tab at tab x plus half the width difference. For example, a
     * tab at x 200 that is 120 wide, with a 40-wide indicator, gives 200 + (120 - 40) / 2 = 240.
     */
    private void moveIndicatorToTab(TabLayout.Tab tab) {
        LinearLayout layout = (LinearLayout)mTabLayout.getChildAt(0);
        View tabView = layout.getChildAt(tab.getPosition());
        // The first placement after layout jumps directly; every later one animates.
        if(mIndicatorInitialized) {
            mTabIndicator.setTranslationX(tabView.getX() + (tabView.getWidth() - mTabIndicator.getWidth()) / 2.0F);
            mIndicatorInitialized = false;
        } else {
            mTabIndicator.animate().translationX(tabView.getX() + (tabView.getWidth() - mTabIndicator.getWidth()) / 2.0F);
            // Each animated move marks the programming feature discovery as done.
            featureDiscoveryManager.createFeatureDiscovery(FeatureDiscoveryManager.FeatureDiscoveryId.PROGRAMMING).setDiscovered(true);
        }

    }

    @Override
    public String getScreenName() {
        return getString(R.string.ecs_peakrelay_welcome_headertitle);
    }

    @Override
    public void onUserInteraction() {
        // Forwards the interaction to each child page that is a BaseFragment, then reschedules
        // this screen's own feature discovery.
        for (Fragment fragment : this.getChildFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).onUserInteraction();
            }
        }

        this.scheduleFeatureDiscovery();
    }

    /**
     * The pager's top in its parent's coordinates, which is only meaningful after layout.
     */
    public int getViewPagerTop() {
        return mViewPager.getTop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_programming, container, false);
    }

    /**
     * FragmentPagerAdapter calls getItem only for positions whose page fragment the child fragment
     * manager does not already hold.
     */
    private class WeekProgrammingAdapter extends FragmentPagerAdapter {
        private int pageCount;

        WeekProgrammingAdapter(FragmentManager fm, int pageCount) {
            super(fm);
            this.pageCount = pageCount;
        }

        @Override
        public int getCount() {
            return this.pageCount;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Replaces the $index placeholder with a 1-based number, so position 0 is titled with
            // 1.
            return MainProgrammingFragment.this.getString(R.string.programming_abreviation_index).replace("$index", String.valueOf(position + 1));
        }

        @Override
        public Fragment getItem(int position) {
            // The page position becomes the page's schedule index.
            return MainProgrammingFragment.WeekProgrammingFragment.newInstance(position);
        }
    }

    public static class WeekProgrammingFragment extends BaseFragment {
        @BindView(R.id.activate_switch)
        SwitchCompat mActivateSwitch;

        @BindView(R.id.list)
        WeekProgrammingRecyclerView mWeekProgrammingList;

        @Inject
        SharedPreferencesManager preferencesManager;

        /**
         * Whether the user has "adult" access decides if the switch is shown and is passed to the
         * list adapter.
         */
        @Inject
        User user;

        // when false, switch changes made in code are not sent to the thermostat
        private boolean mSendSwitchChanges = true;

        /**
         * Flips the switch back to its state before the user's change. Sending is muted during the
         * flip so the revert issues no second request. A CancellationException shows no dialog;
         * any other error shows the default error dialog.
         */
        private void onActivateError(Throwable e) {
            this.mSendSwitchChanges = false;
            this.mActivateSwitch.setChecked(!this.mActivateSwitch.isChecked());
            this.mSendSwitchChanges = true;
            if(!(e instanceof CancellationException)) {
                AlertDialog.createDefaultErrorDialog(getContext()).show(getActivity().getSupportFragmentManager(), MainProgrammingFragment.class.getName());
            }

        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            ThermostatApplication.from(this.getContext()).getApplicationComponent().injectWeekProgrammingFragment(this);
            List<ThermostatWeekProgrammings> weeksProgramming = thermostatManager.getHeatingSchedules();
            // The index set by newInstance selects both the schedule shown and the mode this page
            // activates.
            int index = getArguments().getInt("index");
            this.mWeekProgrammingList.setAdapter(new WeekProgrammingRecyclerView.WeekProgrammingAdapter(this.getContext(), (LinearLayoutManager)this.mWeekProgrammingList.getLayoutManager(), this, weeksProgramming.get(index), index, this.user.hasAccess("adult"), this.thermostatManager.getThermostat().getPartner().hasProgrammingSurvey(this.getContext()), false));
            this.applyTintColors();
            // Only users with "adult" access see the switch.
            this.mActivateSwitch.setVisibility(this.user.hasAccess("adult") ? View.VISIBLE : View.GONE);
            // With no active programming the switch starts unchecked. The listener
            // is not attached yet, so this initial state is never sent.
            this.mActivateSwitch.setChecked(thermostatManager.getHeatingSchedule() != null && thermostatManager.getHeatingSchedule().getMode() == index);
            // The label follows the checked state: "activated" when checked, "activate" otherwise.
            this.mActivateSwitch.setText(this.mActivateSwitch.isChecked() ? this.getString(R.string.programming_activated) : this.getString(R.string.programming_activate));
            Timber.d("onViewCreated: check " + index + " -- " + (thermostatManager.getHeatingSchedule() != null && thermostatManager.getHeatingSchedule().getMode() == index));
        }

        public int getRecyclerTop() {
            return this.mWeekProgrammingList.getTop();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_main_programming_pager, container, false);
        }

        /**
         * Colours the switch after the current heating programming's mode. When checked, or
         * pressed and checked, the thumb and highlight use the mode colour and the track uses the
         * same colour at alpha 127. Otherwise a fixed thumb colour and the accent track apply.
         * Nothing is changed when there is no heating programming.
         */
        private void applyTintColors() {
            if(this.thermostatManager.getHeatingProgramming() == null) {
                return;
            }

            // ColorStateList uses the first matching state set, so pressed and checked comes
            // before checked, and the empty set matches every other state.
            int[][] states = new int[][] { new int[]{android.R.attr.state_pressed, android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}, new int[0]};
            int color = this.thermostatManager.getHeatingProgramming() != null?this.thermostatManager.getMode(this.thermostatManager.getHeatingProgramming().getModeType()).getDefaultColor():0;
            int[] thumbColors = new int[] { color, color, -1118482};
            ColorStateList thumbTintList = new ColorStateList(states, thumbColors);
            this.mActivateSwitch.setThumbTintList(thumbTintList);
            this.mActivateSwitch.setHighlightColor(color);
            int actcolor = this.thermostatManager.getHeatingProgramming() != null?this.thermostatManager.getMode(this.thermostatManager.getHeatingProgramming().getModeType()).getDefaultColor():0;
            // An alpha of 127 out of 255 gives a track at roughly half opacity.
            int trackColor = ColorUtils.setAlphaComponent(actcolor, 127);
            int[] trackColors = new int[] { trackColor, trackColor, ContextCompat.getColor(this.getContext(), R.color.color_accent)};
            ColorStateList trackTintList = new ColorStateList(states, trackColors);
            this.mActivateSwitch.setTrackTintList(trackTintList);
        }

        @Override
        @SuppressLint("CheckResult")
        public void onResume() {
            super.onResume();
            // Each time the page resumes, its list returns to the first item.
            this.mWeekProgrammingList.scrollToPosition(0);
            int index = this.getArguments().getInt("index");
            // Attached on every resume and removed in onPause, so only changes made while the page
            // is resumed can reach it.
            this.mActivateSwitch.setOnCheckedChangeListener((checkView, checked) -> {
                this.onActivationChanged(index, checkView, checked);
            });

            // Both subscriptions end when the fragment pauses, so they never touch cleared
            // bindings.
            thermostatManager.observeHeatingProgrammingChanges().observeOn(AndroidSchedulers.mainThread()).compose(this.bindUntilEvent(FragmentEvent.PAUSE)).subscribe((changed) -> {
                this.onProgrammingChanged(index, changed);
            }, Throwable::printStackTrace);
            thermostatManager.observeHeatingScheduleIndex().observeOn(AndroidSchedulers.mainThread()).compose(this.bindUntilEvent(FragmentEvent.PAUSE)).subscribe((changed) -> {
                this.onWeekDataChanged(index, changed);
            }, Throwable::printStackTrace);
        }

        /**
         * The label updates on every change, muted ones included. Only changes that pass the flag
         * check send a request. Checking makes this page's index the active schedule; unchecking
         * sends -1. For example, checking page 2 sends 2, and unchecking any page sends -1.
         */
        private void onActivationChanged(int index, CompoundButton checkView, boolean checked) {
            this.mActivateSwitch.setText(this.mActivateSwitch.isChecked() ? this.getString(R.string.programming_activated) : this.getString(R.string.programming_activate));
            if(!this.mSendSwitchChanges) {
                return;
            }

            Completable completable = this.thermostatManager.setHeatingActiveSchedule(checked ? index : -1);
            Timber.d("onViewCreated: check " + completable + " >> " + checked + " -- " + index);
            // A null completable sends nothing, so no waiting dialog appears.
            if(completable != null) {
                WaitingDialog waitingDialog = WaitingDialog.newInstance();
                waitingDialog.show(this.getParentFragmentManager(), this.getClass().getName());
                // Completion is held back by a further api_delay milliseconds. doFinally dismisses
                // the dialog on success, error or disposal, allowing state loss since it can end
                // after state is saved. Pausing disposes the subscription.
                completable.delay(this.getResources().getInteger(R.integer.api_delay), TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).doFinally(waitingDialog::dismissAllowingStateLoss).compose(this.bindUntilEvent(FragmentEvent.PAUSE)).subscribe(MainProgrammingFragment.WeekProgrammingFragment::onDone, this::onActivateError);
            }

        }

        /**
         * Success needs no action because the switch already shows the new state.
         */
        private static void onDone() {
        }

        /**
         * Re-tints the switch and syncs its checked state with the active schedule while sending
         * is muted. With no active schedule, the switch keeps whatever state it had.
         */
        private void onProgrammingChanged(int index, ThermostatManager.ProgrammingChanged programmingChanged) {
            this.applyTintColors();
            this.mSendSwitchChanges = false;
            if(thermostatManager.getHeatingSchedule() != null) {
                this.mActivateSwitch.setChecked(thermostatManager.getHeatingSchedule().getMode() == index);
            }

            this.mSendSwitchChanges = true;
        }

        /**
         * Rebuilds this page's list adapter from the fresh schedule list whenever the schedule
         * index stream emits, then resyncs the switch without sending.
         */
        private void onWeekDataChanged(int index, Integer scheduleIndex) {
            List<ThermostatWeekProgrammings> weeksProgramming = this.thermostatManager.getHeatingSchedules();
            this.mWeekProgrammingList.setAdapter(new WeekProgrammingRecyclerView.WeekProgrammingAdapter(this.getContext(), (LinearLayoutManager)this.mWeekProgrammingList.getLayoutManager(), this, weeksProgramming.get(index), index, this.user.hasAccess("adult"), this.thermostatManager.getThermostat().getPartner().hasProgrammingSurvey(this.getContext()), false));
            Timber.d("onViewCreated: check " + index + " -->>> " + (this.thermostatManager.getHeatingSchedule() != null && this.thermostatManager.getHeatingSchedule().getMode() == index));
            this.mSendSwitchChanges = false;
            // Unlike onProgrammingChanged, no active programming unchecks the switch.
            this.mActivateSwitch.setChecked(this.thermostatManager.getHeatingSchedule() != null && this.thermostatManager.getHeatingSchedule().getMode() == index);
            this.mSendSwitchChanges = true;
        }

        @Override
        public void onPause() {
            // With the listener gone, programmatic changes after pausing neither send requests nor
            // update the label.
            this.mActivateSwitch.setOnCheckedChangeListener(null);
            super.onPause();
        }

        @Override
        public String getScreenName() {
            // Pages report no screen name of their own.
            return null;
        }

        /**
         * The "index" key must match the reads in onViewCreated and onResume.
         */
        public static MainProgrammingFragment.WeekProgrammingFragment newInstance(int position) {
            Bundle bundle = new Bundle();
            bundle.putInt("index", position);
            MainProgrammingFragment.WeekProgrammingFragment mainProgrammingFragment = new MainProgrammingFragment.WeekProgrammingFragment();
            mainProgrammingFragment.setArguments(bundle);
            return mainProgrammingFragment;
        }
    }
}
