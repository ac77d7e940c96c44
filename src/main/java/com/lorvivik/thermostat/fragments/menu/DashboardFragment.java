/*
 * Shows the event history of the current thermostat. createRequest fetches its dashboard entries
 * through the API, and onResult wraps them in a DashboardAdapter, which inserts a date header
 * before each day's entries; days and times follow the thermostat's time zone rather than the
 * device's. A swipe refresh sets the refreshing flag, which makes the loading and error overrides
 * defer to the swipe spinner until a result or error clears it. Each heating programming change
 * recolors that spinner. Injection must come first in onViewCreated because every later step reads
 * thermostatManager.
 */
package com.lorvivik.thermostat.fragments.menu;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.ThermostatManager;
import com.lorvivik.thermostat.datas.ThermostatMode;
import com.lorvivik.thermostat.fragments.BaseApiGetFragment;
import com.lorvivik.thermostat.models.thermostat.DashboardEntry;
import com.lorvivik.thermostat.utils.DateFormatCompat;
import com.lorvivik.thermostat.views.DividerItemDecoration;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DashboardFragment extends BaseApiGetFragment<DashboardEntry.List> {
    @BindView(R.id.mList)
    RecyclerView mList;
    @BindView(R.id.mSwipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;
    /**
     * True from a swipe refresh until its result or error arrives. While set, the base loading
     * indicator and error handling are skipped and only the swipe spinner shows progress.
     */
    private boolean refreshing;

    private void refresh() {
        // Set before loadData so the overrides below treat this request as a swipe refresh.
        refreshing = true;
        loadData();
    }

    private void onProgrammingChanged(ThermostatManager.ProgrammingChanged programMessage) {
        // The message content is not read; any change just recolors the spinner from the
        // programming now held by thermostatManager.
        applyRefreshColor();
    }

    /**
     * Used for hot water events: "geofencing" and "away" get their own strings, and every other
     * type, including an empty one, gets ecs_on.
     */
    private String getModeLabel(String modeType) {
        // modeType must not be null, since equals is called on it; bind passes an empty string
        // when the entry's mode is unknown, which yields ecs_on.
        if (modeType.equals("geofencing"))
            return this.getString(R.string.ecs_boost);
        if (modeType.equals("away"))
            return this.getString(R.string.ecs_off);

        return this.getString(R.string.ecs_on);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dashboard, container, false);
    }

    private void applyRefreshColor() {
        int refreshColor = thermostatManager.getMode(thermostatManager.getHeatingProgramming().getModeType()).getDefaultColor();
        mSwipeRefresh.setColorSchemeColors(refreshColor);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Injection comes first because thermostatManager is read by the observer set up below and
        // by every row bind.
        ThermostatApplication.from(getContext()).getApplicationComponent().injectDashboardFragment(this);
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);

        mList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mList.addItemDecoration(new DividerItemDecoration(getContext()));

        mSwipeRefresh.setOnRefreshListener(this::refresh);

        // Changes are delivered on the main thread because the handler touches the swipe view, and
        // bindToLifecycle ties the subscription to the fragment's lifecycle; errors are only
        // printed.
        thermostatManager.observeHeatingProgrammingChanges()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(this::onProgrammingChanged, Throwable::printStackTrace);
    }

    @Override
    protected Single<DashboardEntry.List> createRequest() {
        return apiManager.getDashboardEntries(thermostatManager.getThermostat().getId());
    }

    @Override
    protected void hideLoading() {
        // During a swipe refresh the spinner already shows progress, so the base indicator is
        // neither shown nor hidden.
        if (!refreshing)
            super.hideLoading();
    }

    @Override
    protected void showLoading() {
        if (!refreshing)
            super.showLoading();
    }

    @Override
    protected void handleError(Throwable error) {
        // A failed swipe refresh only stops the spinner and shows no error; resetting the flag
        // makes the next load a normal one.
        if (refreshing) {
            refreshing = false;
            // The view is null after unbind, so a response that arrives once the view is gone
            // skips the spinner.
            if (mSwipeRefresh != null)
                mSwipeRefresh.setRefreshing(false);
        } else
            super.handleError(error);
    }

    @Override
    protected void onResult(DashboardEntry.List data) {
        if (refreshing) {
            refreshing = false;
            if (mSwipeRefresh != null)
                mSwipeRefresh.setRefreshing(false);
        }
        if (mList != null)
            mList.setAdapter(new DashboardAdapter(data.getResults()));
    }

    @Override
    protected boolean isCancelable() {
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes every item already in the options menu, so the dashboard screen shows none.
        menu.clear();
    }

    @Override
    public String getScreenName() {
        return getString(R.string.drawer_menu_dashboard);
    }

    /**
     * Serves both header and event rows, so both row layouts must contain mText and mIcon, which
     * the binding requires.
     */
    class DashboardEntryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mText)
        TextView mText;
        @BindView(R.id.mIcon)
        ImageView mIcon;

        DashboardEntryViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        @SuppressLint("WrongConstant")
        public void bind(DashboardEntry entry) {
            // Dates and times in every row use the thermostat's time zone, matching the day
            // grouping done by the adapter.
            TimeZone timeZone = TimeZone.getTimeZone(thermostatManager.getThermostat().getTimezone());

            // An origin of ORIGIN_NONE marks a date header entry
            if (entry.getOrigin() == DashboardEntry.ORIGIN_NONE) {
                DateFormat df = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault());
                df.setTimeZone(timeZone);
                // Timestamps are in seconds; for example 1,700,000,000 becomes 1,700,000,000,000
                // milliseconds before formatting.
                mText.setText(df.format(entry.getTimestamp() * 1000L));
            } else {
                String text = "";
                String from;
                String atTime;
                String modeTitle;
                String modeType;
                String tempLabel;
                DateFormat timeFormat;
                DateFormat dateFormat;

                // The status picks the row icon: ignored gets a warning, in progress and closed
                // get the plain ok icon, and opened gets the ok icon tinted with the accent color.
                switch (entry.getStatus()) {
                    case DashboardEntry.STATUS_IGNORED:
                        mIcon.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_dashboard_status_warning));
                        break;
                    case DashboardEntry.STATUS_IN_PROGRESS:
                    case DashboardEntry.STATUS_CLOSED:
                        mIcon.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_dashboard_status_ok));
                        break;
                    case DashboardEntry.STATUS_OPENED:
                        // mutate gives this row its own drawable state, so the tint does not
                        // spread to other users of the same drawable.
                        Drawable drawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_dashboard_status_ok).mutate();
                        drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.color_accent), PorterDuff.Mode.SRC_IN));
                        mIcon.setImageDrawable(drawable);
                        break;
                }

                // The trailing space lets the {from} placeholder sit directly before the next
                // word; with neither a user nor a thermostat origin, it collapses to nothing.
                if (!TextUtils.isEmpty(entry.getUserCreated()))
                    from = entry.getUserCreated() + " ";
                else if (entry.getOrigin() == DashboardEntry.ORIGIN_THERMOSTAT)
                    from = getString(R.string.dashboard_source_thermostat) + " ";
                else
                    from = "";

                ThermostatMode mode = thermostatManager.getMode(entry.getHeatingMode());
                if (mode != null) {
                    modeTitle = mode.getTitle();
                    modeType = mode.getType();
                } else {
                    modeTitle = "";
                    modeType = "";
                }
                tempLabel = String.valueOf(entry.getTemperature());
                // atTime is the moment of the event itself, while timeFormat and dateFormat below
                // format the end of a derogation.
                atTime = DateFormatCompat.getTimeFormat(getContext(), timeZone).format(entry.getTimestamp() * 1000L);

                timeFormat = DateFormatCompat.getTimeFormat(getContext(), timeZone);
                dateFormat = DateFormatCompat.getDayMonthTimeFormat(getContext(), timeZone);

                Drawable statusIcon = ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_dashboard_status_ok).mutate();
                // A transparent tint hides the ok icon while keeping its bounds, so timetable and
                // temperature rows keep the same icon space as status rows.
                statusIcon.setColorFilter(new PorterDuffColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_IN));

                switch (entry.getTypeEvent()) {
                    case DashboardEntry.TYPE_DEROGATION:
                        // Duration is in seconds. 0 means the derogation was cancelled,
                        // further_notice has no end, up to 24 * 3600 = 86400 shows an end time,
                        // and anything longer shows an end day and time; for example 7200 picks
                        // the time text and 172800 the date text.
                        if (entry.getDerogationDuration() == 0)
                            text = getString(R.string.dashboard_entry_cancel_derogation);
                        else if (entry.getDerogationType().equals("further_notice"))
                            text = getString(R.string.dashboard_entry_derogation_further_notice);
                        else if (entry.getDerogationDuration() <= 24 * 3600)
                            text = getString(R.string.dashboard_entry_derogation_time);
                        else
                            text = getString(R.string.dashboard_entry_derogation_date);
                        break;
                    case DashboardEntry.TYPE_DEROGATION_DHW:
                        if (entry.getDerogationDuration() == 0) {
                            text = getString(R.string.dashboard_entry_cancel_derogation_dhw);
                            mode = thermostatManager.getMode(entry.getHeatingMode());
                            if (mode != null)
                                modeType = mode.getType();
                            else
                                modeType = "";
                        } else if (entry.getDerogationType().equals("further_notice"))
                            text = getString(R.string.dashboard_entry_derogation_further_notice_dhw);
                        else if (entry.getDerogationDuration() <= 24 * 3600)
                            text = getString(R.string.dashboard_entry_derogation_time_dhw);
                        else
                            text = getString(R.string.dashboard_entry_derogation_date_dhw);
                        break;
                    case DashboardEntry.TYPE_TIMETABLE:
                        text = getString(R.string.dashboard_entry_programming_change);
                        mIcon.setImageDrawable(statusIcon);
                        break;
                    case DashboardEntry.TYPE_TIMETABLE_DHW:
                        text = getString(R.string.dashboard_entry_programming_change_dhw);
                        mIcon.setImageDrawable(statusIcon);
                        break;
                    case DashboardEntry.TYPE_TEMPERATURE:
                        text = getString(R.string.dashboard_entry_mode_temperature);
                        mIcon.setImageDrawable(statusIcon);
                        break;
                }

                // The _DHW events concern domestic hot water, the others heating
                mText.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(getContext(), entry.getTypeEvent() == DashboardEntry.TYPE_DEROGATION_DHW || entry.getTypeEvent() == DashboardEntry.TYPE_TIMETABLE_DHW ? R.drawable.ic_ecs : R.drawable.ic_hib)
                        , null, null, null);
                // Placeholders absent from the chosen string are left alone. {time} and {date}
                // both show the derogation end, timestamp plus duration; for example timestamp
                // 1000 and duration 3600 give 4600 seconds, formatted as 4,600,000 milliseconds.
                // Hot water rows fill {mode} through getModeLabel, heating rows with the mode
                // title.
                mText.setText(
                        text.replace("{mode}", entry.getTypeEvent() == DashboardEntry.TYPE_DEROGATION_DHW || entry.getTypeEvent() == DashboardEntry.TYPE_TIMETABLE_DHW ? getModeLabel(modeType) : modeTitle)
                                .replace("{time}", timeFormat.format((entry.getTimestamp() + entry.getDerogationDuration()) * 1000L))
                                .replace("{date}", dateFormat.format((entry.getTimestamp() + entry.getDerogationDuration()) * 1000L))
                                .replace("{temperature}", tempLabel)
                                .replace("{from}", from)
                                .replace("{at_time}", atTime)
                );
            }
        }
    }

    /**
     * Holds the fetched entries with a header entry added before each new day, so positions index
     * this expanded list rather than the server list.
     */
    private class DashboardAdapter extends RecyclerView.Adapter<DashboardEntryViewHolder> {
        private final List<DashboardEntry> entries;

        DashboardAdapter(List<DashboardEntry> entries) {
            this.entries = new ArrayList<>();

            // calendar holds the previous entry's date. It is null only before the first entry,
            // which therefore always gets a header, while an empty input gives an empty list.
            Calendar calendar = null;
            Calendar tmp;

            // Inserts a date header entry before the first entry of each day
            for (DashboardEntry e : entries) {
                if (calendar == null) {
                    this.entries.add(new DashboardEntry(e.getTimestamp()));
                } else {
                    tmp = Calendar.getInstance();
                    tmp.setTimeInMillis(e.getTimestamp() * 1000L);
                    // Setting the zone after the instant keeps the instant and recomputes day,
                    // month and year in the thermostat's zone.
                    tmp.setTimeZone(TimeZone.getTimeZone(thermostatManager.getThermostat().getTimezone()));

                    // Only consecutive entries are compared, so a day that reappears after another
                    // day gets a second header.
                    if (tmp.get(Calendar.DAY_OF_MONTH) != calendar.get(Calendar.DAY_OF_MONTH) ||
                            tmp.get(Calendar.MONTH) != calendar.get(Calendar.MONTH) ||
                            tmp.get(Calendar.YEAR) != calendar.get(Calendar.YEAR)) {
                        this.entries.add(new DashboardEntry(e.getTimestamp()));
                    }
                }

                this.entries.add(e);

                calendar = Calendar.getInstance();
                calendar.setTimeInMillis(e.getTimestamp() * 1000L);
                calendar.setTimeZone(TimeZone.getTimeZone(thermostatManager.getThermostat().getTimezone()));
            }
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }

        @SuppressLint("WrongConstant")
        @Override
        public int getItemViewType(int position) {
            // Type 0 marks a header and selects the date layout in onCreateViewHolder; any other
            // entry is type 1.
            return entries.get(position).getOrigin() == DashboardEntry.ORIGIN_NONE ? 0 : 1;
        }

        @Override
        public DashboardEntryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DashboardEntryViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType == 0 ? R.layout.view_dashboard_entry_date_item : R.layout.view_dashboard_entry_item, parent, false));
        }

        @Override
        public void onBindViewHolder(DashboardEntryViewHolder holder, int position) {
            holder.bind(entries.get(position));
        }
    }
}
