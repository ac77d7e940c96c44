/*
 * Connects the required boiler and floor buttons to the target's onClickBoiler and onClickFloor
 * through debouncing listeners, after the base binding. A missing id makes construction throw, so
 * unbind can detach both listeners without checks. unbind nulls target first, so a repeated call
 * throws IllegalStateException.
 */
package com.lorvivik.thermostat.fragments.install.notice;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class NoticeReceptorRadiatorContactSummaryFragment_ViewBinding extends BaseNoticeFragment_ViewBinding {
  private NoticeReceptorRadiatorContactSummaryFragment target;

  private View boilerView;

  private View floorView;

  public NoticeReceptorRadiatorContactSummaryFragment_ViewBinding(
      final NoticeReceptorRadiatorContactSummaryFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The string only names the bound method in the error that is raised when boiler_button is
    // missing.
    view = Utils.findRequiredView(source, R.id.boiler_button, "method 'onClickBoiler'");
    boilerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBoiler();
      }
    });
    view = Utils.findRequiredView(source, R.id.floor_button, "method 'onClickFloor'");
    floorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFloor();
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Both views are guaranteed non-null here, because the constructor would have thrown
    // otherwise.
    boilerView.setOnClickListener(null);
    boilerView = null;
    floorView.setOnClickListener(null);
    floorView = null;

    super.unbind();
  }
}
