/*
 * Wires AccountFragment to its layout after the base bindings. Three text fields are set, and the
 * devices row gets a debounced listener that calls onClickDevices. unbind reverses this in the
 * same order and then calls the base unbind; a second call throws.
 */
package com.lorvivik.thermostat.fragments.menu;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;

/**
 * Binds the account texts and the devices row of AccountFragment on top of the base bindings.
 */
public class AccountFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AccountFragment target;

  private View devicesButtonView;

  public AccountFragment_ViewBinding(final AccountFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mFirstName = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'mFirstName'", TextView.class);
    target.mLastName = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'mLastName'", TextView.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", TextView.class);
    // Only a listener is bound here, with no field, so devicesButtonView is the one reference
    // unbind can use to detach it.
    View view = Utils.findRequiredView(source, R.id.devices_button, "method 'onClickDevices'");
    devicesButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDevices();
      }
    });
  }

  @Override
  public void unbind() {
    AccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.mFirstName = null;
    target.mLastName = null;
    target.mEmail = null;

    devicesButtonView.setOnClickListener(null);
    devicesButtonView = null;

    super.unbind();
  }
}
