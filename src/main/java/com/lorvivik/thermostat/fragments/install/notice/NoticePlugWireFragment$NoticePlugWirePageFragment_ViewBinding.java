/*
 * Wires the plug-wire page's alert button to onClickAlert through a debouncing listener, after the
 * base page binding has run. Unbind detaches that listener and then unbinds the base.
 */
package com.lorvivik.thermostat.fragments.install.notice;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class NoticePlugWireFragment$NoticePlugWirePageFragment_ViewBinding extends NoticeFragment$NoticePageFragment_ViewBinding {
  private NoticePlugWireFragment.NoticePlugWirePageFragment target;

  private View viewAlert;

  public NoticePlugWireFragment$NoticePlugWirePageFragment_ViewBinding(
      final NoticePlugWireFragment.NoticePlugWirePageFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The alert button is required: findRequiredView throws if the layout has no btn_alert, so
    // viewAlert is set whenever unbind runs.
    view = Utils.findRequiredView(source, R.id.btn_alert, "method 'onClickAlert'");
    viewAlert = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAlert();
      }
    });
  }

  @Override
  public void unbind() {
    NoticePlugWireFragment.NoticePlugWirePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of detaching the listener twice.
    this.target = null;

    viewAlert.setOnClickListener(null);
    viewAlert = null;

    super.unbind();
  }
}
