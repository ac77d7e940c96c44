/*
 * Binds GeoFencingFragment to its layout. The animated view goes into the fragment's field, and
 * the geofencing button gets a click listener that calls onClickButton. unbind reverses both
 * steps: it removes the listener and drops the stored button, then nulls the fragment's field.
 */
package com.lorvivik.thermostat.fragments.welcome.onboarding;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;
import com.lorvivik.thermostat.views.AnimModeView;

public class GeoFencingFragment_ViewBinding extends BaseFragment_ViewBinding {
  private GeoFencingFragment target;

  /**
   * Kept only so that unbind can detach the listener set on this view.
   */
  private View buttonView;

  public GeoFencingFragment_ViewBinding(final GeoFencingFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mAnimModeView = Utils.findRequiredViewAsType(source, R.id.anim_mode_view, "field 'mAnimModeView'", AnimModeView.class);
    buttonView = Utils.findRequiredView(source, R.id.geofencing_button, "method 'onClickButton'");
    // Clicks go through a debouncing listener, which drops a click that arrives before the
    // previous one has been handled.
    buttonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickButton();
      }
    });
  }

  @Override
  public void unbind() {
    GeoFencingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAnimModeView = null;

    buttonView.setOnClickListener(null);
    buttonView = null;

    super.unbind();
  }
}
