/*
 * Draws a donut chart of a monthly cost simulation. Grey slices show hot water, other uses and the
 * two subscriptions, and one or two coloured slices split the consumption share by the coaching
 * savings ratio. setData stores the Simulation and Coaching and triggers onDraw, which turns each
 * monthly amount into degrees of the simulation total and hands them to drawSlice. drawSlice
 * builds each slice as a closed path between its own outer arc and a shared inner arc, then
 * centres the slice's icon between them.
 */
package com.lorvivik.thermostat.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.ThermostatManager;
import com.lorvivik.thermostat.models.thermostat.Coaching;
import com.lorvivik.thermostat.models.thermostat.Simulation;
import com.lorvivik.thermostat.utils.ColorUtils;
import com.lorvivik.thermostat.utils.MetricsUtils;

import java.util.TimeZone;

import javax.inject.Inject;

import timber.log.Timber;

public class CoachingResultsChartView extends ButterView {

    @Inject
    ThermostatManager thermostatManager;

    private Path path;
    private Paint paint;
    private RectF rect;
    private Simulation simulation;
    private Coaching coaching;

    public CoachingResultsChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Injected here because initAttributes runs from the base constructor, so
        // thermostatManager is set before the first draw.
        ThermostatApplication.from(getContext()).getApplicationComponent().injectCoachingResultsChartView(this);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rect = new RectF();
        path = new Path();

        paint.setStyle(Paint.Style.FILL);
        // Software layer so the shadow layer that drawSlice puts on the path paint is rendered;
        // hardware drawing on older Android versions renders shadow layers only for text.
        setLayerType(LAYER_TYPE_SOFTWARE, paint);
    }

    /**
     * Both must be supplied together: onDraw reads coaching without a null check whenever
     * simulation is non-null and its total is positive.
     */
    public void setData(Simulation simulation, Coaching coaching) {
        this.simulation = simulation;
        this.coaching = coaching;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        TimeZone timeZone = TimeZone.getTimeZone(thermostatManager.getThermostat().getTimezone());
        // A null simulation or a non-positive total draws nothing, which also keeps the divisions
        // by diff below from dividing by zero.
        float diff = simulation != null ? simulation.getTotal(timeZone) : 0;
        if (simulation != null && diff > 0) {
            // Savings is a percentage; its absolute value is the share of consumption given to the
            // second slice, so -10 and 10 both give 0.1.
            float ratio = Math.abs((coaching.getSavings() / 100.0f));
            int offsetColorAway = ContextCompat.getColor(getContext(), R.color.mode_away);
            int darkerOffsetColorAway = ColorUtils.scaleBrightness(offsetColorAway, 0.7f);
            int offsetColorAtHome = ContextCompat.getColor(getContext(), R.color.mode_at_home);
            int darkerOffsetAtHome = ColorUtils.scaleBrightness(offsetColorAtHome, 0.7f);
            int grayColor = ContextCompat.getColor(getContext(), R.color.text_color);
            // Amounts become degrees as amount / total * 360: consumption 100 of a total 200 with
            // ratio 0.1 gives 0.5 * 0.9 * 360 = 162 and 0.5 * 0.1 * 360 = 18 degrees.
            float firstSlice = (
                    (simulation.getConsumptionPerMonth(timeZone)) / diff * (1.0f - ratio)
                    * 360);
            float secondSlice = (simulation.getConsumptionPerMonth(timeZone) / diff * ratio
                    * 360);
            boolean isSaving = coaching.isSaving();
            float minSecondSlice = 20.0f;

            // A small non-zero second slice is widened to 20 degrees and the first shrinks by the
            // same amount, keeping their sum: 162 and 18 become 160 and 20, but 1.8 and 16.2
            // become -2 and 20.
            if (secondSlice < minSecondSlice && secondSlice > 0) {
                firstSlice -= minSecondSlice - secondSlice;
                secondSlice = minSecondSlice;
            }

            // the offset only advances past the previous slice when a following slice is drawn
            float offset = -90f;
            float sliceSize;

            // sliceSize keeps the size of the last slice actually drawn, so a skipped zero
            // component leaves no gap: hot water 30, specific 0, then a subscription still
            // advances the offset by 30.
            if (simulation.getHotWaterPerMonth() > 0) {
                sliceSize = (simulation.getHotWaterPerMonth() / diff * 360);
                // Grey slices use inset level 60, alpha 150 and no shadow; the two thickness
                // arguments are gaps at the start and end edges.
                drawSlice(canvas, 60, grayColor, 150,
                        offset, sliceSize, 2,
                        0.5f, false, ContextCompat.getDrawable(getContext(), R.drawable.ic_coaching_results_hot_water));
            } else {
                sliceSize = 0;
            }

            if (simulation.getSpecificPerMonth() > 0) {
                offset += sliceSize;
                sliceSize = (simulation.getSpecificPerMonth() / diff * 360);
                drawSlice(canvas, 60, grayColor, 150,
                        offset, sliceSize, 0.5f,
                        0.5f, false, ContextCompat.getDrawable(getContext(), R.drawable.ic_coaching_results_others));
            }

            if (simulation.getElectricitySubscriptionPerMonth() > 0) {
                offset += sliceSize;
                sliceSize = (simulation.getElectricitySubscriptionPerMonth() / diff * 360);
                drawSlice(canvas, 60, grayColor, 150,
                        offset, sliceSize, 0.5f,
                        0.5f, false, ContextCompat.getDrawable(getContext(), R.drawable.ic_coaching_results_subscription));
            }

            if (simulation.getPrimarySubscriptionPerMonth() > 0) {
                offset += sliceSize;
                sliceSize = (simulation.getPrimarySubscriptionPerMonth() / diff * 360);
                drawSlice(canvas, 60, grayColor, 150,
                        offset, sliceSize, 0.5f,
                        2.0f, false, ContextCompat.getDrawable(getContext(), R.drawable.ic_coaching_results_primary_subscription));
            }

            offset += sliceSize;
            if (firstSlice > 0) {
                // Consumption uses the away colours when coaching is saving and the at-home
                // colours otherwise; levels 70 and 85 make these slices reach further out than the
                // grey ones.
                drawSlice(canvas, 70, isSaving ? offsetColorAway : offsetColorAtHome, 255,
                        offset, firstSlice, 2, 2, true, ContextCompat.getDrawable(getContext(), R.drawable.ic_coaching_results_consumption));
            }

            if (secondSlice > 0) {
                // Starts where the first slice ends, or at the first slice's start when widening
                // made it negative and it was skipped.
                drawSlice(canvas, 85, isSaving ? darkerOffsetColorAway : darkerOffsetAtHome, 255,

                        offset + Math.max(firstSlice, 0), secondSlice, 2, 2, true, ContextCompat.getDrawable(getContext(), isSaving ? R.drawable.ic_coaching_results_saving : R.drawable.ic_coaching_results_over_consumption));
            }
        }
    }

    /**
     * Outer edge inset is 85 - clipRadiusLevel + 3.5 dp from the view edge, so level 60 gives 28.5
     * dp and level 85 gives 3.5 dp; the thickness gaps are in degrees of the outermost circle.
     */
    private void drawSlice(Canvas canvas, int clipRadiusLevel, int color, int alpha, float offset, float sliceSize, float thickness0, float thickness1, boolean addShadow, Drawable drawable) {
        int radius = MetricsUtils.dpToPx(getResources(), 85-clipRadiusLevel + 3.5f);
        rect.set(radius, radius, getMeasuredWidth() - radius, getMeasuredHeight() - radius);
        paint.setColor(color);
        paint.setAlpha(alpha);

        float outerPathOffset = 88.5f;
        float innerPathOffset = 3.5f;

        // Every slice shares an inner edge 88.5 dp in from the edge, and all radii are derived
        // from the measured width.
        float innerRadius = getMeasuredWidth() / 2.0f - MetricsUtils.dpToPx(getResources(), outerPathOffset);
        float outerRadius = getMeasuredWidth() / 2.0f  - MetricsUtils.dpToPx(getResources(), innerPathOffset);
        float currentRadius = getMeasuredWidth() / 2.0f - radius;

        float innercirc = (float) (innerRadius * Math.PI * 2);
        float outercirc = (float) (outerRadius * Math.PI * 2);
        float currentCirc = (float) (currentRadius * Math.PI * 2);

        // Gaps become arc lengths on the outermost circle and then angles on each drawn circle, so
        // a gap keeps the same pixel width at every radius; a circle half as large, such as the
        // inner one, needs twice the angle.
        thickness0 /= 360f;
        thickness0 *= outercirc;

        thickness1 /= 360f;
        thickness1 *= outercirc;

        float ringThickness0 = thickness0/currentCirc * 360;
        float ringThickness1 = thickness1/currentCirc * 360;

        path.reset();
        Timber.d("drawSlice:>>1 %s", rect);
        Timber.d("drawSlice:>>2 " + (offset + ringThickness0) + " --- " + (sliceSize - ringThickness1 - ringThickness0));
        path.arcTo(rect, offset + ringThickness0, sliceSize  - ringThickness1 - ringThickness0, true);

        int innerOffset = MetricsUtils.dpToPx(getResources(), outerPathOffset);
        rect.set(innerOffset, innerOffset, getMeasuredWidth() - innerOffset, getMeasuredHeight() - innerOffset);

        ringThickness0 = thickness0/innercirc * 360;
        ringThickness1 = thickness1/innercirc * 360;
        Timber.d("drawSlice:>>3 %s", rect);
        Timber.d("drawSlice:>>4 " + ((offset + sliceSize) - ringThickness1) +" --- " + (-sliceSize + ringThickness0 + ringThickness1));
        Timber.d("drawSlice: -----------");

        // Traced backwards with a negative sweep from the slice's end to its start; arcTo joins it
        // to the outer arc with a straight edge, and close adds the other straight edge.
        path.arcTo(rect, (offset + sliceSize) - ringThickness1, -sliceSize + ringThickness0 + ringThickness1);

        path.close();

        // The paint is shared by all slices, so the shadow has to be set or cleared on every call.
        if (addShadow) {
            paint.setShadowLayer(MetricsUtils.dpToPx(getResources(), 7), 0, 0, 0x33000000);
        } else {
            paint.clearShadowLayer();
        }

        canvas.drawPath(path, paint);

        //draw icon
        float iconRadius = innerRadius + (currentRadius-innerRadius)/2f;
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        float centerX = getMeasuredWidth() / 2.0f;
        float centerY = getMeasuredWidth() / 2.0f;
        float angle = (offset + sliceSize/2f);
        float iconLeft = centerX + (iconRadius * (float) Math.cos(Math.toRadians(angle))  - ((float) w / 2.0f));
        float iconTop = centerY + (iconRadius * (float) Math.sin(Math.toRadians(angle))  - ((float) h / 2.0f));

        // The drawable is drawn at the origin and moved by the translation, which restore undoes
        // before the next slice.
        canvas.save();
        canvas.translate(iconLeft, iconTop);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        canvas.restore();
    }
}
