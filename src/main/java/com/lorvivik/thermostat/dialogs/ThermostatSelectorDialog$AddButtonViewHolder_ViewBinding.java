/*
 * Connects the add-button row's Button to its holder field and sends its clicks to onClickAdd;
 * unbind undoes both.
 */
package com.lorvivik.thermostat.dialogs;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class ThermostatSelectorDialog$AddButtonViewHolder_ViewBinding implements Unbinder {
  private ThermostatSelectorDialog.AddButtonViewHolder target;

  private View viewAddButton;

  public ThermostatSelectorDialog$AddButtonViewHolder_ViewBinding(
      final ThermostatSelectorDialog.AddButtonViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.addButton, "field 'addButton' and method 'onClickAdd'");
    target.addButton = Utils.castView(view, R.id.addButton, "field 'addButton'", Button.class);
    // Kept so unbind can still reach the view and detach its listener after the holder's own field
    // is nulled.
    viewAddButton = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself, so a quick
    // double tap calls onClickAdd once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickAdd();
      }
    });
  }

  @Override
  public void unbind() {
    ThermostatSelectorDialog.AddButtonViewHolder target = this.target;
    // A second unbind call fails here, because the first call nulled target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.addButton = null;

    viewAddButton.setOnClickListener(null);
    viewAddButton = null;
  }
}
