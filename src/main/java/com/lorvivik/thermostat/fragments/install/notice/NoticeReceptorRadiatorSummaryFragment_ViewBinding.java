/*
 * Connects the two required radiator summary buttons to onClickBoiler and onClickFloor with
 * debouncing listeners. The wall button calls onClickFloor. Construction throws if either id is
 * missing. unbind nulls target, detaches both listeners and calls the parent's unbind, and a
 * second call throws.
 */
package com.lorvivik.thermostat.fragments.install.notice;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class NoticeReceptorRadiatorSummaryFragment_ViewBinding extends BaseNoticeFragment_ViewBinding {
  private NoticeReceptorRadiatorSummaryFragment target;

  private View boilerView;

  private View floorView;

  public NoticeReceptorRadiatorSummaryFragment_ViewBinding(
      final NoticeReceptorRadiatorSummaryFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.notice_2_sections_boiler_el_button, "method 'onClickBoiler'");
    boilerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBoiler();
      }
    });
    // The wall button is bound to the target's onClickFloor handler.
    view = Utils.findRequiredView(source, R.id.notice_2_sections_wall_button, "method 'onClickFloor'");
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

    // The constructor guarantees both views, so they are cleared without null checks.
    boilerView.setOnClickListener(null);
    boilerView = null;
    floorView.setOnClickListener(null);
    floorView = null;

    super.unbind();
  }
}
