/*
 * Draws a square window of a tall temperature gradient bitmap, either stretched over the whole
 * view or masked to a circle centred in the padded content area. setGradientRatio chooses how far
 * down the bitmap the window sits, onSizeChanged works out the circle and full-view rectangles,
 * and onDraw combines them. With no size constraint the view measures itself as a square as wide
 * as the bitmap.
 */
package com.lorvivik.thermostat.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lorvivik.thermostat.R;

public class TemperatureGradientView extends View {
    private Bitmap bitmap;
    private Paint paint;
    private PorterDuffXfermode srcInMode;
    private RectF viewRect, circleRect;
    /**
     * The bitmap's width, used as the default measured size in both dimensions.
     */
    private int bitmapWidth;
    private boolean circular = true;
    private float gradientRatio = 0f;
    /**
     * Stays null until setGradientRatio is called; Canvas.drawBitmap treats a null source as the
     * whole bitmap, so the full gradient is squeezed into the target until then.
     */
    private Rect bitmapSrcRect;

    public TemperatureGradientView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TemperatureGradientView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle, 0);
    }

    private void init(AttributeSet attrs, int defStyle, int defStyleRes) {
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_gradient_temp);
        bitmapWidth = bitmap.getWidth();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        srcInMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

        // A hardware layer gives the view its own offscreen buffer, so the SRC_IN pass blends only
        // with the oval drawn in this view and not with content behind it.
        setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    public void setCircular(boolean circularGradient) {
        circular = circularGradient;
        invalidate();
    }

    public float getGradientRatio() {
        return gradientRatio;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // circleRect is set in onSizeChanged, so drawing relies on the view having been laid out
        // first.
        if (circular) {
            // The oval acts as a mask for the bitmap drawn with SRC_IN
            canvas.drawOval(circleRect, paint);
            paint.setXfermode(srcInMode);
        }

        canvas.drawBitmap(bitmap, bitmapSrcRect, circular ? circleRect : viewRect, paint);
        // Cleared every time because the same paint draws the oval mask on the next frame.
        paint.setXfermode(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // UNSPECIFIED keeps these defaults, giving a square of bitmapWidth on each side; AT_MOST
        // caps the default at the limit and EXACTLY uses the given size.
        int chosenWidth = bitmapWidth;
        int chosenHeight = bitmapWidth;

        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                chosenWidth = widthSize;
                break;
            case MeasureSpec.AT_MOST:
                chosenWidth = Math.min(bitmapWidth, widthSize);
                break;
        }

        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                chosenHeight = heightSize;
                break;
            case MeasureSpec.AT_MOST:
                // The height also defaults to the bitmap's width, not its height, so the view
                // wants to be square.
                chosenHeight = Math.min(bitmapWidth, heightSize);
                break;
        }

        setMeasuredDimension(chosenWidth, chosenHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        int xPad = getPaddingLeft() + getPaddingRight();
        int yPad = getPaddingTop() + getPaddingBottom();

        int contentWidth = w - xPad;
        int contentHeight = h - yPad;

        // The circle uses the shorter content side. For w 300, h 200 and 10 px padding on every
        // side: content 280 x 180, diameter 180, left 10 + 50 = 60, top 10.
        int diameter = Math.min(contentWidth, contentHeight);

        int left = getPaddingLeft() + (contentWidth - diameter) / 2;
        int top = getPaddingTop() + (contentHeight - diameter) / 2;

        circleRect = new RectF(left, top, left + diameter, top + diameter);
        viewRect = new RectF(0, 0, w, h);
    }

    public void setGradientRatio(float gradientRatioInPercent) {
        gradientRatio = gradientRatioInPercent;
        // Moves a square window, as tall as the bitmap is wide, down the bitmap: 0 is the top and
        // 1 the bottom. For a 100 x 400 bitmap and 0.5: offset (400 - 100) * 0.5 = 150, so the
        // source is 0,150 to 100,250. Only negative offsets are clamped, including those from a
        // bitmap wider than it is tall.
        int halfHeightNonSquare = Math.max(0, (int) ((bitmap.getHeight() - bitmap.getWidth()) * gradientRatio));
        bitmapSrcRect = new Rect(0, halfHeightNonSquare, bitmap.getWidth(), halfHeightNonSquare + bitmap.getWidth());
        invalidate();
    }
}
