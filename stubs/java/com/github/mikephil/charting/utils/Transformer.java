/*
 * Plain stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), a charting renderer that
 * no registry serves: written for this app from its callers (HistoryFragment,
 * CoachingHistoryFragment). It holds the data it is given and draws it plainly.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.Path;

/** Turns data values (x, y) into pixels of the content rectangle. */
public class Transformer {
  private final ViewPortHandler viewPortHandler;
  private final Matrix matrix = new Matrix();

  public Transformer(ViewPortHandler viewPortHandler) {
    this.viewPortHandler = viewPortHandler;
  }

  public void prepare(float xMin, float xRange, float yMin, float yRange) {
    float width = viewPortHandler.content.width();
    float height = viewPortHandler.content.height();
    matrix.reset();
    matrix.postTranslate(-xMin, -yMin);
    matrix.postScale(xRange == 0 ? 1 : width / xRange, yRange == 0 ? 1 : -height / yRange);
    matrix.postTranslate(viewPortHandler.content.left, viewPortHandler.content.bottom);
  }

  public void pointValuesToPixel(float[] points) {
    matrix.mapPoints(points);
  }

  public void pathValueToPixel(Path path) {
    path.transform(matrix);
  }

  public float[] pixelsToValue(float x, float y) {
    Matrix inverse = new Matrix();
    matrix.invert(inverse);
    float[] point = {x, y};
    inverse.mapPoints(point);
    return point;
  }
}
