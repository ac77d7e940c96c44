/*
 * Plain stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), a charting renderer that
 * no registry serves: written for this app from its callers (HistoryFragment,
 * CoachingHistoryFragment). It holds the data it is given and draws it plainly.
 */
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

/** Turns an axis value into its label; by default the value with at most one decimal. */
public class ValueFormatter {
  private final DecimalFormat format = new DecimalFormat("#.#");

  public String getFormattedValue(float value) {
    return format.format(value);
  }
}
