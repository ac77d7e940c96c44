/*
 * Plain stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), a charting renderer that
 * no registry serves: written for this app from its callers (HistoryFragment,
 * CoachingHistoryFragment). It holds the data it is given and draws it plainly.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Paint;

public final class Utils {
  private Utils() {
  }

  public static int calcTextWidth(Paint paint, String text) {
    return (int) paint.measureText(text);
  }
}
