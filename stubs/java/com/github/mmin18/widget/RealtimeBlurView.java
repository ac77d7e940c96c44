/*
 * Plain stand-in for RealtimeBlurView (com.github.mmin18:realtimeblurview), a renderer that no
 * registry serves: written for this app from its callers. It blurs nothing: it hands its subclass
 * no bitmap, so only the overlay colour is drawn.
 */
package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class RealtimeBlurView extends View {
  private float blurRadius;
  private int overlayColor;

  public RealtimeBlurView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setBlurRadius(float radius) {
    blurRadius = radius;
    invalidate();
  }

  public void setOverlayColor(int color) {
    overlayColor = color;
    invalidate();
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    drawBlurredBitmap(canvas, null, overlayColor);
  }

  protected void drawBlurredBitmap(Canvas canvas, Bitmap blurredBitmap, int overlayColor) {
    canvas.drawColor(overlayColor);
  }
}
