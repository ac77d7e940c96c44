/*
 * Draws a white disc ringed by expanding pulse rings in a heating or cooling color. Four 4-second
 * animators, each starting a second after the last, drive the rings: each frame invalidates the
 * view, and onDraw reads every animator's value to set a ring's size, width and opacity.
 * startAnimations and stopAnimations share the attached and animationRequested flags, so a start
 * requested while detached is run again when the view attaches, and a stop lets the running cycles
 * finish instead of cutting them off.
 */
package com.lorvivik.thermostat.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.utils.MetricsUtils;

import java.util.ArrayList;
import java.util.List;

public class TemperatureIndicatorView extends View {
    private final List<Animator> animators = new ArrayList<>();
    private final AnimatorSet animatorSet = new AnimatorSet();
    private Paint fillPaint;
    private Paint ringPaint;
    private int inset;
    private int size;

    /**
     * Static, so these are shared by all instances and written again by each instance's init.
     */
    private static float strokeWidth;
    private static float rippleDistance;

    private String type = "heating";
    private boolean attached;
    private boolean animationRequested;

    public TemperatureIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TemperatureIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle, 0);
    }

    /**
     * Each pulse runs from 1 to 0 forever; the value is read back in onDraw, and the listener only
     * triggers a redraw.
     */
    private void addPulseAnimator(long delay) {
        final ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(4000);
        animator.setStartDelay(delay);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(valueAnimator -> TemperatureIndicatorView.this.onPulseUpdate(valueAnimator));
        animators.add(animator);
    }

    private void init(AttributeSet attrs, int defStyle, int defStyleRes) {
        strokeWidth = MetricsUtils.dpToPx(getResources(), 7f);
        rippleDistance = MetricsUtils.dpToPx(getResources(), 25f);

        // The gradient bitmap is decoded only to size the view from its width.
        final Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_gradient_temp);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setColor(ContextCompat.getColor(getContext(), R.color.temperature_heat));

        inset = MetricsUtils.dpToPx(getResources(), 20f);
        size = inset * 2 + bitmap.getWidth();

        // Four staggered pulses, one per second over the 4s cycle
        addPulseAnimator(0);
        addPulseAnimator(1000);
        addPulseAnimator(2000);
        addPulseAnimator(3000);
    }

    private void onPulseUpdate(ValueAnimator animator) {
        invalidate();
    }

    public void startAnimations() {
        // r holds the earlier request, so a second call while already running does not restart the
        // set. When detached, the call only records the request, and onAttachedToWindow runs it
        // later.
        boolean r = animationRequested;
        animationRequested = true;

        if (attached && !r) {
            for (Animator a : animators)
                ((ValueAnimator) a).setRepeatCount(ValueAnimator.INFINITE);
            animatorSet.playTogether(animators);
            animatorSet.start();
        }
    }

    public void stopAnimations() {
        if (!animationRequested)
            return;

        animationRequested = false;

        // Let the running pulses finish their current cycle
        for (Animator a : animators)
            ((ValueAnimator) a).setRepeatCount(0);
    }

    public String getType() {
        return type;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        if (animationRequested) {
            // Cleared first so that startAnimations sees no earlier request and actually starts
            // the set.
            animationRequested = false;
            startAnimations();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        // end() jumps the animators to their final values; animationRequested is left as it was,
        // so a later attach restarts the pulses.
        animatorSet.end();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int animatorsCount = animators.size();

        for (int i = 0; i < animatorsCount; i++) {
            ValueAnimator animator = (ValueAnimator) animators.get(i);
            float progress = (Float) animator.getAnimatedValue();
            // At exactly 1 or 0 the ring would sit at its start or end, so nothing is drawn for
            // that animator.
            if (progress == 1f || progress == 0f)
                continue;
            ringPaint.setAlpha(Math.round(progress * 255f));
            ringPaint.setStrokeWidth(strokeWidth * progress);
            // As progress falls, the ring fades, thins and spreads outward. For height 200, stroke
            // 7, inset 20, ripple 25 px and progress 0.6: alpha 153, width 4.2, radius 100 - 7 -
            // 20 + 10 = 83.
            canvas.drawCircle(
                    getWidth() / 2f,
                    getHeight() / 2f,
                    getHeight() / 2f - strokeWidth - inset + rippleDistance * (1f - progress),
                    ringPaint);
        }

        // The disc sits 1dp inside the inset, so the rings start just beyond its edge.
        canvas.drawCircle(
                getWidth() / 2f,
                getHeight() / 2f,
                getHeight() / 2f - inset - MetricsUtils.dpToPx(getResources(), 1f),
                fillPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Same rules as the gradient view, but the default square is the bitmap width plus twice
        // the inset.
        int chosenWidth = size;
        int chosenHeight = size;

        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                chosenWidth = widthSize;
                break;
            case MeasureSpec.AT_MOST:
                chosenWidth = Math.min(size, widthSize);
                break;
        }

        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                chosenHeight = heightSize;
                break;
            case MeasureSpec.AT_MOST:
                chosenHeight = Math.min(size, heightSize);
                break;
        }

        setMeasuredDimension(chosenWidth, chosenHeight);
    }

    public void setType(String type) {
        this.type = type;
        // Only "cooling" and "heating" change the ring color; any other string is stored but keeps
        // the previous color, and switching on a null String throws NullPointerException.
        switch (type) {
            case "cooling":
                ringPaint.setColor(ContextCompat.getColor(getContext(), R.color.temperature_cold));
                break;
            case "heating":
                ringPaint.setColor(ContextCompat.getColor(getContext(), R.color.temperature_heat));
                break;
        }
        invalidate();
    }
}
