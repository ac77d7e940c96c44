/*
 * Adds FaqFragment's call footer and call button to HelpFragment's bindings and routes button taps
 * to onClickCall. Unbind clears these fields and the listener before the parent binding clears its
 * own.
 */
package com.lorvivik.thermostat.fragments.menu.help;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class FaqFragment_ViewBinding extends HelpFragment_ViewBinding {
  private FaqFragment target;

  private View view2131361928;

  @UiThread
  public FaqFragment_ViewBinding(final FaqFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Both lookups are required and throw when the layout lacks the view, so onViewCreated can use
    // them without null checks.
    target.footerCall = Utils.findRequiredViewAsType(source, R.id.footer_call, "field 'footerCall'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.call_button, "field 'callButton' and method 'onClickCall'");
    target.callButton = Utils.castView(view, R.id.call_button, "field 'callButton'", Button.class);
    view2131361928 = view;
    // Debounced, so a rapid second tap does not start a second call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCall();
      }
    });
  }

  @Override
  public void unbind() {
    FaqFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.footerCall = null;
    target.callButton = null;

    view2131361928.setOnClickListener(null);
    view2131361928 = null;

    super.unbind();
  }
}
