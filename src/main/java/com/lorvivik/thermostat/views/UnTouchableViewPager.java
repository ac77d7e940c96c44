/*
 * A ViewPager that ignores all user paging: it never intercepts touches from its children and
 * swallows every touch sent to itself, so pages change only through calls from code.
 */
package com.lorvivik.thermostat.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * This specific view pager disables user touch events
 */
public class UnTouchableViewPager extends ViewPager {

    public UnTouchableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Consumes the event without calling super, so no drag or fling reaches ViewPager.
        return true;
    }
}
