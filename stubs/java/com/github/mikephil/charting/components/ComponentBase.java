/*
 * Plain stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), a charting renderer that
 * no registry serves: written for this app from its callers (HistoryFragment,
 * CoachingHistoryFragment). It holds the data it is given and draws it plainly.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {
  protected boolean mEnabled = true;
  protected float mTextSize = 10f;
  protected int mTextColor = Color.BLACK;

  public void setEnabled(boolean enabled) {
    mEnabled = enabled;
  }

  public boolean isEnabled() {
    return mEnabled;
  }

  /** In sp, as the app passes it. */
  public void setTextSize(float size) {
    mTextSize = size;
  }

  public float getTextSize() {
    return mTextSize;
  }

  public void setTextColor(int color) {
    mTextColor = color;
  }

  public int getTextColor() {
    return mTextColor;
  }
}
