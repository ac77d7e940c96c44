/*
 * Fetches a thermostat's history and draws it as a scrollable line chart, with a header that shows
 * the values of a tapped point. onResult turns the History items into data sets in a fixed order:
 * temperature and setpoint on the left axis, and humidity and a heating-mode colour band on the
 * right. It then sets the axes and formatters and installs two inner renderers. Selecting a point
 * calls onValueSelected, which fills the header and recolours it by heating mode. The selection,
 * formatter and renderer callbacks read the data set fields and chart data that onResult builds.
 */
package com.lorvivik.thermostat.fragments;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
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
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineScatterCandleRadarDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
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

public class HistoryFragment extends BaseApiGetFragment<History> implements OnChartValueSelectedListener, OnChartGestureListener {
    @BindView(R.id.chart) LineChart mChart;
    @BindView(R.id.action_bar) ViewGroup mActionBar;
    @BindView(R.id.highlight_container) ViewGroup mHighlightContainer;
    @BindView(R.id.temperature_text) TextView mTemperature;
    @BindView(R.id.mode_button) TextView mMode;
    @BindView(R.id.humidity_text) TextView mHumidity;
    @BindView(R.id.consigne_text) TextView mConsigne;
    @BindView(R.id.date_text) TextView mDate;
    /**
     * Kept as fields after onResult so the x-axis formatter can map an index back to its item and
     * onValueSelected can recolour the highlights.
     */
    private LineDataSet temperatureDataSet, humidityDataSet, setpointDataSet;
    AppRatingManager appRatingManager;

    /**
     * Index 2 is the setpoint set only because onResult adds temperature, humidity and setpoint
     * first, in that order.
     */
    private boolean hasSetpointVisible() {
        return mChart.getData().getDataSets().get(2).isVisible();
    }

    /**
     * Injection runs before the superclass call so injected fields are already set when the base
     * view setup runs. The icon is mutated before tinting so the white filter does not change
     * other users of the same drawable.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ThermostatApplication.from(getContext()).getApplicationComponent().injectHistoryFragment(this);

        super.onViewCreated(view, savedInstanceState);

        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_coaching_temperature).mutate();
        drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        mTemperature.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    @Override protected boolean isCancelable() { return false; }
    /**
     * Uses the id of the thermostat that thermostatManager currently holds.
     */
    @Override protected Single<History> createRequest() { return apiManager.getHistory(thermostatManager.getThermostat().getId()); }

    @Override public String getScreenName() { return null; }
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return inflater.inflate(R.layout.fragment_history, container, false); }

    /**
     * Rebuilds the whole chart from the history. Entries use their list index as x, so x runs
     * 0..n-1 in the order of history.getData(). Every entry carries its HistoryItem as data for
     * the formatters, the label renderer and the selection callback.
     */
    @Override
    protected void onResult(History history) {
        int color_heat = ContextCompat.getColor(getContext(), R.color.temperature_heat);
        int color_cold = ContextCompat.getColor(getContext(), R.color.temperature_cold);

        // ------------- Temperature DataSet ---------------
        List<Entry> temperatureList = new ArrayList<>();
        List<HistoryItem> items = history.getData();

        // The bounds start at opposite extremes so the first value replaces both. Temperature
        // entries are built only when there are more than two items, so the set is empty
        // otherwise.
        float minTemp = Integer.MAX_VALUE, maxTemp = Integer.MIN_VALUE;
        if(items.size() > 2)
            for (HistoryItem item : items) {
                float val = item.getTemperatureAmbiant();
                minTemp = Math.min(minTemp, val);
                maxTemp = Math.max(maxTemp, val);

                temperatureList.add(new Entry(temperatureList.size(), val, item));
            }

        // round the axis bounds to multiples of 5 and keep at least the 10..25 range
        maxTemp += 2.5f;
        // Lifts the padded maximum to the next multiple of 5. For example, 22.4 becomes 24.9 and
        // then 25, and 26 becomes 28.5 and then 30. A value of 22.5 becomes exactly 25 and still
        // moves on to 30.
        maxTemp = maxTemp + 5f - maxTemp%5f;
        // The minimum is cut down to a multiple of 5 and then capped at 10. For example, 17.3
        // gives 15 and then 10, so a 17.3..22.4 history gets the axis 10..25.
        int min = Math.min(10, (int) (minTemp - minTemp%5f));
        int max = Math.max(25, (int) maxTemp);

        // If the span is not a multiple of 5, the shortfall is split around it, with the smaller
        // half going below. For 10..29 the rest is 4 and the half-gap 0.5, so min stays 10 and max
        // becomes 30.
        float rest = (max-min)%5;
        if(rest > 0f){
            double floor = (5f - rest) / 2f;
            min -= Math.floor(floor);
            max += Math.ceil(floor);
        }

        // Temperature is a filled cubic curve on the left axis. It keeps only its vertical
        // highlight line, and the other sets turn both lines off, so a selection shows a single
        // vertical line.
        temperatureDataSet = new LineDataSet(temperatureList, getString(R.string.home_temperature));
        temperatureDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        temperatureDataSet.setColor(color_heat);
        temperatureDataSet.setDrawCircles(false);
        temperatureDataSet.setLineWidth(2f);
        temperatureDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        temperatureDataSet.setDrawFilled(true);
        temperatureDataSet.setHighlightLineWidth(2f);
        temperatureDataSet.setDrawHorizontalHighlightIndicator(false);
        temperatureDataSet.setFillDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_chart_temperature_gradient));
        temperatureDataSet.setDrawValues(false);

        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(temperatureDataSet);

        // ------------- Humidity DataSet ---------------
        List<Entry> humidityList = new ArrayList<>();
        // Humidity is built for every item, even when the temperature set was left empty, and uses
        // the right axis fixed at 0..100.
        for (HistoryItem item : items) {
            humidityList.add(new Entry(humidityList.size(), item.getHumidityRelativeLocal(), item));
        }

        humidityDataSet = new LineDataSet(humidityList, getString(R.string.home_humidity));
        humidityDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        humidityDataSet.setColor(color_cold);
        humidityDataSet.setDrawCircles(false);
        humidityDataSet.setLineWidth(2f);
        humidityDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        humidityDataSet.setHighlightLineWidth(2f);
        humidityDataSet.setDrawHorizontalHighlightIndicator(false);
        humidityDataSet.setDrawVerticalHighlightIndicator(false);
        humidityDataSet.setDrawValues(false);

        dataSets.add(humidityDataSet);

        // ------------- Setpoint DataSet ---------------
        List<Entry> setpointList = new ArrayList<>();
        for (HistoryItem item : items) {
            setpointList.add(new Entry(setpointList.size(), item.getTemperatureConsigne(), item));
        }

        // The setpoint has no label and a fixed translucent colour. It shares the left axis with
        // temperature, so both read in degrees.
        setpointDataSet = new LineDataSet(setpointList, "");
        setpointDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        setpointDataSet.setColor(0x99000000);
        setpointDataSet.setDrawCircles(false);
        setpointDataSet.setLineWidth(2f);
        setpointDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        setpointDataSet.setHighlightLineWidth(2f);
        setpointDataSet.setDrawHorizontalHighlightIndicator(false);
        setpointDataSet.setDrawVerticalHighlightIndicator(false);
        setpointDataSet.setDrawValues(false);

        dataSets.add(setpointDataSet);

        // ------------- Mode DataSet ---------------
        List<Integer> modeColors = new ArrayList<>();
        List<Entry> modeEntries = new ArrayList<>();
        for (HistoryItem item : items) {
            modeEntries.add(new Entry(modeEntries.size(), 1f, item));
            if (item.getHeatingMode() != null) {
                modeColors.add(thermostatManager.getMode(item.getHeatingMode()).getDefaultColor());
            } else {
                modeColors.add(ContextCompat.getColor(getContext(), android.R.color.white));
            }
        }

        // The band is added only when there is at least one item, always as the fourth set.
        // Highlighting is off for it, so it takes no part in selection.
        if (modeColors.size() > 0) {
            LineDataSet modeDataSet = new LineDataSet(modeEntries, getString(R.string.home_humidity));
            modeDataSet.setLineWidth(10f);
            modeDataSet.setColors(modeColors);
            modeDataSet.setDrawCircles(false);
            modeDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
            modeDataSet.setDrawValues(false);
            modeDataSet.setHighlightEnabled(false);

            dataSets.add(modeDataSet);
        }

        // ---------------- LineData ----------------
        mChart.clear();
        // Any previous chart data is cleared before the new LineData is attached.
        mChart.setData(new LineData(dataSets));

        // ---------------- Axis ----------------
        mChart.getAxisLeft().setAxisMinimum(min);
        mChart.getAxisLeft().setAxisMaximum(max);

        mChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The bottom label is blanked and the top one is not drawn (setDrawTopYLabelEntry
                // below), so only the four inner labels of six show. For 10..25 these are 13°,
                // 16°, 19° and 22°.
                if(value == mChart.getAxisLeft().getAxisMinimum()) return "";
                return new DecimalFormat("#.#°").format(value);
            }
        });

        // Exactly six labels give five equal steps from min to max. Bounds aligned to multiples of
        // 5 therefore give whole-degree steps, such as 3 for 10..25 or 4 for 10..30.
        mChart.getAxisLeft().setLabelCount(6, true);
        mChart.getAxisLeft().setDrawAxisLine(false);
        mChart.getAxisLeft().setDrawZeroLine(false);
        mChart.getAxisLeft().setDrawTopYLabelEntry(false);
        mChart.getAxisLeft().setTextSize(13.5f);
        mChart.getAxisLeft().setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));

        mChart.getAxisRight().setAxisMinimum(0f);
        mChart.getAxisRight().setAxisMaximum(100f);

        mChart.getAxisRight().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Labels fall at 0, 20, 40, 60, 80 and 100. The first is blanked and the last is
                // not drawn. Values are divided by 100 for the percent pattern, so 40 shows as
                // 40%.
                if(value == mChart.getAxisRight().getAxisMinimum()) return "";
                return new DecimalFormat("#%").format(value/100);
            }
        });

        mChart.getAxisRight().setTextColor(color_cold);
        mChart.getAxisRight().setLabelCount(6, true);
        mChart.getAxisRight().setDrawAxisLine(false);
        mChart.getAxisRight().setDrawZeroLine(false);
        mChart.getAxisRight().setTextSize(13.5f);
        mChart.getAxisRight().setDrawTopYLabelEntry(false);

        // ---------------- Chart ----------------
        mChart.getDescription().setEnabled(false);
        mChart.setDrawGridBackground(false);
        mChart.setDrawBorders(false);
        mChart.getLegend().setEnabled(false);
        // Vertical zoom is off so the fixed axis bounds always stay in view, leaving only
        // horizontal zoom and scroll.
        mChart.setScaleYEnabled(false);

        mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mChart.getXAxis().setDrawGridLines(false);
        mChart.getXAxis().setDrawAxisLine(false);
        mChart.getXAxis().setTextSize(13.5f);

        mChart.getXAxis().setValueFormatter(new ValueFormatter(){
            @Override
            public String getFormattedValue(float value) {

                // Label values are entry indexes. Past the last temperature entry the label is
                // empty, which covers every label when the temperature set was left empty.
                if(Math.floor(value) > temperatureDataSet.getValues().size() - 1)
                    return "";

                // Timestamps are seconds, scaled to milliseconds. The index distance between the
                // first and last axis labels picks the format. More than 100 entries apart shows
                // month and day in the locale's order, otherwise a short time of day.
                long time = ((HistoryItem)temperatureDataSet.getValues().get((int)Math.floor(value)).getData()).getTimestamp()*1000L;
                float timeElapse = mChart.getXAxis().mEntries[mChart.getXAxis().mEntryCount-1] - mChart.getXAxis().mEntries[0];
                if(timeElapse > 100){
                    String pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "MM/dd");
                    SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
                    return dateFormat.format(time);
                }

                java.text.DateFormat df = java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT);
                return df.format(time);

            }
        });

        // The renderer gets the same items list that the entry indexes point into, so each label
        // can find its item's heating mode.
        mChart.setXAxisRenderer(new XAxisColorRenderer(mChart.getViewPortHandler(), mChart.getXAxis(), mChart.getTransformer(YAxis.AxisDependency.LEFT), items));
        mChart.getXAxis().setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));

        mChart.setDoubleTapToZoomEnabled(false);

        mChart.setExtraBottomOffset(10f);
        // A large highlight distance lets a touch far from a line still select the nearest entry.
        mChart.setMaxHighlightDistance(1000f);
        // The dot radius passed to the renderer is 4 dp converted to pixels.
        mChart.setRenderer(new HighlightRenderer(mChart, mChart.getAnimator(), mChart.getViewPortHandler(), MetricsUtils.dpToPx(getResources(), 4f)));
        mChart.setOnChartGestureListener(HistoryFragment.this);
        // Between 20 and 800 entries fit the width. The view then moves to x = item count, the end
        // of the data, so the latest history shows first. Both calls need the data already set.
        mChart.setVisibleXRange(800f, 20f);
        mChart.moveViewToX(modeEntries.size());
        mChart.invalidate();
        mChart.setOnChartValueSelectedListener(this);
    }

    /**
     * Renderer use to draw circle on selected point
     */
    private class HighlightRenderer extends LineChartRenderer {
        /**
         * Radius in pixels of the filled dot drawn at each highlighted point.
         */
        private int radius;

        HighlightRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler, int radius) {
            super(chart, animator, viewPortHandler);

            this.radius = radius;
        }

        /**
         * After the base class draws the highlight line, a dot in the set's line colour is filled
         * at the point. The shared paint is set back to stroke because the next set's lines are
         * drawn with it.
         */
        @Override
        protected void drawHighlightLines(Canvas c, float pointX, float pointY, ILineScatterCandleRadarDataSet set) {
            super.drawHighlightLines(c, pointX, pointY, set);

            mHighlightPaint.setColor(set.getColor());
            mHighlightPaint.setStyle(Paint.Style.FILL);

            c.drawCircle(pointX, pointY, radius, mHighlightPaint);

            mHighlightPaint.setStyle(Paint.Style.STROKE);
        }

        /**
         * Replaces the touched highlight with one per line at the same x. Sets 0 and 1 are always
         * included, and set 2 only when the setpoint is visible. The mode band at index 3 is never
         * included. Each copy takes the first highlight's x, and the base class places it on that
         * set's own entry.
         */
        @Override
        public void drawHighlighted(Canvas c, Highlight[] indices) {

            int dataSetCount = 2;
            if(hasSetpointVisible()) dataSetCount++;

            Highlight[] highlights = new Highlight[dataSetCount];

            for (int i = 0; i < highlights.length; i++)
                highlights[i] = new Highlight(indices[0].getX(), indices[0].getY(), i);

            super.drawHighlighted(c, highlights);
        }
    }

    /**
     * Renderer use to colorise X axis label
     */
    private class XAxisColorRenderer extends XAxisRenderer {
        private List<HistoryItem> historyItems;

        XAxisColorRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans, List<HistoryItem> historyItems) {
            super(viewPortHandler, xAxis, trans);

            this.historyItems = historyItems;
        }

        /**
         * Follows the base label loop. Axis entry values fill the even slots of an x/y array, are
         * converted to pixels, and only labels inside the horizontal bounds are drawn.
         */
        @Override
        protected void drawLabels(Canvas c, float pos, MPPointF anchor) {
            final float labelRotationAngleDegrees = mXAxis.getLabelRotationAngle();
            boolean centeringEnabled = mXAxis.isCenterAxisLabelsEnabled();

            float[] positions = new float[mXAxis.mEntryCount * 2];

            for (int i = 0; i < positions.length; i += 2) {

                // only fill x values
                if (centeringEnabled)
                    positions[i] = mXAxis.mCenteredEntries[i / 2];
                else
                    positions[i] = mXAxis.mEntries[i / 2];
            }

            mTrans.pointValuesToPixel(positions);

            for (int i = 0; i < positions.length; i += 2) {
                float x = positions[i];

                if (mViewPortHandler.isInBoundsX(x)) {
                    ValueFormatter formatter = mXAxis.getValueFormatter();
                    String label = formatter.getFormattedValue(mXAxis.mEntries[i / 2]);

                    // With first/last clipping avoidance on, a wide last label is moved left by
                    // half its width and the first label right by half its width.
                    if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                        // avoid clipping of the last
                        if (i == mXAxis.mEntryCount - 1 && mXAxis.mEntryCount > 1) {
                            float width = Utils.calcTextWidth(mAxisLabelPaint, label);

                            if (width > mViewPortHandler.offsetRight() * 2 && x + width > mViewPortHandler.getChartWidth())
                                x -= width / 2;

                            // avoid clipping of the first
                        } else if (i == 0) {
                            x += Utils.calcTextWidth(mAxisLabelPaint, label) / 2f;
                        }
                    }

                    // The label's axis value is rounded to an item index, and that item's heating
                    // mode sets the colour, with mode_none when it has none. The colour is set for
                    // every label because the paint is shared across labels.
                    String mode = historyItems.get(Math.round(mXAxis.mEntries[i / 2])).getHeatingMode();
                    int color = mode == null ? ContextCompat.getColor(getContext(), R.color.mode_none) : thermostatManager.getMode(mode).getDefaultColor();

                    mAxisLabelPaint.setColor(color);

                    drawLabel(c, label, x, pos, anchor, labelRotationAngleDegrees);
                }
            }
        }
    }

    /**
     * Redrawing reruns the x formatter, whose choice between date and time depends on the label
     * span after zooming.
     */
    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
        mChart.invalidate();
    }

    /**
     * Closes the host activity.
     */
    @OnClick(R.id.ok_button) void onClickOk() { getActivity().finish(); }
    /**
     * Hides the point details and returns the header to the mode_none colour.
     */
    @Override public void onNothingSelected() {
        mHighlightContainer.setVisibility(View.GONE);
        mDate.setVisibility(View.GONE);
        mActionBar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.mode_none));
    }

    /**
     * Fills the header from the entry's HistoryItem. The timestamp goes from seconds to
     * milliseconds, and humidity is divided by 100, so 45 shows as 45%. mConsigne shows on when
     * the boiler working time is above zero, and mMode shows the setpoint temperature.
     */
    @Override
    public void onValueSelected(Entry entry, Highlight h) {
        mHighlightContainer.setVisibility(View.VISIBLE);
        mDate.setVisibility(View.VISIBLE);

        HistoryItem item = (HistoryItem)entry.getData();

        mDate.setText(java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.MEDIUM, java.text.DateFormat.SHORT).format(item.getTimestamp()*1000L));
        mTemperature.setText(new DecimalFormat("#.#°").format(item.getTemperatureAmbiant()));
        mHumidity.setText(new DecimalFormat("#%").format(item.getHumidityRelativeLocal()/100f));
        mConsigne.setText(item.getBoilerWorkingTime() <= 0 ? getString(R.string.global_off) : getString(R.string.global_on));
        mMode.setText(new DecimalFormat("#.#°").format(item.getTemperatureConsigne()));

        // The heating mode colours the header and the highlight colour of the three line sets, and
        // its icon is shown beside the setpoint. Without a mode, the mode_none colour is used and
        // the icon is removed.
        if (item.getHeatingMode() != null) {
            mMode.setCompoundDrawablesWithIntrinsicBounds(thermostatManager.getMode(item.getHeatingMode()).getDefaultIcon(), null, null, null);

            int color = thermostatManager.getMode(item.getHeatingMode()).getDefaultColor();

            mActionBar.setBackgroundColor(color);
            temperatureDataSet.setHighLightColor(color);
            humidityDataSet.setHighLightColor(color);
            setpointDataSet.setHighLightColor(color);

        } else {
            int color = ContextCompat.getColor(getContext(), R.color.mode_none);

            mActionBar.setBackgroundColor(color);
            temperatureDataSet.setHighLightColor(color);
            humidityDataSet.setHighLightColor(color);
            setpointDataSet.setHighLightColor(color);

            mMode.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * The remaining gesture callbacks do nothing; only scaling triggers a redraw.
     */
    @Override public void onChartLongPressed(MotionEvent me) {}
    @Override public void onChartDoubleTapped(MotionEvent me) {}
    @Override public void onChartSingleTapped(MotionEvent me) {}
    @Override public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {}
    @Override public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {}
    @Override public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {}
    @Override public void onChartTranslate(MotionEvent me, float dX, float dY) {}
}
