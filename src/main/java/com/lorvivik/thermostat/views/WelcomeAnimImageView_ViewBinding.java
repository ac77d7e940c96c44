/*
 * Routes clicks on the source view to startAnim on the target through ButterKnife's
 * DebouncingOnClickListener, and unbind detaches that listener.
 */
package com.lorvivik.thermostat.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

public class WelcomeAnimImageView_ViewBinding implements Unbinder {
  private WelcomeAnimImageView target;

  private View sourceView;

  public WelcomeAnimImageView_ViewBinding(final WelcomeAnimImageView welcomeView, View source) {
    this.target = welcomeView;

    sourceView = source;
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        welcomeView.startAnim();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target = null;

    // Clearing the listener and the reference stops later clicks from reaching the view.
    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
