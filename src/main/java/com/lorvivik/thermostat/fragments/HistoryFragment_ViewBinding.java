/*
 * Binds HistoryFragment's views and OK button. The constructor looks up each required view by id,
 * stores it on the target, and wires a debounced click to onClickOk. unbind reverses all of this
 * and may run only once.
 */
package com.lorvivik.thermostat.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.lorvivik.thermostat.R;

public class HistoryFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HistoryFragment target;

  private View clickOkView;

  public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
    super(target, source);

    this.target = target;

    // A lookup throws if the id is absent or the view has another type. The quoted text names the
    // field in that error.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", LineChart.class);
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'mActionBar'", ViewGroup.class);
    target.mHighlightContainer = Utils.findRequiredViewAsType(source, R.id.highlight_container, "field 'mHighlightContainer'", ViewGroup.class);
    target.mTemperature = Utils.findRequiredViewAsType(source, R.id.temperature_text, "field 'mTemperature'", TextView.class);
    target.mMode = Utils.findRequiredViewAsType(source, R.id.mode_button, "field 'mMode'", TextView.class);
    target.mHumidity = Utils.findRequiredViewAsType(source, R.id.humidity_text, "field 'mHumidity'", TextView.class);
    target.mConsigne = Utils.findRequiredViewAsType(source, R.id.consigne_text, "field 'mConsigne'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'mDate'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ok_button, "method 'onClickOk'");
    // The button is kept so unbind can remove its listener later.
    clickOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOk();
      }
    });
  }

  @Override
  public void unbind() {
    HistoryFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChart = null;
    target.mActionBar = null;
    target.mHighlightContainer = null;
    target.mTemperature = null;
    target.mMode = null;
    target.mHumidity = null;
    target.mConsigne = null;
    target.mDate = null;

    // Removing the listener stops clicks from reaching a fragment whose fields are already null.
    clickOkView.setOnClickListener(null);
    clickOkView = null;

    // The superclass bindings are released after this class's own bindings.
    super.unbind();
  }
}
