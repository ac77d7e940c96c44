/*
 * Connects the optional next button to the target's onClickNext through a debouncing listener,
 * after the parent binding is set up. unbind clears target first, so a second call throws. It
 * detaches the listener only if the button was found, then calls the parent's unbind.
 */
package com.lorvivik.thermostat.fragments.install.notice;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.lorvivik.thermostat.R;

public class NoticeReceptorOpenProtection_ViewBinding extends NoticeFragment_ViewBinding {
  private NoticeReceptorOpenProtection target;

  private View nextView;

  public NoticeReceptorOpenProtection_ViewBinding(final NoticeReceptorOpenProtection target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // A plain lookup, because a layout without next_button is allowed and simply leaves nextView
    // null.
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
