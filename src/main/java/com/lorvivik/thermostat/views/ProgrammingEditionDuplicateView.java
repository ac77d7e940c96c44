/*
 * Shows six day toggles that cover the week minus one excluded day. setExcludeDay labels them and
 * records in dayIndices the Calendar day behind each button, and getCheckedDays maps the checked
 * buttons back through that array. A tap on any toggle only notifies the listener, which then
 * reads the selection. The checkmark drawable is tinted with the default color of the current
 * heating mode and rebuilt on each heating programming change while attached; setters called
 * before the buttons are bound only store their value, and onFinishInflate applies it.
 */
package com.lorvivik.thermostat.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.StateSet;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.ThermostatManager;
import com.lorvivik.thermostat.utils.CalendarUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ProgrammingEditionDuplicateView extends ButterLinearLayout {

    ThermostatManager thermostatManager;
    @BindView(R.id.programming_duplicate_options_day_1)
    ToggleButton mDay1Button;
    @BindView(R.id.programming_duplicate_options_day_2)
    ToggleButton mDay2Button;
    @BindView(R.id.programming_duplicate_options_day_3)
    ToggleButton mDay3Button;
    @BindView(R.id.programming_duplicate_options_day_4)
    ToggleButton mDay4Button;
    @BindView(R.id.programming_duplicate_options_day_5)
    ToggleButton mDay5Button;
    @BindView(R.id.programming_duplicate_options_day_6)
    ToggleButton mDay6Button;

    private OnSelectionChangeListener selectionChangeListener;
    /**
     * A Calendar day constant; Sunday unless set.
     */
    private int excludedDay;
    /**
     * Maps button position to a Calendar day constant; written by setExcludeDay.
     */
    private int[] dayIndices;

    public ProgrammingEditionDuplicateView(Context context) {
        super(context);
    }

    private void onProgrammingChanged(ThermostatManager.ProgrammingChanged programmingChanged) {
        updateCheckSelectors();
    }

    private void updateCheckSelectors() {
        // Buttons not bound yet; onFinishInflate calls this again.
        if (this.mDay1Button == null) {
            return;
        }
        // Each button gets its own drawable from getCheckSelector, since a StateListDrawable
        // carries per-view state and bounds.
        this.mDay1Button.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getCheckSelector());
        this.mDay2Button.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getCheckSelector());
        this.mDay3Button.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getCheckSelector());
        this.mDay4Button.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getCheckSelector());
        this.mDay5Button.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getCheckSelector());
        this.mDay6Button.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getCheckSelector());
    }

    private StateListDrawable getCheckSelector() {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // Assumes a current heating programming exists; its mode's default color tints the checked
        // look.
        int defaultColor = thermostatManager.getMode(thermostatManager.getHeatingProgramming().getModeType()).getDefaultColor();
        // mutate gives this copy its own state, so the color filter does not reach other drawables
        // loaded from the same resource.
        Drawable selectedDrawable = ContextCompat.getDrawable(getContext(), R.drawable.bg_check_radio).mutate();
        selectedDrawable.setColorFilter(defaultColor, PorterDuff.Mode.SRC_IN);
        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, selectedDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, selectedDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_checked}, selectedDrawable);
        Drawable unselectedDrawable = ContextCompat.getDrawable(getContext(), R.drawable.bg_check_radio).mutate();
        unselectedDrawable.setColorFilter(ContextCompat.getColor(getContext(), R.color.text_color_inverse), PorterDuff.Mode.SRC_IN);
        // StateListDrawable uses the first matching entry, so the wildcard must come last or it
        // would hide the checked and pressed looks.
        stateListDrawable.addState(StateSet.WILD_CARD, unselectedDrawable);
        return stateListDrawable;
    }

    @Override
    protected void initAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        ThermostatApplication.from(getContext()).getApplicationComponent().injectProgrammingEditionDuplicateView(this);
        // Six slots for six buttons.
        this.dayIndices = new int[6];
        this.excludedDay = Calendar.SUNDAY;
        inflateLayout(R.layout.view_programming_edition_duplicate);
    }

    @OnClick({R.id.programming_duplicate_options_day_1, R.id.programming_duplicate_options_day_2, R.id.programming_duplicate_options_day_3, R.id.programming_duplicate_options_day_4, R.id.programming_duplicate_options_day_5, R.id.programming_duplicate_options_day_6})
    void click() {
        if (this.selectionChangeListener != null) {
            this.selectionChangeListener.onSelectionChanged();
        }
    }

    public int[] getCheckedDays(){
        // Collect the positions of the checked day buttons
        List<ToggleButton> dayButton = new ArrayList<>();
        dayButton.add(mDay1Button);
        dayButton.add(mDay2Button);
        dayButton.add(mDay3Button);
        dayButton.add(mDay4Button);
        dayButton.add(mDay5Button);
        dayButton.add(mDay6Button);

        int nbDay = dayButton.size();
        List<Integer> indices = new ArrayList<>();
        // indices holds button positions, which dayIndices turns into days. Example: if dayIndices
        // holds Monday through Saturday and buttons 1 and 3 are checked, indices is [0, 2] and the
        // result is {Calendar.MONDAY, Calendar.WEDNESDAY}; with none checked the array is empty.
        for (int i = 0; i < nbDay; ++i) {
            ToggleButton current = dayButton.get(i);
            if (current.isChecked()) {
                indices.add(i);
            }
        }

        int[] days = new int[indices.size()];
        int daysSize = indices.size();

        for(int i = 0; i < daysSize; i++){
            days[i] = dayIndices[indices.get(i)];
        }

        return days;
    }

    public int getExcludeDay(){
        return excludedDay;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only heating changes rebuild the drawables, because getCheckSelector takes its color
        // from the heating programming.
        disposables.add(this.thermostatManager.observeHeatingProgrammingChanges().observeOn(AndroidSchedulers.mainThread()).subscribe(programmingChanged -> {
            onProgrammingChanged(programmingChanged);
        }, Throwable::printStackTrace));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Applies the stored excluded day, Sunday by default, and the first tint once the buttons
        // are bound.
        setExcludeDay(excludedDay);
        updateCheckSelectors();
    }

    public void setExcludeDay(int excludedDay){
        this.excludedDay = excludedDay;

        // Not bound yet: the value is kept for onFinishInflate.
        if(mDay1Button == null) return;

        int[] days = CalendarUtils.getWeekDays();
        List<ToggleButton> dayButton = new ArrayList<>();
        dayButton.add(mDay1Button);
        dayButton.add(mDay2Button);
        dayButton.add(mDay3Button);
        dayButton.add(mDay4Button);
        dayButton.add(mDay5Button);
        dayButton.add(mDay6Button);

        int i = 0;
        for(int day : days){
            // day must be a Calendar constant, since getShortWeekdays is indexed by those.
            if(day == this.excludedDay) continue;

            // Label the next free button with this day's short name
            String stateDay = DateFormatSymbols.getInstance().getShortWeekdays()[day];
            // Buttons are taken from the front in order, so at most six days fit after the skip; a
            // seventh would call remove(0) on an empty list and throw IndexOutOfBoundsException.
            ToggleButton toggleButton = dayButton.remove(0);
            // textOn and textOff are set too, because ToggleButton swaps its text to them when its
            // checked state changes.
            toggleButton.setText(stateDay);
            toggleButton.setTextOn(stateDay);
            toggleButton.setTextOff(stateDay);

            // dayIndices[i] records which day button i + 1 now stands for.
            dayIndices[i] = day;
            i++;
        }
    }

    public void setOnSelectionChangeListener(OnSelectionChangeListener selectionChangeListener) {
        this.selectionChangeListener = selectionChangeListener;
    }

    public interface OnSelectionChangeListener {
        void onSelectionChanged();
    }
}
