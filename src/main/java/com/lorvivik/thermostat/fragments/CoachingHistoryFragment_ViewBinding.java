/*
 * Binds the fragment's layout views to its fields and wires the mOk and mConsigne views to
 * onClickOk and onClickConsigne, using ButterKnife helpers. The constructor looks up each required
 * view inside the source view, and a missing one makes the lookup fail. unbind clears the fields
 * and detaches both listeners, so the fragment no longer holds the views.
 */
package com.lorvivik.thermostat.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.lorvivik.thermostat.R;

public class CoachingHistoryFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private CoachingHistoryFragment target;

  /**
   * Kept only so unbind can remove the click listener again.
   */
  private View viewOk;

  private View viewConsigne;

  public CoachingHistoryFragment_ViewBinding(final CoachingHistoryFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mChart = Utils.findRequiredViewAsType(source, R.id.mChart, "field 'mChart'", LineChart.class);
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.mActionBar, "field 'mActionBar'", ViewGroup.class);
    target.mHighlightContainer = Utils.findRequiredViewAsType(source, R.id.mHighlightContainer, "field 'mHighlightContainer'", ViewGroup.class);
    target.mTemperature = Utils.findRequiredViewAsType(source, R.id.mTemperature, "field 'mTemperature'", TextView.class);
    target.mMode = Utils.findRequiredViewAsType(source, R.id.mMode, "field 'mMode'", TextView.class);
    target.mHumidity = Utils.findRequiredViewAsType(source, R.id.mHumidity, "field 'mHumidity'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.mDate, "field 'mDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mOk, "method 'onClickOk'");
    viewOk = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap gives one onClickOk.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickOk();
      }
    });
    view = Utils.findRequiredView(source, R.id.mConsigne, "method 'onClickConsigne'");
    viewConsigne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickConsigne();
      }
    });
  }

  @Override
  public void unbind() {
    CoachingHistoryFragment target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChart = null;
    target.mActionBar = null;
    target.mHighlightContainer = null;
    target.mTemperature = null;
    target.mMode = null;
    target.mHumidity = null;
    target.mDate = null;

    // Detaching the listeners drops their references to the fragment held by the views.
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewConsigne.setOnClickListener(null);
    viewConsigne = null;

    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
