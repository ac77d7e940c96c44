/*
 * Links BaseViewHolder's optional topDivider to the row view and clears it again on unbind.
 */
package com.lorvivik.thermostat.fragments.menu.help;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lorvivik.thermostat.R;

public class BaseViewHolder_ViewBinding implements Unbinder {
  private BaseViewHolder target;

  @UiThread
  public BaseViewHolder_ViewBinding(@NonNull BaseViewHolder target, @NonNull View source) {
    this.target = target;

    // A plain lookup, so a layout without the divider leaves the field null.
    target.topDivider = source.findViewById(R.id.top_divider);
  }

  @Override
  public void unbind() {
    BaseViewHolder target = this.target;
    // target is nulled just below, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topDivider = null;
  }
}
