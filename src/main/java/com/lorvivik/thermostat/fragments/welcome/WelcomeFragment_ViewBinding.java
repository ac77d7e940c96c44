/*
 * Binds the welcome layout. After the parent binding, it fills the logo and animated-image fields
 * and wires taps on the login and discover buttons to clickLogin and clickDiscover through
 * debouncing listeners. The buttons have no fields on the fragment, so their views are kept here
 * for unbind, which nulls the two fields, removes both listeners and then calls the parent.
 */
package com.lorvivik.thermostat.fragments.welcome;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;
import com.lorvivik.thermostat.views.WelcomeAnimImageView;

public class WelcomeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private WelcomeFragment target;

  private View loginButtonView;

  private View discoverButtonView;

  public WelcomeFragment_ViewBinding(final WelcomeFragment target, View source) {
    super(target, source);

    this.target = target;

    // mLorvivikLogo must be bound here, because the fragment's tap stream subscribes to it.
    target.mLorvivikLogo = Utils.findRequiredViewAsType(source, R.id.lorvivik_logo, "field 'mLorvivikLogo'", ImageView.class);
    target.mWelcomeAnimImageView = Utils.findRequiredViewAsType(source, R.id.welcome_anim_image_view, "field 'mWelcomeAnimImageView'", WelcomeAnimImageView.class);
    View view;
    // This view serves only as a click source, so it is looked up without a cast to a specific
    // widget type.
    view = Utils.findRequiredView(source, R.id.login_button, "method 'clickLogin'");
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.discover_button, "method 'clickDiscover'");
    discoverButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDiscover();
      }
    });
  }

  @Override
  public void unbind() {
    WelcomeFragment target = this.target;
    // Clearing target first turns any second unbind into an IllegalStateException rather than a
    // repeated unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLorvivikLogo = null;
    target.mWelcomeAnimImageView = null;

    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    discoverButtonView.setOnClickListener(null);
    discoverButtonView = null;

    super.unbind();
  }
}
