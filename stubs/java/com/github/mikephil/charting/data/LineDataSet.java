/*
 * Plain stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), a charting renderer that
 * no registry serves: written for this app from its callers (HistoryFragment,
 * CoachingHistoryFragment). It holds the data it is given and draws it plainly.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/** One curve: its entries and how it is drawn. */
public class LineDataSet implements ILineDataSet {
  public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

  private final List<Entry> values;
  private final List<Integer> colors = new ArrayList<>();
  private Mode mode = Mode.LINEAR;
  private float lineWidth = 1f;
  private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
  private boolean visible = true;
  private boolean drawCircles = true;
  private boolean drawValues = true;
  private boolean drawFilled;
  private boolean highlightEnabled = true;
  private boolean drawHorizontalHighlightIndicator = true;
  private boolean drawVerticalHighlightIndicator = true;
  private int highLightColor = Color.rgb(255, 187, 115);
  private float highlightLineWidth = 0.5f;
  private Drawable fillDrawable;
  private int fillColor = Color.rgb(140, 234, 255);
  private int fillAlpha = 85;
  /**
   * Null unless set; MPAndroidChart starts with its default fill formatter.
   */
  private IFillFormatter fillFormatter;

  /**
   * The label is dropped; MPAndroidChart keeps it for the legend.
   */
  public LineDataSet(List<Entry> values, String label) {
    this.values = values == null ? new ArrayList<>() : values;
    colors.add(Color.rgb(140, 234, 255));
  }

  public List<Entry> getValues() {
    return values;
  }

  @Override public int getEntryCount() {
    return values.size();
  }

  @Override public Entry getEntryForIndex(int index) {
    return values.get(index);
  }

  public void setMode(Mode mode) {
    this.mode = mode;
  }

  @Override public Mode getMode() {
    return mode;
  }

  public void setColor(int color) {
    colors.clear();
    colors.add(color);
  }

  public void setColors(List<Integer> colors) {
    this.colors.clear();
    this.colors.addAll(colors);
  }

  @Override public int getColor() {
    return colors.get(0);
  }

  @Override public int getColor(int index) {
    return colors.get(index % colors.size());
  }

  public void setDrawCircles(boolean enabled) {
    drawCircles = enabled;
  }

  /**
   * Stored as given; MPAndroidChart limits the width to a range and converts it from dp to pixels.
   */
  public void setLineWidth(float width) {
    lineWidth = width;
  }

  @Override public float getLineWidth() {
    return lineWidth;
  }

  public void setAxisDependency(YAxis.AxisDependency dependency) {
    axisDependency = dependency;
  }

  @Override public YAxis.AxisDependency getAxisDependency() {
    return axisDependency;
  }

  @Override public boolean isVisible() {
    return visible;
  }

  @Override public void setVisible(boolean visible) {
    this.visible = visible;
  }

  public void setDrawValues(boolean enabled) {
    drawValues = enabled;
  }

  public void setDrawFilled(boolean filled) {
    drawFilled = filled;
  }

  @Override public boolean isDrawFilledEnabled() {
    return drawFilled;
  }

  public void setHighlightEnabled(boolean enabled) {
    highlightEnabled = enabled;
  }

  @Override public boolean isHighlightEnabled() {
    return highlightEnabled;
  }

  public void setHighLightColor(int color) {
    highLightColor = color;
  }

  @Override public int getHighLightColor() {
    return highLightColor;
  }

  /**
   * Stored as given; MPAndroidChart converts it from dp to pixels.
   */
  public void setHighlightLineWidth(float width) {
    highlightLineWidth = width;
  }

  @Override public float getHighlightLineWidth() {
    return highlightLineWidth;
  }

  public void setDrawHorizontalHighlightIndicator(boolean enabled) {
    drawHorizontalHighlightIndicator = enabled;
  }

  @Override public boolean isHorizontalHighlightIndicatorEnabled() {
    return drawHorizontalHighlightIndicator;
  }

  public void setDrawVerticalHighlightIndicator(boolean enabled) {
    drawVerticalHighlightIndicator = enabled;
  }

  @Override public boolean isVerticalHighlightIndicatorEnabled() {
    return drawVerticalHighlightIndicator;
  }

  public void setFillDrawable(Drawable drawable) {
    fillDrawable = drawable;
  }

  @Override public Drawable getFillDrawable() {
    return fillDrawable;
  }

  @Override public int getFillColor() {
    return fillColor;
  }

  public void setFillAlpha(int alpha) {
    fillAlpha = alpha;
  }

  @Override public int getFillAlpha() {
    return fillAlpha;
  }

  public void setFillFormatter(IFillFormatter formatter) {
    fillFormatter = formatter;
  }

  @Override public IFillFormatter getFillFormatter() {
    return fillFormatter;
  }
}
