/*
 * Extends the map fragment so touches on the map can be reported to a listener. A transparent
 * frame covering the whole map view is added on top and sees touch events as they are dispatched.
 * A press and a release each call the listener once, while moves and other actions do not. The
 * event is then passed on so the map keeps handling gestures.
 */
package com.lorvivik.thermostat.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.SupportMapFragment;

public class ScrollViewMapFragment extends SupportMapFragment {

    private OnTouchListener touchListener;

    public void setTouchListener(OnTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Added as the last child, so it lies above the map and receives touches first.
        FrameLayout frameLayout = new TouchableWrapper(this.getActivity());
        frameLayout.setBackgroundColor(ContextCompat.getColor(this.getContext(), android.R.color.transparent));
        ((ViewGroup) v).addView(frameLayout, new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
        return v;
    }

    public interface OnTouchListener {
        void onTouch();
    }

    public class TouchableWrapper extends FrameLayout {

        public TouchableWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchListener.onTouch();
                    break;

                case MotionEvent.ACTION_UP:
                    touchListener.onTouch();
                    break;
            }
            // Nothing is consumed here: the frame has no children and no click handling, so the
            // map beneath still receives the event.
            return super.dispatchTouchEvent(event);
        }
    }
}
