/*
 * Draws one segment of a mode timeline: a bar filled with a mode colour, rounded by half its
 * height, with an optional drop shadow and a bold white time label right-aligned at its right
 * edge. onSizeChanged allocates an offscreen bitmap and the bar rectangle, and onDraw paints the
 * bar into that bitmap, copies it onto the view, then draws the label. setHour formats and
 * measures the label, and getHourX and the vertical centring in onDraw read that measurement. The
 * injected thermostatManager supplies the current time and the thermostat time zone.
 */
package com.lorvivik.thermostat.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.ThermostatManager;
import com.lorvivik.thermostat.utils.DateFormatCompat;
import com.lorvivik.thermostat.utils.MetricsUtils;

import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.inject.Inject;

public class ModeTimelineItemView extends View {
    @Inject
    ThermostatManager thermostatManager;

    private int color = Color.BLACK;
    private Paint paint;
    private float radius;
    private RectF bounds;
    /**
     * 60dp, the size used by onMeasure when the parent leaves a dimension unspecified, and the cap
     * when it gives only a maximum.
     */
    private int maxSize;
    /**
     * Draws into bitmap, and is separate from the canvas that onDraw receives.
     */
    private Canvas canvas;
    private Bitmap bitmap;
    private boolean shadowEnabled;
    private boolean textVisible = true;
    private String hour;
    /**
     * Extra vertical shift for the label, set by setHour: 0 for clock times, -2dp for the
     * open-ended text.
     */
    private int textOffset = 0;
    private Rect textBounds;

    public ModeTimelineItemView(Context context) {
        this(context, null);
    }

    public ModeTimelineItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ModeTimelineItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle, 0);
    }

    private void init(AttributeSet attrs, int defStyle, int defResStyle) {
        ThermostatApplication.from(getContext()).getApplicationComponent().injectModeTimelineItemView(this);

        maxSize = MetricsUtils.dpToPx(getResources(), 60);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        // Right alignment makes the x passed to drawText, the view width, the label's right edge.
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setTextSize(MetricsUtils.spToPx(getResources(), 11));
        paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));

        bounds = new RectF();
        textBounds = new Rect();

        final ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(lparams);
    }

    public void setTextVisible(boolean textVisible) {
        // An unchanged value returns early, so no redraw is requested.
        if(this.textVisible == textVisible)
            return;

        this.textVisible = textVisible;
        invalidate();
    }

    public void setShadowEnabled(boolean shadowEnabled) {
        if(this.shadowEnabled == shadowEnabled)
            return;

        this.shadowEnabled = shadowEnabled;
        invalidate();
    }

    public int getColor() {
        return color;
    }

    public String getHour() {
        return hour;
    }

    public int getHourX() {
        // Gives where the label starts, from the bounds measured in setHour. Before any setHour
        // those bounds are empty, so this returns the full width.
        return getMeasuredWidth() - textBounds.width();
    }

    public Rect getMaxHourBounds() {
        Rect bounds = new Rect();
        // 43,200,000 ms is 12 hours after the epoch. The clock time printed depends on the
        // thermostat zone's offset from UTC, and the measured bounds serve as a sample label size.
        final Date date = new Date(43200000); // 12 p.m.
        TimeZone timezone = TimeZone.getTimeZone(thermostatManager.getThermostat().getTimezoneDefaultIfNull());
        DateFormat format = DateFormatCompat.getTimeFormat(getContext(), timezone);

        final String hour = format.format(date);
        paint.getTextBounds(hour, 0, hour.length(), bounds);

        return bounds;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float w = getWidth(), h = getHeight();
        float halfH = h / 2;

        // Nothing is drawn until onSizeChanged has produced a non-empty bitmap.
        if(bitmap == null) {
            return;
        }

        //Transparent
        bitmap.eraseColor(Color.TRANSPARENT);

        // The colour is set on every frame because the label drawing below leaves the paint white.
        paint.setColor(color);
        if(shadowEnabled) {
            // The shadow is offset 3dp right and down with a 3dp blur, in black at 0x66 alpha. It
            // is cleared right after the bar so the label has no shadow.
            int shadowRadius = MetricsUtils.dpToPx(getResources(), 3);
            paint.setShadowLayer(
                    shadowRadius,
                    shadowRadius,
                    shadowRadius,
                    0x66000000);
        }

        this.canvas.drawRoundRect(bounds, halfH, halfH, paint);
        paint.clearShadowLayer();

        canvas.drawBitmap(bitmap, 0, 0, null);

        if(textVisible && !TextUtils.isEmpty(hour)) {
            paint.setColor(Color.WHITE);

            final String text = hour == null ? "" : hour;
            // The baseline sits the label's measured height centred on the bar. For example, h=40
            // with a 12px-high label gives a baseline of 20+6=26, moved up 2dp for the open-ended
            // text.
            canvas.drawText(text, w, halfH + textBounds.height() / 2f + textOffset, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width, height;
        // EXACTLY takes the given size, AT_MOST takes the smaller of the limit and 60dp, and
        // UNSPECIFIED takes 60dp. For example, AT_MOST 100dp yields 60dp.
        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                width = widthSize;
                break;
            case MeasureSpec.AT_MOST:
                width = Math.min(maxSize, widthSize);
                break;
            default:
                width = maxSize;
        }

        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            case MeasureSpec.AT_MOST:
                height = Math.min(maxSize, heightSize);
                break;
            default:
                height = maxSize;
        }

        setMeasuredDimension(
                width,
                height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);

        // Half the height is the corner radius of the bar and the amount it reaches past each
        // side.
        radius = h / 2f;

        // The bitmap is reallocated on every non-empty size change and is h wider than the view on
        // each side. For example w=200 and h=40 gives a 280x40 bitmap.
        bounds = new RectF(-radius, 0, w + radius, h);

        // A zero-sized view drops the bitmap, so onDraw skips drawing.
        if((int) bounds.width() <= 0 || (int) bounds.height() <= 0) {
            bitmap = null;
            canvas = null;
            return;
        }

        bitmap = Bitmap.createBitmap(
                (int) bounds.width(),
                (int) bounds.height(),
                Bitmap.Config.ARGB_8888);

        canvas = new Canvas(bitmap);
    }

    //
    // PUBLIC ACCESSORS
    //

    public void setColor(int color) {
        // An unchanged colour returns early, so no redraw is requested.
        if(this.color == color)
            return;

        this.color = color;
        paint.setColor(color);
        invalidate();
    }

    public void setHour(long time) {
        // Long.MAX_VALUE marks an open-ended derogation. It shows the "until next modification"
        // text padded with four spaces and raised by 2dp.
        if(time < Long.MAX_VALUE) {
            final DateFormat format;
            // Times at least 86,400,000 ms (24 h) after thermostatManager.now() show a short date
            // in the default time zone. Anything sooner, including past times, shows a clock time
            // in the thermostat's zone. For example, now+25h shows a date and now+3h shows a time.
            if(time - thermostatManager.now() >= 86400000) {
                format = DateFormat.getDateInstance(DateFormat.SHORT);
            } else {
                TimeZone timezone = TimeZone.getTimeZone(thermostatManager.getThermostat().getTimezoneDefaultIfNull());
                format = DateFormatCompat.getTimeFormat(getContext(), timezone);
            }

            hour = format.format(time);
            textOffset = 0;
        }
        else {
            hour = getContext().getString(R.string.home_derogation_until_next_modification) + "    ";
            textOffset = MetricsUtils.dpToPx(getResources(), -2);
        }

        // Re-measuring after each change keeps getHourX and the vertical centring in step with the
        // new text.
        paint.getTextBounds(hour, 0, hour.length(), textBounds);

        invalidate();
    }
}
