/*
 * Shows the end options of the thermostat's current derogation as a single-choice list and lets
 * the user pick one or edit its end time. setProgramming builds a ContentListAdapter from the
 * programming's mode and time type. That step also sets selectedIndex, initialIndex and, for timed
 * rows, initialEndDate. hasChanges and getSelectedItem then compare the user's current choice
 * against those starting values. Row holders write picker results into the shared
 * ContentListAdapterItem array and update the outer view's selectedIndex and dialogFragment. A
 * sudden-drop programming instead yields one message row with no selectable item.
 */
package com.lorvivik.thermostat.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.MainActivity;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.ThermostatManager;
import com.lorvivik.thermostat.datas.ThermostatProgramming;
import com.lorvivik.thermostat.utils.DateFormatCompat;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.TimeZone;

import javax.inject.Inject;

public class DrawerDerogationContentView extends RecyclerView {

    /**
     * Filled by the injection in applyAttributes, before any adapter is built. Every time zone,
     * mode colour and now() value used below comes from it.
     */
    @Inject
    ThermostatManager thermostatManager;

    /**
     * Switches to the DHW variant: mode colours come from getColor(isDhw), away is shown with the
     * at_home rows, and the time row opens only a time picker.
     */
    private boolean isDhw;

    private ThermostatProgramming programming;

    /**
     * selectedIndex follows the user's taps through select(). initialIndex and initialEndDate keep
     * what the programming had when the adapter was built, so hasChanges can compare against them.
     * initialEndDate is written only when row 0 starts selected.
     */
    private int selectedIndex = 0;
    private int initialIndex = 0;
    private long initialEndDate = 0L;

    /**
     * The single picker this view tracks. Opening a new picker replaces it. dismiss() is called on
     * it when the programming changes, when the view detaches, or before another picker opens.
     */
    private DialogFragment dialogFragment;

    public DrawerDerogationContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.applyAttributes(attrs, 0);
    }

    private void applyAttributes(@Nullable AttributeSet attrs, int defStyleAttr) {

        // Injection runs first so thermostatManager is set before anything else in this view can
        // use it.
        ThermostatApplication.from(getContext()).getApplicationComponent().injectDrawerDerogationContentView(this);

        // Load attributes
        final TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs, R.styleable.DrawerDerogationContentView, 0, 0);
        // recycle sits in finally so the TypedArray is released even if reading fails; it must not
        // be read after recycling.
        try {
            // It is false when the layout does not set it.
            isDhw = a.getBoolean(R.styleable.DrawerDerogationContentView_isAtHome, false);
        } finally {
            a.recycle();
        }

        this.setLayoutManager(new LinearLayoutManager(getContext()));
        this.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Nullable
    @SuppressLint("SwitchIntDef")
    private RecyclerView.Adapter getAdapterFromProgramming() {

        if (this.programming == null) {
            return null;
        }

        // Each default end is computed in the thermostat's own time zone from
        // thermostatManager.now(), not from the device clock. The time row adds hours, the date
        // row adds days and the sleep row adds hours, each from its own resource. For example,
        // with now at 14:10 and a duration of 2, the time row starts at 16:10.
        TimeZone timeZone = TimeZone.getTimeZone(this.thermostatManager.getThermostat().getTimezoneDefaultIfNull());

        Calendar defaultTimeCalendar = Calendar.getInstance(timeZone);
        defaultTimeCalendar.setTimeInMillis(this.thermostatManager.now());
        defaultTimeCalendar.add(Calendar.HOUR, getResources().getInteger(R.integer.derogation_default_duration));

        Calendar defaultTimeAwayCalendar = Calendar.getInstance(timeZone);
        defaultTimeAwayCalendar.setTimeInMillis(this.thermostatManager.now());
        defaultTimeAwayCalendar.add(Calendar.DAY_OF_MONTH, getResources().getInteger(R.integer.derogation_away_default_duration));

        Calendar defaultTimeSleepCalendar = Calendar.getInstance(timeZone);
        defaultTimeSleepCalendar.setTimeInMillis(this.thermostatManager.now());
        defaultTimeSleepCalendar.add(Calendar.HOUR, getResources().getInteger(R.integer.derogation_sleep_default_duration));

        long timeDefaultTime = defaultTimeCalendar.getTimeInMillis();
        long timeAwayDefaultTime = defaultTimeAwayCalendar.getTimeInMillis();
        long timeSleepDefaultTime = defaultTimeSleepCalendar.getTimeInMillis();

        // When this is true, the next-mode row is left out in the manuel, geofencing, at_home,
        // away and sleep cases.
        boolean isIndefinite = this.thermostatManager.isIndefinite(isDhw);

        String modeName = this.programming.getModeType();

        // In the DHW variant, an away programming gets the at_home rows: a time-of-day row
        // instead of a date row.
        if (this.isDhw && modeName.equals("away")) {
            modeName = "at_home";
        }

        switch (modeName) {
            case "manuel":
            case "geofencing":
            case "at_home":
                // Next action selects row 1, the next-modification row, and next mode row 2, the
                // next-mode row. Any other value selects row 0 and keeps the programming's end
                // date as both its shown time and initialEndDate.
                switch (this.programming.getTimeType()) {
                    case ThermostatProgramming.TIME_TYPE_NEXT_ACTION:
                        this.selectedIndex = this.initialIndex = 1;
                        break;
                    case ThermostatProgramming.TIME_TYPE_NEXT_MODE:
                        this.selectedIndex = this.initialIndex = 2;
                        break;
                    default:
                        timeDefaultTime = this.programming.getEndDate();
                        this.selectedIndex = this.initialIndex = 0;
                        this.initialEndDate = timeDefaultTime;
                        break;
                }
                // Row order gives the indices set above their meaning: 0 is the timed row, 1 the
                // modification row and 2 the next-mode row. The modification row carries
                // Long.MAX_VALUE as its time, and that time is never displayed.
                return isIndefinite ?

                        new ContentListAdapter(new ContentListAdapterItem[] {
                                new ContentListAdapterItem(ContentListAdapter.DEROGATION_TYPE_TIME, timeDefaultTime),
                                new ContentListAdapterItem(ContentListAdapter.DEROGATION_TYPE_MODIFICATION, Long.MAX_VALUE)}) :

                        new ContentListAdapter(new ContentListAdapterItem[] {
                                new ContentListAdapterItem(ContentListAdapter.DEROGATION_TYPE_TIME, timeDefaultTime),
                                new ContentListAdapterItem(ContentListAdapter.DEROGATION_TYPE_MODIFICATION, Long.MAX_VALUE),
                                new ContentListAdapterItem(ContentListAdapter.DEROGATION_TYPE_NEXT_MODE)});
            // Reached only in the heating variant, because DHW turns away into at_home. Row 0 is a
            // date row whose default lies days ahead, so its picker asks for a date and then a
            // time.
            case "away":
                switch (this.programming.getTimeType()) {
                    case ThermostatProgramming.TIME_TYPE_NEXT_ACTION:
                        this.selectedIndex = this.initialIndex = 1;
                        break;
                    case ThermostatProgramming.TIME_TYPE_NEXT_MODE:
                        this.selectedIndex = this.initialIndex = 2;
                        break;
                    default:
                        timeAwayDefaultTime = this.programming.getEndDate();
                        this.selectedIndex = this.initialIndex = 0;
                        this.initialEndDate = timeAwayDefaultTime;
                        break;
                }
                return isIndefinite ?

                        new ContentListAdapter(new ContentListAdapterItem[] {
                                new ContentListAdapterItem(ContentListAdapter.DEROGATION_TYPE_DATE, timeAwayDefaultTime),
                                new ContentListAdapterItem(ContentListAdapter.DEROGATION_TYPE_MODIFICATION, Long.MAX_VALUE)}) :

                        new ContentListAdapter(new ContentListAdapterItem[] {
                                new ContentListAdapterItem(ContentListAdapter.DEROGATION_TYPE_DATE, timeAwayDefaultTime),
                                new ContentListAdapterItem(ContentListAdapter.DEROGATION_TYPE_MODIFICATION, Long.MAX_VALUE),
                                new ContentListAdapterItem(ContentListAdapter.DEROGATION_TYPE_NEXT_MODE)});
            // Freeze offers no next-mode row and ignores isIndefinite, so only next action gives a
            // non-zero index.
            case "freeze":
                switch (this.programming.getTimeType()) {
                    case ThermostatProgramming.TIME_TYPE_NEXT_ACTION:
                        this.selectedIndex = this.initialIndex = 1;
                        break;
                    default:
                        timeAwayDefaultTime = this.programming.getEndDate();
                        this.selectedIndex = this.initialIndex = 0;
                        this.initialEndDate = timeAwayDefaultTime;
                        break;
                }
                return new ContentListAdapter(new ContentListAdapterItem[] {
                        new ContentListAdapterItem(ContentListAdapter.DEROGATION_TYPE_DATE, timeAwayDefaultTime),
                        new ContentListAdapterItem(ContentListAdapter.DEROGATION_TYPE_MODIFICATION, Long.MAX_VALUE)});
            // Sleep has no modification row, so next mode selects index 1, the next-mode row.
            case "sleep":
                switch (this.programming.getTimeType()) {
                    case ThermostatProgramming.TIME_TYPE_NEXT_MODE:
                        this.selectedIndex = this.initialIndex = 1;
                        break;
                    default:
                        this.selectedIndex = this.initialIndex = 0;
                        timeSleepDefaultTime = this.programming.getEndDate();
                        this.initialEndDate = timeSleepDefaultTime;
                        break;
                }
                return isIndefinite ?

                        new ContentListAdapter(new ContentListAdapterItem[] {
                                new ContentListAdapterItem(ContentListAdapter.DEROGATION_TYPE_TIME_SLEEP, timeSleepDefaultTime)}) :

                        new ContentListAdapter(new ContentListAdapterItem[] {
                                new ContentListAdapterItem(ContentListAdapter.DEROGATION_TYPE_TIME_SLEEP, timeSleepDefaultTime),
                                new ContentListAdapterItem(ContentListAdapter.DEROGATION_TYPE_NEXT_MODE)});
            // Sudden drop uses the message constructor instead of rows and leaves selectedIndex
            // unchanged. {temp} is replaced by the mode's progress with at most one decimal.
            // {duration} is replaced by the programming's length in whole minutes: start and end
            // 1,800,000 ms apart give 30.
            case "sudden_drop":
                return new ContentListAdapter(getContext().getString(R.string.mode_sudden_drop_message)
                        .replace("{temp}", new DecimalFormat("#.#").format(this.thermostatManager.getMode("sudden_drop").getProgress()))
                        .replace("{duration}", String.valueOf(Math.round((this.programming.getEndDate() - this.programming.getStartDate()) / (60.0f * 1000.0f)))));
        }
        // Any other mode type yields no adapter, which leaves the list empty.
        return null;
    }

    /**
     * Returns true if the user picked another row, or if the selected row is a time, date or sleep
     * row whose time differs from initialEndDate. Because && binds tighter than ||, the time check
     * applies only to those three types. Keeping row 0 but moving its time from 18:00 to 19:00
     * gives true. Moving from row 0 to the modification row gives true whatever the times. With
     * the sudden-drop adapter the selected item is null, so the result is false.
     */
    public boolean hasChanges() {
        return this.getSelectedItem() != null && (this.selectedIndex != this.initialIndex || (this.getSelectedItem().type == ContentListAdapter.DEROGATION_TYPE_DATE ||
                this.getSelectedItem().type == ContentListAdapter.DEROGATION_TYPE_TIME ||
                this.getSelectedItem().type == ContentListAdapter.DEROGATION_TYPE_TIME_SLEEP) && this.initialEndDate != this.getSelectedItem().time);
    }

    public ThermostatProgramming getProgramming() {
        return this.programming;
    }

    /**
     * Reads the item at selectedIndex from the current adapter. A ContentListAdapter must already
     * be set. The message form returns null here.
     */
    public ContentListAdapterItem getSelectedItem() {

        ContentListAdapter adapter = (ContentListAdapter)this.getAdapter();
        return adapter.getItem(this.selectedIndex);
    }

    @Override
    protected void onDetachedFromWindow() {

        // isAdded skips pickers that were never shown or are already gone.
        // dismissAllowingStateLoss avoids the exception a plain dismiss throws once the activity
        // has saved its state.
        if (this.dialogFragment != null && this.dialogFragment.isAdded()) {
            this.dialogFragment.dismissAllowingStateLoss();
        }
        super.onDetachedFromWindow();
    }

    public void setProgramming(ThermostatProgramming programming) {
        this.programming = programming;

        // The open picker edits rows that are about to be replaced, so it is closed before new
        // rows are built.
        if (this.dialogFragment != null) {
            this.dialogFragment.dismiss();
        }

        // Only derogations get rows; anything else clears the list. invalidate and requestLayout
        // make the list redraw and remeasure for its new row count.
        if (this.programming != null && this.programming.isDerogation()) {
            this.setAdapter(this.getAdapterFromProgramming());
            this.invalidate();
            this.requestLayout();
        } else {
            this.setAdapter(null);
        }
    }

    /**
     * One list row: its kind, one of the DEROGATION_TYPE_ constants, and its end time in epoch
     * milliseconds. The time field is mutable, because the pickers write the chosen end straight
     * into it.
     */
    public static class ContentListAdapterItem {
        int type;
        long time;

        /**
         * Rows without a time of their own, such as next mode, store 0.
         */
        ContentListAdapterItem(int type) {
            this(type, 0L);
        }
        ContentListAdapterItem(int type, long time) {
            this.type = type;
            this.time = time;
        }
    }

    /**
     * Serves either an array of derogation rows or, when built from a message, exactly one
     * sudden-drop row. A null items field marks the message form in getItem, getItemCount,
     * getItemViewType and onCreateViewHolder alike.
     */
    class ContentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * These serve both as row kinds and as RecyclerView view types; 0 is left for the
         * sudden-drop row.
         */
        static final int DEROGATION_TYPE_TIME = 1;
        static final int DEROGATION_TYPE_DATE = 2;
        static final int DEROGATION_TYPE_MODIFICATION = 3;
        static final int DEROGATION_TYPE_NEXT_MODE = 4;
        static final int DEROGATION_TYPE_TIME_SLEEP = 5;

        private ContentListAdapterItem[] items;
        private String message = "";

        /**
         * The row view currently shown as selected. select() keeps it here so it can make the
         * previous row clickable and focusable again.
         */
        private View selectedView;

        ContentListAdapter(String message) {
            this.message = message;
        }

        ContentListAdapter(ContentListAdapterItem[] items) {
            this.items = items;
        }

        /**
         * Builds the radio background. Selected or pressed states show a copy of bg_check_radio
         * tinted with the mode's colour; every other state shows the untinted drawable. mutate()
         * gives the tinted copy its own state, so its colour filter does not carry over to other
         * uses of the same drawable. StateListDrawable uses the first state that matches, so the
         * wildcard has to come last.
         */
        private StateListDrawable createStateDrawable() {
            StateListDrawable states = new StateListDrawable();

            states.setEnterFadeDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
            states.setExitFadeDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
            int color = DrawerDerogationContentView.this.thermostatManager.getMode(DrawerDerogationContentView.this.programming.getModeType()).getColor(isDhw);
            Drawable dr = ContextCompat.getDrawable(DrawerDerogationContentView.this.getContext(), R.drawable.bg_check_radio).mutate();
            dr.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            states.addState(new int[]{android.R.attr.state_selected}, dr);
            states.addState(new int[]{android.R.attr.state_pressed}, dr);
            states.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_selected}, dr);
            states.addState(StateSet.WILD_CARD, ContextCompat.getDrawable(DrawerDerogationContentView.this.getContext(), R.drawable.bg_check_radio));

            return states;
        }

        /**
         * Returns null for the message form. For the row form, an out-of-range position throws.
         */
        public ContentListAdapterItem getItem(int position) {
            return this.items != null ? this.items[position] : null;
        }

        @Override
        public int getItemCount() {
            // The message form still reports one row so its text gets bound.
            return this.items != null ? this.items.length : 1;
        }

        @Override
        public int getItemViewType(int position) {
            return this.items != null ? this.items[position].type : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            if (holder instanceof SuddenDropViewHolder) {

                SuddenDropViewHolder vh = (SuddenDropViewHolder)holder;
                vh.text.setText(this.message);
            } else if (holder instanceof DerogationViewHolder) {

                DerogationViewHolder vh = (DerogationViewHolder)holder;

                // Holders are reused, so the time view is hidden first. Only the time, date and
                // sleep rows show it again.
                vh.time.setVisibility(GONE);

                TimeZone timeZone = TimeZone.getTimeZone(DrawerDerogationContentView.this.thermostatManager.getThermostat().getTimezoneDefaultIfNull());

                // Both formats use the thermostat's time zone, the same zone the stored times were
                // built in.
                DateFormat dateFormat = DateFormatCompat.getDayMonthTimeFormat(getContext(), timeZone);
                DateFormat timeFormat = DateFormatCompat.getTimeFormat(getContext(), timeZone);

                switch (getItem(position).type) {
                    case DEROGATION_TYPE_TIME:
                        vh.text.setText(getContext().getString(R.string.home_derogation_until_time));
                        vh.time.setText(timeFormat.format(getItem(position).time));
                        vh.time.setVisibility(VISIBLE);
                        break;
                    case DEROGATION_TYPE_DATE:
                        vh.text.setText(getContext().getString(R.string.home_derogation_until_date));
                        vh.time.setText(dateFormat.format(getItem(position).time));
                        vh.time.setVisibility(VISIBLE);
                        break;
                    case DEROGATION_TYPE_MODIFICATION:
                        vh.text.setText(getContext().getString(R.string.home_derogation_until_next_modification));
                        break;
                    case DEROGATION_TYPE_NEXT_MODE:
                        vh.text.setText(getContext().getString(R.string.home_derogation_until_next_mode));
                        break;
                    case DEROGATION_TYPE_TIME_SLEEP:
                        vh.text.setText(getContext().getString(R.string.home_derogation_until_wake_up));
                        vh.time.setText(timeFormat.format(getItem(position).time));
                        vh.time.setVisibility(VISIBLE);
                        break;
                }

                // The selection is restored on every bind because it lives in selectedIndex, not
                // in the recycled view.
                holder.itemView.setSelected(position == DrawerDerogationContentView.this.selectedIndex);
                if (DrawerDerogationContentView.this.selectedIndex == position) {
                    this.selectedView = holder.itemView;
                    this.selectedView.setClickable(false);
                    this.selectedView.setFocusable(false);
                }
                ((DerogationViewHolder)holder).divider.setVisibility(position != this.getItemCount() - 1 ? VISIBLE : INVISIBLE);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            // viewType is passed on to the holder, but the choice of layout depends only on
            // whether items exist.
            if (this.items != null) {
                View view = inflater.inflate(R.layout.view_drawer_derogation_content_item, parent, false);
                return new DerogationViewHolder(view, viewType);
            } else {
                View view = inflater.inflate(R.layout.view_drawer_derogation_sudden_drop_content_item, parent, false);
                return new SuddenDropViewHolder(view);
            }
        }

        class SuddenDropViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.sudden_drop_text)
            TextView text;

            SuddenDropViewHolder(View view) {
                super(view);

                ButterKnife.bind(this, view);
            }
        }

        class DerogationViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.text)
            TextView text;

            @BindView(R.id.time)
            TextView time;

            @BindView(R.id.divider)
            View divider;

            @BindView(R.id.radio)
            View radio;

            int viewType;

            DerogationViewHolder(View view, int viewType) {
                super(view);

                this.viewType = viewType;

                ButterKnife.bind(this, view);

                // Without a programming, the radio keeps its layout background and the time view
                // keeps its layout colour.
                if (DrawerDerogationContentView.this.programming != null) {
                    this.radio.setBackground(ContentListAdapter.this.createStateDrawable());
                    this.time.setTextColor(DrawerDerogationContentView.this.thermostatManager.getMode(DrawerDerogationContentView.this.programming.getModeType()).getColor(isDhw));
                }
            }

            private DatePickerDialog createDatePicker() {

                TimeZone timeZone = TimeZone.getTimeZone(DrawerDerogationContentView.this.thermostatManager.getThermostat().getTimezoneDefaultIfNull());

                Calendar calendar = Calendar.getInstance(timeZone);
                // The picker opens on the row's current date in the thermostat's time zone. The
                // same calendar is then reset to now() before setMinDate receives it.
                calendar.setTimeInMillis(ContentListAdapter.this.getItem(this.getAdapterPosition()).time);

                // No listener is given here; createDateTimeDialog attaches the real one
                // afterwards.
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(null,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));

                calendar.setTimeInMillis(DrawerDerogationContentView.this.thermostatManager.now());

                // Days before the current day in the thermostat's time zone cannot be chosen.
                datePickerDialog.setMinDate(calendar);

                datePickerDialog.setAccentColor(DrawerDerogationContentView.this.thermostatManager.getMode(DrawerDerogationContentView.this.programming.getModeType()).getColor(isDhw));

                return datePickerDialog;
            }

            /**
             * Opens on the row's current hour and minute. The 24-hour display follows the device
             * setting.
             */
            private TimePickerDialog createTimePicker() {

                TimeZone timeZone = TimeZone.getTimeZone(DrawerDerogationContentView.this.thermostatManager.getThermostat().getTimezoneDefaultIfNull());

                Calendar calendar = Calendar.getInstance(timeZone);
                calendar.setTimeInMillis(ContentListAdapter.this.getItem(this.getAdapterPosition()).time);

                TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(null,
                        calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE),
                        android.text.format.DateFormat.is24HourFormat(getContext()));

                timePickerDialog.setAccentColor(DrawerDerogationContentView.this.thermostatManager.getMode(DrawerDerogationContentView.this.programming.getModeType()).getColor(isDhw));

                return timePickerDialog;
            }

            /**
             * Completes the date-then-time flow. The calendar already holds the chosen day, so
             * only hour and minute are applied; seconds and milliseconds are zeroed, and the
             * picker's second is ignored. For example, day D then 18:30 stores D at 18:30:00.000
             * in the thermostat's zone.
             */
            private void onTimeSetForDate(Calendar calendar, TimePickerDialog timePickerDialog, int hourOfDay, int minute, int second) {

                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);

                TimeZone timeZone = TimeZone.getTimeZone(DrawerDerogationContentView.this.thermostatManager.getThermostat().getTimezoneDefaultIfNull());

                DateFormat dateFormat = DateFormatCompat.getDayMonthTimeFormat(getContext(), timeZone);

                this.time.setText(dateFormat.format(calendar.getTime()));
                // hasChanges and getSelectedItem read this shared item later. The text view is
                // updated directly, without a rebind.
                ContentListAdapter.this.getItem(this.getAdapterPosition()).time = calendar.getTimeInMillis();

                // Editing a row's time also makes that row the selected option.
                this.select();
            }

            private void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {

                TimeZone timeZone = TimeZone.getTimeZone(DrawerDerogationContentView.this.thermostatManager.getThermostat().getTimezoneDefaultIfNull());

                Calendar calendar = Calendar.getInstance(timeZone);
                // set(year, month, day) leaves the time fields at the current time until the time
                // picker sets hour and minute. Month is zero-based, as in Calendar.
                calendar.set(year, month, day);

                final TimePickerDialog timePickerDialog = this.createTimePicker();
                // The time picker becomes the tracked picker. A later changeTime, programming
                // change or detach then dismisses it rather than the date picker, which is already
                // closed.
                DrawerDerogationContentView.this.dialogFragment = timePickerDialog;

                timePickerDialog.setOnTimeSetListener((dialog, hourOfDay, minute, second) ->
                        this.onTimeSetForDate(calendar, dialog, hourOfDay, minute, second));

                // The view's context must be MainActivity for this cast to work.
                timePickerDialog.show(((MainActivity)DrawerDerogationContentView.this.getContext()).getSupportFragmentManager(), "timeDialog");

            }

            /**
             * The heating variant asks for a date and then a time. The DHW variant asks only for
             * a time on today's date. The choice depends on isDhw, not on the row type.
             */
            private DialogFragment createDateTimeDialog() {

                DialogFragment dialog;

                if (!DrawerDerogationContentView.this.isDhw) {

                    DatePickerDialog datePickerDialog = this.createDatePicker();
                    datePickerDialog.setOnDateSetListener((picker, year, month, day) ->
                            this.onDateSet(picker, year, month, day));

                    dialog = datePickerDialog;
                } else {
                    TimePickerDialog timePickerDialog = this.createTimePicker();

                    timePickerDialog.setOnTimeSetListener((picker, hourOfDay, minute, second) ->
                            this.onTimeSetToday(picker, hourOfDay, minute, second));

                    dialog = timePickerDialog;
                }

                return dialog;
            }

            /**
             * DHW path: the chosen time is placed on the current day taken from now(), keeping the
             * picker's second. It stays on that day even if it is earlier than now.
             */
            private void onTimeSetToday(TimePickerDialog timePickerDialog, int hourOfDay, int minute, int second) {

                TimeZone timeZone = TimeZone.getTimeZone(DrawerDerogationContentView.this.thermostatManager.getThermostat().getTimezoneDefaultIfNull());

                Calendar calendar = Calendar.getInstance(timeZone);
                calendar.setTimeInMillis(DrawerDerogationContentView.this.thermostatManager.now());

                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, second);
                calendar.set(Calendar.MILLISECOND, 0);

                final DateFormat timeFormat = DateFormatCompat.getTimeFormat(getContext(), timeZone);

                this.time.setText(timeFormat.format(calendar.getTime()));
                ContentListAdapter.this.getItem(this.getAdapterPosition()).time = calendar.getTimeInMillis();

                this.select();
            }

            /**
             * Any previous picker is dismissed first, so only one stays tracked. Without a
             * programming nothing opens, because the pickers read their mode colour from it.
             */
            @OnClick(R.id.time)
            void changeTime() {

                if (DrawerDerogationContentView.this.dialogFragment != null) {
                    DrawerDerogationContentView.this.dialogFragment.dismiss();
                }

                if (DrawerDerogationContentView.this.programming != null) {

                    DrawerDerogationContentView.this.dialogFragment = this.createDateTimeDialog();
                    DrawerDerogationContentView.this.dialogFragment.show(((MainActivity) DrawerDerogationContentView.this.getContext()).getSupportFragmentManager(), "dateTimeDialog");
                }
            }

            /**
             * Moves the selection to this row: the previous selectedView is deselected and made
             * clickable and focusable again, then this row takes its place. getAdapterPosition
             * gives the row's current position rather than the one it had at bind time.
             */
            @OnClick(R.id.select)
            void select() {

                DrawerDerogationContentView.this.selectedIndex = this.getAdapterPosition();

                if (selectedView != null) {

                    selectedView.setSelected(false);
                    selectedView.setClickable(true);
                    selectedView.setFocusable(true);
                }
                this.itemView.setSelected(true);
                selectedView = this.itemView;
                selectedView.setClickable(false);
                selectedView.setFocusable(false);
            }
        }
    }
}
