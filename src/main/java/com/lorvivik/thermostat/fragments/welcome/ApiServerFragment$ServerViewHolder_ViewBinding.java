/*
 * Binds one server row. It finds the required title TextView into the holder and forwards clicks
 * on the row view to the holder's onClick through a debouncing listener. unbind nulls the title
 * and removes the listener, and because it clears target first, calling it twice throws.
 */
package com.lorvivik.thermostat.fragments.welcome;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class ApiServerFragment$ServerViewHolder_ViewBinding implements Unbinder {
  private ApiServerFragment.ServerViewHolder target;

  private View itemView;

  public ApiServerFragment$ServerViewHolder_ViewBinding(
      final ApiServerFragment.ServerViewHolder target, View source) {
    this.target = target;

    // Fails at bind time if the row layout has no TextView with this id.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    itemView = source;
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ApiServerFragment.ServerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    itemView.setOnClickListener(null);
    itemView = null;
  }
}
