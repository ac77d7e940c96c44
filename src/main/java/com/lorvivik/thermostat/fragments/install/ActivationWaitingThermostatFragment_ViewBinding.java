/*
 * Connects the cancel button of the waiting screen to onClickCancel through a debouncing listener,
 * and undoes that link on unbind.
 */
package com.lorvivik.thermostat.fragments.install;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;

public class ActivationWaitingThermostatFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ActivationWaitingThermostatFragment target;

  private View viewCancel;

  public ActivationWaitingThermostatFragment_ViewBinding(final ActivationWaitingThermostatFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The view is required, so a layout without this id fails here rather than at click time.
    view = Utils.findRequiredView(source, R.id.activation_waiting_thermostat_button_cancel, "method 'onClickCancel'");
    viewCancel = view;
    // A debouncing listener ignores a burst of rapid taps, so the back stack is not popped more
    // than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickCancel();
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind a second time throws, because target is already null.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listener drops the click handler's reference to the fragment.
    viewCancel.setOnClickListener(null);
    viewCancel = null;

    super.unbind();
  }
}
