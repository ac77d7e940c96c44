/*
 * Binds the name and password inputs and the next button into the fragment's fields, and sends
 * next taps to onClickNext through a debouncing listener. A missing id in the layout fails at
 * construction.
 */
package com.lorvivik.thermostat.fragments.install.notice.pairing;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;

/**
 * Binds the two inputs and the next button. unbind() clears them and may run only once.
 */
public class PairingWifiSsidPasswordFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Nulled by unbind, which then treats null as already cleared.
   */
  private PairingWifiSsidPasswordFragment target;

  /**
   * Held only so unbind can detach the click listener.
   */
  private View nextView;

  public PairingWifiSsidPasswordFragment_ViewBinding(PairingWifiSsidPasswordFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.mWifiNameInput = Utils.findRequiredViewAsType(source, R.id.wifi_name_input, "field 'mWifiNameInput'", EditText.class);
    target.mWifiPasswordInput = Utils.findRequiredViewAsType(source, R.id.wifiPasswordInput, "field 'mWifiPasswordInput'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.nextButton, "field 'mNextButton' and method 'onClickNext'");
    target.mNextButton = Utils.castView(view, R.id.nextButton, "field 'mNextButton'", Button.class);
    nextView = view;
    // The debouncing listener drops rapid repeat taps, so the connect screen is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
  }

  @Override
  public void unbind() {
    PairingWifiSsidPasswordFragment target = this.target;
    // A repeated call throws rather than clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWifiNameInput = null;
    target.mWifiPasswordInput = null;
    target.mNextButton = null;

    // Detaching the listener stops the button from keeping the fragment reachable.
    nextView.setOnClickListener(null);
    nextView = null;

    super.unbind();
  }
}
