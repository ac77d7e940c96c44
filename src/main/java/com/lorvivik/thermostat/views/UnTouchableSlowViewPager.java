/*
 * A SlowViewPager whose user paging can be switched off at runtime with setTouchable. When it is
 * off, the pager neither intercepts touches meant for its children nor runs its own drag handling,
 * yet it still consumes touches sent to it.
 */
package com.lorvivik.thermostat.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class UnTouchableSlowViewPager extends SlowViewPager {

    private boolean touchable = true;

    public UnTouchableSlowViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuits when untouchable, so the super call is skipped and children keep the
        // gesture.
        return touchable && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true when untouchable consumes the event without running paging, so it also
        // does not bubble to parents.
        return !touchable || super.onTouchEvent(ev);
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }
}
