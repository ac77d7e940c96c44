/*
 * Draws numeric labels on an arc over a footer image, plus a pulsing LED icon, and animates their
 * transparency when tapped. setup builds the animator tree once, and startAnim, reached through
 * the ButterKnife click binding, resets and replays it. Animator listeners write per-label alpha
 * into alphas and call invalidate, and onDraw reads alphas and the LED pulse value on each frame.
 * The sequence is a quick fade-in over the first eight labels and a fade-out of the first seven,
 * then a repeating ramp over labels 8 to 10 while the LED pulses.
 */
package com.lorvivik.thermostat.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.utils.MetricsUtils;

import java.util.ArrayList;
import java.util.List;

public class WelcomeAnimImageView extends AppCompatImageView {

    /**
     * Reused on every draw to read the image matrix without allocating.
     */
    private final float[] matrixValues = new float[9];
    /**
     * Drawn in order along the arc; each index matches the same index in alphas.
     */
    private final String[] labels = new String[] { "15", "16", "17", "18", "18\u2075", "19", "19\u2075", "20", "20\u2075", "21", "21\u2075", "22", "23", "24", "25", "26" };
    private final Rect textBounds = new Rect();
    /**
     * Bounds are set to the intrinsic size once in setup, so onDraw only has to translate the
     * canvas to place it.
     */
    private Drawable ledDrawable;
    private final AnimatorSet mainSet = new AnimatorSet();
    private final AnimatorSet fadeInSet = new AnimatorSet();
    private final AnimatorSet fadeOutSet = new AnimatorSet();
    private final AnimatorSet pulseSet = new AnimatorSet();
    private final AnimatorSet rampUpSet = new AnimatorSet();
    private final AnimatorSet rampDownSet = new AnimatorSet();
    /**
     * Runs 0 to 1 to 0 each second without end and only feeds the LED alpha; it has no update
     * listener, so the LED changes only when something else triggers a redraw.
     */
    private ValueAnimator pulseAnimator;
    /**
     * Alpha from 0 to 255 per label, written by the animator listeners and read in onDraw; all
     * start at 0, so labels stay hidden until animated.
     */
    private int[] alphas = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
    private TextPaint textPaint;

    public WelcomeAnimImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    private void setup() {
        // Attaches the click listener from WelcomeAnimImageView_ViewBinding, so a tap on this view
        // calls startAnim.
        ButterKnife.bind(this);

        setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bg_welcome_footer));

        textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setShadowLayer(MetricsUtils.dpToPx(getResources(), 2f), 0, 0, Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);

        ledDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_themostat_red_led);
        if (ledDrawable != null) {
            ledDrawable.setBounds(0, 0, ledDrawable.getIntrinsicWidth(), ledDrawable.getIntrinsicHeight());
        }

        List<Animator> fadeIns = new ArrayList<>();
        List<Animator> fadeOuts = new ArrayList<>();
        List<Animator> rampUps = new ArrayList<>();
        List<Animator> rampDowns = new ArrayList<>();
        for (int i = 0, labelsLength = labels.length; i < labelsLength; i++) {
            // Indexes 0 to 7 fade in for 60 ms each, to half alpha except index 7, which reaches
            // full; in sequence this takes 8 × 60 = 480 ms.
            if (i < 8) {
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, i < 7 ? 0.5f : 1f).setDuration(60);
                // Copied into an effectively final local because the lambda cannot capture the
                // changing loop counter.
                int labelIndex = i;
                valueAnimator.addUpdateListener(animation -> updateFadeInAlpha(labelIndex, animation));
                fadeIns.add(valueAnimator);
            }
            // Indexes 0 to 6 fade from half back to 0, 420 ms in all; index 7 has no fade-out, so
            // it stays at full alpha.
            if (i < 7) {
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.5f, 0f).setDuration(60);
                int labelIndex = i;
                valueAnimator.addUpdateListener(animation -> updateFadeOutAlpha(labelIndex, animation));
                fadeOuts.add(valueAnimator);
            }
            // Only indexes 8 to 10 ramp, 150 ms each way, with 10 peaking at full alpha; indexes
            // 11 to 15 get no animator, so their alpha stays 0.
            if (i >= 8 && i <= 10) {
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, i < 10 ? 0.5f : 1f).setDuration(150);
                int labelIndex = i;
                valueAnimator.addUpdateListener(animation -> updateRampUpAlpha(labelIndex, animation));
                rampUps.add(valueAnimator);
                valueAnimator = ValueAnimator.ofFloat(i >= 10 ? 1f : 0.5f, 0f).setDuration(150);
                valueAnimator.addUpdateListener(animation -> updateRampDownAlpha(labelIndex, animation));
                rampDowns.add(valueAnimator);
            }
        }
        fadeInSet.playSequentially(fadeIns);
        fadeOutSet.playSequentially(fadeOuts);
        rampUpSet.playSequentially(rampUps);
        rampDownSet.playSequentially(rampDowns);
        // One pulse is 3 × 150 ms up, then 3 × 150 ms down, 900 ms in all.
        pulseSet.play(rampUpSet).before(rampDownSet);

        // Timeline from start: fade-in from 0 to 480 ms, fade-out from 480 to 900 ms, then the
        // pulse from 900 ms; the listener added in startAnim restarts pulseSet each time it ends,
        // so the ramp repeats.
        mainSet.play(fadeInSet).before(fadeOutSet);
        mainSet.play(pulseSet).after(fadeOutSet);

        pulseAnimator = ValueAnimator.ofFloat(0f, 1f, 0f).setDuration(1000);
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    /**
     * All four update methods scale the animated fraction to 0 to 255 with truncation, e.g. 0.5 ×
     * 255 = 127.5 becomes 127, then invalidate to redraw.
     */
    private void updateFadeInAlpha(int index, ValueAnimator animation) {
        alphas[index] = (int) (((float) animation.getAnimatedValue()) * 255);
        invalidate();
    }

    private void updateFadeOutAlpha(int index, ValueAnimator animation) {
        alphas[index] = (int) (((float) animation.getAnimatedValue()) * 255);
        invalidate();
    }

    private void updateRampUpAlpha(int index, ValueAnimator animation) {
        alphas[index] = (int) (((float) animation.getAnimatedValue()) * 255);
        invalidate();
    }

    private void updateRampDownAlpha(int index, ValueAnimator animation) {
        alphas[index] = (int) (((float) animation.getAnimatedValue()) * 255);
        invalidate();
    }

    /**
     * Walks nested sets depth-first and seeks every ValueAnimator back to time 0 after cancelling
     * it, so the next start of mainSet plays each one from its start value.
     */
    private void resetAnimators(AnimatorSet set) {
        for (Animator animator : set.getChildAnimations()) {
            if (animator instanceof AnimatorSet) {
                resetAnimators((AnimatorSet) animator);
            } else if (animator instanceof ValueAnimator) {
                animator.cancel();
                ((ValueAnimator) animator).setCurrentPlayTime(0);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Listeners go first, because cancelling a running pulseSet ends it and the startAnim
        // listener's onAnimationEnd would start it again.
        pulseSet.removeAllListeners();
        pulseSet.cancel();
        mainSet.cancel();
        // Cancelled directly because it repeats forever and the listener that would cancel it is
        // already removed.
        pulseAnimator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int labelCount = labels.length;
        // The X scale of the image matrix scales the text size and offset, so the overlay follows
        // the scaling of the drawn image.
        getImageMatrix().getValues(matrixValues);
        float scale = matrixValues[Matrix.MSCALE_X];

        textPaint.setTextSize(MetricsUtils.spToPx(getResources(), 22) * scale);
        // A three-character sample gives one fixed width and height for placing every label and
        // the LED, whatever each label's own width.
        textPaint.getTextBounds("000", 0, 3, textBounds);

        float animBottomOffset = MetricsUtils.dpToPx(getResources(), 20) * scale;

        int centerX = getMeasuredWidth() / 2;
        // The arc's centre sits 20 dp, scaled, below the middle of the view.
        int centerY = getMeasuredHeight() / 2 + (int) animBottomOffset;
        // Insetting by half a label width keeps the labels near the arc's left and right ends
        // inside the view.
        int radius = centerX - textBounds.width() / 2;
        // Labels are laid out on an arc starting at -13π/12 and sweeping 7π/6
        double angle = -3.4033920413889427;
        double sweep = 3.665191429188092;
        int i = 0;
        for (String s : labels) {
            double x = centerX + Math.cos(angle) * radius;
            double y = centerY + Math.sin(angle) * radius;
            textPaint.setAlpha(alphas[i]);
            canvas.drawText(s, (float) x, (float) y, textPaint);
            // Each step is 7π/6 ÷ 15 = 7π/90, or 14°, so the 16 labels run from -195° to +15°; on
            // screen a negative sine points up, so the arc bows over the top.
            angle += sweep / (labelCount - 1);
            i++;
        }
        // After the loop the angle has advanced one step past the last label, to +29°, which is
        // where the LED goes.
        double x = centerX + Math.cos(angle) * radius;
        double y = centerY + Math.sin(angle) * radius;
        canvas.save();
        // Shifting by half the sample width and its full height lines the LED's top-left corner up
        // with the box a label would fill there, since text is drawn centred with y as its
        // baseline.
        canvas.translate((float) x - textBounds.width() / 2f, (float) y - textBounds.height());
        // A pulse value of 0.5, for example, gives an LED alpha of 127.
        ledDrawable.setAlpha((int) (((float) pulseAnimator.getAnimatedValue()) * 255));
        ledDrawable.draw(canvas);
        canvas.restore();
    }

    @OnClick
    public void startAnim() {
        // Listeners are removed before the cancels; otherwise cancelling a running pulseSet would
        // reach the old onAnimationEnd, which restarts it.
        pulseSet.removeAllListeners();
        fadeInSet.cancel();
        fadeOutSet.cancel();
        rampUpSet.cancel();
        rampDownSet.cancel();
        pulseSet.cancel();
        mainSet.cancel();
        // Seeking to 0 before cancelling leaves the value at 0, its first and last keyframe, so
        // the LED draws invisible until the pulse starts again.
        pulseAnimator.setCurrentPlayTime(0);
        pulseAnimator.cancel();
        resetAnimators(mainSet);
        // Replacing alphas after the reset leaves every label transparent, even if seeking an
        // animator to its start ran its update listener; a fade-out starting at 0.5 would write
        // 127.
        alphas = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
        mainSet.start();
        // The previous listener was removed above, so each call leaves exactly one listener
        // attached.
        pulseSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animator) {
                super.onAnimationCancel(animator);
                // Stops the LED pulse when the ramp loop is cancelled.
                pulseAnimator.cancel();
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // Restarts the ramp on its own, outside mainSet, so it loops until cancelled.
                pulseSet.start();
            }

            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                // The guard keeps each ramp restart from resetting the LED cycle.
                if (!pulseAnimator.isRunning()) {
                    pulseAnimator.start();
                }
            }
        });
    }
}
