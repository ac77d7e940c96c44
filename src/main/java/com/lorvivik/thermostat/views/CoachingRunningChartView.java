/*
 * Draws two concentric progress rings for a running Coaching inside a translucent white band with
 * its centre cleared. The outer white arc follows the current target ratio and the inner coloured
 * arc follows getCurrentBwtRatio, each labelled by text running along its circle from the top.
 * setData stores the coaching and invalidates, and nothing is drawn while it is null. Away colours
 * are used when isConsumptionOk holds, at-home colours otherwise.
 */
package com.lorvivik.thermostat.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.ThermostatManager;
import com.lorvivik.thermostat.models.thermostat.Coaching;
import com.lorvivik.thermostat.utils.ColorUtils;
import com.lorvivik.thermostat.utils.MetricsUtils;

import java.util.TimeZone;

import javax.inject.Inject;

public class CoachingRunningChartView extends ButterView {

    @Inject
    ThermostatManager thermostatManager;

    public CoachingRunningChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private RectF rect;
    private Paint fillPaint;
    private Paint strokePaint;
    private TextPaint textPaint;
    private Path path;
    private PorterDuffXfermode clearXfermode;
    private Coaching coaching;

    /**
     * Static, so each new instance recomputes and overwrites these shared values in
     * initAttributes.
     */
    private static int outerInset;
    private static int innerInset;

    @Override
    protected void initAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        ThermostatApplication.from(getContext()).getApplicationComponent().injectCoachingRunningChartView(this);

        // In dp: strokes centred 13 and 31 dp in cover 4 to 22 dp and 22 to 40 dp, matching the 4
        // dp disc edge and the 40 dp cleared hole drawn in onDraw.
        float strokeWidth = 18;
        outerInset = MetricsUtils.dpToPx(getResources(), 13);
        innerInset = MetricsUtils.dpToPx(getResources(), 31);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rect = new RectF();
        path = new Path();
        clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        fillPaint.setColor(0x33FFFFFF);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeWidth(MetricsUtils.dpToPx(getResources(), strokeWidth));
        strokePaint.setShadowLayer(MetricsUtils.dpToPx(getResources(), 4), 0, 0, 0x66000000);
        // With a software layer, the CLEAR circle in onDraw erases pixels of this view's own
        // offscreen layer rather than what lies beneath the view, and the stroke shadow is
        // rendered.
        setLayerType(LAYER_TYPE_SOFTWARE, strokePaint);

        textPaint.setTextSize(MetricsUtils.spToPx(getResources(), 14));
        textPaint.setTextAlign(Paint.Align.LEFT);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (coaching != null) {
            // Falls back to the device's default time zone when there is no thermostat or it has
            // no zone.
            TimeZone timeZone = thermostatManager.getThermostat() != null && thermostatManager.getThermostat().getTimezone() != null ? TimeZone.getTimeZone(thermostatManager.getThermostat().getTimezone()) : TimeZone.getDefault();
            boolean isSaving = coaching.isConsumptionOk(timeZone);

            int offsetColorAway = ContextCompat.getColor(getContext(), R.color.mode_away);
            int offsetColorAtHome = ContextCompat.getColor(getContext(), R.color.mode_at_home);
            int darkOffsetColorAway = ColorUtils.scaleBrightness(offsetColorAway, 0.7f);
            int darkOffsetColorAtHome = ColorUtils.scaleBrightness(offsetColorAtHome, 0.7f);

            // Reset because the previous draw left CLEAR set on this paint.
            fillPaint.setXfermode(null);
            canvas.drawCircle(getMeasuredWidth() / 2.0f, getMeasuredHeight() / 2.0f, getMeasuredWidth() / 2.0f - MetricsUtils.dpToPx(getResources(), 4), fillPaint);
            fillPaint.setXfermode(clearXfermode);
            canvas.drawCircle(getMeasuredWidth() / 2.0f, getMeasuredHeight() / 2.0f, getMeasuredWidth() / 2.0f - MetricsUtils.dpToPx(getResources(), 40), fillPaint);

            rect.set(outerInset, outerInset, getMeasuredWidth() - outerInset, getMeasuredHeight() - outerInset);
            path.reset();
            // Starts at twelve o'clock and sweeps clockwise, so a ratio of 0.25 covers 90 degrees;
            // round caps extend each end by half the stroke width.
            path.addArc(rect, -90f, coaching.getCurrentTargetRatio(timeZone) * 360.0f);
            strokePaint.setColor(0xFFFFFFFF);
            canvas.drawPath(path, strokePaint);

            path.reset();
            // This full circle starts at three o'clock, and rotating the canvas by -90 degrees
            // about the centre moves the label's start to twelve o'clock, in line with the arc.
            path.addArc(rect, 0, 360);
            textPaint.setColor(isSaving ? darkOffsetColorAway : darkOffsetColorAtHome);
            canvas.save();
            canvas.rotate(-90.0f, getMeasuredWidth() / 2.0f, getMeasuredHeight() / 2.0f);
            canvas.drawTextOnPath(getContext().getString(R.string.coaching_consumption_estimated), path, 0, MetricsUtils.dpToPx(getResources(), 4.5f), textPaint);
            // Undoes the rotation so the inner ring is drawn unrotated.
            canvas.restore();

            rect.set(innerInset, innerInset, getMeasuredWidth() - innerInset, getMeasuredHeight() - innerInset);
            path.reset();
            path.addArc(rect, -90f, coaching.getCurrentBwtRatio(timeZone) * 360.0f);
            strokePaint.setColor(isSaving ? darkOffsetColorAway : darkOffsetColorAtHome);
            canvas.drawPath(path, strokePaint);


            path.reset();
            path.addArc(rect, 0, 360);
            // White text here because this ring's stroke takes the dark colour, the reverse of the
            // outer ring.
            textPaint.setColor(0xFFFFFFFF);
            canvas.save();
            canvas.rotate(-90.0f, getMeasuredWidth() / 2.0f, getMeasuredHeight() / 2.0f);
            canvas.drawTextOnPath(getContext().getString(R.string.coaching_consumption_real), path, 0, MetricsUtils.dpToPx(getResources(), 4.5f), textPaint);
            canvas.restore();
        }
    }

    public void setData(Coaching coaching) {
        this.coaching = coaching;
        invalidate();
    }

}
