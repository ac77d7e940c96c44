/*
 * Plain stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), a charting renderer that
 * no registry serves: written for this app from its callers (HistoryFragment,
 * CoachingHistoryFragment). It holds the data it is given and draws it plainly.
 */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** The chart's size and the rectangle inside it where the data is drawn. */
public class ViewPortHandler {
  final RectF content = new RectF();
  private float chartWidth;

  public void setChartDimens(float width, float height, float left, float top, float right, float bottom) {
    chartWidth = width;
    content.set(left, top, width - right, height - bottom);
  }

  public RectF getContentRect() {
    return content;
  }

  public float getChartWidth() {
    return chartWidth;
  }

  public float offsetRight() {
    return chartWidth - content.right;
  }

  public float contentBottom() {
    return content.bottom;
  }

  public boolean isInBoundsX(float x) {
    return x >= content.left - 1 && x <= content.right + 1;
  }
}
