/*
 * Binds an AddThermostatViewHolder by finding its text view in the row and making the whole row
 * clickable, with each click going to the holder's onClick. The row view is stored so unbind can
 * remove the listener later. unbind clears the field and throws if it is called a second time.
 */
package com.lorvivik.thermostat.fragments.menu;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class SettingsFragment$AddThermostatViewHolder_ViewBinding implements Unbinder {
  private SettingsFragment.AddThermostatViewHolder target;

  private View view;

  public SettingsFragment$AddThermostatViewHolder_ViewBinding(final SettingsFragment.AddThermostatViewHolder target,
      View source) {
    this.target = target;

    target.addText = Utils.findRequiredViewAsType(source, R.id.add_thermostat_text, "field 'addText'", TextView.class);
    // The listener goes on the root source view itself, so a tap anywhere on the row counts, not
    // just a tap on the text.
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
    SettingsFragment.AddThermostatViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addText = null;

    view.setOnClickListener(null);
    view = null;
  }
}
