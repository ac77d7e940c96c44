/*
 * Binds one summary row: the step number and title text views go into the holder, and a debounced
 * click on click_view calls the holder's onClick. The class implements Unbinder directly, so there
 * is no base binding to chain to in either direction.
 */
package com.lorvivik.thermostat.fragments.install.notice;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class NoticeSummaryFragment$SummaryViewHolder_ViewBinding implements Unbinder {
  private NoticeSummaryFragment.SummaryViewHolder target;

  private View clickView;

  public NoticeSummaryFragment$SummaryViewHolder_ViewBinding(final NoticeSummaryFragment.SummaryViewHolder target,
      View source) {
    this.target = target;

    target.mStep = Utils.findRequiredViewAsType(source, R.id.step, "field 'mStep'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.activity_title, "field 'mTitle'", TextView.class);
    View view;
    // click_view gets only a listener and no holder field; clickView is the sole reference unbind
    // uses to detach it.
    view = Utils.findRequiredView(source, R.id.click_view, "method 'onClick'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    NoticeSummaryFragment.SummaryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStep = null;
    target.mTitle = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
