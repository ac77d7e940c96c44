/*
 * Binds the geolocation activation layout to its fragment: the constructor looks up the required
 * switch and the info view, failing if either is missing, and sends debounced info clicks to
 * showInfo. unbind clears the switch field and the click listener, and it throws if called a
 * second time because target is set to null on the first call.
 */
package com.lorvivik.thermostat.fragments.install.programming;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;

public class ProgrammingGeolocationActivateDeviceFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ProgrammingGeolocationActivateDeviceFragment target;

  private View infoView;

  public ProgrammingGeolocationActivateDeviceFragment_ViewBinding(ProgrammingGeolocationActivateDeviceFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.geolocation_activate_device, "field 'mSwitch'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.geolocation_mode_info, "method 'showInfo'");
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showInfo();
      }
    });
  }

  @Override
  public void unbind() {
    ProgrammingGeolocationActivateDeviceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitch = null;

    infoView.setOnClickListener(null);
    infoView = null;

    super.unbind();
  }
}
