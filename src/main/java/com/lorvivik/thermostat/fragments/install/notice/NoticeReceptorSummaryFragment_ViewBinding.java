/*
 * Connects the receptor summary fragment to its layout. It looks up the boiler, hot-water, floor
 * and radiator views by id, stores the first two in the fragment's fields, and sends each view's
 * click to the matching fragment handler through a debounced listener. The base notice binding
 * runs first in the constructor and last in unbind, so the base part is set up before these views
 * and torn down after them.
 */
package com.lorvivik.thermostat.fragments.install.notice;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class NoticeReceptorSummaryFragment_ViewBinding extends BaseNoticeFragment_ViewBinding {
  private NoticeReceptorSummaryFragment target;

  /**
   * Kept alongside the fragment field so that unbind can still detach the listener after that
   * field is nulled.
   */
  private View boilerButtonView;

  private View dhwButtonView;

  private View floorButtonView;

  private View radiatorButtonView;

  public NoticeReceptorSummaryFragment_ViewBinding(final NoticeReceptorSummaryFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.menu_boiler, "field 'mBoilerButton' and method 'onClickBoiler'");
    target.mBoilerButton = view;
    boilerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBoiler();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_dhw, "field 'mDhwButton' and method 'onClickDhw'");
    target.mDhwButton = view;
    dhwButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDhw();
      }
    });
    // Floor and radiator have a handler but no fragment field, so this binding's own reference is
    // the only way unbind reaches them.
    view = Utils.findRequiredView(source, R.id.menu_floor, "method 'onClickFloor'");
    floorButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFloor();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_radiator, "method 'onClickRadiator'");
    radiatorButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRadiator();
      }
    });
  }

  @Override
  public void unbind() {
    NoticeReceptorSummaryFragment target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBoilerButton = null;
    target.mDhwButton = null;

    boilerButtonView.setOnClickListener(null);
    boilerButtonView = null;
    dhwButtonView.setOnClickListener(null);
    dhwButtonView = null;
    floorButtonView.setOnClickListener(null);
    floorButtonView = null;
    radiatorButtonView.setOnClickListener(null);
    radiatorButtonView = null;

    super.unbind();
  }
}
