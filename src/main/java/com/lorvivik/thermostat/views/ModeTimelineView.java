/*
 * Draws a horizontal timeline of programming slots from four ModeTimelineItemView strips, a
 * divider and two mode icons, all built once in initAttributes from the manager's current
 * programming and the ones at positions 1 and 2. While attached it listens, on the main thread, to
 * the programming-change and progress streams that isDhw selects. Programming changes recolor or
 * slide the strips, and progress moves the current strip through layoutItems. onSizeChanged snaps
 * every strip to its resting translation, since each offset is derived from the width. If the
 * manager has no programming for the source at init, no children are created and currentItem stays
 * null, which the handlers check first.
 */
package com.lorvivik.thermostat.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.ThermostatManager;
import com.lorvivik.thermostat.datas.ThermostatMode;
import com.lorvivik.thermostat.datas.ThermostatProgramming;
import com.lorvivik.thermostat.utils.MetricsUtils;
import com.lorvivik.thermostat.utils.StatusNavigationBarHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Horizontal timeline of the current mode and the ones that follow it. The isDhw
 * attribute picks the source: DHW programming when true, heating programming when false.
 */
public class ModeTimelineView extends ButterRelativeLayout {

    /**
     * Right edge of currentItem's max hour bounds plus 40 dp, in pixels; layoutItems places the
     * current strip at -width + baseOffset when progress is 0.
     */
    private int baseOffset;
    private ModeTimelineItemView currentItem;
    private ModeTimelineItemView nextItem;
    private ModeTimelineItemView secondNextItem;
    /**
     * 50 dp in pixels; a strip at -width/2 + sideOffset sits where nextItem rests, and layoutItems
     * ends the current strip's travel there.
     */
    private int sideOffset;
    private boolean isDhw;
    /**
     * Package-private so the injector in this package can assign it.
     */
    ThermostatManager thermostatManager;
    private View divider;
    private ImageView nextIcon;
    private ImageView currentIcon;
    private ModeTimelineItemView thirdNextItem;

    public ModeTimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Interpolates the two packed ARGB colors with ArgbEvaluator and applies each frame's color to
     * all given items at once, so strips passed together fade in step.
     */
    private void animateColors(int from, int to, ModeTimelineItemView... items) {
        ValueAnimator colorAnimator = new ValueAnimator();
        colorAnimator.setIntValues(from, to);
        colorAnimator.setEvaluator(new ArgbEvaluator());
        colorAnimator.addUpdateListener(animator -> setColors(items, animator));
        colorAnimator.start();
    }

    private static void setColors(ModeTimelineItemView[] items, ValueAnimator animator) {
        for (ModeTimelineItemView view : items) {
            // getAnimatedValue yields an Integer because the animator was filled with
            // setIntValues.
            view.setColor((Integer) animator.getAnimatedValue());
        }
    }

    /**
     * Re-reads the current slot and the two after it from the manager rather than from the event,
     * then picks one of four layouts: collapsed when the current slot has no end, expanding when
     * the previous one had none, in-place color fades, or a one-slot slide.
     */
    private void onProgrammingChanged(ThermostatManager.ProgrammingChanged event) {
        if (currentItem == null) {
            return;
        }
        ThermostatProgramming current = isDhw
                ? thermostatManager.getDhwProgramming() : thermostatManager.getHeatingProgramming();
        ThermostatProgramming next = isDhw
                ? thermostatManager.getDhwProgrammingAt(1) : thermostatManager.getHeatingProgrammingAt(1);
        ThermostatProgramming nextNext = isDhw
                ? thermostatManager.getDhwProgrammingAt(2) : thermostatManager.getHeatingProgrammingAt(2);
        ThermostatMode currentMode = thermostatManager.getMode(current.getModeType());
        ThermostatMode nextMode = thermostatManager.getMode(next.getModeType());
        ThermostatMode nextNextMode = thermostatManager.getMode(nextNext.getModeType());

        // oldColor holds the current slot's mode color and newColor the next slot's.
        int oldColor = currentMode.getColor(isDhw);
        int newColor = nextMode.getColor(isDhw);
        int nextNextColor = nextNextMode.getColor(isDhw);
        currentIcon.setImageDrawable(currentMode.getSmallIcon(getContext(), isDhw));

        // Next action or an end date of Long.MAX_VALUE means the current slot has no end. Both
        // items return to 0, and the next hour and next icon are hidden.
        if (event.getCurrent().getTimeType() == ThermostatProgramming.TIME_TYPE_NEXT_ACTION || event.getCurrent().getEndDate() == Long.MAX_VALUE) {
            currentItem.animate().translationX(0);
            nextItem.animate().translationX(0).setListener(null);

            currentItem.setHour(event.getCurrent().getEndDate());
            nextItem.setTextVisible(false);
            nextIcon.setImageDrawable(null);

            // The fade runs only when the color differs, so repeated events for the same mode do
            // not restart it.
            if(oldColor!= nextItem.getColor()){
                animateColors(nextItem.getColor(), oldColor, nextItem, currentItem);
            }

        } else {
            // The slot has an end, so the next hour and next mode icon come back, and
            // updatePositions animates the current strip to the progress position.
            nextItem.setTextVisible(true);
            nextIcon.setImageDrawable(nextMode.getSmallIcon(getContext(), isDhw));
            updatePositions();

            if (event.getPrevious() != null && (event.getPrevious().getTimeType() == ThermostatProgramming.TIME_TYPE_NEXT_ACTION || event.getPrevious().getEndDate() == Long.MAX_VALUE)) {
                // Coming out of the collapsed state, nextItem slides from 0 back to -width/2 +
                // sideOffset, its resting spot in onSizeChanged; the strips further right get
                // their colors without a fade.
                nextItem.animate().translationX(-getWidth() / 2.0F + sideOffset).setListener(null);
                secondNextItem.setColor(nextMode.getColor(isDhw));
                thirdNextItem.setColor(nextNextMode.getColor(isDhw));
                if(oldColor!= nextItem.getColor()){
                    animateColors(nextItem.getColor(), oldColor, nextItem, currentItem);
                }
            } else if (event.getCurrent().isDerogation() || event.getPrevious() == null || event.getPrevious().isCanceled()
                    || event.getCurrent().getModeType().equals(event.getPrevious().getModeType())
                    || event.isByUser()) {

                // Here the strips keep their places: currentItem and nextItem fade together to the
                // current mode color and secondNextItem to the next mode color, while
                // thirdNextItem is set directly.
                if(oldColor != nextItem.getColor()){
                    animateColors(nextItem.getColor(), oldColor, nextItem, currentItem);
                }

                if(newColor!= secondNextItem.getColor()){
                    animateColors(secondNextItem.getColor(), newColor, secondNextItem);
                }

                thirdNextItem.setColor(nextNextColor);

            } else {
                // Slide the upcoming items one slot to the left, then recycle them with the new colors
                nextItem.animate().translationX(-getWidth());
                // Trace with width W: nextItem goes from -W/2 + sideOffset to -W, secondNextItem
                // from 0 to -W/2 + sideOffset, and thirdNextItem from W/2 to 0.
                secondNextItem.animate().translationX(-getWidth() / 2.0F + sideOffset);
                thirdNextItem.animate().translationX(0).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        nextItem.setColor(currentMode.getColor(isDhw));
                        secondNextItem.setColor(nextMode.getColor(isDhw));
                        thirdNextItem.setColor(nextNextMode.getColor(isDhw));

                        // Each strip jumps back: -W + W/2 + sideOffset returns nextItem to -W/2 +
                        // sideOffset, secondNextItem takes thirdNextItem's 0, and thirdNextItem
                        // goes to 0 + W/2; with the colors shifted one slot, this reads as a
                        // continuous scroll.
                        nextItem.setTranslationX(nextItem.getTranslationX() + (float) getWidth() / 2 + sideOffset);
                        secondNextItem.setTranslationX(thirdNextItem.getTranslationX());
                        // secondNextItem showed the hour only while standing in for nextItem
                        // during the slide; back at 0 its text and shadow go off again.
                        secondNextItem.setTextVisible(false);
                        secondNextItem.setShadowEnabled(false);
                        thirdNextItem.setTranslationX(thirdNextItem.getTranslationX() + (float) getWidth() / 2);
                    }
                });
                // During the slide secondNextItem moves into nextItem's place, so it carries the
                // slot's end hour, text and shadow that nextItem normally shows.
                secondNextItem.setHour(event.getCurrent().getEndDate());
                secondNextItem.setTextVisible(true);
                secondNextItem.setShadowEnabled(true);
                // Only currentItem fades here; nextItem gets its new color instantly in the end
                // listener, once it is back in place.
                if(oldColor!= currentItem.getColor()){
                    animateColors(currentItem.getColor(), oldColor, currentItem);
                }
            }
        }
    }

    private void onProgressChanged(Float progress) {
        if (currentItem == null) {
            return;
        }
        // Progress updates only move the current strip and refresh the hours; colors are left to
        // programming changes.
        updatePositions();
    }

    private void updatePositions() {
        layoutItems(true);
    }

    private void layoutItems(boolean animated) {
        // firstX is the current strip's position at progress 0, and range is the distance to
        // -width/2 + sideOffset, reached at progress 1. Example: width 1000, sideOffset 150 and
        // baseOffset 300 give firstX -700 and range 350, so progress 0.5 puts the strip at -525.
        int firstX = -getWidth() + baseOffset;
        int range = -getWidth() / 2 + sideOffset - firstX;
        ThermostatProgramming current = isDhw
                ? thermostatManager.getDhwProgramming() : thermostatManager.getHeatingProgramming();

        if (animated) {
            currentItem.animate().translationX(firstX + (range * current.getProgress()));
        } else {
            currentItem.setTranslationX(firstX + (range * current.getProgress()));
        }

        // currentItem shows the manager's present time and nextItem the end of the current slot.
        currentItem.setHour(thermostatManager.now());
        nextItem.setHour(current.getEndDate());
    }

    @Override
    protected void initAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Injection must come first, because the null check below reads thermostatManager.
        ThermostatApplication.from(getContext()).getApplicationComponent().injectModeTimelineView(this);
        TypedArray ta = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ModeTimelineView, 0, 0);
        try {
            // The default false selects heating.
            isDhw = ta.getBoolean(R.styleable.ModeTimelineView_isDhw, false);
        } finally {
            // Recycling in finally returns the TypedArray even if reading the attribute fails.
            ta.recycle();
        }

        // Without a programming for the chosen source nothing is built, leaving currentItem null
        // so the listeners and onSizeChanged return early.
        if((!isDhw && thermostatManager.getHeatingProgramming() == null) ||
                (isDhw && thermostatManager.getDhwProgramming() == null))
            return;

        ThermostatProgramming current = isDhw
                ? thermostatManager.getDhwProgramming() : thermostatManager.getHeatingProgramming();
        ThermostatProgramming next = isDhw
                ? thermostatManager.getDhwProgrammingAt(1) : thermostatManager.getHeatingProgrammingAt(1);
        ThermostatProgramming nextNext = isDhw
                ? thermostatManager.getDhwProgrammingAt(2) : thermostatManager.getHeatingProgrammingAt(2);
        ThermostatMode currentMode = thermostatManager.getMode(current.getModeType());

        // currentItem and nextItem share the current mode color, forming one band split by
        // nextItem's end-of-slot hour and shadow.
        currentItem = new ModeTimelineItemView(getContext());
        currentItem.setColor(currentMode.getColor(isDhw));
        nextItem = new ModeTimelineItemView(getContext());
        nextItem.setColor(currentMode.getColor(isDhw));
        nextItem.setShadowEnabled(true);
        nextItem.setHour(current.getEndDate());

        secondNextItem = new ModeTimelineItemView(getContext());
        ThermostatMode nextMode = thermostatManager.getMode(next.getModeType());

        secondNextItem.setColor(nextMode.getColor(isDhw));
        // The strips further right only carry colors; their hours stay hidden.
        secondNextItem.setTextVisible(false);
        secondNextItem.setHour(next.getEndDate());

        thirdNextItem = new ModeTimelineItemView(getContext());
        ThermostatMode nextNextMode = thermostatManager.getMode(nextNext.getModeType());

        thirdNextItem.setColor(nextNextMode.getColor(isDhw));
        thirdNextItem.setTextVisible(false);
        thirdNextItem.setHour(nextNext.getEndDate());

        divider = new View(getContext());
        divider.setBackgroundColor(0x19000000);

        int padding = MetricsUtils.dpToPx(getResources(), 10);

        currentIcon = new ImageView(getContext());
        RelativeLayout.LayoutParams currentIconParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        currentIconParams.addRule(CENTER_VERTICAL);
        currentIcon.setLayoutParams(currentIconParams);
        currentIcon.setImageDrawable(currentMode.getSmallIcon(getContext(), isDhw));
        currentIcon.setPadding(padding, 0, 0, 0);

        nextIcon = new ImageView(getContext());
        RelativeLayout.LayoutParams nextIconParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        nextIconParams.addRule(CENTER_VERTICAL);
        nextIconParams.addRule(ALIGN_PARENT_RIGHT);
        nextIcon.setLayoutParams(nextIconParams);
        nextIcon.setImageDrawable(thermostatManager.getMode(next.getModeType()).getSmallIcon(getContext(), isDhw));
        nextIcon.setPadding(0, 0, padding, 0);

        // Needs currentItem to exist, since its hour bounds set the offset.
        baseOffset = currentItem.getMaxHourBounds().right + MetricsUtils.dpToPx(getResources(), 40);
        sideOffset = MetricsUtils.dpToPx(getResources(), 50);

        // With no end date the view starts in the same collapsed state that the change handler
        // uses.
        if (current.getEndDate() == Long.MAX_VALUE) {
            currentItem.animate().translationX(0);
            nextItem.animate().translationX(0).setListener(null);

            currentItem.setHour(current.getEndDate());
            nextItem.setTextVisible(false);
            nextIcon.setImageDrawable(null);
        }

        // Later children draw on top, so thirdNextItem is at the bottom, currentItem covers
        // nextItem, and both icons are drawn above all strips.
        addView(thirdNextItem);
        addView(secondNextItem);
        addView(nextItem);
        addView(divider);
        addView(currentItem);
        addView(currentIcon);
        addView(nextIcon);
        // Turns off clipping of children to their own bounds.
        setClipChildren(false);
    }

    public Bundle getFeatureDiscoveryBundle() {
        // Converts the view's visible screen position into coordinates below the status bar,
        // passed on under the keys positionX and positionY.
        Rect rect = new Rect();
        getGlobalVisibleRect(rect);
        int y = rect.top - StatusNavigationBarHelper.getStatusBarHeight(getResources());
        int x = rect.left;
        Bundle bundle = new Bundle();
        bundle.putInt("positionX", x);
        bundle.putInt("positionY", y);
        return bundle;
    }

    public String getHour(){
        return currentItem.getHour();
    }

    public int getHourX(){
        // The strip's translation plus the hour label's x inside the strip.
        return (int)currentItem.getTranslationX() + currentItem.getHourX();
    }

    public String getNextHour(){
        return nextItem.getHour();
    }

    public int getNextHourX(){
        return (int)nextItem.getTranslationX() + nextItem.getHourX();
    }

    public Drawable getNextModeIcon(){
        // Reads position 1 from the manager on each call, independent of nextIcon, which the
        // collapsed state clears.
        ThermostatProgramming next = isDhw ? thermostatManager.getDhwProgrammingAt(1) : thermostatManager.getHeatingProgrammingAt(1);
        return thermostatManager.getMode(next.getModeType()).getColoredSmallIcon(getContext(), isDhw);
    }

    public int getNextModeIconX(){
        // getLeft is 0 until the view has been laid out.
        return nextIcon.getLeft();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach subscribes afresh, and observeOn moves handling to the main thread because
        // the handlers change views; the pair of streams is fixed by isDhw as read at init.
        disposables.add((this.isDhw ? this.thermostatManager.observeDhwProgrammingChanges() : this.thermostatManager.observeHeatingProgrammingChanges()).observeOn(AndroidSchedulers.mainThread()).subscribe(programmingChanged -> {
            onProgrammingChanged(programmingChanged);
        }, Throwable::printStackTrace));
        disposables.add((this.isDhw ? this.thermostatManager.observeDhwProgress() : this.thermostatManager.observeHeatingProgress()).observeOn(AndroidSchedulers.mainThread()).subscribe(progressChanged -> {
            onProgressChanged(progressChanged);
        }, Throwable::printStackTrace));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        ThermostatProgramming current = isDhw ? this.thermostatManager.getDhwProgramming() : this.thermostatManager.getHeatingProgramming();
        if (current == null || currentItem == null) {
            return;
        }
        // Same collapsed test as the change handler: both visible strips go to 0, and the next
        // hour and icon are hidden.
        if (current.getTimeType() == ThermostatProgramming.TIME_TYPE_NEXT_ACTION || current.getEndDate() == Long.MAX_VALUE) {
            currentItem.setHour(Long.MAX_VALUE);
            nextItem.setTextVisible(false);
            nextIcon.setImageDrawable(null);
            nextItem.setTranslationX(0);
            currentItem.setTranslationX(0);
        } else {
            // Runs without animation, since a resize must snap to the new width at once; nextItem
            // then rests at -w/2 + sideOffset.
            layoutItems(false);
            this.nextItem.setTranslationX(-w / 2f + this.sideOffset);
        }

        // secondNextItem rests at 0 and thirdNextItem half a width to the right, the starting
        // points that the slide in onProgrammingChanged relies on.
        this.secondNextItem.setTranslationX(0);
        this.thirdNextItem.setTranslationX(w / 2f);
    }
}
