/*
 * Plain stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), a charting renderer that
 * no registry serves: written for this app from its callers (HistoryFragment,
 * CoachingHistoryFragment). It holds the data it is given and draws it plainly.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineScatterCandleRadarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/** Draws each visible data set as straight segments, its fill, and the highlight lines. */
public class LineChartRenderer extends BarLineScatterCandleBubbleRenderer {
  protected final LineDataProvider mChart;
  protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  protected final Paint mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  protected final Path mGenerateFilledPathBuffer = new Path();
  private final XBounds bounds = new XBounds();

  public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
    super(animator, viewPortHandler);
    mChart = chart;
    mRenderPaint.setStyle(Paint.Style.STROKE);
    mHighlightPaint.setStyle(Paint.Style.STROKE);
  }

  public void drawData(Canvas c) {
    for (ILineDataSet set : mChart.getLineData().getDataSets()) {
      if (!set.isVisible() || set.getEntryCount() == 0) {
        continue;
      }
      Transformer trans = mChart.getTransformer(set.getAxisDependency());
      // All entries are drawn, unlike MPAndroidChart, which limits the bounds to the visible x
      // range and to the x animation phase.
      bounds.set(0, set.getEntryCount() - 1);
      if (set.isDrawFilledEnabled()) {
        // Each mode has its own fill routine: only straight sets go through drawLinearFill.
        if (set.getMode() == LineDataSet.Mode.LINEAR || set.getMode() == LineDataSet.Mode.STEPPED) {
          drawLinearFill(c, set, trans, bounds);
        } else {
          drawFill(c, set, trans, bounds);
        }
      }
      mRenderPaint.setStrokeWidth(set.getLineWidth());
      float[] points = new float[4];
      // Every mode, cubic and stepped included, is drawn as straight segments from each entry to
      // the next, unlike MPAndroidChart, which draws curves for the cubic modes and steps for
      // STEPPED, and only the y animation phase is applied here.
      for (int i = 0; i < set.getEntryCount() - 1; i++) {
        Entry from = set.getEntryForIndex(i);
        Entry to = set.getEntryForIndex(i + 1);
        points[0] = from.getX();
        points[1] = from.getY() * mAnimator.getPhaseY();
        points[2] = to.getX();
        points[3] = to.getY() * mAnimator.getPhaseY();
        trans.pointValuesToPixel(points);
        mRenderPaint.setColor(set.getColor(i));
        c.drawLine(points[0], points[1], points[2], points[3], mRenderPaint);
      }
    }
  }

  /** The fill of a straight (LINEAR or STEPPED) data set. */
  protected void drawLinearFill(Canvas c, ILineDataSet dataSet, Transformer trans, XBounds bounds) {
    drawFill(c, dataSet, trans, bounds);
  }

  /**
   * Fills between the line and the y that the data set's fill formatter gives (0 without one); a
   * curved set is filled under the same straight segments that this stand-in draws it with.
   */
  private void drawFill(Canvas c, ILineDataSet dataSet, Transformer trans, XBounds bounds) {
    float fillMin = dataSet.getFillFormatter() == null ? 0 : dataSet.getFillFormatter().getFillLinePosition(dataSet, mChart);
    Path filled = mGenerateFilledPathBuffer;
    filled.reset();
    Entry first = dataSet.getEntryForIndex(bounds.min);
    filled.moveTo(first.getX(), fillMin);
    for (int i = bounds.min; i <= bounds.min + bounds.range; i++) {
      Entry e = dataSet.getEntryForIndex(i);
      filled.lineTo(e.getX(), e.getY() * mAnimator.getPhaseY());
    }
    filled.lineTo(dataSet.getEntryForIndex(bounds.min + bounds.range).getX(), fillMin);
    filled.close();
    trans.pathValueToPixel(filled);
    Drawable drawable = dataSet.getFillDrawable();
    if (drawable != null) {
      drawFilledPath(c, filled, drawable);
    } else {
      drawFilledPath(c, filled, dataSet.getFillColor(), dataSet.getFillAlpha());
    }
  }

  protected void drawFilledPath(Canvas c, Path filledPath, Drawable drawable) {
    int save = c.save();
    c.clipPath(filledPath);
    drawable.setBounds((int) mViewPortHandler.getContentRect().left, (int) mViewPortHandler.getContentRect().top,
        (int) mViewPortHandler.getContentRect().right, (int) mViewPortHandler.getContentRect().bottom);
    drawable.draw(c);
    c.restoreToCount(save);
  }

  protected void drawFilledPath(Canvas c, Path filledPath, int fillColor, int fillAlpha) {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setStyle(Paint.Style.FILL);
    paint.setColor((fillAlpha << 24) | (fillColor & 0xffffff));
    c.drawPath(filledPath, paint);
  }

  /** Marks each highlight's entry in its data set. */
  public void drawHighlighted(Canvas c, Highlight[] indices) {
    List<ILineDataSet> sets = mChart.getLineData().getDataSets();
    for (Highlight high : indices) {
      if (high.getDataSetIndex() >= sets.size()) {
        continue;
      }
      ILineDataSet set = sets.get(high.getDataSetIndex());
      if (!set.isVisible() || !set.isHighlightEnabled() || set.getEntryCount() == 0) {
        continue;
      }
      // The highlight's x is taken as an entry index, rounded and clamped (x 2.6 on a 3-entry set
      // gives index 2), unlike MPAndroidChart, which looks the entry up by the highlight's x and y
      // values.
      int index = Math.max(0, Math.min(set.getEntryCount() - 1, Math.round(high.getX())));
      Entry e = set.getEntryForIndex(index);
      float[] point = {e.getX(), e.getY() * mAnimator.getPhaseY()};
      mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(point);
      drawHighlightLines(c, point[0], point[1], set);
    }
  }

  protected void drawHighlightLines(Canvas c, float x, float y, ILineScatterCandleRadarDataSet set) {
    mHighlightPaint.setColor(set.getHighLightColor());
    mHighlightPaint.setStrokeWidth(set.getHighlightLineWidth());
    if (set.isVerticalHighlightIndicatorEnabled()) {
      c.drawLine(x, mViewPortHandler.getContentRect().top, x, mViewPortHandler.getContentRect().bottom, mHighlightPaint);
    }
    if (set.isHorizontalHighlightIndicatorEnabled()) {
      c.drawLine(mViewPortHandler.getContentRect().left, y, mViewPortHandler.getContentRect().right, y, mHighlightPaint);
    }
  }
}
