/*
 * Binds the required error button both as the target's errorButton field and as the trigger for
 * onClickErrorButton through a debouncing listener. unbind clears the field and the listener
 * before calling the parent's unbind.
 */
package com.lorvivik.thermostat.fragments.install.notice;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public final class NoticeReceptorPairingWake_ViewBinding extends BaseNoticeFragment_ViewBinding {
  private NoticeReceptorPairingWake target;

  private View errorButtonView;

  public NoticeReceptorPairingWake_ViewBinding(final NoticeReceptorPairingWake target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The lookup throws if error_button is missing from the layout, so the field and
    // errorButtonView are always set once the constructor returns.
    view = Utils.findRequiredView(source, R.id.error_button, "field 'errorButton' and method 'onClickErrorButton'");
    // castView checks that the view is a Button before it is stored in the target's field.
    target.errorButton = Utils.castView(view, R.id.error_button, "field 'errorButton'", Button.class);
    errorButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickErrorButton();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is kept so the target's errorButton can still be cleared after this.target is
    // nulled.
    NoticeReceptorPairingWake target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorButton = null;

    errorButtonView.setOnClickListener(null);
    errorButtonView = null;

    super.unbind();
  }
}
