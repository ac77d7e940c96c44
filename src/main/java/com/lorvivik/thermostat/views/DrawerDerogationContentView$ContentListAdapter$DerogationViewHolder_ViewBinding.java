/*
 * Connects a derogation row holder to its inflated row. The constructor finds the text, time,
 * radio and divider views by id and stores them in the holder's fields. It also attaches click
 * listeners that send taps on the time view to changeTime and taps on the select view to select.
 * unbind undoes this once, nulling the fields and detaching both listeners; a second call throws.
 */
package com.lorvivik.thermostat.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class DrawerDerogationContentView$ContentListAdapter$DerogationViewHolder_ViewBinding implements Unbinder {
  private DrawerDerogationContentView.ContentListAdapter.DerogationViewHolder target;

  /**
   * Kept only so unbind can detach its listener; the holder has no field for this view.
   */
  private View timeView;

  private View selectView;

  public DrawerDerogationContentView$ContentListAdapter$DerogationViewHolder_ViewBinding(
      final DrawerDerogationContentView.ContentListAdapter.DerogationViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    // One view is both the time field and the changeTime click target, so it is found once and
    // then cast to TextView.
    view = Utils.findRequiredView(source, R.id.time, "field 'time' and method 'changeTime'");
    target.time = Utils.castView(view, R.id.time, "field 'time'", TextView.class);
    timeView = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap does not run
    // changeTime twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeTime();
      }
    });
    target.radio = Utils.findRequiredView(source, R.id.radio, "field 'radio'");
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    view = Utils.findRequiredView(source, R.id.select, "method 'select'");
    selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select();
      }
    });
  }

  @Override
  public void unbind() {
    DrawerDerogationContentView.ContentListAdapter.DerogationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.time = null;
    target.radio = null;
    target.divider = null;

    timeView.setOnClickListener(null);
    timeView = null;
    selectView.setOnClickListener(null);
    selectView = null;
  }
}
