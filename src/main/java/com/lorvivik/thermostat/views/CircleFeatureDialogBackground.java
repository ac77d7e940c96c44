/*
 * Draws a mostly opaque white filled circle whose centre and radius are set from outside. Each
 * setter invalidates, so every change redraws the circle at its new place and size. Centre and
 * radius start at zero, so nothing shows until a positive radius is set.
 */
package com.lorvivik.thermostat.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleFeatureDialogBackground extends View {
    private Paint paint;
    private int centerX;
    private int centerY;
    private int radius;

    public CircleFeatureDialogBackground(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // ARGB white with alpha 0xE5 (229 of 255), so what lies behind shows faintly through.
        paint.setColor(0xE5FFFFFF);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Reset on every draw so the circle is painted with normal source-over blending.
        paint.setXfermode(null);
        canvas.drawCircle(centerX, centerY, radius, paint);
    }

    public int getCenterX() {
        return centerX;
    }

    public int getCenterY() {
        return centerY;
    }

    public int getRadius() {
        return radius;
    }

    public void setCenterX(int centerX) {
        this.centerX = centerX;
        invalidate();
    }

    public void setCenterY(int centerY) {
        this.centerY = centerY;
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }
}
