/*
 * Extends the realtime blur view so the blurred backdrop and its tint are drawn inside a rounded
 * rectangle instead of filling the full bounds. The constructor fixes a 30 blur radius, a mostly
 * opaque white overlay and a 15dp corner radius; drawBlurredBitmap then paints a rounded mask,
 * draws the bitmap through it and tints it.
 */
package com.lorvivik.thermostat.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mmin18.widget.RealtimeBlurView;
import com.lorvivik.thermostat.utils.MetricsUtils;

public class RoundedRealtimeBlurView extends RealtimeBlurView {
    /**
     * In pixels, and shared by the mask and overlay shapes.
     */
    private int cornerRadius;
    private final Rect bitmapRect = new Rect();
    private final RectF rect = new RectF();
    private final Paint blackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint overlayPaint;
    private final Paint maskPaint;

    public RoundedRealtimeBlurView(Context context, AttributeSet attributes) {
        super(context, attributes);
        blackPaint.setColor(Color.BLACK);

        overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The red is never drawn; drawBlurredBitmap replaces it with the overlay color before each
        // use.
        overlayPaint.setColor(Color.RED);

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // SRC_IN keeps only the bitmap pixels that fall where the destination is already opaque,
        // so the blur shows only inside the black rounded rect drawn just before it.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        cornerRadius = MetricsUtils.dpToPx(getResources(), 15f);
        setBlurRadius(30f);
        setOverlayColor(0xCCFFFFFF);
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    @Override
    protected void drawBlurredBitmap(Canvas canvas, Bitmap bitmap, int overlayColor) {
        // Left and top stay at 0, so the rect always spans the whole view.
        rect.right = getWidth();
        rect.bottom = getHeight();

        if (bitmap != null) {
            // Uses the whole bitmap as the source, scaled up or down to the view's size.
            bitmapRect.right = bitmap.getWidth();
            bitmapRect.bottom = bitmap.getHeight();

            // Draw the rounded mask first, then clip the blurred bitmap to it
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, blackPaint);
            canvas.drawBitmap(bitmap, bitmapRect, rect, maskPaint);
        }

        // The tint is drawn even when there is no bitmap, so the view still shows a rounded
        // overlay.
        overlayPaint.setColor(overlayColor);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, overlayPaint);
    }

    /**
     * Takes pixels, not dp, unlike the 15dp default; invalidate() makes the new radius show on the
     * next draw.
     */
    public void setCornerRadius(int cornerRadiusInPixels) {
        this.cornerRadius = cornerRadiusInPixels;
        invalidate();
    }
}
