/*
 * Connects MainModesFragment's four ModeButton fields to views in the given layout and routes
 * clicks on each of them to onClickModeButton, then undoes all of this in unbind. The constructor
 * looks each view up by id and fails if the view is missing or is not a ModeButton. It also keeps
 * its own reference to each view, so unbind can clear the click listeners after the fragment's
 * fields are nulled. unbind may run only once per instance.
 */
package com.lorvivik.thermostat.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.views.ModeButton;

public class MainModesFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MainModesFragment target;

  /**
   * Held apart from the target's fields because unbind nulls those fields before it clears the
   * listeners.
   */
  private View sleepButtonView;

  private View awayButtonView;

  private View atHomeButtonView;

  private View geolocationButtonView;

  public MainModesFragment_ViewBinding(final MainModesFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sleep_button, "field 'mSleepButton' and method 'onClickModeButton'");
    target.mSleepButton = Utils.castView(view, R.id.sleep_button, "field 'mSleepButton'", ModeButton.class);
    sleepButtonView = view;
    // The debouncing listener ignores repeat clicks until it re-enables itself on the main thread;
    // castParam casts the clicked view to ModeButton, so the handler gets the button that was
    // tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickModeButton(Utils.castParam(clickedView, "doClick", 0, "onClickModeButton", 0, ModeButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.away_button, "field 'mAwayButton' and method 'onClickModeButton'");
    target.mAwayButton = Utils.castView(view, R.id.away_button, "field 'mAwayButton'", ModeButton.class);
    awayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickModeButton(Utils.castParam(clickedView, "doClick", 0, "onClickModeButton", 0, ModeButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.at_home_button, "field 'mAtHomeButton' and method 'onClickModeButton'");
    target.mAtHomeButton = Utils.castView(view, R.id.at_home_button, "field 'mAtHomeButton'", ModeButton.class);
    atHomeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickModeButton(Utils.castParam(clickedView, "doClick", 0, "onClickModeButton", 0, ModeButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.geolocation_button, "field 'mGeolocationButton' and method 'onClickModeButton'");
    target.mGeolocationButton = Utils.castView(view, R.id.geolocation_button, "field 'mGeolocationButton'", ModeButton.class);
    geolocationButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickModeButton(Utils.castParam(clickedView, "doClick", 0, "onClickModeButton", 0, ModeButton.class));
      }
    });
  }

  @Override
  public void unbind() {
    MainModesFragment target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSleepButton = null;
    target.mAwayButton = null;
    target.mAtHomeButton = null;
    target.mGeolocationButton = null;

    // Clearing the listeners stops the views from calling back into a fragment whose view fields
    // are already null.
    sleepButtonView.setOnClickListener(null);
    sleepButtonView = null;
    awayButtonView.setOnClickListener(null);
    awayButtonView = null;
    atHomeButtonView.setOnClickListener(null);
    atHomeButtonView = null;
    geolocationButtonView.setOnClickListener(null);
    geolocationButtonView = null;

    // The base class clears its own bindings last.
    super.unbind();
  }
}
