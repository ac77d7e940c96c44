/*
 * Connects an optional next button to the target's onClickNext with a debouncing listener on top
 * of the base notice binding. unbind throws if it is called twice, removes the listener only when
 * the button existed, and then calls the parent's unbind.
 */
package com.lorvivik.thermostat.fragments.install.notice;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.lorvivik.thermostat.R;

public final class NoticeReceptorPairingDhwInitiate_ViewBinding extends BaseNoticeFragment_ViewBinding {
  private NoticeReceptorPairingDhwInitiate target;

  private View nextView;

  public NoticeReceptorPairingDhwInitiate_ViewBinding(final NoticeReceptorPairingDhwInitiate target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findViewById may return null, and then no click is bound and unbind skips the listener
    // reset.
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
