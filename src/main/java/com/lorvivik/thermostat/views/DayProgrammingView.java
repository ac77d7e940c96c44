/*
 * Draws one day's thermostat schedule as a ring around a pie chart and lets the user edit it.
 * setProgrammings builds one draggable hour-label button per programming, placed at its end time,
 * and one mode icon button, placed at its midpoint; onLayout positions both by mapping seconds
 * since midnight to angles that run clockwise from the top. A drag on an hour button passes
 * through onInterceptTouchEvent and onTouchEvent, which turn the touch angle into a rounded time,
 * clamp it against neighboring programmings and move the boundary through setProgrammingEndDate.
 * The mode icons act as edit, add or delete buttons according to setEditMode, setAddMode and
 * setDeleteMode, which share three exclusive flags and are reapplied each time setProgrammings
 * rebuilds the buttons. setProgrammings must run before the mode setters or resetButtons, because
 * they iterate the button lists it creates.
 */
package com.lorvivik.thermostat.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.ThermostatDayProgrammings;
import com.lorvivik.thermostat.datas.ThermostatManager;
import com.lorvivik.thermostat.datas.ThermostatMode;
import com.lorvivik.thermostat.datas.ThermostatProgramming;
import com.lorvivik.thermostat.utils.DateFormatCompat;
import com.lorvivik.thermostat.utils.MetricsUtils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class DayProgrammingView extends ButterRelativeLayout {

    /**
     * Fired from onTouchEvent on finger up or cancel, and only when that gesture moved an hour
     * button at least once.
     */
    public interface OnDayProgrammingChangeListener {
        void onProgrammingChanged();
    }

    /**
     * Receives the index and programming to edit; touch is true when a mode icon was tapped in
     * default mode and false after onAddModeClick has split a programming.
     */
    public interface OnDayProgrammingEditListener {
        void onProgrammingEdited(int index, ThermostatProgramming programming, boolean touch);
    }

    /**
     * Fired after onDeleteModeClick has removed the programming and rebuilt the buttons, with the
     * index carried by the tapped button's tag.
     */
    public interface OnDayProgrammingRemoveListener {
        void onProgrammingRemoved(int index, ThermostatProgramming programming);
    }
    
    /**
     * Ring chart added first in initAttributes; hour buttons are later inserted at child index 0,
     * before it.
     */
    private DayProgrammingPieView pieView;

    private List<ThermostatProgramming> programmingList;
    private ThermostatDayProgrammings programmings;
    
    private TextView centerText;
    /**
     * One per programming in list order, labeled with that programming's end time; index i matches
     * programmingList index i and modeButtons index i.
     */
    private List<DayProgrammingHourButton> hourButtons;
    private List<ImageButton> modeButtons;
    /**
     * Fixed midnight marker, created once and kept across rebuilds; it is disabled, so
     * findHourButtonAt never returns it.
     */
    private DayProgrammingHourButton lockedButton;
    /**
     * Hour button being dragged in the current gesture; setProgrammings also uses its text to keep
     * the matching rebuilt button last in child order.
     */
    private DayProgrammingHourButton selectedButton;
    
    /**
     * When enabled, each of the three mode setters clears the other two flags, so at most one of
     * them is true.
     */
    private boolean editMode;
    private boolean deleteMode;
    private boolean addMode;
    private boolean editable;
    private boolean isDhw;
    
    /**
     * Package-visible so the members injector can assign it; it supplies the available modes and
     * the mode icons.
     */
    ThermostatManager thermostatManager;
    
    private OnDayProgrammingChangeListener changeListener;
    private OnDayProgrammingRemoveListener removeListener;
    private OnDayProgrammingEditListener editListener;
    
    /**
     * Whether the current drag changed any time, so the change listener fires only after a real
     * edit.
     */
    private boolean changed;
    /**
     * Index of the programming in edit mode, or -1 when none; edit mode dims every mode button
     * whose tag differs from it.
     */
    private int editIndex = -1;

    public DayProgrammingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Converts an atan2 angle (0 pointing right, growing clockwise on screen) to seconds since
     * midnight, with midnight at the top, then rounds to the nearest multiple of the mode time
     * step. An angle of 0 gives 90 degrees, or 21600 s; with a step of 900, a result of 21700
     * leaves a remainder of 100, which is below 450, so it rounds down to 21600.
     */
    private long angleToTime(double angle) {
        Resources r = getResources();
        int step = r.getInteger(R.integer.mode_time_step);
        double timeDeg = (Math.toDegrees(angle + Math.PI - Math.PI / 2));
        // The shifted angle lies in (-90, 270] degrees; touches in the upper-left quadrant come
        // out negative and wrap, so -45 becomes 315, or 67500 s.
        timeDeg = (timeDeg < 0 ? (360 - Math.abs(timeDeg)) : timeDeg);
        long time = Math.round((86400 * timeDeg) / 360);
        long roundTime = time % step;
        // A remainder of half a step or more rounds up, so a touch just left of the top can round
        // to 86400.
        if (roundTime < step / 2.0F)
            time -= roundTime;
        else
            time += (step - roundTime);
        return time;
    }

    /// Finds the hour button located at the specified coordinates.
    ///
    /// - parameters:
    ///     - x: The x coordinate.
    ///     - y: The y coordinate
    /// - returns: the button or null.
    private DayProgrammingHourButton findHourButtonAt(int x, int y) {
        // Scans children from last to first, which matches drawing order, so the topmost hour
        // button under the point is returned; bringToFront in onTouchEvent relies on this to favor
        // the dragged button.
        int count = getChildCount() - 1;
        for (int i = count; i >= 0; i--) {
            View child = getChildAt(i);
            if (child instanceof DayProgrammingHourButton) {
                // Hidden and disabled buttons are skipped. The invisible last button, the locked
                // midnight marker and every button while the view is disabled can therefore never
                // be picked.
                if (child.getVisibility() == View.VISIBLE && child.isEnabled()) {
                    Rect hitRect = new Rect();
                    child.getHitRect(hitRect);
                    // The hit rectangle is in this view's coordinates; left and top are inclusive,
                    // right and bottom exclusive.
                    if (x >= hitRect.left && x < hitRect.right && y >= hitRect.top && y < hitRect.bottom) {
                        return (DayProgrammingHourButton) child;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the element after a matching element, or null when the list is unset, nothing
     * matches, or the only match is the last element.
     */
    private ThermostatProgramming getNextProgramming(ThermostatProgramming programming) {
        if (this.programmingList == null) {
            return null;
        }
        int count = this.programmingList.size();
        for (int i = 0; i < count; i++) {
            if (this.programmingList.get(i).equals(programming)) {
                if (i < count - 1) {
                    return this.programmingList.get(i + 1);
                }
            }
        }
        return null;
    }
    
    /**
     * Mirror of getNextProgramming that returns the element before a match, or null when the only
     * match is the first element; unlike that method, it needs programmingList to be set.
     */
    private ThermostatProgramming getPreviousProgramming(ThermostatProgramming programming) {
        int count = this.programmingList.size();
        for (int i = 0; i < count; i++) {
            if (this.programmingList.get(i).equals(programming)) {
                if (i > 0) {
                    return this.programmingList.get(i - 1);
                }
            }
        }
        return null;
    }
    
    /**
     * Splits the tapped programming in two and gives the new part a mode different from the tapped
     * one.
     */
    private void onAddModeClick(ThermostatProgramming programming, View sender) {
        List<ThermostatMode> availableModes = thermostatManager.getAvailableModes();
        List<ThermostatMode> availableProgrammingModes = new ArrayList<>();

        // get the modes editable order
        int[] order = getContext().getResources().getIntArray(R.array.mode_editables_order);
        int len = order.length;
        List<Integer> modeOrder = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            modeOrder.add(order[i]);
        }


        int count = availableModes.size();
        for (int i = 0; i < count; i++) {
            // For each i, takes availableModes at the position where value i appears in the order
            // array. With order {2, 0, 1}, i = 0 takes element 1, i = 1 takes element 2 and i = 2
            // takes element 0. The array must therefore contain every value from 0 to count - 1.
            ThermostatMode mode = availableModes.get(modeOrder.indexOf(i));
            // Skips the programming's own mode, and sleep and geofencing for DHW. At
            // least one mode must survive, because the split takes element 0.
            if (!mode.getType().equals(programming.getModeType()) && !((mode.getType().equals("sleep") || mode.getType().equals("geofencing")) && isDhw)) {
                availableProgrammingModes.add(mode);
            }
        }

        // The new programming uses the first available mode.
        ThermostatProgramming newProgramming = programmings.splitProgramming(getContext(), programming, availableProgrammingModes.get(0).getType());

        // Rebuilds from the updated day before leaving add mode, so setAddMode(false) resets the
        // new buttons rather than the detached ones.
        setProgrammings(programmings, true, isDhw);

        setAddMode(false);

        // Reports the position right after the tapped one with touch false, together with the
        // programming that splitProgramming returned.
        if (editListener != null) {
            editListener.onProgrammingEdited((Integer) sender.getTag() + 1, newProgramming, false);
        }
    }
    
    /**
     * Removes the programming at the tapped button's tag index; the sender keeps its tag after the
     * rebuild detaches it, so the listener receives the same index.
     */
    private void onDeleteModeClick(ThermostatProgramming programming, View sender) {
        programmings.removeProgramming(this.programmings.getProgrammings().get((Integer) sender.getTag()));
        
        setProgrammings(programmings, true, isDhw);
        
        if (removeListener != null) {
            removeListener.onProgrammingRemoved((Integer) sender.getTag(), programming);
        }
    }

    /**
     * Stores the tapped index even when no listener is set, so a later setEditMode(true) dims and
     * highlights around it.
     */
    private void onEditModeClick(View sender) {
        this.editIndex = (Integer) sender.getTag();
        if (editListener != null) {
            ThermostatProgramming programming = programmings.getProgrammings().get(this.editIndex);
            editListener.onProgrammingEdited(this.editIndex, programming, true);
        }
    }

    /**
     * Moves the boundary between programming index and the next one; the next programming starts
     * where this one now ends, which keeps the day contiguous.
     */
    private void setProgrammingEndDate(int index, long endDate) {
        ThermostatProgramming programming = this.programmingList.get(index);
        
        programming.setEndDate(endDate);
        ThermostatProgramming nextProgramming = getNextProgramming(programming);
        if (nextProgramming != null)
        {
            nextProgramming.setStartDate(endDate);
        }
        
        // Writes the list back to the day object so getDayProgrammings and anyone holding
        // programmings sees the new bounds.
        programmings.setProgrammings(this.programmingList);

        // Reapplies the visibility rule of the active mode, because a drag changes interval
        // lengths; edit mode and default mode share the last rule.
        if (this.modeButtons != null) {
            int count = this.programmingList.size();
            
            for (int i = 0; i < count; i++) {
                programming = this.programmingList.get(i);
                ImageButton modeButton = this.modeButtons.get(i);
                
                if (addMode) {
                    modeButton.setVisibility(programming.getEndDate() - programming.getStartDate() >= getResources().getInteger(R.integer.min_add_mode_time) ? View.VISIBLE : View.INVISIBLE);
                } else if (deleteMode) {
                    modeButton.setVisibility(programmingList.size() > 1 && programming.getEndDate() - programming.getStartDate() > getResources().getInteger(R.integer.mode_time_step) ? View.VISIBLE : View.INVISIBLE);
                } else {
                    modeButton.setVisibility(programming.getEndDate() - programming.getStartDate() > getResources().getInteger(R.integer.mode_time_step) ? View.VISIBLE : View.INVISIBLE);
                }
            }
            
        }
        
        // Only the pie is redrawn here; button positions follow from the requestLayout in
        // onTouchEvent.
        pieView.invalidate();
    }

    @Override
    protected void initAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Injection comes first, so thermostatManager is set before any setProgrammings call needs
        // mode icons.
        ThermostatApplication.from(this.getContext()).getApplicationComponent().injectDayProgrammingView(this);
        
        // Add pie view to hierarchy.
        pieView = new DayProgrammingPieView(getContext());
        addView(pieView);
        
        // Add mode name label.
        centerText = new TextView(getContext());
        centerText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        centerText.setTextSize(20);
        centerText.setGravity(Gravity.CENTER);
        // Starts fully transparent; onTouchEvent fades it in while a button is dragged and out
        // again on release.
        centerText.setAlpha(0);
        addView(centerText);
        
        // Needs pieView, so it runs after the pie exists; lockedButton and hourButtons are still
        // null at this point and are skipped.
        setEditable(true);
    }
    
    /**
     * Builds a new day object over the current list and merges adjacent modes on that object only,
     * so the view's stored programmings object is left unmerged.
     */
    public ThermostatDayProgrammings getDayProgrammings() {
        ThermostatDayProgrammings copy = new ThermostatDayProgrammings(this.programmings.getDay(), this.programmingList);
        copy.mergeAdjacentModes();
        return copy;
    }
 
    public List<DayProgrammingHourButton> getHourButtons() {
        return hourButtons;
    }
    
    public DayProgrammingPieView getPieView() {
        return pieView;
    }
    
    /**
     * Replaces the shown schedule and rebuilds every hour and mode button. The new mode buttons
     * get click listeners only at the end, from the active mode setter or resetButtons.
     */
    public void setProgrammings(ThermostatDayProgrammings programmings, boolean animated, boolean isDhw) {
        this.programmings = programmings;
        this.isDhw = isDhw;
        // Later drags change these elements in place and then write the list back through
        // programmings.setProgrammings.
        this.programmingList = programmings.getProgrammings();
        
        this.pieView.setDayProgrammings(this.programmingList, isDhw);
        
        // Remove hour buttons.
        if (this.hourButtons != null && this.hourButtons.size() > 0) {
            for (DayProgrammingHourButton hourButton : this.hourButtons) {
                removeView(hourButton);
            }
        }

        // Remove mode buttons
        if (this.modeButtons != null && this.modeButtons.size() > 0) {
            for (ImageButton modeButton : this.modeButtons) {
                removeView(modeButton);
            }
        }
        
        this.hourButtons = new ArrayList<>();
        this.modeButtons = new ArrayList<>();

        int buttonPadding = MetricsUtils.dpToPx(getResources(),10);
        
        // Times are seconds since midnight formatted in UTC, so 28800 prints as eight o'clock with
        // no local offset.
        DateFormat formatter = DateFormatCompat.getFrenchTimeFormat(TimeZone.getTimeZone("UTC"));
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        
        // lastEndDate keeps the first programming's end time for the wrap-around check;
        // lastButtonEndDate keeps the end time of the last label left visible.
        long lastEndDate = 0;
        long lastButtonEndDate = 0;
        int buttonIndex = 0;
        for (ThermostatProgramming programming : this.programmingList) {
            // Add hour button.
            DayProgrammingHourButton hourButton = new DayProgrammingHourButton(getContext());
            long endDate = programming.getEndDate();
            calendar.setTimeInMillis(endDate * 1000);
            hourButton.setText(formatter.format(calendar.getTime()));
            hourButton.setProgrammingIndex(buttonIndex);
            hourButton.setEditable(this.editable);
            hourButton.setEnabled(isEnabled());

            // Set from the first programming only, unless that programming ends at 0 s.
            if (lastEndDate == 0)
            {
                lastEndDate = endDate;
            }
            // In read-only display, a label is hidden when it is under 7200 s after the last
            // visible label, or under 7200 s before the first label going around midnight, and it
            // also falls within 9:00–15:00, after 21:00 or before 3:00. With a visible label at
            // 36000, an end of 39600 is 3600 s later and inside 9–15, so its text is hidden and
            // lastButtonEndDate stays 36000.
            if (this.editable == false && lastButtonEndDate != 0 && ((endDate-lastButtonEndDate) < 7200 || (86400 - endDate + lastEndDate) < 7200)
                && ((endDate > 9*3600 && endDate < 15*3600) || endDate > 21*3600 || endDate < 3*3600)
               ) {
                    hourButton.setTextHidden(true);
            } else  {
                lastButtonEndDate = programming.getEndDate();
            }

            hourButtons.add(hourButton);
            
            // Keep the selected button in front so touch tracking is not lost.
            if (selectedButton != null && selectedButton.getText().equals(hourButton.getText())) {
                addView(hourButton);
            } else {
                // Every other hour button is inserted at child index 0, before all existing
                // children, so the reverse scan in findHourButtonAt reaches it last.
                addView(hourButton, 0);
            }
            
            if (animated) {
                hourButton.show();
            }

            // The last programming's end button is made invisible but stays in hourButtons, so
            // indexes still match programmingList.
            if (buttonIndex >= this.programmingList.size() - 1) {
                hourButton.setVisibility(View.INVISIBLE);
            }
            
            // Create the mode button.
            ImageButton modeButton = new ImageButton(getContext());
            modeButton.setImageDrawable(thermostatManager.getMode(programming.getModeType()).getMediumIcon(getContext(),this.isDhw));
            modeButton.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
            modeButton.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
            this.modeButtons.add(modeButton);
            
            // The tag is the programming index that every click handler and mode setter reads
            // back.
            modeButton.setTag(buttonIndex);
            // Icons appear only for intervals longer than one time step.
            modeButton.setVisibility(programming.getEndDate() - programming.getStartDate() > getResources().getInteger(R.integer.mode_time_step) ? View.VISIBLE : View.INVISIBLE);
            
            addView(modeButton);
            
            buttonIndex++;
        }

        // Locked button (always 00:00)
        if (this.lockedButton == null) {
            // Time 0 formats as midnight.
            calendar.setTimeInMillis(0);
            lockedButton = new DayProgrammingHourButton(getContext());
            lockedButton.setEditable(false);
            lockedButton.setEnabled(false);
            lockedButton.setLocked(true);
            lockedButton.setText(formatter.format(calendar.getTime()));
            lockedButton.setVisibility(editable ? View.VISIBLE : View.INVISIBLE);
        } 

        // Detaches and reinserts it at index 0, beneath the new buttons; adding a view that still
        // has this parent would throw.
        removeView(lockedButton);
        addView(lockedButton, 0);
 
        // Reapplies the active mode to the new mode buttons, which otherwise have no click
        // listener.
        if (addMode) {
            setAddMode(true);
        } else if (deleteMode) {
            setDeleteMode(true);
        } else if (editMode) {
            setEditMode(true);
        }
        else {
            resetButtons();
        }
    }
    
    /**
     * Returns the mode buttons to default behavior: mode icon, full opacity, length-based
     * visibility and a tap that starts editing. It also enables the view only when editable, and
     * that switches hour dragging on or off.
     */
    public void resetButtons() {
        setEnabled(this.editable);

        this.pieView.clearHighlight();

        this.editIndex = -1;
        for (ImageButton modeButton : this.modeButtons) {
            modeButton.setAlpha(1f);
            ThermostatProgramming programming = this.programmingList.get((Integer) modeButton.getTag());
            modeButton.setVisibility(programming.getEndDate() - programming.getStartDate() > getResources().getInteger(R.integer.mode_time_step) ? View.VISIBLE : View.INVISIBLE);
            modeButton.setImageDrawable(thermostatManager.getMode(programming.getModeType()).getMediumIcon(getContext(), this.isDhw));
            modeButton.setOnClickListener((View view) -> {
                onEditModeClick(view);
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        boolean intercept = false;
        if (this.editable)
        {
            // This local shadows the field; the drag target is chosen again in onTouchEvent.
            DayProgrammingHourButton selectedButton = findHourButtonAt((int) x, (int) y);
            intercept = selectedButton != null;
        }

        if(intercept) {
            requestDisallowInterceptTouchEvent(true);
        }

        return intercept;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (this.programmingList == null || this.hourButtons == null || this.hourButtons.size() == 0) {
            return;
        }

        // The first hour button's width becomes the pie's padding, which leaves room outside the
        // ring for the labels.
        int buttonPadding = this.hourButtons.get(0).getMeasuredWidth();
        pieView.setPadding(buttonPadding,buttonPadding,buttonPadding,buttonPadding);
        centerText.setPadding(buttonPadding,buttonPadding,buttonPadding,buttonPadding);
        
        // Layout buttons.
        int cx = getWidth() / 2;
        int cy = getHeight() / 2;
        int px = pieView.getPaddingLeft() + pieView.getPaddingRight();

        int py = pieView.getPaddingTop() + pieView.getPaddingBottom();

        // For a 1000×1000 view with 100 px padding: calculatedSize = 400, stroke = (int)(400 −
        // 240) × 0.5 = 80, hour radius = 450, and mode radius = (1000 − 200) / 2 × 0.8 = 320.
        int size = getMeasuredWidth() - buttonPadding*2;
        int heightSize = getMeasuredHeight() - buttonPadding*2;
        float calculatedSize = Math.min(size / 2, heightSize / 2);
        float stroke = (int) (calculatedSize - 0.6F * calculatedSize) * 0.5F;
        float radius = Math.min((getWidth() / 2) - (buttonPadding /2), (getHeight() / 2) - (buttonPadding /2));
        float mradius =  Math.min((getWidth() - px) / 2, (getHeight() - py) / 2) * 0.8f;
        
        // Biggest icon scale fitting the ring width.
        float modeIconScale = 1;
        if (this.modeButtons != null && this.modeButtons.size() > 0) {
            // The larger ratio sizes the icon by its smaller side, so a 48×48 icon with a stroke
            // of 80 gets about 1.67; the first button's icon sets the scale for every button.
            modeIconScale = Math.max(stroke / (float)this.modeButtons.get(0).getDrawable().getIntrinsicWidth(), stroke / (float)this.modeButtons.get(0).getDrawable().getIntrinsicHeight());
        }
        int index = 0;
        for (ThermostatProgramming programming : this.programmingList) {
            // Seconds map linearly to degrees, 86400 s being a full turn.
            float startAngle = programming.getStartDate() / 86400f * 360f;
            float sweepAngle = (programming.getEndDate() - programming.getStartDate()) / 86400f * 360f;
            
            // The −90 offset puts midnight at the top. A programming ending at 21600 s gives 90
            // degrees, so the angle becomes 0 and its hour button sits straight right of center.
            double angle = Math.toRadians(-90 + startAngle + sweepAngle);
            
            float hourX = cx + (float)(radius * Math.cos(angle));
            float hourY = cy + (float)(radius * Math.sin(angle));
            
            DayProgrammingHourButton hourButton = this.hourButtons.get(index);
            
            hourButton.setTranslationX(hourX - hourButton.getMeasuredWidth() / 2.0F);
            hourButton.setTranslationY(hourY - hourButton.getMeasuredHeight() / 2.0F);
            hourButton.setRot(angle);
            
            // Layout mode buttons
            if (this.modeButtons != null) {
                // Place the mode button.
                ImageButton modeButton = this.modeButtons.get(index);

                // Mode button sits in the middle of the programming interval.
                angle = Math.toRadians( -90 + startAngle + (sweepAngle / 2f));
                float mradiusx = (float)(mradius * Math.cos(angle));
                float mradiusy = (float)(mradius * Math.sin(angle));
                // Scale down the icon if the progamming interval is too small.
                float scale;
                // π/20 is 9 degrees (2160 s, 36 minutes) and π/10 is 18 degrees (72 minutes);
                // intervals up to these sizes get half and three-quarter scale.
                if (sweepAngle <= Math.toDegrees (Math.PI/20)) {
                    scale = modeIconScale * 0.5f;
                } else if (sweepAngle <= Math.toDegrees(Math.PI/10)){
                    scale = modeIconScale * 0.75f;
                } else {
                    scale = modeIconScale;
                }
                modeButton.setScaleX(scale);
                modeButton.setScaleY(scale);
                modeButton.setTranslationX(cx + mradiusx - (modeButton.getMeasuredWidth() / 2.0F));
                modeButton.setTranslationY(cy + mradiusy - (modeButton.getMeasuredHeight() / 2.0F));
            }
            index++;
        }
        
        if (this.lockedButton != null) {
            this.lockedButton.setTranslationX(cx - this.lockedButton.getMeasuredWidth() / 2.0F);
            // sin(−π/2) is −1, so this is the top of the ring; subtracting a quarter rather than
            // half of the height puts the marker's center a quarter height below that point.
            this.lockedButton.setTranslationY(cy + (float)(radius * Math.sin(-Math.PI / 2)) - (this.lockedButton.getMeasuredHeight() / 4.0F));
            this.lockedButton.setRot(-Math.PI / 2) ;
        } 

    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (this.hourButtons == null || this.hourButtons.size() == 0) {
            return;
        }

        int buttonPadding = this.hourButtons.get(0).getMeasuredWidth();
        pieView.setPadding(buttonPadding,buttonPadding,buttonPadding,buttonPadding);
        centerText.setPadding(buttonPadding,buttonPadding,buttonPadding,buttonPadding);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Do not allow to edit if not editable.
        if (!editable) return false;

        // Masking drops the pointer index bits, so the checks below compare the plain action.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        float x = event.getX();
        float y = event.getY();
        
        if (action == MotionEvent.ACTION_DOWN) {
            // Chooses the drag target for the whole gesture; returning false when none is hit
            // means this view receives no more events of that gesture.
            selectedButton = findHourButtonAt((int) x, (int) y);
            changed = false;
            
            if (selectedButton == null) {
                return false;
            }

            if (!isEnabled()) return true;
            // Makes it the last child, so the reverse scan keeps finding it where it overlaps a
            // neighbor.
            selectedButton.bringToFront();

            // Fills in the text only when the label is not already fully shown.
            if (centerText.getAlpha() != 1f) {
                // Show time center circle.
                String text = selectedButton.getText();
                Spanned htmlText = Html.fromHtml(text);
                // Spaces split the text into a main line and a smaller second line, so "A B"
                // becomes "A<br/><small>B</small>"; every space is replaced this way.
                int index = text.indexOf(" ");
                if (index > 0) {
                    htmlText = Html.fromHtml(text.replace(" ", "<br/><small>").concat("</small>"));
                }
                centerText.setText(htmlText);
                centerText.animate().alpha(1f);

            }

            return true;
        } else  if (action == MotionEvent.ACTION_MOVE) {
            if (selectedButton == null) return false;

            // If not enabled return.
            if (!isEnabled()) return true;

            // Center of the view.
            int cx = getWidth() / 2;
            int cy = getHeight() / 2;

            // Calculate the angle of the new time according the the touch event coordinates.
            double angle = Math.atan2(y - cy, x - cx);
            
            // Convert angle to time.
            long time = angleToTime(angle); 
            Resources r = getResources();
            int step =  r.getInteger(R.integer.mode_time_step);
            int minTime = r.getInteger(R.integer.min_mode_time);
            
            // Check that the selected time is not too close to the
            // previous or next programming time.
            ThermostatProgramming programming = programmingList.get(selectedButton.getProgrammingIndex());
            ThermostatProgramming previousProgramming = getPreviousProgramming(programming);
            ThermostatProgramming nextProgramming = getNextProgramming(programming);
            ThermostatProgramming nextNextProgramming = getNextProgramming(nextProgramming);
            // validFirstTime fails only for the first programming, when the time is under one step
            // after its start or reaches the next programming's end. validPreviousTime fails when
            // the time is under minTime after the previous end. validNextTime fails when the next
            // interval would shrink below minTime (below one step if it is the last), or when the
            // time is not after this start.
            boolean validFirstTime = !(previousProgramming == null && (time - programming.getStartDate() < step || nextProgramming != null && time >= nextProgramming.getEndDate()));
            boolean validPreviousTime = !(previousProgramming != null && time - previousProgramming.getEndDate() < minTime);
            boolean validNextTime = !(nextProgramming != null && ((nextNextProgramming == null ? nextProgramming.getEndDate() - time < step : nextProgramming.getEndDate() - time < minTime) || time <= programming.getStartDate()));
            
            // Failing rules are checked in order: first, then next, then previous. If the previous
            // programming ends at 28800 and the finger is under minTime past it, the time becomes
            // 28800 + minTime.
            if (!validFirstTime && !selectedButton.isLocked()) {
                time = step;
            } else if (!validNextTime && !selectedButton.isLocked()) {
                time = nextProgramming.getEndDate() - (nextNextProgramming != null ? minTime : step);
            } else if (!validPreviousTime && !selectedButton.isLocked()) {
                time = previousProgramming.getEndDate() + minTime;
            } else if (selectedButton.isLocked()) {
                time = programming.getEndDate();
            }
            
            selectedButton.setLocked(!validPreviousTime || !validNextTime || !validFirstTime);

            TimeZone timezone = TimeZone.getTimeZone("UTC");

            DateFormat timeFormatter = DateFormatCompat.getTimeFormat(getContext(), timezone );
            // The center shows the locale time format, while the button label uses the same format
            // as in setProgrammings.
            DateFormat hourFormatter = DateFormatCompat.getFrenchTimeFormat(timezone);
            Calendar calendar = Calendar.getInstance(timezone);
            calendar.setTimeInMillis(time * 1000);
            
            String text = timeFormatter.format(calendar.getTime());
            selectedButton.setText(hourFormatter.format(calendar.getTime()));

            Spanned htmlText = Html.fromHtml(text);
            int index = text.indexOf(" ");
            if (index > 0) {
                htmlText = Html.fromHtml(text.replace(" ", "<br/><small>").concat("</small>"));
            }
            
            centerText.setText(htmlText);
            
            // Assign the new time
            setProgrammingEndDate(selectedButton.getProgrammingIndex(), time);
            
            // Marks the gesture as an edit so finger up notifies the change listener.
            changed = true;
            
            // Layout gui
            requestLayout();
            
            return true;
        }
        else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Only an enabled view ends the drag; the listener fires at most once per gesture.
            if (isEnabled()) {
                if (changeListener != null && changed) {
                    changeListener.onProgrammingChanged();
                }
                selectedButton = null;
                
                centerText.animate().alpha(0);
            }
        }
        
        return false;
    }
    
    /**
     * Changes a programming's mode and its icon in place; the button's click behavior stays as the
     * active mode set it.
     */
    public void setModeAt(int index, String mode) {
        ThermostatProgramming programming = this.programmingList.get(index);
        programming.setModeType(mode);
        ImageButton modeButton = this.modeButtons.get(index);
        modeButton.setImageDrawable(thermostatManager.getMode(programming.getModeType()).getMediumIcon(getContext(), this.isDhw));
        programmings.setProgrammings(this.programmingList);
        pieView.invalidate();
    }

    /**
     * In add mode every mode button shows the add icon and splits its programming when tapped; it
     * is visible only for intervals of at least min_add_mode_time.
     */
    public void setAddMode(boolean enabled) {
        this.addMode = enabled;

        if (enabled) {
            this.deleteMode = false;
            this.editMode = false;
            
            for (ImageButton modeButton : this.modeButtons) {
                ThermostatProgramming programming = this.programmingList.get((Integer) modeButton.getTag());
                modeButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_programming_pie_add));
                // The lambda captures this programming, so after a rebuild the mode has to be
                // applied again, which setProgrammings does.
                modeButton.setOnClickListener((View view) -> {
                    onAddModeClick(programming, view);
                });
                modeButton.setVisibility(programming.getEndDate() - programming.getStartDate() >= getResources().getInteger(R.integer.min_add_mode_time) ? View.VISIBLE : View.INVISIBLE);
            }
        }
        else {
            resetButtons();
        }
    }

    /**
     * Affects only the mode buttons; hour dragging follows setEnabled instead.
     */
    public void setButtonsEnabled(boolean enabled) {
        if (this.modeButtons != null) {
            for (ImageButton modeButton : this.modeButtons) {
                modeButton.setEnabled(enabled);
            }
        }
    }

    /**
     * In delete mode a tap removes its programming; icons stay hidden when only one programming is
     * left, so the last one offers no delete button.
     */
    public void setDeleteMode(boolean enabled) {
        this.deleteMode = enabled;
        
        if (enabled) {
            this.addMode = false;
            this.editMode = false;
            
            for (ImageButton modeButton : this.modeButtons) {
                ThermostatProgramming programming = this.programmingList.get((Integer) modeButton.getTag());
                modeButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_programming_pie_delete));
                modeButton.setOnClickListener((View view) -> {
                    onDeleteModeClick(programming, view);
                });

                modeButton.setVisibility(this.programmingList.size() > 1 && programming.getEndDate() - programming.getStartDate() > getResources().getInteger(R.integer.mode_time_step) ? View.VISIBLE : View.INVISIBLE);
            }
        }
        else {
            resetButtons();
        }
    }

    /**
     * Sets the index first because setEditMode(true) reads it for dimming and for the pie
     * highlight.
     */
    public void setEditMode(int index) {
        this.editIndex = index;
        setEditMode(true);
    }
    
    /**
     * Changes whether hours can be dragged without touching the enabled state; resetButtons later
     * enables the view to match.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        pieView.setEditable(editable);
        if (this.lockedButton != null) {
            this.lockedButton.setVisibility(editable ? View.VISIBLE : View.INVISIBLE);
        }
        
        if (this.hourButtons != null) {
            for (DayProgrammingHourButton hourButton : this.hourButtons) {
                hourButton.setEditable(editable);
            }
        }
    }

    /**
     * Hour buttons follow the view's enabled state, and findHourButtonAt skips disabled ones, so
     * disabling the view stops drags at interception.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        
        if (this.hourButtons != null) {
            for (DayProgrammingHourButton hourButton : this.hourButtons) {
                hourButton.setEnabled(enabled);
            }
        }
    }
    
    public void setOnDayProgrammingChangeListener(OnDayProgrammingChangeListener listener) {
        this.changeListener = listener;
    }
    
    public void setOnDayProgrammingEditListener(OnDayProgrammingEditListener listener) {
        this.editListener = listener;
    }
    
    public void setOnDayProgrammingRemoveListener(OnDayProgrammingRemoveListener listener) {
        this.removeListener = listener;
    }
    
    /**
     * Edit mode freezes the ring: the view and its hour buttons are disabled, mode icon taps are
     * removed, and every icon except the one at editIndex is dimmed to half opacity.
     */
    public void setEditMode(boolean enabled) {
        this.editMode = enabled;

        if (enabled) {
            this.addMode = false;
            this.deleteMode = false;

            setEnabled(false);

            for (ImageButton modeButton : this.modeButtons) {
                ThermostatProgramming programming = this.programmingList.get((Integer) modeButton.getTag());
                modeButton.setImageDrawable(thermostatManager.getMode(programming.getModeType()).getMediumIcon(getContext(),this.isDhw));

                modeButton.setOnClickListener(null);

                // The Integer tag unboxes, so this compares index values.
                if ((Integer) modeButton.getTag() != this.editIndex) modeButton.setAlpha(0.5f);
            }
            this.pieView.setHighlightedIndex(this.editIndex);
        }
        else {
            resetButtons();
        }
    }
}
