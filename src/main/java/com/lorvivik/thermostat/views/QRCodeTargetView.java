/*
 * Draws a camera-style viewfinder: a translucent black layer over the whole view with a clear
 * rounded square cut out of its centre, then outlined in the theme accent color. The paint, corner
 * radius and color are set up once in initAttributes and reused on every draw.
 */
package com.lorvivik.thermostat.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.utils.MetricsUtils;

public class QRCodeTargetView extends ButterView {
    /**
     * CLEAR mode erases whatever lies under the drawn shape, which is how the hole is made in the
     * dimmed fill.
     */
    private final PorterDuffXfermode clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    private Paint paint;
    private float strokeRadius;
    private final RectF rect = new RectF();
    private int accentColor;

    public QRCodeTargetView(Context context, AttributeSet attributes) {
        super(context, attributes);
    }

    @Override
    protected void initAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The stroke width only has an effect on the STROKE outline; the fill and clear passes
        // ignore it.
        paint.setStrokeWidth(MetricsUtils.dpToPx(getResources(), 2f));

        strokeRadius = MetricsUtils.dpToPx(getResources(), 25f);

        int[] accentAttrs = { R.attr.colorAccent };
        // Reads colorAccent from the fixed AppTheme_None style rather than from the view's own
        // theme, and falls back to the mode_none color when the attribute is absent.
        TypedArray a = getContext().obtainStyledAttributes(R.style.AppTheme_None, accentAttrs);

        accentColor = a.getColor(0, ContextCompat.getColor(getContext(), R.color.mode_none));
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // ARGB translucent black; the alpha byte 0xB2 is about 70% opacity.
        paint.setColor(0xb2000000);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), paint);

        // The square's side is half the view width, centred on both axes. For 1000 x 1600 px: side
        // 500, left 250, top 550.
        float outRectWidth = getMeasuredWidth() / 2f;
        float left = (getMeasuredWidth() - outRectWidth) / 2f;
        float top = (getMeasuredHeight() - outRectWidth) / 2f;

        // Punch a transparent rounded hole in the dimmed overlay
        paint.setXfermode(clearMode);
        rect.set(left, top, left + outRectWidth, top + outRectWidth);
        canvas.drawRoundRect(rect, strokeRadius, strokeRadius, paint);
        // Resetting the xfermode is needed because the paint is reused; the outline would
        // otherwise also erase pixels.
        paint.setXfermode(null);

        paint.setColor(accentColor);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(rect, strokeRadius, strokeRadius, paint);
    }
}
