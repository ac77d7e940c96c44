/*
 * Binds a ThermostatViewHolder's name text and bottom separator from its row layout, and makes the
 * whole row forward clicks to the holder's onClick. The row view is kept so unbind can detach the
 * listener. unbind nulls both fields and throws if it runs twice.
 */
package com.lorvivik.thermostat.fragments.menu;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class SettingsFragment$ThermostatViewHolder_ViewBinding implements Unbinder {
  private SettingsFragment.ThermostatViewHolder target;

  private View view;

  public SettingsFragment$ThermostatViewHolder_ViewBinding(final SettingsFragment.ThermostatViewHolder target,
      View source) {
    this.target = target;

    // The separator is bound as a plain View with no type check, because the adapter only changes
    // its visibility.
    target.bottomSeparator = Utils.findRequiredView(source, R.id.bottom_separator, "field 'bottomSeparator'");
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    view = source;
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsFragment.ThermostatViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomSeparator = null;
    target.name = null;

    view.setOnClickListener(null);
    view = null;
  }
}
