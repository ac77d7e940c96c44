/*
 * Plain stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), a charting renderer that
 * no registry serves: written for this app from its callers (HistoryFragment,
 * CoachingHistoryFragment). It holds the data it is given and draws it plainly.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * A line chart: a window of the x range (at most the visible range) is drawn; dragging moves it,
 * a tap selects the nearest x and tells the value-selected listener.
 */
public class LineChart extends View implements LineDataProvider {
  private final ViewPortHandler viewPortHandler = new ViewPortHandler();
  private final ChartAnimator animator = new ChartAnimator();
  private final XAxis xAxis = new XAxis();
  private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
  private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
  private final Transformer leftTransformer = new Transformer(viewPortHandler);
  private final Transformer rightTransformer = new Transformer(viewPortHandler);
  /**
   * The description and legend are only held: this stub never draws them, while MPAndroidChart
   * draws both by default.
   */
  private final Description description = new Description();
  private final Legend legend = new Legend();
  private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private LineChartRenderer renderer = new LineChartRenderer(this, animator, viewPortHandler);
  private XAxisRenderer xAxisRenderer = new XAxisRenderer(viewPortHandler, xAxis, leftTransformer);
  private LineData data;
  private Highlight[] highlighted;
  private OnChartValueSelectedListener selectionListener;
  private OnChartGestureListener gestureListener;
  private float visibleXRangeMaximum = Float.MAX_VALUE;
  private float lowestVisibleX;
  private float extraBottomOffset;
  private float maxHighlightDistance;
  private float downX;
  private boolean dragging;

  public LineChart(Context context) {
    this(context, null);
  }

  public LineChart(Context context, AttributeSet attrs) {
    super(context, attrs);
    labelPaint.setTextAlign(Paint.Align.CENTER);
  }

  public void setData(LineData data) {
    this.data = data;
    highlighted = null;
    lowestVisibleX = xMin();
    invalidate();
  }

  public LineData getData() {
    return data;
  }

  @Override public LineData getLineData() {
    return data;
  }

  public void clear() {
    data = null;
    highlighted = null;
    invalidate();
  }

  public YAxis getAxisLeft() {
    return axisLeft;
  }

  public YAxis getAxisRight() {
    return axisRight;
  }

  public XAxis getXAxis() {
    return xAxis;
  }

  public Description getDescription() {
    return description;
  }

  public Legend getLegend() {
    return legend;
  }

  public ViewPortHandler getViewPortHandler() {
    return viewPortHandler;
  }

  public ChartAnimator getAnimator() {
    return animator;
  }

  @Override public Transformer getTransformer(YAxis.AxisDependency axis) {
    return axis == YAxis.AxisDependency.LEFT ? leftTransformer : rightTransformer;
  }

  public void setRenderer(LineChartRenderer renderer) {
    this.renderer = renderer;
  }

  public void setXAxisRenderer(XAxisRenderer renderer) {
    this.xAxisRenderer = renderer;
  }

  public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
    selectionListener = listener;
  }

  public void setOnChartGestureListener(OnChartGestureListener listener) {
    gestureListener = listener;
  }

  /**
   * Ignored, as are the next three setters; MPAndroidChart uses them for a grid background,
   * borders, y scaling and double-tap zoom.
   */
  public void setDrawGridBackground(boolean enabled) {
  }

  public void setDrawBorders(boolean enabled) {
  }

  public void setScaleYEnabled(boolean enabled) {
  }

  public void setDoubleTapToZoomEnabled(boolean enabled) {
  }

  public void setExtraBottomOffset(float offsetDp) {
    extraBottomOffset = offsetDp;
  }

  /** How far from a value (in dp) a tap may be and still select it. */
  public void setMaxHighlightDistance(float distanceDp) {
    // The value starts at zero here, so a tap selects nothing until this is set; MPAndroidChart
    // starts from 500 dp.
    maxHighlightDistance = distanceDp;
  }

  /**
   * minXRange is ignored; MPAndroidChart applies both limits.
   */
  public void setVisibleXRange(float maxXRange, float minXRange) {
    visibleXRangeMaximum = maxXRange;
  }

  /** Moves the window so that its left edge is at the given x. */
  public void moveViewToX(float xValue) {
    lowestVisibleX = xValue;
    invalidate();
  }

  private float xMin() {
    float min = Float.MAX_VALUE;
    if (data != null) {
      for (ILineDataSet set : data.getDataSets()) {
        for (int i = 0; i < set.getEntryCount(); i++) {
          min = Math.min(min, set.getEntryForIndex(i).getX());
        }
      }
    }
    return min == Float.MAX_VALUE ? 0 : min;
  }

  private float xMax() {
    float max = -Float.MAX_VALUE;
    if (data != null) {
      for (ILineDataSet set : data.getDataSets()) {
        for (int i = 0; i < set.getEntryCount(); i++) {
          max = Math.max(max, set.getEntryForIndex(i).getX());
        }
      }
    }
    return max == -Float.MAX_VALUE ? 0 : max;
  }

  private float yRange(YAxis.AxisDependency axis, boolean max) {
    float value = max ? -Float.MAX_VALUE : Float.MAX_VALUE;
    if (data != null) {
      for (ILineDataSet set : data.getDataSets()) {
        if (set.getAxisDependency() != axis) {
          continue;
        }
        for (int i = 0; i < set.getEntryCount(); i++) {
          float y = set.getEntryForIndex(i).getY();
          value = max ? Math.max(value, y) : Math.min(value, y);
        }
      }
    }
    return Math.abs(value) == Float.MAX_VALUE ? (max ? 1 : 0) : value;
  }

  private float visibleWidth() {
    return Math.max(1, Math.min(visibleXRangeMaximum, xMax() - xMin()));
  }

  /**
   * Converts as sp, so text sizes and the extra bottom offset follow the user's font scale;
   * MPAndroidChart converts these as dp.
   */
  private float px(float sp) {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
  }

  /** Lays out the content, computes the axes and the value-to-pixel transforms. */
  private void prepare() {
    float text = px(xAxis.getTextSize());
    viewPortHandler.setChartDimens(getWidth(), getHeight(), px(axisLeft.getTextSize()) * 3, text,
        px(axisRight.getTextSize()) * 3, text * 2 + px(extraBottomOffset));
    float width = visibleWidth();
    lowestVisibleX = Math.max(xMin(), Math.min(lowestVisibleX, xMax() - width));
    xAxis.setAxisMinimum(lowestVisibleX);
    xAxis.setAxisMaximum(lowestVisibleX + width);
    xAxis.calculate(lowestVisibleX, lowestVisibleX + width);
    // Each y axis spans exactly its data's min and max, with evenly spread labels, without the top
    // and bottom space and rounded label steps that MPAndroidChart adds.
    axisLeft.calculate(yRange(YAxis.AxisDependency.LEFT, false), yRange(YAxis.AxisDependency.LEFT, true));
    axisRight.calculate(yRange(YAxis.AxisDependency.RIGHT, false), yRange(YAxis.AxisDependency.RIGHT, true));
    leftTransformer.prepare(lowestVisibleX, width, axisLeft.getAxisMinimum(), axisLeft.getAxisMaximum() - axisLeft.getAxisMinimum());
    rightTransformer.prepare(lowestVisibleX, width, axisRight.getAxisMinimum(), axisRight.getAxisMaximum() - axisRight.getAxisMinimum());
  }

  /**
   * Draws only the data, the highlight and the axis labels, with no grid lines or axis lines,
   * which MPAndroidChart draws by default.
   */
  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (data == null) {
      return;
    }
    prepare();
    int save = canvas.save();
    canvas.clipRect(viewPortHandler.getContentRect());
    renderer.drawData(canvas);
    if (highlighted != null) {
      renderer.drawHighlighted(canvas, highlighted);
    }
    canvas.restoreToCount(save);
    xAxisRenderer.renderAxisLabels(canvas, px(xAxis.getTextSize()));
    drawYLabels(canvas, axisLeft, viewPortHandler.getContentRect().left / 2);
    drawYLabels(canvas, axisRight, getWidth() - viewPortHandler.offsetRight() / 2);
  }

  private void drawYLabels(Canvas canvas, YAxis axis, float x) {
    if (!axis.isEnabled()) {
      return;
    }
    labelPaint.setTextSize(px(axis.getTextSize()));
    labelPaint.setColor(axis.getTextColor());
    int count = axis.isDrawTopYLabelEntryEnabled() ? axis.mEntryCount : axis.mEntryCount - 1;
    float[] point = new float[2];
    for (int i = 0; i < count; i++) {
      point[0] = lowestVisibleX;
      point[1] = axis.mEntries[i];
      getTransformer(axis.getAxisDependency()).pointValuesToPixel(point);
      canvas.drawText(axis.getValueFormatter().getFormattedValue(axis.mEntries[i]), x, point[1], labelPaint);
    }
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    if (data == null) {
      return false;
    }
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        downX = event.getX();
        dragging = false;
        if (gestureListener != null) {
          gestureListener.onChartGestureStart(event, ChartTouchListener.ChartGesture.NONE);
        }
        return true;
      case MotionEvent.ACTION_MOVE:
        float dx = event.getX() - downX;
        if (dragging || Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
          dragging = true;
          float perPixel = visibleWidth() / Math.max(1, viewPortHandler.getContentRect().width());
          moveViewToX(lowestVisibleX - dx * perPixel);
          downX = event.getX();
          if (gestureListener != null) {
            gestureListener.onChartTranslate(event, dx, 0);
          }
        }
        return true;
      case MotionEvent.ACTION_UP:
        if (!dragging) {
          select(event.getX());
          if (gestureListener != null) {
            gestureListener.onChartSingleTapped(event);
          }
        }
        if (gestureListener != null) {
          gestureListener.onChartGestureEnd(event, dragging ? ChartTouchListener.ChartGesture.DRAG : ChartTouchListener.ChartGesture.SINGLE_TAP);
        }
        return true;
      default:
        return super.onTouchEvent(event);
    }
  }

  /** Selects the entry of the first data set nearest to the tapped x, or clears the selection. */
  private void select(float pixelX) {
    prepare();
    // Only the first data set is searched, whether or not it allows highlighting; MPAndroidChart
    // searches every data set that does, and a tap on the selected value clears it there.
    ILineDataSet set = data.getDataSets().isEmpty() ? null : data.getDataSets().get(0);
    float x = leftTransformer.pixelsToValue(pixelX, 0)[0];
    Entry nearest = null;
    if (set != null) {
      for (int i = 0; i < set.getEntryCount(); i++) {
        Entry e = set.getEntryForIndex(i);
        if (nearest == null || Math.abs(e.getX() - x) < Math.abs(nearest.getX() - x)) {
          nearest = e;
        }
      }
    }
    float perPixel = visibleWidth() / Math.max(1, viewPortHandler.getContentRect().width());
    float limit = maxHighlightDistance * getResources().getDisplayMetrics().density * perPixel;
    if (nearest == null || Math.abs(nearest.getX() - x) > limit) {
      highlighted = null;
      if (selectionListener != null) {
        selectionListener.onNothingSelected();
      }
    } else {
      Highlight highlight = new Highlight(nearest.getX(), nearest.getY(), 0);
      highlighted = new Highlight[] {highlight};
      if (selectionListener != null) {
        selectionListener.onValueSelected(nearest, highlight);
      }
    }
    invalidate();
  }
}
