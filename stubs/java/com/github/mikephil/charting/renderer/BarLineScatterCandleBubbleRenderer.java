/*
 * Plain stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), a charting renderer that
 * no registry serves: written for this app from its callers (HistoryFragment,
 * CoachingHistoryFragment). It holds the data it is given and draws it plainly.
 */
package com.github.mikephil.charting.renderer;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class BarLineScatterCandleBubbleRenderer {
  protected final ChartAnimator mAnimator;
  protected final ViewPortHandler mViewPortHandler;

  protected BarLineScatterCandleBubbleRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
    mAnimator = animator;
    mViewPortHandler = viewPortHandler;
  }

  /** The range of entry indices of a data set that is drawn. */
  public static class XBounds {
    public int min;
    public int max;
    public int range;

    public void set(int min, int max) {
      this.min = min;
      this.max = max;
      this.range = max - min;
    }
  }
}
