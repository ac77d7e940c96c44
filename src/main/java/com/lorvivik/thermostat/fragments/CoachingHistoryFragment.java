/*
 * Fetches the current thermostat's history and draws it on one line chart: ambient temperature and
 * consigne on the left axis, humidity on the right, and a thick band whose per-entry colors follow
 * each item's heating mode. onResult adds the data sets in a fixed order (temperature 0, humidity
 * 1, consigne 2, mode 3). onClickConsigne, isConsigneVisible and HighlightRenderer all rely on the
 * consigne set being at index 2. Custom renderers fill the area between the consigne and
 * temperature curves, highlight several curves at one x, and color each X label by heating mode.
 * Selecting a point shows that entry's values in the header views, and clearing the selection
 * hides them.
 */
package com.lorvivik.thermostat.fragments;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineScatterCandleRadarDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.BarLineScatterCandleBubbleRenderer;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.AppRatingManager;
import com.lorvivik.thermostat.models.thermostat.History;
import com.lorvivik.thermostat.models.thermostat.HistoryItem;
import com.lorvivik.thermostat.utils.MetricsUtils;

import io.reactivex.Single;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CoachingHistoryFragment extends BaseApiGetFragment<History> implements OnChartValueSelectedListener, OnChartGestureListener {


 @BindView (R.id.mChart) LineChart mChart;
 @BindView (R.id.mHighlightContainer) ViewGroup mHighlightContainer;
 @BindView (R.id.mTemperature) TextView mTemperature;
 @BindView (R.id.mMode) TextView mMode;
 @BindView (R.id.mActionBar) ViewGroup mActionBar;
 @BindView (R.id.mHumidity) TextView mHumidity;
 @BindView (R.id.mDate) TextView mDate;
 /**
  * Filled in through CoachingHistoryFragment_MembersInjector.injectAppRatingManager.
  */
 AppRatingManager appRatingManager;

 /**
  * Flips the visibility of the data set at index 2 (consigne) and redraws. Chart data must already
  * have been set by onResult.
  */
 @OnClick (R.id.mConsigne) void onClickConsigne() {
  boolean visible = mChart.getData()
   .getDataSets()
   .get(2).isVisible();
  mChart.getData()
   .getDataSets()
   .get(2).setVisible(! visible);
  mChart.invalidate();
 }

 @OnClick (R.id.mOk) void onClickOk() {
  // Finishes the whole hosting activity, not just this fragment.
  getActivity().finish();
 }
 /**
  * All three are assigned in onResult. onValueSelected later recolors their highlights, and the X
  * formatter maps an index to its HistoryItem through temperatureDataSet.
  */
 private LineDataSet temperatureDataSet;
 private LineDataSet humidityDataSet;
 private LineDataSet consigneDataSet;

 /**
  * Uses the same index 2 as onClickConsigne. HighlightRenderer calls it to decide whether the
  * consigne set gets a highlight.
  */
 private boolean isConsigneVisible() {
  return mChart.getData().getDataSets().get(2).isVisible();
 }

 @Override
 public void onViewCreated(View view, Bundle savedInstanceState) {
  // Dependencies are injected before super.onViewCreated runs.
  ThermostatApplication
   .from(getContext())
   .getApplicationComponent()
   .injectCoachingHistoryFragment(this);
  super.onViewCreated(view, savedInstanceState);
  // mutate() gives this view its own drawable state, so the white SRC_IN filter does not tint
  // other users of the same icon resource.
  Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_coaching_temperature).mutate();
  drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
  mTemperature.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
 }

 @Override protected Single<History> createRequest() {
  // Requests the history of whichever thermostat thermostatManager currently holds.
  return apiManager.getHistory(thermostatManager.getThermostat().getId());
 }

 @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
  return inflater.inflate(R.layout.fragment_coaching_history, container, false);
 }

 @Override protected boolean isCancelable() {
  return false;
 }

 /**
  * Rebuilds the whole chart from the received history. Entry x values are list positions 0..n-1,
  * not timestamps. Each entry carries its HistoryItem as data, so any curve's entry at index i
  * refers to the same item.
  */
 @Override protected void onResult(History h) {
  int heatColor = ContextCompat.getColor(getContext(), R.color.temperature_heat);
  int coldColor = ContextCompat.getColor(getContext(), R.color.temperature_cold);

  List<Entry> values = new ArrayList<>();
  List<HistoryItem> items = h.getData();
  // the temperature curve is only drawn with more than two points
  if(items.size() > 2) {
   for(
    HistoryItem item : h.getData()) {
    // x is the entry's position in the list. The HistoryItem attached here is read back by
    // onValueSelected and by the X-axis formatter.
    values.add(new Entry(values.size(), item.getTemperatureAmbiant(), item));
   }
  }

  // created a dataset
  temperatureDataSet = new LineDataSet(values, getString(R.string.home_temperature));
  temperatureDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
  temperatureDataSet.setColor(heatColor);
  temperatureDataSet.setDrawCircles(false);
  temperatureDataSet.setLineWidth(2f);
  temperatureDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
  // Filled with the gradient drawable set below, not with a plain color.
  temperatureDataSet.setDrawFilled(true);
  temperatureDataSet.setHighlightLineWidth(2f);
  temperatureDataSet.setDrawHorizontalHighlightIndicator(false);
  temperatureDataSet.setFillDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_chart_temperature_gradient));
  temperatureDataSet.setDrawValues(false);

  List<ILineDataSet> dataSets = new ArrayList<>();

  dataSets.add(temperatureDataSet); // add the data sets

  values = new ArrayList<>();
  for(HistoryItem item : items) {
   values.add(new Entry(values.size(), item.getHumidityRelativeLocal(), item));
  }
  // Humidity is plotted against the right axis, which runs from 0 to 100.
  humidityDataSet = new LineDataSet(values, getString(R.string.home_humidity));
  humidityDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
  humidityDataSet.setColor(coldColor);
  humidityDataSet.setDrawCircles(false);
  humidityDataSet.setLineWidth(2f);
  humidityDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
  humidityDataSet.setHighlightLineWidth(2f);
  humidityDataSet.setDrawHorizontalHighlightIndicator(false);
  humidityDataSet.setDrawVerticalHighlightIndicator(false);
  humidityDataSet.setDrawValues(false);

  dataSets.add(humidityDataSet);

  values = new ArrayList<>();
  for(HistoryItem item : items) {
   values.add(new Entry(values.size(), item.getTemperatureConsigne(), item));
  }

  consigneDataSet = new LineDataSet(values, "");
  // LINEAR mode sends this set's fill through HighlightRenderer.drawLinearFill, which casts the
  // fill formatter to MyFillFormatter. The set below therefore needs that formatter.
  consigneDataSet.setMode(LineDataSet.Mode.LINEAR);
  // This ARGB literal is black at alpha 0x99 (153 of 255, about 60% opaque).
  consigneDataSet.setColor(0x99000000);
  consigneDataSet.setDrawCircles(false);
  consigneDataSet.setLineWidth(2f);
  consigneDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
  consigneDataSet.setHighlightLineWidth(2f);
  consigneDataSet.setDrawHorizontalHighlightIndicator(false);
  consigneDataSet.setDrawVerticalHighlightIndicator(false);
  consigneDataSet.setDrawValues(false);
  // Hands the temperature set to the formatter, so the shaded area runs between the consigne value
  // and the temperature value at each index.
  consigneDataSet.setFillFormatter(new MyFillFormatter(temperatureDataSet));
  consigneDataSet.setDrawFilled(true);
  consigneDataSet.setFillAlpha(255);

  dataSets.add(consigneDataSet);

  values = new ArrayList<>();
  List<Integer> colorsList = new ArrayList<>();
  for(HistoryItem item : items) {
   // A constant y of 1 on the 0–100 right axis keeps this band near the bottom. Only its per-entry
   // colors carry information.
   values.add(new Entry(values.size(), 1, item));
   // Items without a heating mode get a white segment.
   if(item.getHeatingMode() != null) {
    colorsList.add(thermostatManager
     .getMode(item.getHeatingMode())
     .getDefaultColor());
   } else {
    colorsList.add(ContextCompat.getColor(getContext(), android.R.color.white));
   }
  }
  // The mode band is added only when there is at least one item.
  if(colorsList.size() > 0) {
   LineDataSet modeDataSet = new LineDataSet(values, getString(R.string.home_humidity));
   modeDataSet.setLineWidth(10f);
   modeDataSet.setColors(colorsList);
   modeDataSet.setDrawCircles(false);
   modeDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
   modeDataSet.setDrawValues(false);
   modeDataSet.setHighlightEnabled(false);
   dataSets.add(modeDataSet);
  }

  mChart.clear(); // create a data object with the data sets
  mChart.setData(new LineData(dataSets));


  // With 10–30 and five forced labels, ticks fall at 10, 15, 20, 25 and 30. The formatter blanks
  // 10 and setDrawTopYLabelEntry(false) drops 30, leaving 15°, 20° and 25°.
  mChart.getAxisLeft().setAxisMinimum(10f);
  mChart.getAxisLeft().setAxisMaximum(30f);
  mChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
   @Override public String getFormattedValue(float value) {
    // Returns an empty label at the axis minimum. Other values format with at most one decimal,
    // e.g. 22.5 → "22.5°" and 20 → "20°".
    if(value == mChart.getAxisLeft().getAxisMinimum()) return "";
    return new DecimalFormat("#.#°").format(value);
   }
  });
  mChart.getAxisLeft().setLabelCount(5, true);
  mChart.getAxisLeft().setDrawAxisLine(false);
  mChart.getAxisLeft().setDrawZeroLine(false);
  mChart.getAxisLeft().setDrawTopYLabelEntry(false);
  mChart
   .getAxisLeft()
   .setTextSize(13.5f);

  mChart
   .getAxisLeft()
   .setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
  mChart.getAxisRight().setAxisMinimum(0f);
  mChart.getAxisRight().setAxisMaximum(100f);
  mChart.getAxisRight().setValueFormatter(new ValueFormatter() {
   @Override public String getFormattedValue(float value) {
    if(value == mChart.getAxisRight().getAxisMinimum()) return "";
    // Divides by 100 because "#%" multiplies by 100. For example, 25 becomes 0.25 and then "25%".
    // The ticks show 25%, 50% and 75%, with 0 blanked and 100 dropped.
    return new DecimalFormat("#%").format(value / 100f);
   }
  });
  mChart.getAxisRight().setTextColor(coldColor);
  mChart.getAxisRight().setLabelCount(5, true);
  mChart.getAxisRight().setDrawAxisLine(false);
  mChart.getAxisRight().setDrawZeroLine(false);
  mChart
   .getAxisRight()
   .setTextSize(13.5f);
  mChart.getAxisRight().setDrawTopYLabelEntry(false);
  mChart
   .getDescription()
   .setEnabled(false);
  mChart.setDrawGridBackground(false);
  mChart.setDrawBorders(false);
  mChart
   .getLegend()
   .setEnabled(false);
  mChart.setScaleYEnabled(false);
  mChart
   .getXAxis()
   .setPosition(XAxis.XAxisPosition.BOTTOM);
  mChart
   .getXAxis()
   .setDrawGridLines(false);
  mChart
   .getXAxis()
   .setDrawAxisLine(false);
  mChart
   .getXAxis()
   .setTextSize(13.5f);
  mChart.getXAxis().setValueFormatter(new ValueFormatter() {
   @Override
   public String getFormattedValue(float value) {
    // Positions past the last temperature index get no label. floor maps a fractional position
    // such as 4.7 to entry 4.
    if(Math.floor(value) > temperatureDataSet.getValues().size() - 1) return "";
    String text = "";
    // Timestamps are in seconds, so they are multiplied by 1000 to get milliseconds.
    long time = ((HistoryItem) temperatureDataSet.getValues().get((int) Math.floor(value)).getData()).getTimestamp() * 1000L;
    // Chooses the format from the span between the first and last computed axis entries. A span
    // over 100 indices (e.g. 0 to 150) gives a locale month/day date; a smaller span (e.g. 40 to
    // 80) gives a short time.
    if(mChart.getXAxis().mEntries[mChart.getXAxis().mEntryCount -1] - mChart.getXAxis().mEntries[0] > 100) {
     String newFormat = DateFormat.getBestDateTimePattern(Locale.getDefault(), "MM/dd");
     SimpleDateFormat formatter = new SimpleDateFormat(newFormat, Locale.getDefault());
     text = formatter.format(time);
    } else {
     text = java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT).format(time);
    }
    return text;
   }
  });
  // The renderer gets the full item list so each label can be colored by that item's heating mode.
  mChart.setXAxisRenderer(new XAxisColorRenderer(
   mChart.getViewPortHandler(), mChart.getXAxis(), mChart.getTransformer(YAxis.AxisDependency.LEFT), items
  ));
  mChart.getXAxis().setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
  mChart.setDoubleTapToZoomEnabled(false);
  mChart.setExtraBottomOffset(10f);
  // A large maximum highlight distance lets a tap far from any line still select the nearest
  // entry.
  mChart.setMaxHighlightDistance(1000F);
  // The highlight dot radius is 4dp, converted to pixels once here.
  mChart.setRenderer(new HighlightRenderer(mChart, mChart.getAnimator(), mChart.getViewPortHandler(),
   MetricsUtils.dpToPx(getResources(), 4f)
  ));
  mChart.setOnChartGestureListener(this);
  mChart.setVisibleXRange(800F, 20F);
  // At this point values holds the mode entries, one per item, so this scrolls the view to the
  // newest end of the history.
  mChart.moveViewToX(values.size());
  mChart.invalidate();
  mChart.setOnChartValueSelectedListener(this);
 }

 @Override public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

 }

 @Override public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

 }

 @Override public void onChartLongPressed(MotionEvent me) {

 }

 @Override public void onChartDoubleTapped(MotionEvent me) {

 }

 @Override public void onChartSingleTapped(MotionEvent me) {

 }

 @Override public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

 }

 /**
  * Redraws after a pinch so the X labels are refreshed, since their format depends on the span of
  * the axis entries.
  */
 @Override public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
  this.mChart.invalidate();
 }

 @Override public void onChartTranslate(MotionEvent me, float dX, float dY) {

 }

 /**
  * Fills the header views from the selected entry's HistoryItem. Every curve stores the same item
  * at a given index, so the header shows the same values whichever curve was hit.
  */
 @Override public void onValueSelected(Entry e, Highlight h) {
  mHighlightContainer.setVisibility(View.VISIBLE);
  mDate.setVisibility(View.VISIBLE);
  HistoryItem item = (HistoryItem) e.getData();
  // Converts the timestamp from seconds to milliseconds, then formats it with a medium date and a
  // short time.
  mDate.setText(java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.MEDIUM, java.text.DateFormat.SHORT).format(item.getTimestamp() * 1000L));
  mTemperature.setText(new DecimalFormat("#.#°").format(item.getTemperatureAmbiant()));
  // The humidity value is divided by 100 for the "#%" pattern, e.g. 62 → "62%".
  mHumidity.setText(new DecimalFormat("#%").format(item.getHumidityRelativeLocal() / 100f));
  mMode.setText(new DecimalFormat("#.#°").format(item.getTemperatureConsigne()));

  // The mode color goes to the action bar and to all three highlight colors, so the highlight
  // drawn next matches the header.
  if(item.getHeatingMode() != null) {
   mMode.setCompoundDrawablesWithIntrinsicBounds(thermostatManager
    .getMode(item.getHeatingMode())
    .getDefaultIcon(), null, null, null);
   int color = thermostatManager
    .getMode(item.getHeatingMode())
    .getDefaultColor();
   mActionBar.setBackgroundColor(color);
   temperatureDataSet.setHighLightColor(color);
   humidityDataSet.setHighLightColor(color);
   consigneDataSet.setHighLightColor(color);
  } else {
   // Without a heating mode, the mode_none color is used everywhere and the mode icon is removed.
   int color = ContextCompat.getColor(getContext(), R.color.mode_none);
   mActionBar.setBackgroundColor(color);
   temperatureDataSet.setHighLightColor(color);
   humidityDataSet.setHighLightColor(color);
   consigneDataSet.setHighLightColor(color);
   mMode.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
  }
 }

 /**
  * Hides the header details and resets the bar color. The highlight colors keep whatever was set
  * last.
  */
 @Override public void onNothingSelected() {
  mHighlightContainer.setVisibility(View.GONE);
  mDate.setVisibility(View.GONE);
  mActionBar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.mode_none));
 }

 @Override public String getScreenName() {
  return null;
 }

 /**
  * Line renderer that draws a filled dot at each highlight, highlights several curves at the
  * tapped x, and draws the linear fill between two curves in chunks.
  */
 private class HighlightRenderer extends LineChartRenderer {
  /**
   * Radius of the highlight dot, in pixels.
   */
  private int circleRadius;

  HighlightRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler, int circleRadius) {
   super(chart, animator, viewPortHandler);
   this.circleRadius = circleRadius;
  }

  // fills the area between this data set and the entries of its MyFillFormatter
  private void generateFilledPath(ILineDataSet dataSet, int startIndex, int endIndex, Path outputPath) {
   // Assumes the set's fill formatter is a MyFillFormatter, and that its entries exist for every
   // index from startIndex to endIndex.
   List<Entry> startEntries = ((MyFillFormatter) dataSet.getFillFormatter()).getEntries();
   // phaseY scales every y value for the chart's animation.
   final float phaseY = mAnimator.getPhaseY();

   outputPath.reset();

   // Starts on the formatter's curve at startIndex, then goes vertically to this set's first
   // point.
   Entry e = dataSet.getEntryForIndex(startIndex);
   outputPath.moveTo(e.getX(), startEntries.get(startIndex).getY() * phaseY);
   outputPath.lineTo(e.getX(), e.getY() * phaseY);

   // create a new path
   for(int x = startIndex + 1; x <= endIndex; x++) {
    e = dataSet.getEntryForIndex(x);
    outputPath.lineTo(e.getX(), e.getY() * phaseY);
   }
   // Walks back along the formatter's entries down to startIndex+1. close() then joins that point
   // to the starting point, which closes the band.
   for(int x = endIndex; x > startIndex; x--) {
    Entry entry = startEntries.get(x);
    outputPath.lineTo(entry.getX(), entry.getY() * phaseY);
   }

   // close up
   outputPath.close();
  }

  @Override protected void drawHighlightLines(Canvas c, float x, float y, ILineScatterCandleRadarDataSet set) {
   // The base class draws the highlight lines first. A filled dot in the set's line color is then
   // drawn on top.
   super.drawHighlightLines(c, x, y, set);
   mHighlightPaint.setColor(set.getColor());
   mHighlightPaint.setStyle(Paint.Style.FILL);
   c.drawCircle(x, y, circleRadius, mHighlightPaint);
   // Resets the style to stroke because the same paint is reused for the next highlight lines.
   mHighlightPaint.setStyle(Paint.Style.STROKE);
  }

  @Override
  public void drawHighlighted(Canvas c, Highlight[] indices) {
   Highlight[] mHighlight;
   // Replaces the incoming highlights with one per data set, at indices 0–1, or 0–2 when consigne
   // is visible. All use the first highlight's x and y, so one tap marks every curve. indices must
   // hold at least one element.
   if(isConsigneVisible()) {
    mHighlight = new Highlight[3];
   } else {
    mHighlight = new Highlight[2];
   }
   for(int i = 0; i < mHighlight.length; i++) {
    mHighlight[i] = new Highlight(indices[0].getX(), indices[0].getY(), i);
   }
   super.drawHighlighted(c, mHighlight);
  }

  @Override
  protected void drawLinearFill(Canvas c, ILineDataSet dataSet, Transformer trans, BarLineScatterCandleBubbleRenderer.XBounds bounds) {
   // Reuses the renderer's path buffer for every chunk instead of allocating a new path.
   final Path filled = this.mGenerateFilledPathBuffer;
   int startingIndex = bounds.min;
   int endingIndex = startingIndex + bounds.range;
   int indexInterval = 128;
   int currentStartIndex = 0;
   int currentEndIndex = indexInterval;
   int iterations = 0;
   // Doing this iteratively in order to avoid OutOfMemory errors that can happen on large bounds sets.
   do {
    // Worked example: with min 10 and range 300, the end index is 310. The chunks are 10–138,
    // 138–266 and 266–310. On the next pass, start 394 exceeds end 310, so the loop stops.
    // Adjacent chunks share their boundary index, so the fills meet without a gap.
    currentStartIndex = startingIndex + (iterations * indexInterval);
    currentEndIndex = currentStartIndex + indexInterval;
    currentEndIndex = currentEndIndex > endingIndex ? endingIndex : currentEndIndex;
    if(currentStartIndex <= currentEndIndex) {
     generateFilledPath(dataSet, currentStartIndex, currentEndIndex, filled);
     // Converts the path from chart values to pixels before it is drawn.
     trans.pathValueToPixel(filled);
     // A fill drawable takes precedence over the fill color and alpha.
     final Drawable drawable = dataSet.getFillDrawable();
     if(drawable != null) {
      drawFilledPath(c, filled, drawable);
     } else {
      drawFilledPath(c, filled, dataSet.getFillColor(), dataSet.getFillAlpha());
     }
    }
    iterations++;
   } while(currentStartIndex <= currentEndIndex);
  }

 }

 /**
  * X-axis renderer whose label drawing follows the base class but colors each label by the heating
  * mode of the item at that axis position.
  */
 private class XAxisColorRenderer extends XAxisRenderer {
  /**
   * Indexed by the rounded axis entry value, so it must match the entry order used in onResult.
   */
  private List<HistoryItem> historyItems;

  XAxisColorRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans, List<HistoryItem> historyItems) {
   super(viewPortHandler, xAxis, trans);
   this.historyItems = historyItems;
  }

  @Override
  protected void drawLabels(Canvas c, float pos, MPPointF anchor) {

   final float labelRotationAngleDegrees = mXAxis.getLabelRotationAngle();
   boolean centeringEnabled = mXAxis.isCenterAxisLabelsEnabled();

   // Holds x,y pairs for the pixel transform. Only the x slots are filled; the y slots stay 0.
   float[] positions = new float[mXAxis.mEntryCount * 2];

   for(int i = 0; i < positions.length; i += 2) {

    // only fill x values
    if(centeringEnabled) {
     positions[i] = mXAxis.mCenteredEntries[i / 2];
    } else {
     positions[i] = mXAxis.mEntries[i / 2];
    }
   }

   // Converts the axis values to pixel x positions in place.
   mTrans.pointValuesToPixel(positions);

   for(int i = 0; i < positions.length; i += 2) {

    float x = positions[i];

    // Only labels whose pixel x lies inside the viewport are drawn.
    if(mViewPortHandler.isInBoundsX(x)) {

     ValueFormatter formatter = mXAxis.getValueFormatter();

     // The label text always comes from mEntries, even when the positions come from
     // mCenteredEntries.
     String label = formatter.getFormattedValue(mXAxis.mEntries[i / 2]);

     if(mXAxis.isAvoidFirstLastClippingEnabled()) {

      // avoid clipping of the last
      if(i == mXAxis.mEntryCount - 1 && mXAxis.mEntryCount > 1) {
       float width = Utils.calcTextWidth(mAxisLabelPaint, label);

       if(width > mViewPortHandler.offsetRight() * 2 && x + width > mViewPortHandler.getChartWidth()) {
        x -= width / 2;
       }

       // avoid clipping of the first
      } else if(i == 0) {

       float width = Utils.calcTextWidth(mAxisLabelPaint, label);
       x += width / 2f;
      }
     }

     // label color follows the heating mode of the entry
     String status = historyItems.get(Math.round(mXAxis.mEntries[i / 2])).getHeatingMode();
     int statusColor = status != null ? thermostatManager.getMode(status)
      .getDefaultColor() : ContextCompat.getColor(getContext(), R.color.mode_none);
     // The color is set on the shared label paint before each drawLabel call, so every label gets
     // its own color.
     this.
      mAxisLabelPaint.setColor(statusColor);

     drawLabel(c, label, x, pos, anchor, labelRotationAngleDegrees);
    }
   }
  }
 }


 /**
  * Carries the temperature set so HighlightRenderer can read its entries as the second edge of the
  * consigne fill.
  */
 public class MyFillFormatter implements IFillFormatter {

  private ILineDataSet dataSet;

  MyFillFormatter(ILineDataSet dataSet) {
   this.dataSet = dataSet;
  }

  /**
   * Casts to LineDataSet to reach getValues. Returns null when the formatter was built with a null
   * set.
   */
  List<Entry> getEntries() {
   if(dataSet != null) {
    return ((LineDataSet) dataSet).getValues();
   }
   return null;
  }

  @Override
  public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
   // The linear fill in HighlightRenderer does not call this method; it reads getEntries instead.
   return 0;
  }
 }

}
