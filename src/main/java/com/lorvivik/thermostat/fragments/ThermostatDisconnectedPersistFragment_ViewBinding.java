/*
 * Binds the persist screen's title and back button to the fragment and forwards debounced
 * back-button clicks to onClickBackButton. unbind throws on a second call, clears both fields,
 * then removes the listener before releasing the base binding.
 */
package com.lorvivik.thermostat.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class ThermostatDisconnectedPersistFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ThermostatDisconnectedPersistFragment target;

  private View view;

  @UiThread
  public ThermostatDisconnectedPersistFragment_ViewBinding(
      final ThermostatDisconnectedPersistFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    View view;
    // Throws at bind time if back_button is missing or is not a Button.
    view = Utils.findRequiredView(source, R.id.back_button, "field 'mBackButton' and method 'onClickBackButton'");
    target.mBackButton = Utils.castView(view, R.id.back_button, "field 'mBackButton'", Button.class);
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackButton();
      }
    });
  }

  @Override
  public void unbind() {
    ThermostatDisconnectedPersistFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBackButton = null;

    // Detaching the listener releases the captured reference to the fragment.
    view.setOnClickListener(null);
    view = null;

    super.unbind();
  }
}
