/*
 * Plain stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), a charting renderer that
 * no registry serves: written for this app from its callers (HistoryFragment,
 * CoachingHistoryFragment). It holds the data it is given and draws it plainly.
 */
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;

public interface ILineDataSet extends ILineScatterCandleRadarDataSet {
  boolean isVisible();

  void setVisible(boolean visible);

  int getEntryCount();

  Entry getEntryForIndex(int index);

  int getColor(int index);

  float getLineWidth();

  YAxis.AxisDependency getAxisDependency();

  boolean isHighlightEnabled();

  boolean isDrawFilledEnabled();

  IFillFormatter getFillFormatter();

  LineDataSet.Mode getMode();

  Drawable getFillDrawable();

  int getFillColor();

  int getFillAlpha();
}
