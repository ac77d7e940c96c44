/*
 * Connects the disconnected screen's layout to its fragment. Each view is found in source by id
 * and stored in the matching fragment field, and the three buttons get click listeners that
 * forward to the fragment's handlers. The clicked views are also kept here so that unbind can
 * detach their listeners after clearing the fragment fields and before the base binding is
 * released.
 */
package com.lorvivik.thermostat.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class ThermostatDisconnectedFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ThermostatDisconnectedFragment target;

  private View view;

  private View view2;

  private View view3;

  @UiThread
  public ThermostatDisconnectedFragment_ViewBinding(final ThermostatDisconnectedFragment target,
      View source) {
    super(target, source);
    this.target = target;

    View view;
    // findRequiredView and castView throw when the id is missing or the view is not a Button, so a
    // mismatched layout fails at bind time.
    view = Utils.findRequiredView(source, R.id.button, "field 'mButton' and method 'onClickButton'");
    target.mButton = Utils.castView(view, R.id.button, "field 'mButton'", Button.class);
    this.view = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not trigger
    // onClickButton twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.persist_button, "field 'mPersistButton' and method 'onClickPersist'");
    target.mPersistButton = Utils.castView(view, R.id.persist_button, "field 'mPersistButton'", Button.class);
    this.view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPersist();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_button, "field 'mBackButton' and method 'onClickBackButton'");
    target.mBackButton = Utils.castView(view, R.id.back_button, "field 'mBackButton'", Button.class);
    this.view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackButton();
      }
    });
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    ThermostatDisconnectedFragment target = this.target;
    // A second unbind fails fast instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButton = null;
    target.mPersistButton = null;
    target.mTitle = null;
    target.mBackButton = null;
    target.mMessage = null;

    // Removing the listeners drops the views' references to the fragment, which each anonymous
    // listener holds through target.
    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;

    super.unbind();
  }
}
