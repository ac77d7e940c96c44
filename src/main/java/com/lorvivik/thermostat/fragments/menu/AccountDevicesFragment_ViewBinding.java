/*
 * Adds the mList binding of AccountDevicesFragment to the base bindings. The constructor sets it
 * after the base fields, and unbind clears it, throwing on a second call, before the base unbind
 * runs.
 */
package com.lorvivik.thermostat.fragments.menu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;

/**
 * Binds the smartphone list of AccountDevicesFragment on top of the base bindings.
 */
public class AccountDevicesFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AccountDevicesFragment target;

  public AccountDevicesFragment_ViewBinding(AccountDevicesFragment target, View source) {
    super(target, source);

    this.target = target;

    // A missing R.id.list, or a view there that is not a RecyclerView, makes this throw instead of
    // leaving mList null.
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AccountDevicesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;

    super.unbind();
  }
}
