/*
 * Plain stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), a charting renderer that
 * no registry serves: written for this app from its callers (HistoryFragment,
 * CoachingHistoryFragment). It holds the data it is given and draws it plainly.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws the x axis labels under the content. */
public class XAxisRenderer {
  protected final ViewPortHandler mViewPortHandler;
  protected final XAxis mXAxis;
  protected final Transformer mTrans;
  protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
    mViewPortHandler = viewPortHandler;
    mXAxis = xAxis;
    mTrans = trans;
    mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
  }

  public void renderAxisLabels(Canvas c, float textSizePx) {
    if (!mXAxis.isEnabled()) {
      return;
    }
    mAxisLabelPaint.setTextSize(textSizePx);
    mAxisLabelPaint.setColor(mXAxis.getTextColor());
    // Labels always sit 1.2 text sizes below the content, whatever the axis position, and
    // drawLabel ignores the anchor; MPAndroidChart places them by the axis position and its y
    // offset and aligns them by the anchor.
    drawLabels(c, mViewPortHandler.contentBottom() + textSizePx * 1.2f, new MPPointF(0.5f, 0f));
  }

  protected void drawLabels(Canvas c, float pos, MPPointF anchor) {
    float[] positions = new float[mXAxis.mEntryCount * 2];
    for (int i = 0; i < positions.length; i += 2) {
      positions[i] = mXAxis.mEntries[i / 2];
    }
    mTrans.pointValuesToPixel(positions);
    for (int i = 0; i < positions.length; i += 2) {
      if (mViewPortHandler.isInBoundsX(positions[i])) {
        String label = mXAxis.getValueFormatter().getFormattedValue(mXAxis.mEntries[i / 2]);
        drawLabel(c, label, positions[i], pos, anchor, mXAxis.getLabelRotationAngle());
      }
    }
  }

  protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
    int save = c.save();
    c.rotate(angleDegrees, x, y);
    c.drawText(formattedLabel, x, y, mAxisLabelPaint);
    c.restoreToCount(save);
  }
}
