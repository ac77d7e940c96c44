/*
 * Plain stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), a charting renderer that
 * no registry serves: written for this app from its callers (HistoryFragment,
 * CoachingHistoryFragment). It holds the data it is given and draws it plainly.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
  public enum AxisDependency { LEFT, RIGHT }

  private final AxisDependency mAxisDependency;
  protected boolean mDrawZeroLine;
  protected boolean mDrawTopYLabelEntry = true;

  public YAxis(AxisDependency dependency) {
    mAxisDependency = dependency;
  }

  public AxisDependency getAxisDependency() {
    return mAxisDependency;
  }

  public void setDrawZeroLine(boolean enabled) {
    mDrawZeroLine = enabled;
  }

  public void setDrawTopYLabelEntry(boolean enabled) {
    mDrawTopYLabelEntry = enabled;
  }

  public boolean isDrawTopYLabelEntryEnabled() {
    return mDrawTopYLabelEntry;
  }
}
