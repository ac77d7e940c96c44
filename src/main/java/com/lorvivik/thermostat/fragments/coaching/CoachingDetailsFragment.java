/*
 * Shows one coaching record on two swipeable pages with a dot indicator. Page 0 lists the user's
 * mode usage, and page 1 lists the home's weather, insulation and inertia figures. The Coaching
 * object travels in each fragment's arguments under "coaching" through Parceler, and the start
 * page travels under "page". Each page subclass builds a list of ListDetailsItem values in
 * createAdapter, and ListDetailsAdapter picks one of three row holders for each item from its
 * fields. Hour values come from second counts divided by 3600 and rounded, and their sign decides
 * the good or bad styling.
 */
package com.lorvivik.thermostat.fragments.coaching;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rd.PageIndicatorView;
import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.ThermostatManager;
import com.lorvivik.thermostat.fragments.BaseFragment;
import com.lorvivik.thermostat.models.thermostat.Coaching;
import com.lorvivik.thermostat.utils.ResourceUtils;
import com.lorvivik.thermostat.views.DividerItemDecoration;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

import org.parceler.Parcels;

public class CoachingDetailsFragment extends BaseFragment {
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.page_indicator)
    PageIndicatorView mPageIndicator;

    private Coaching coaching;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needed so that onCreateOptionsMenu below is called, where the menu items are removed.
        setHasOptionsMenu(true);

        // Must come before setAdapter, because getItem hands this object to each page it creates.
        coaching = Parcels.unwrap(getArguments().getParcelable("coaching"));

        mViewPager.setAdapter(new PageDetailsAdapter(getChildFragmentManager()));
        mPageIndicator.setViewPager(mViewPager);
        // The start page defaults to 0, the usage page. The indicator and the pager are both
        // moved, so the highlighted dot matches the page shown.
        int page = getArguments().getInt("page", 0);
        mPageIndicator.setSelection(page);
        mViewPager.setCurrentItem(page);
    }

    @Override
    public String getScreenName() {
        return getString(R.string.coaching);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Removes every item, so this screen shows no menu actions.
        menu.clear();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_coaching_details, container, false);
    }

    /**
     * Uses the child fragment manager, so the page fragments belong to this fragment.
     * FragmentPagerAdapter keeps created pages in that manager and calls getItem only for a
     * position it has not built yet.
     */
    private class PageDetailsAdapter extends FragmentPagerAdapter {
        PageDetailsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the usage page and any other position is the home page; with a count
            // of 2, only 0 and 1 occur.
            return (position == 0) ? CoachingDetailsUser.newInstance(coaching) : CoachingDetailsHome.newInstance(coaching);
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    /**
     * Usage page: one row for each mode whose derogation seconds round to a nonzero hour count, in
     * a fixed order, then an advice row when a matching string exists.
     */
    public static class CoachingDetailsUser extends CoachingDetailsPage {
        public static CoachingDetailsUser newInstance(Coaching coaching) {
            CoachingDetailsUser fragment = new CoachingDetailsUser();

            Bundle bundle = new Bundle();
            // The page reads this back under the same key in CoachingDetailsPage.onViewCreated.
            bundle.putParcelable("coaching", Parcels.wrap(coaching));

            fragment.setArguments(bundle);

            return fragment;
        }

        @Override
        protected ListDetailsAdapter createAdapter() {
            ArrayList<ListDetailsItem> items = new ArrayList<>();
            int hour;

            // Seconds become whole hours by dividing by 3600 and rounding. 5400 gives 1.5 and then
            // 2; -5400 gives -1, since Math.round rounds halves upward; 1700 gives 0, so that row
            // is left out. A positive count picks the saving_ko text, and zero or less picks
            // saving_ok.
            if (Math.round(coaching.getManualSavings().getAtHomeDerogationBwt() / 3600f) != 0) {
                hour = Math.round(coaching.getManualSavings().getAtHomeDerogationBwt() / 3600f);

                // This constructor marks the item as computed, so the row holder adds a signed
                // hour prefix and styles the icon by the sign of hour.
                items.add(new ListDetailsItem(ContextCompat.getDrawable(requireContext(), R.drawable.ic_mode_at_home_small), hour,
                        getString((hour > 0) ? R.string.coaching_mode_saving_ko : R.string.coaching_mode_saving_ok)
                                .replace("{mode}", getString(R.string.mode_at_home))));
            }

            // The remaining modes repeat the same rule, each with its own icon and its own mode
            // name put into the {mode} placeholder.
            if (Math.round(coaching.getManualSavings().getAwayDerogationBwt() / 3600f) != 0) {
                hour = Math.round(coaching.getManualSavings().getAwayDerogationBwt() / 3600f);

                items.add(new ListDetailsItem(ContextCompat.getDrawable(requireContext(), R.drawable.ic_mode_away_small), hour,
                        getString((hour > 0) ? R.string.coaching_mode_saving_ko : R.string.coaching_mode_saving_ok)
                                .replace("{mode}", getString(R.string.mode_away))));
            }

            if (Math.round(coaching.getManualSavings().getSleepDerogationBwt() / 3600f) != 0) {
                hour = Math.round(coaching.getManualSavings().getSleepDerogationBwt() / 3600f);

                items.add(new ListDetailsItem(ContextCompat.getDrawable(requireContext(), R.drawable.ic_mode_night_small), hour,
                        getString((hour > 0) ? R.string.coaching_mode_saving_ko : R.string.coaching_mode_saving_ok)
                                .replace("{mode}", getString(R.string.mode_night))));
            }

            if (Math.round(coaching.getManualSavings().getGeofencingDerogationBwt() / 3600f) != 0) {
                hour = Math.round(coaching.getManualSavings().getGeofencingDerogationBwt() / 3600f);

                items.add(new ListDetailsItem(ContextCompat.getDrawable(requireContext(), R.drawable.ic_mode_geolocation_small), hour,
                        getString((hour > 0) ? R.string.coaching_mode_saving_ko : R.string.coaching_mode_saving_ok)
                                .replace("{mode}", getString(R.string.mode_geolocation))));
            }

            if (Math.round(coaching.getManualSavings().getManualDerogationBwt() / 3600f) != 0) {
                hour = Math.round(coaching.getManualSavings().getManualDerogationBwt() / 3600f);

                items.add(new ListDetailsItem(ContextCompat.getDrawable(requireContext(), R.drawable.ic_mode_manual_small), hour,
                        getString((hour > 0) ? R.string.coaching_mode_saving_ko : R.string.coaching_mode_saving_ok)
                                .replace("{mode}", getString(R.string.mode_manual))));
            }

            if (Math.round(coaching.getManualSavings().getFreezeDerogationBwt() / 3600f) != 0) {
                hour = Math.round(coaching.getManualSavings().getFreezeDerogationBwt() / 3600f);

                items.add(new ListDetailsItem(ContextCompat.getDrawable(requireContext(), R.drawable.ic_mode_freeze_small), hour,
                        getString((hour > 0) ? R.string.coaching_mode_saving_ko : R.string.coaching_mode_saving_ok)
                                .replace("{mode}", getString(R.string.mode_freeze))));
            }

            // The advice string is looked up by a name built from the advice id, for example id 3
            // gives coaching_advice_3. The row is added only when the lookup returns a nonzero
            // resource id.
            if (ResourceUtils.getStringResourceId(requireContext(), "coaching_advice_" + coaching.getManualSavings().getAdviceId()) != 0) {
                items.add(new ListDetailsItem(getString(ResourceUtils.getStringResourceId(requireContext(), "coaching_advice_" + coaching.getManualSavings().getAdviceId()))));
            }

            return new ListDetailsAdapter(items);
        }

        @Override
        protected Drawable createIcon() {
            // Shown above the header title by CoachingDetailsPage.
            return ContextCompat.getDrawable(requireContext(), R.drawable.ic_coaching_user);
        }

        @Override
        protected String getHeaderTitle() {
            return getString(R.string.coaching_your_usage);
        }

        @Override
        protected int getHeaderAverage() {
            // CoachingDetailsPage compares this with 0: above 0 the header takes the at-home
            // colour, and 0 or below takes the away colour.
            return Math.round(coaching.getManualSavings().getAverage());
        }

        @Override
        public String getScreenName() {
            return null;
        }
    }

    /**
     * Home page: a weather comparison row, a weather impact row when its hours are nonzero,
     * insulation and inertia rows, then an advice row when a matching string exists.
     */
    public static class CoachingDetailsHome extends CoachingDetailsPage {
        public static CoachingDetailsHome newInstance(Coaching coaching) {
            CoachingDetailsHome fragment = new CoachingDetailsHome();

            Bundle bundle = new Bundle();
            bundle.putParcelable("coaching", Parcels.wrap(coaching));

            fragment.setArguments(bundle);

            return fragment;
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            // Injection runs before super.onViewCreated, because that call invokes
            // getHeaderAverage and createAdapter, and both read thermostatManager for the time
            // zone.
            ThermostatApplication.from(requireContext())
                    .getApplicationComponent()
                    .injectCoachingDetailsHome(this);

            super.onViewCreated(view, savedInstanceState);
        }

        @Override
        protected ListDetailsAdapter createAdapter() {
            ArrayList<ListDetailsItem> items = new ArrayList<>();

            // Only this item carries seconds, which makes the adapter show it with the weather
            // layout when those seconds are positive.
            items.add(new ListDetailsItem(coaching.getBuildingSavings().getSunHourSecondsCurrentMonth(),
                    coaching.getBuildingSavings().getOutsideTempAvgCurrentMonth(),
                    coaching.getBuildingSavings().getSunHoursAvgFromPreviousMonthOffset(),
                    coaching.getBuildingSavings().getOutsideTempAvgFromPreviousMonthOffset()));

            // The building average is computed in the thermostat's time zone and converted from
            // seconds to rounded hours; a result of 0 omits the weather impact row.
            int hour = Math.round(coaching.getBuildingAverage(TimeZone.getTimeZone(thermostatManager.getThermostat().getTimezone())) / 3600f);

            if (hour != 0) {
                items.add(new ListDetailsItem(ContextCompat.getDrawable(requireContext(), R.drawable.ic_coaching_weather), hour,
                        getString(R.string.coaching_weather_impact)));
            }

            // Insulation counts as good when the external coefficient is at least -1.5: -1.2
            // passes and -2.0 fails.
            boolean isIsolationOk = coaching.getBuildingSavings().getExternalCoef() >= -1.5;

            // Passing computed as false makes the row holder use this ok flag and show only the
            // text, with no hour prefix.
            items.add(new ListDetailsItem(ContextCompat.getDrawable(requireContext(), R.drawable.ic_coaching_isolation), coaching.getBuildingSavings().getExternalCoef(),
                    isIsolationOk,
                    isIsolationOk ? getString(R.string.coaching_home_isolation_ok) : getString(R.string.coaching_home_isolation_ko), false));

            // Inertia is good when the internal coefficient is at least 1.5, so 1.8 passes and 1.2
            // fails.
            boolean isInertiaOk = coaching.getBuildingSavings().getInternalCoef() >= 1.5;

            items.add(new ListDetailsItem(ContextCompat.getDrawable(requireContext(), R.drawable.ic_coaching_inertia), coaching.getBuildingSavings().getInternalCoef(),
                    isInertiaOk,
                    isInertiaOk ? getString(R.string.coaching_home_inertia_ok) : getString(R.string.coaching_home_inertia_ko), false));

            // Same name-based advice lookup as the usage page, using the building advice id.
            if (ResourceUtils.getStringResourceId(requireContext(), "coaching_advice_" + coaching.getBuildingSavings().getAdviceId()) != 0) {
                items.add(new ListDetailsItem(getString(ResourceUtils.getStringResourceId(requireContext(), "coaching_advice_" + coaching.getBuildingSavings().getAdviceId()))));
            }

            return new ListDetailsAdapter(items);
        }

        @Override
        public String getScreenName() {
            return null;
        }

        @Override
        protected Drawable createIcon() {
            return ContextCompat.getDrawable(requireContext(), R.drawable.ic_coaching_home);
        }

        @Override
        protected String getHeaderTitle() {
            return getString(R.string.coaching_your_location);
        }

        @Override
        protected int getHeaderAverage() {
            // Rounded straight from getBuildingAverage; CoachingDetailsPage only compares it with
            // 0 to pick the header colour.
            return Math.round(coaching.getBuildingAverage(TimeZone.getTimeZone(thermostatManager.getThermostat().getTimezone())));
        }
    }

    /**
     * Row model with several shapes: rows judged by the sign of a value, rows judged by a flag,
     * the weather comparison row, and advice rows. Each constructor leaves the other fields at
     * their defaults, and the adapter relies on those defaults to pick a view type.
     */
    private static class ListDetailsItem {
        private Drawable icon;
        private String text;
        private double value;
        private boolean ok;
        private boolean computed;
        private int sunDiff;
        private float temperature, temperatureDiff;
        private long seconds;
        private boolean advice;

        /**
         * Used for hour rows; setting computed to true tells the holder to judge the row by the
         * sign of the value rather than by ok.
         */
        public ListDetailsItem(Drawable icon, float value, String text) {
            this.icon = icon;
            this.value = value;
            this.text = text;
            this.computed = true;
        }

        public Drawable getIcon() {
            return icon;
        }

        public float getTemperature() {
            return temperature;
        }

        public float getTemperatureDiff() {
            return temperatureDiff;
        }

        public String getText() {
            return text;
        }

        public long getSeconds() {
            return seconds;
        }

        public int getSunDiff() {
            return sunDiff;
        }

        public double getValue() {
            return value;
        }

        public boolean isAdvice() {
            return advice;
        }

        public boolean isOk() {
            return ok;
        }

        public boolean isComputed() {
            return computed;
        }

        public void setAdvice(boolean advice) {
            this.advice = advice;
        }

        /**
         * Used for rows judged by an explicit ok flag when computed is false.
         */
        public ListDetailsItem(Drawable icon, double value, boolean ok, String text, boolean computed) {
            this.icon = icon;
            this.value = value;
            this.ok = ok;
            this.text = text;
            this.computed = computed;
        }

        /**
         * Weather row: seconds is later shown as hours and minutes, and sunDiff as minutes after
         * dividing by 60; advice stays false.
         */
        public ListDetailsItem(int seconds, float temperature, int sunDiff, float temperatureDiff) {
            this.seconds = seconds;
            this.temperature = temperature;
            this.sunDiff = sunDiff;
            this.temperatureDiff = temperatureDiff;
        }

        /**
         * Advice rows carry only text; the advice flag selects the advice layout.
         */
        public ListDetailsItem(String text) {
            this.text = text;

            setAdvice(true);
        }
    }

    /**
     * Base for both pages: reads the coaching argument, then builds the coloured header and the
     * row list from the four abstract hooks.
     */
    public static abstract class CoachingDetailsPage extends BaseFragment {
        protected Coaching coaching;

        @BindView(R.id.list)
        RecyclerView mList;
        @BindView(R.id.title)
        TextView mTitle;

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            // Must run before the hooks below, which all read coaching.
            coaching = Parcels.unwrap(getArguments().getParcelable("coaching"));

            int atHome = ContextCompat.getColor(requireContext(), R.color.mode_at_home);
            int away = ContextCompat.getColor(requireContext(), R.color.mode_away);

            mTitle.setText(getHeaderTitle());
            // The page icon is drawn above the title text.
            mTitle.setCompoundDrawablesWithIntrinsicBounds(null, createIcon(), null, null);
            // The header uses the at-home colour for a positive average and the away colour
            // otherwise.
            mTitle.setBackground(new ColorDrawable((getHeaderAverage() > 0) ? atHome : away));

            mList.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
            mList.addItemDecoration(new DividerItemDecoration(requireContext()));
            // createAdapter runs each time the view is created, building the rows anew from the
            // coaching argument.
            mList.setAdapter(createAdapter());
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_coaching_details_page, container, false);
        }

        protected abstract ListDetailsAdapter createAdapter();

        protected abstract Drawable createIcon();

        protected abstract String getHeaderTitle();

        protected abstract int getHeaderAverage();
    }

    /**
     * The item list is set only in the constructor and is never changed here, so the row count
     * stays fixed.
     */
    private static class ListDetailsAdapter extends RecyclerView.Adapter<ListDetailsViewHolder> {
        private List<ListDetailsItem> items;

        ListDetailsAdapter(List<ListDetailsItem> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Seconds are checked first, so a weather item with positive seconds gets type 1
            // whatever its advice flag; advice items have 0 seconds and get type 2.
            ListDetailsItem listDetailsItem = items.get(position);

            // 1: weather comparison, 2: advice, 0: default item
            return (listDetailsItem.getSeconds() > 0) ? 1 : (listDetailsItem.isAdvice() ? 2 : 0);
        }

        @Override
        public void onBindViewHolder(@NonNull ListDetailsViewHolder holder, int position) {
            holder.bind(items.get(position));
        }

        @NonNull
        @Override
        public ListDetailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The view types come from getItemViewType: 1 inflates the weather layout, 2 the
            // advice layout, and anything else the default icon row.
            if (viewType == 1) {
                return new ListDetailsWeatherViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_coaching_details_sun_temp_item, parent, false));
            } else if (viewType == 2) {
                return new ListDetailsAdviceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_coaching_details_advice_item, parent, false));
            } else {
                return new ListDetailsDefaultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_coaching_details_item, parent, false));
            }
        }
    }

    static abstract class ListDetailsViewHolder extends RecyclerView.ViewHolder {
        ListDetailsViewHolder(View itemView) {
            super(itemView);

            // Binds the subclass's annotated views here, so each holder's fields are ready before
            // bind is first called.
            ButterKnife.bind(this, itemView);
        }

        abstract void bind(ListDetailsItem item);
    }

    static class ListDetailsAdviceViewHolder extends ListDetailsViewHolder {
        @BindView(R.id.text)
        TextView mText;

        ListDetailsAdviceViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        void bind(ListDetailsItem item) {
            mText.setText(item.getText());
        }
    }

    static class ListDetailsDefaultViewHolder extends ListDetailsViewHolder {
        @BindView(R.id.icon)
        ImageView mIcon;
        @BindView(R.id.text)
        TextView mText;

        ListDetailsDefaultViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        void bind(ListDetailsItem item) {
            mIcon.setImageDrawable(item.getIcon());

            // computed items are good when the hour difference is not positive
            boolean ok = item.isComputed() ? (item.getValue() <= 0) : item.isOk();

            // Good rows get the ok icon background and bad rows the ko one.
            mIcon.setBackgroundResource(ok ? R.drawable.shape_bg_coaching_icon_ok_details_item : R.drawable.shape_bg_coaching_icon_ko_details_item);

            // The hour text takes the away colour for a good row and the at-home colour for a bad
            // one.
            int away = ContextCompat.getColor(itemView.getContext(), R.color.mode_away);
            int atHome = ContextCompat.getColor(itemView.getContext(), R.color.mode_at_home);
            // Masking with 0xFFFFFF drops the alpha byte, so the colour fits an HTML #RRGGBB
            // value; for example, 0xFF2196F3 becomes #2196F3. The +#;-# pattern always prints a
            // sign: 2 gives +2 and -1 gives -1.
            String result = "<b><font color='" + String.format("#%06X", (0xFFFFFF & (ok ? away : atHome))) + "'>" + itemView.getContext().getString(R.string.coaching_hour)
                    .replace("{hours}", new DecimalFormat("+#;-#").format(item.getValue())) + "</font></b>";

            // The coloured hour prefix is added only to computed rows with a nonzero value;
            // flagged rows show their plain text.
            mText.setText(((item.getValue() != 0) && item.isComputed()) ? Html.fromHtml(result + " " + item.getText()) : item.getText());
        }
    }

    public static class ListDetailsWeatherViewHolder extends ListDetailsViewHolder {
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.hour)
        TextView mHour;
        @BindView(R.id.sun_icon)
        ImageView mSunIcon;
        @BindView(R.id.sun_info)
        TextView mSunInfo;
        @BindView(R.id.temperature)
        TextView mTemperature;
        @BindView(R.id.temperature_icon)
        ImageView mTemperatureIcon;
        @BindView(R.id.temperature_info)
        TextView mTemperatureInfo;

        @Inject
        ThermostatManager thermostatManager;

        ListDetailsWeatherViewHolder(View itemView) {
            super(itemView);

            // Injection follows super, which binds the views; bind later reads thermostatManager,
            // so it must be set here.
            ThermostatApplication.from(itemView.getContext())
                    .getApplicationComponent()
                    .injectListDetailsWeatherViewHolder(this);
        }

        @Override
        void bind(ListDetailsItem item) {
            // Month names use the thermostat's time zone and the device locale.
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(thermostatManager.getThermostat().getTimezone()));
            String month2 = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
            // Stepping back one month also crosses years, so in January month1 is December.
            calendar.add(Calendar.MONTH, -1);
            String month1 = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());

            mTitle.setText(itemView.getContext().getString(R.string.coaching_comparing_monthes)
                    .replace("{month1}", month1)
                    .replace("{month2}", month2));
            // Seconds print as hours and zero-padded minutes: 45900 gives 12:45.
            mHour.setText(String.format(Locale.getDefault(), "%d:%02d", item.getSeconds() / 3600, (item.getSeconds() % 3600) / 60));
            // An up arrow for a positive difference, a down arrow for a negative one, and no icon
            // for 0; the null clears any image left from a recycled row.
            mSunIcon.setImageDrawable((item.getSunDiff() != 0) ? ContextCompat.getDrawable(itemView.getContext(), (item.getSunDiff() > 0) ? R.drawable.ic_coaching_arrow_more : R.drawable.ic_coaching_arrow_less) : null);
            // sunDiff is divided by 60 in integer arithmetic before rounding, so 150 gives +2, and
            // -90 gives -1 because the division truncates toward zero.
            mSunInfo.setText(itemView.getContext().getString(R.string.coaching_sunlight).replace("{minutes}", new DecimalFormat("+#;-#").format(Math.round(item.getSunDiff() / 60))));
            // #.# keeps at most one decimal: 7.26 shows as 7.3 and 7.0 shows as 7.
            mTemperature.setText(itemView.getContext().getString(R.string.coaching_temperature).replace("{temperature}", new DecimalFormat("#.#").format(item.getTemperature())));
            mTemperatureIcon.setImageDrawable((item.getTemperatureDiff() != 0) ? ContextCompat.getDrawable(itemView.getContext(), item.getTemperatureDiff() > 0 ? R.drawable.ic_coaching_arrow_more : R.drawable.ic_coaching_arrow_less) : null);
            // Signed format with one decimal: 1.5 gives +1.5 and -0.4 gives -0.4.
            mTemperatureInfo.setText(itemView.getContext().getString(R.string.coaching_average_temperature).replace("{temperature}", new DecimalFormat("+#.#;-#.#").format(item.getTemperatureDiff())));
        }
    }
}
