/*
 * Wires one smartphone row to its SmartPhoneViewHolder. The constructor sets the name and delete
 * button fields and sends debounced delete clicks to onClickDelete, and unbind clears them. Unlike
 * the fragment bindings it has no base class, so nothing further is cleared.
 */
package com.lorvivik.thermostat.fragments.menu;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

/**
 * Connects the smartphone row views and the delete click to a SmartPhoneViewHolder; unbind
 * releases them.
 */
public class AccountDevicesFragment$SmartPhoneViewHolder_ViewBinding implements Unbinder {
  private AccountDevicesFragment.SmartPhoneViewHolder target;

  /**
   * The same view as deleteButton, kept so unbind can still detach the listener after that field
   * has been nulled.
   */
  private View deleteButtonView;

  public AccountDevicesFragment$SmartPhoneViewHolder_ViewBinding(
      final AccountDevicesFragment.SmartPhoneViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.device_delete, "field 'deleteButton' and method 'onClickDelete'");
    target.deleteButton = Utils.castView(view, R.id.device_delete, "field 'deleteButton'", ImageButton.class);
    deleteButtonView = view;
    // The listener holds target directly, not through the field, so detaching it in unbind is what
    // lets the holder go.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDelete();
      }
    });
  }

  @Override
  public void unbind() {
    AccountDevicesFragment.SmartPhoneViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.deleteButton = null;

    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
  }
}
