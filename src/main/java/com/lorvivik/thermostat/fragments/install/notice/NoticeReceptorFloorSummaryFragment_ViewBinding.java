/*
 * After the base binding runs, connects the two summary buttons to the target's onClickBoiler and
 * onClickFloor through debouncing listeners. Both views are required, so inflating a layout that
 * lacks either id fails while the binding is built. unbind nulls target first, so a second call
 * throws IllegalStateException. It then detaches both listeners and calls the parent's unbind
 * last.
 */
package com.lorvivik.thermostat.fragments.install.notice;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class NoticeReceptorFloorSummaryFragment_ViewBinding extends BaseNoticeFragment_ViewBinding {
  private NoticeReceptorFloorSummaryFragment target;

  private View boilerView;

  private View floorView;

  public NoticeReceptorFloorSummaryFragment_ViewBinding(
      final NoticeReceptorFloorSummaryFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is missing. The string names the bound member in that
    // error message.
    view = Utils.findRequiredView(source, R.id.notice_2sections_boiler_button, "method 'onClickBoiler'");
    boilerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBoiler();
      }
    });
    view = Utils.findRequiredView(source, R.id.notice_2sections_floor_button, "method 'onClickFloor'");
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

    // No null checks are needed here, because the constructor either set both views or threw.
    boilerView.setOnClickListener(null);
    boilerView = null;
    floorView.setOnClickListener(null);
    floorView = null;

    super.unbind();
  }
}
