/*
 * Attaches NoticeUninstallCompleteFragment's optional next button to onClickNext, on top of the
 * inherited NoticeFragment bindings, and detaches it on unbind.
 */
package com.lorvivik.thermostat.fragments.install.notice;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.lorvivik.thermostat.R;

public class NoticeUninstallCompleteFragment_ViewBinding extends NoticeFragment_ViewBinding {
  private NoticeUninstallCompleteFragment target;

  private View viewNext;

  public NoticeUninstallCompleteFragment_ViewBinding(final NoticeUninstallCompleteFragment target,
                                                     View source) {
    super(target, source);

    this.target = target;

    View view;
    // Uses a plain findViewById rather than a required lookup: a layout without this button leaves
    // viewNext null and binds nothing.
    view = source.findViewById(R.id.next_button);
    if (view != null) {
      viewNext = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClickNext();
        }
      });
    }
  }

  @Override
  public void unbind() {
    final NoticeUninstallCompleteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Guarded because viewNext stays null when the layout had no next button.
    if (viewNext != null) {
      viewNext.setOnClickListener(null);
      viewNext = null;
    }

    super.unbind();
  }
}
