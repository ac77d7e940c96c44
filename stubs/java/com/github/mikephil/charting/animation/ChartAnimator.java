/*
 * Plain stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), a charting renderer that
 * no registry serves: written for this app from its callers (HistoryFragment,
 * CoachingHistoryFragment). It holds the data it is given and draws it plainly.
 */
package com.github.mikephil.charting.animation;

/** The chart never animates: the phases stay at their end. */
public class ChartAnimator {
  public float getPhaseY() {
    return 1f;
  }
}
