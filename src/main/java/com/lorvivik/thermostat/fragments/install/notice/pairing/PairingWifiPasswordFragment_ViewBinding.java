/*
 * Binds the layout's four views into the fragment's fields and sends taps on the two buttons to
 * onClickChooseAnotherWifi and onClickNext. The lookups are "required", so a layout lacking one of
 * these ids fails here rather than leaving a null field. The button views are also held locally so
 * their listeners can be detached later.
 */
package com.lorvivik.thermostat.fragments.install.notice.pairing;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;

/**
 * Sets the fragment's view fields and click handlers. unbind() undoes this and may run only once.
 */
public class PairingWifiPasswordFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Cleared by unbind, and the null value then signals that the bindings are gone.
   */
  private PairingWifiPasswordFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View chooseAnotherWifiView;

  private View nextView;

  public PairingWifiPasswordFragment_ViewBinding(PairingWifiPasswordFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mWifiName = Utils.findRequiredViewAsType(source, R.id.wifiName, "field 'mWifiName'", TextView.class);
    target.mWifiPasswordInput = Utils.findRequiredViewAsType(source, R.id.wifiPasswordInput, "field 'mWifiPasswordInput'", EditText.class);
    View view;
    // One lookup serves both the field and the click handler, and castView checks that the view is
    // a Button.
    view = Utils.findRequiredView(source, R.id.changeWifiButton, "field 'mChooseAnotherWifiButton' and method 'onClickChooseAnotherWifi'");
    target.mChooseAnotherWifiButton = Utils.castView(view, R.id.changeWifiButton, "field 'mChooseAnotherWifiButton'", Button.class);
    chooseAnotherWifiView = view;
    // The debouncing listener filters rapid repeat taps, so a double tap does not navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChooseAnotherWifi();
      }
    });
    view = Utils.findRequiredView(source, R.id.nextButton, "field 'mNextButton' and method 'onClickNext'");
    target.mNextButton = Utils.castView(view, R.id.nextButton, "field 'mNextButton'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
  }

  @Override
  public void unbind() {
    PairingWifiPasswordFragment target = this.target;
    // A second unbind throws instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWifiName = null;
    target.mWifiPasswordInput = null;
    target.mChooseAnotherWifiButton = null;
    target.mNextButton = null;

    // Removing the listeners stops the views from keeping the fragment reachable after unbinding.
    chooseAnotherWifiView.setOnClickListener(null);
    chooseAnotherWifiView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    // The base bindings are released last, after this class's own fields.
    super.unbind();
  }
}
