/*
 * Binds PairingConnectGatewayManuallyFragment's next button and progress bar and sends taps on the
 * next and choose-Wi-Fi buttons to onClickNext and onClickChooseWifi through debouncing listeners.
 * On unbind it clears the fields and detaches both listeners.
 */
package com.lorvivik.thermostat.fragments.install.notice.pairing;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;

public class PairingConnectGatewayManuallyFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PairingConnectGatewayManuallyFragment target;

  private View viewNext;

  private View viewChooseWifi;

  public PairingConnectGatewayManuallyFragment_ViewBinding(
      final PairingConnectGatewayManuallyFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The next button is both a field and a click target, so one lookup serves both and the view
    // is kept for unbind.
    view = Utils.findRequiredView(source, R.id.next_button, "field 'mNextButton' and method 'onClickNext'");
    target.mNextButton = Utils.castView(view, R.id.next_button, "field 'mNextButton'", Button.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNext();
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    // The choose-Wi-Fi button has no field, so viewChooseWifi is the only reference kept for
    // detaching its listener later.
    view = Utils.findRequiredView(source, R.id.button_choose_wifi, "method 'onClickChooseWifi'");
    viewChooseWifi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChooseWifi();
      }
    });
  }

  @Override
  public void unbind() {
    final PairingConnectGatewayManuallyFragment target = this.target;
    // A repeated unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNextButton = null;
    target.mProgressBar = null;

    // Listeners are detached so later taps cannot reach the fragment after its fields are cleared.
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewChooseWifi.setOnClickListener(null);
    viewChooseWifi = null;

    super.unbind();
  }
}
