/*
 * Binds a day row's text, day view, divider and edit button into the holder, and sends edit-button
 * clicks to editProgramming through a debouncing listener. Required-view lookups throw when an id
 * is missing or a view has the wrong type. unbind nulls the four fields and removes the click
 * listener; a second call throws because the target is already gone.
 */
package com.lorvivik.thermostat.views;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

/**
 * View binding for {@link WeekProgrammingRecyclerView.WeekProgrammingAdapter.ViewHolder}.
 */
public class WeekProgrammingRecyclerView$WeekProgrammingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WeekProgrammingRecyclerView.WeekProgrammingAdapter.ViewHolder target;

  private View clickView;

  public WeekProgrammingRecyclerView$WeekProgrammingAdapter$ViewHolder_ViewBinding(final WeekProgrammingRecyclerView.WeekProgrammingAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.daysText = Utils.findRequiredViewAsType(source, R.id.days_text, "field 'daysText'", TextView.class);
    target.dayProgrammingView = Utils.findRequiredViewAsType(source, R.id.view_day_programming, "field 'dayProgrammingView'", DayProgrammingView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    // The description covers both the field and the method, because the same view serves both;
    // castView then checks the view is an ImageButton.
    view = Utils.findRequiredView(source, R.id.edit_button, "field 'editButton' and method 'editProgramming'");
    target.editButton = Utils.castView(view, R.id.edit_button, "field 'editButton'", ImageButton.class);
    // Kept apart from editButton, which unbind nulls, so the listener can still be removed
    // afterwards.
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editProgramming();
      }
    });
  }

  @Override
  public void unbind() {
    WeekProgrammingRecyclerView.WeekProgrammingAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.daysText = null;
    target.dayProgrammingView = null;
    target.divider = null;
    target.editButton = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
