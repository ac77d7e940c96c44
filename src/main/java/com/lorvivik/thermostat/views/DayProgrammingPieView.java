/*
 * Draws a day's programming as a ring in which each ThermostatProgramming fills an arc
 * proportional to its share of the 86400-second day, starting at the top. onSizeChanged allocates
 * an offscreen bitmap the size of the view. onDraw paints into it the shaded ring, each segment in
 * its mode's colour from thermostatManager, an optional highlight and a white start-of-day mark,
 * then copies it to the screen. Nothing is drawn until setDayProgrammings has supplied a list and
 * the view has a non-zero size.
 */
package com.lorvivik.thermostat.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.ThermostatManager;
import com.lorvivik.thermostat.datas.ThermostatMode;
import com.lorvivik.thermostat.datas.ThermostatProgramming;
import com.lorvivik.thermostat.utils.MetricsUtils;

import java.util.List;

public class DayProgrammingPieView extends View {
    private Paint paint;

    private RectF bounds;
    private Path path;

    private List<ThermostatProgramming> dayProgrammings;

    private boolean isDhw;
    private boolean editable;
    /**
     * -1 means no segment is highlighted; any other value must be a valid index into
     * dayProgrammings, which onDraw reads with get.
     */
    private int highlightedIndex = -1;

    /**
     * Set by DayProgrammingPieView_MembersInjector through the injection call in init; onDraw uses
     * it to map each mode type to a colour.
     */
    ThermostatManager thermostatManager;

    /**
     * Offscreen buffer rebuilt in onSizeChanged and reused by every onDraw, which is why it is
     * erased first each time.
     */
    private Bitmap bitmap;
    private Canvas bitmapCanvas;

    public DayProgrammingPieView(Context context) {
        this(context, null);
    }

    public DayProgrammingPieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayProgrammingPieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr, 0);
    }

    private void init(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        ThermostatApplication.from(getContext()).getApplicationComponent().injectDayProgrammingPieView(this);

        path = new Path();
        bounds = new RectF();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.BUTT);
    }

    public void clearHighlight()
    {
        setHighlightedIndex(-1);
        invalidate();
    }

    public void setDayProgrammings(List<ThermostatProgramming> dayProgrammings, boolean isDhw) {
        this.dayProgrammings = dayProgrammings;
        this.isDhw = isDhw;

        invalidate();
    }

    public List<ThermostatProgramming> getDayProgrammings()
    {
        return this.dayProgrammings;
    }

    public int getHighlightedIndex()
    {
        return highlightedIndex;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (dayProgrammings != null && bitmap != null) {
            bitmap.eraseColor(0);

            int paddingWidth = getPaddingLeft() + getPaddingRight();
            int paddingHeight = getPaddingTop() + getPaddingBottom();

            int axisX = getPaddingLeft() + ((getWidth() - paddingWidth) / 2);

            int viewRadius = Math.min((getWidth() - paddingWidth) / 2, (getHeight() - paddingHeight) / 2);

            // The ring is 40% of the radius thick: a 200px square view gives viewRadius 100 and
            // strokeWidth 40.
            int strokeWidth = (int)(viewRadius - viewRadius * 0.6f);

            // A stroke straddles its path, so the arc rectangle is pulled in by half the stroke
            // width; in the 200px example sx is 20, bounds run 20 to 180 and the stroke fills 0 to
            // 200.
            int sx = (getWidth() - viewRadius * 2) / 2 + strokeWidth / 2;
            int sy = (getHeight() - viewRadius * 2) / 2 + strokeWidth / 2;

            paint.setStrokeWidth(strokeWidth);

            bounds.set(sx, sy, getWidth() - sx, getHeight() - sy);

            // Full ring drawn with a shadow underneath the segments
            path.reset();
            path.addArc(bounds, 0, 360f);

            // Editable: 8dp blur with no offset and a lighter black; otherwise a 4dp blur shifted
            // 4dp down in a darker black.
            paint.setShadowLayer(
                    (editable) ? MetricsUtils.dpToPx(getResources(), 8) : MetricsUtils.dpToPx(getResources(), 4),
                    0, ((editable) ? 0 : MetricsUtils.dpToPx(getResources(), 4)),
                    (editable) ? 0x40000000 : 0x50000000);
            bitmapCanvas.drawPath(path, paint);
            paint.clearShadowLayer();

            for (ThermostatProgramming dayProgramming : dayProgrammings) {

                ThermostatMode mode = thermostatManager.getMode(dayProgramming.getModeType());

                // Times are fractions of 86400, and Android angles start at 3 o'clock, so
                // subtracting 90 puts 0 at the top; a segment from 21600 to 43200 starts at 0
                // degrees (3 o'clock) and sweeps 90.
                float startAngle = (dayProgramming.getStartDate() / 86400f) * 360f - 90f;
                float angle = ((dayProgramming.getEndDate() - dayProgramming.getStartDate()) / 86400f) * 360f;

                paint.setColor(mode.getColor(isDhw));

                path.reset();
                path.addArc(bounds, startAngle, angle);

                bitmapCanvas.drawPath(path, paint);
            }

            // A translucent white ring washes out every segment, then the highlighted segment is
            // redrawn on top in its full colour.
            if (highlightedIndex >= 0) {
                paint.setColor(0x99ffffff);

                path.reset();
                path.addArc(bounds, 0, 360f);

                bitmapCanvas.drawPath(path, paint);

                ThermostatProgramming dayProgramming = dayProgrammings.get(highlightedIndex);
                ThermostatMode mode = thermostatManager.getMode(dayProgramming.getModeType());

                float startAngle = (dayProgramming.getStartDate() / 86400f) * 360f - 90f;
                float angle = ((dayProgramming.getEndDate() - dayProgramming.getStartDate()) / 86400f) * 360f;

                paint.setColor(mode.getColor(isDhw));

                path.reset();
                path.addArc(bounds, startAngle, angle);

                bitmapCanvas.drawPath(path, paint);
            }

            paint.setColor(0xffffffff);
            paint.setStrokeWidth(MetricsUtils.dpToPx(getResources(), 2));
            // A short white bar across the ring at the top marks the start of the day.
            bitmapCanvas.drawLine(axisX, sy - strokeWidth / 2.0f, axisX, sy + strokeWidth / 2.0f, paint);

            canvas.drawBitmap(bitmap, 0, 0, null);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);

        // A zero-sized view gets no bitmap, which makes onDraw skip drawing.
        if (w > 0 && h > 0) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmapCanvas = new Canvas(bitmap);
        } else {
            if (bitmap != null) {
                bitmap.recycle();
            }

            bitmap = null;
        }
    }

    public void setEditable(boolean editable) {
        this.editable = editable;

        invalidate();
    }

    public void setHighlightedIndex(int highlightedIndex)
    {
        // Skips the redraw when the index is unchanged.
        if (this.highlightedIndex == highlightedIndex) {
            return;
        }

        this.highlightedIndex = highlightedIndex;
        invalidate();
    }
}
