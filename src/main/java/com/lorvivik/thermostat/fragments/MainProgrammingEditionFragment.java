/*
 * Edits one weekly heating or hot-water schedule, picked by mCurrentIndex and the "dhw" argument,
 * as one ViewPager page per weekday. onViewCreated copies the stored week into dayProgrammings.
 * Each page fragment then reports edited days and duplicate-day requests through Rx streams that
 * PagerAdapter subscribes to, so the list holds the working copy. Swiping fades and slides the
 * weekday label and arrow buttons, while onPageScrolled keeps mCurrentDay on the day shown. Saving
 * and the unsaved-change check both rebuild a week from dayProgrammings.
 */
package com.lorvivik.thermostat.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.AppRatingManager;
import com.lorvivik.thermostat.datas.ThermostatDayProgrammings;
import com.lorvivik.thermostat.datas.ThermostatWeekProgrammings;
import com.lorvivik.thermostat.utils.CalendarUtils;
import com.lorvivik.thermostat.utils.MetricsUtils;
import com.trello.rxlifecycle3.android.FragmentEvent;

import icepick.State;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class MainProgrammingEditionFragment extends BaseApiPutFragment implements ViewPager.OnPageChangeListener {
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.day_text)
    TextView mDayText;

    /**
     * Used as an index into DateFormatSymbols.getWeekdays(), whose entries follow Calendar's
     * day-of-week constants; kept across recreation through the Icepick class.
     */
    @State
    int mCurrentDay;

    /**
     * Position of the edited week in the heating or hot-water schedule list; shown 1-based in the
     * screen name, so index 0 gives "1".
     */
    @State
    int mCurrentIndex;

    @BindView(R.id.button_previous)
    View mLeftButton;

    @BindView(R.id.button_left_container)
    View mLeftButtonContainer;

    @BindView(R.id.button_next)
    View mRightButton;

    @BindView(R.id.button_right_container)
    View mRightButtonContainer;

    private boolean isDhw;
    @Inject
    AppRatingManager appRatingManager;
    /**
     * Day programmings in CalendarUtils.getWeekDays() order. getItem reads this list by pager
     * position, while storeDayProgrammings and applyDuplicatedDays write to it by
     * CalendarUtils.indexInWeek, so the two orders must agree. The list belongs to the fragment,
     * not its view, so it outlasts a view rebuild.
     */
    private List<ThermostatDayProgrammings> dayProgrammings = new ArrayList<>();

    /**
     * Widest localized weekday name in pixels, as drawn with the label's paint.
     */
    private int measureMaxWeekdayWidth() {
        String[] weekDays = DateFormatSymbols.getInstance().getWeekdays();
        Rect bounds = new Rect();
        int maxWidth = 0;

        for (String day : weekDays) {
            mDayText.getPaint().getTextBounds(day, 0, day.length(), bounds);
            maxWidth = Math.max(bounds.width(), maxWidth);
        }

        return maxWidth;
    }

    /**
     * Stores the same source-day instance in every checked day's slot. Only pages attached to the
     * child FragmentManager right now are refreshed directly; pages created later read the new
     * value in getItem.
     */
    private void applyDuplicatedDays(MainProgrammingEditionPagerPieFragment.DuplicateDayProgrammings duplicate) {
        ThermostatDayProgrammings programming = dayProgrammings.get(CalendarUtils.indexInWeek(duplicate.getExcludeDay()));

        for (int targetDay : duplicate.getCheckedDays()) {
            dayProgrammings.set(CalendarUtils.indexInWeek(targetDay), programming);

            List<Fragment> pagerFragments = getChildFragmentManager().getFragments();
            for (Fragment fragment : pagerFragments) {
                if (fragment instanceof MainProgrammingEditionPagerPieFragment) {
                    MainProgrammingEditionPagerPieFragment pieFragment = (MainProgrammingEditionPagerPieFragment) fragment;

                    if (pieFragment.getDay() == targetDay) {
                        pieFragment.updateProgrammings(programming.getProgrammings());
                    }
                }
            }
        }
    }

    /**
     * positionOffset runs from 0 to 1 as the pager moves from position toward position + 1. The
     * label and arrows fade out up to the midpoint and back in after it, and mCurrentDay switches
     * to the next day at the midpoint, where the label is fully transparent.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        PagerAdapter pagerAdapter = (PagerAdapter) mViewPager.getAdapter();

        // Fades out during the first half of a swipe and back in during the second half
        float alphaOffset = positionOffset < 0.5f ? 1 - positionOffset * 2 : (positionOffset - 0.5f) * 2;

        // Example: offset 0.25 gives 0.5, 0.5 gives 0, and 0.75 gives 0.5; the clamp bounds the
        // value to 0 through 1.
        alphaOffset = Math.min(1, Math.max(0, alphaOffset));

        int offset = MetricsUtils.dpToPx(getResources(), 50.0F);

        // At offset 0.25 (alpha 0.5) the label sits at -offset / 4; past the midpoint it comes
        // back from the right.
        mDayText.setTranslationX((positionOffset < 0.5f ? -offset : offset) * (1 - alphaOffset) / 2);
        mCurrentDay = positionOffset < 0.5f ? pagerAdapter.dayForPosition(position) : pagerAdapter.dayForPosition(position + 1);

        mDayText.setText(DateFormatSymbols.getInstance().getWeekdays()[mCurrentDay]);
        mDayText.setAlpha(alphaOffset);

        mLeftButton.setAlpha(alphaOffset);
        mRightButton.setAlpha(alphaOffset);

        mLeftButton.setTranslationX(-offset * (1 - alphaOffset));
        mRightButton.setTranslationX(offset * (1 - alphaOffset));

        // On the first page the left arrow stays hidden until a swipe toward page 1 passes the
        // midpoint.
        mLeftButton.setVisibility(position == 0 && positionOffset < 0.5f ? View.GONE : View.VISIBLE);

        // With a count of 7, the right arrow hides at position 6, and at position 5 once the
        // offset is beyond 0.5.
        if (position == mViewPager.getAdapter().getCount() - 2 && positionOffset > 0.5f ||
                position == mViewPager.getAdapter().getCount() - 1) {
            mRightButton.setVisibility(View.GONE);
        } else {
            mRightButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ThermostatApplication.from(getContext()).getApplicationComponent().injectMainProgrammingEditionFragment(this);
        // Arguments seed the day and week only on a first creation; with saved state, the @State
        // values stand.
        if (savedInstanceState == null) {
            mCurrentDay = getArguments().getInt("weekProgrammingDay");
            mCurrentIndex = getArguments().getInt("weekProgrammingIndex");
        }

        ThermostatWeekProgrammings week;
        isDhw = getArguments().getBoolean("dhw", false);

        if (isDhw) {
            week = thermostatManager.getDhwSchedules().get(mCurrentIndex);
        } else {
            week = thermostatManager.getHeatingSchedules().get(mCurrentIndex);
        }

        // Filled only while empty, so edits survive a view rebuild as long as the fragment
        // instance lives.
        if (dayProgrammings.isEmpty()) {
            for (int day : CalendarUtils.getWeekDays()) {
                dayProgrammings.add(week.getDay(day));
            }
        }

        PagerAdapter pagerAdapter = new PagerAdapter(getChildFragmentManager(), mCurrentIndex);

        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setCurrentItem(pagerAdapter.positionForDay(mCurrentDay));

        // The gap comes from the widest name rather than the current one, so the arrows stay in
        // place while the label text changes during swipes.
        int centeringOffset = measureMaxWeekdayWidth() * 2;

        ViewGroup.MarginLayoutParams leftLayoutParams = (ViewGroup.MarginLayoutParams) mLeftButtonContainer.getLayoutParams();
        leftLayoutParams.setMargins(0, 0, centeringOffset, 0);
        mLeftButtonContainer.setLayoutParams(leftLayoutParams);

        ViewGroup.MarginLayoutParams rightLayoutParams = (ViewGroup.MarginLayoutParams) mRightButtonContainer.getLayoutParams();
        rightLayoutParams.setMargins(centeringOffset, 0, 0, 0);
        mRightButtonContainer.setLayoutParams(rightLayoutParams);

        mDayText.setText(DateFormatSymbols.getInstance().getWeekdays()[mCurrentDay]);
    }

    @Override
    public String getScreenName() {
        String index = String.valueOf(mCurrentIndex + 1);
        return getString(R.string.programming_index).replace("$index", index);
    }

    // Slides the navigation buttons in from the centre
    @Override
    public void onStart() {
        super.onStart();

        // Runs on every onStart, so the entrance replays each time the fragment starts: the
        // containers begin invisible, 50 dp toward each other, and animate back after a 300 ms
        // delay.
        int offset = MetricsUtils.dpToPx(getResources(), 50.0F);
        mLeftButtonContainer.setAlpha(0);
        mRightButtonContainer.setAlpha(0);
        mLeftButtonContainer.setTranslationX(offset);
        mRightButtonContainer.setTranslationX(-offset);

        mLeftButtonContainer.animate().alpha(1).translationX(0).setStartDelay(300);
        mRightButtonContainer.animate().alpha(1).translationX(0).setStartDelay(300);
    }

    @Override
    public void onPageSelected(int position) {
        // Nothing to do
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Nothing to do
    }

    @Override
    protected boolean isCancelable() {
        return true;
    }

    @Override
    protected Completable createSaveRequest() {
        // Converts the working list into a seven-slot array and sends it to the hot-water or
        // heating save call, as isDhw selects.
        return isDhw ? thermostatManager.saveDhwSchedule(mCurrentIndex, new ThermostatWeekProgrammings(dayProgrammings.toArray(new ThermostatDayProgrammings[7])))
                : thermostatManager.saveHeatingSchedule(mCurrentIndex, new ThermostatWeekProgrammings(dayProgrammings.toArray(new ThermostatDayProgrammings[7])));
    }

    @Override
    protected boolean hasUnsavedChanges() {
        ThermostatWeekProgrammings weekProgrammings;
        if (isDhw) {
            weekProgrammings = thermostatManager.getDhwSchedules().get(mCurrentIndex);
        } else {
            weekProgrammings = thermostatManager.getHeatingSchedules().get(mCurrentIndex);
        }

        // Any difference from the stored week counts as unsaved, as
        // ThermostatWeekProgrammings.equals judges it.
        ThermostatWeekProgrammings programmings = new ThermostatWeekProgrammings(mCurrentIndex, dayProgrammings.toArray(new ThermostatDayProgrammings[7]));
        return !weekProgrammings.equals(programmings);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_programming_edition, container, false);
    }

    @OnClick(R.id.button_next)
    public void next() {
        // Smooth scrolling drives onPageScrolled's fade and slide.
        if (mViewPager.getAdapter() != null && mViewPager.getCurrentItem() != mViewPager.getAdapter().getCount() - 1)
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
    }

    @OnClick(R.id.button_previous)
    void previous() {
        if (mViewPager.getCurrentItem() == 0)
            return;

        mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1, true);
    }

    @Override
    protected void navigateBack() {
        // Read before super.navigateBack, since getParentFragmentManager throws once the fragment
        // has no manager, and the rating dialog still needs one.
        FragmentManager fragmentManager = getParentFragmentManager();
        super.navigateBack();
        appRatingManager.showRatingDialog(fragmentManager);
    }

    /**
     * Serves one MainProgrammingEditionPagerPieFragment per entry of CalendarUtils.getWeekDays(),
     * and keeps the subscriptions that copy each live page's edits back to the outer fragment.
     */
    private class PagerAdapter extends FragmentPagerAdapter {
        int[] days;
        Map<Fragment, CompositeDisposable> disposablesByFragment = new HashMap<>();
        int weekIndex;

        PagerAdapter(FragmentManager fm, int weekIndex) {
            super(fm);
            this.weekIndex = weekIndex;
            this.days = CalendarUtils.getWeekDays();
        }

        @Override
        public int getCount() {
            return days.length;
        }

        int dayForPosition(int position) {
            return days[position];
        }

        int positionForDay(int day) {
            for (int i = 0, daysLength = days.length; i < daysLength; i++) {
                if (days[i] == day) {
                    return i;
                }
            }

            return 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns this position's existing fragment or builds one with getItem; either
            // way this subscribes afresh and replaces the map entry.
            MainProgrammingEditionPagerPieFragment fragment = (MainProgrammingEditionPagerPieFragment) super.instantiateItem(container, position);
            CompositeDisposable disposable = new CompositeDisposable();
            // Both streams are handled on the main thread and end, at the latest, when this
            // fragment's view is destroyed; errors are only printed.
            disposable.add(fragment
                    .observeDayProgrammings()
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(this::storeDayProgrammings, Throwable::printStackTrace));
            disposable.add(fragment
                    .observeDuplicates()
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(this::forwardDuplicateDays, Throwable::printStackTrace));
            disposablesByFragment.put(fragment, disposable);
            return fragment;
        }

        private void forwardDuplicateDays(MainProgrammingEditionPagerPieFragment.DuplicateDayProgrammings dayProgrammings) {
            MainProgrammingEditionFragment.this.applyDuplicatedDays(dayProgrammings);
        }

        /**
         * The parameter shadows the outer field, hence the qualified name.
         */
        private void storeDayProgrammings(ThermostatDayProgrammings dayProgrammings) {
            MainProgrammingEditionFragment.this.dayProgrammings.set(CalendarUtils.indexInWeek(dayProgrammings.getDay()), dayProgrammings);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Fragment fragment = (Fragment) object;
            CompositeDisposable disposable = disposablesByFragment.get(fragment);

            if (disposable != null) {
                disposable.dispose();
            }

            if (fragment != null) {
                disposablesByFragment.remove(fragment);
            }

            super.destroyItem(container, position, object);
        }

        @Override
        public Fragment getItem(int position) {
            // Position selects both the day and its programming, so dayProgrammings must be filled
            // before the adapter is set, as onViewCreated does.
            return MainProgrammingEditionPagerPieFragment.newInstance(days[position], weekIndex,
                    dayProgrammings.get(position).getProgrammings(), isDhw);
        }
    }
}
