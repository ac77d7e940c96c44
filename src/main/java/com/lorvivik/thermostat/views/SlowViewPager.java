/*
 * Makes a ViewPager animate page changes more slowly by swapping its internal Scroller, through
 * reflection at construction, for one with a decelerating curve and a 500 ms minimum duration.
 */
package com.lorvivik.thermostat.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class SlowViewPager extends ViewPager {
    public SlowViewPager(Context context, AttributeSet attr) {
        super(context, attr);
        initScroller();
    }

    protected void initScroller() {
        // Reflection on the private mScroller field depends on ViewPager's internals; if the field
        // is not found, the exception is only printed and the pager keeps its default scroller.
        try {
            // Replace the pager's private scroller field with a slower one
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(this, new SlowScroller(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static class SlowScroller extends Scroller {
        SlowScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Only stretches short scrolls: a requested 200 ms becomes 500 ms, while 800 ms is
            // left as is.
            super.startScroll(startX, startY, dx, dy, Math.max(duration, 500));
        }
    }
}
