/*
 * Connects the optional next button to the fragment's onClickNext through a ButterKnife debouncing
 * listener, which drops rapid repeat clicks. unbind reverses this. The constructor runs the parent
 * binding first. unbind clears this class's state before calling the parent's unbind, and a second
 * unbind throws.
 */
package com.lorvivik.thermostat.fragments.install.notice;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.lorvivik.thermostat.R;

public class NoticeReceptorDeleteWakeFragment_ViewBinding extends NoticeFragment_ViewBinding {
  private NoticeReceptorDeleteWakeFragment target;

  private View nextView;

  public NoticeReceptorDeleteWakeFragment_ViewBinding(final NoticeReceptorDeleteWakeFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // This is a plain findViewById rather than a required lookup, so a layout without next_button
    // leaves nextView null and binds no click.
    view = source.findViewById(R.id.next_button);
    if (view != null) {
      nextView = view;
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
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    if (nextView != null) {
      nextView.setOnClickListener(null);
      nextView = null;
    }

    super.unbind();
  }
}
