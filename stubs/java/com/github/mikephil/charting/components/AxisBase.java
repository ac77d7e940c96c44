/*
 * Plain stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), a charting renderer that
 * no registry serves: written for this app from its callers (HistoryFragment,
 * CoachingHistoryFragment). It holds the data it is given and draws it plainly.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** An axis: its range, the values its labels stand at, and how they read. */
public abstract class AxisBase extends ComponentBase {
  public float[] mEntries = new float[0];
  public float[] mCenteredEntries = new float[0];
  public int mEntryCount;
  public float mAxisMinimum;
  public float mAxisMaximum;
  protected boolean mCustomAxisMin;
  protected boolean mCustomAxisMax;
  protected int mLabelCount = 6;
  protected boolean mDrawGridLines = true;
  protected boolean mDrawAxisLine = true;
  private ValueFormatter mAxisValueFormatter = new ValueFormatter();

  public void setAxisMinimum(float min) {
    mCustomAxisMin = true;
    mAxisMinimum = min;
  }

  public void setAxisMaximum(float max) {
    mCustomAxisMax = true;
    mAxisMaximum = max;
  }

  public float getAxisMinimum() {
    return mAxisMinimum;
  }

  public float getAxisMaximum() {
    return mAxisMaximum;
  }

  public void setLabelCount(int count, boolean force) {
    mLabelCount = count;
  }

  public void setDrawGridLines(boolean enabled) {
    mDrawGridLines = enabled;
  }

  public void setDrawAxisLine(boolean enabled) {
    mDrawAxisLine = enabled;
  }

  public void setValueFormatter(ValueFormatter formatter) {
    mAxisValueFormatter = formatter == null ? new ValueFormatter() : formatter;
  }

  public ValueFormatter getValueFormatter() {
    return mAxisValueFormatter;
  }

  public boolean isCenterAxisLabelsEnabled() {
    return false;
  }

  /** Takes the data's range where none was set, and spreads the labels evenly over it. */
  public void calculate(float dataMin, float dataMax) {
    if (!mCustomAxisMin) {
      mAxisMinimum = dataMin;
    }
    if (!mCustomAxisMax) {
      mAxisMaximum = dataMax;
    }
    computeEntries(mAxisMinimum, mAxisMaximum);
  }

  public void computeEntries(float min, float max) {
    mEntryCount = Math.max(2, mLabelCount);
    mEntries = new float[mEntryCount];
    mCenteredEntries = new float[mEntryCount];
    float step = (max - min) / (mEntryCount - 1);
    for (int i = 0; i < mEntryCount; i++) {
      mEntries[i] = min + i * step;
      mCenteredEntries[i] = mEntries[i] + step / 2;
    }
  }
}
