/*
 * Looks up each view of a thermostat row by id and stores it in the matching field of the row
 * holder. It also sends clicks on the settings button, the resume button and the whole row to the
 * holder's handlers. The constructor must run before the holder uses any of those fields. unbind
 * then clears every field and removes all three listeners, and it can run only once per binding.
 */
package com.lorvivik.thermostat.dialogs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.views.LoaderView;

public class ThermostatSelectorDialog$ThermostatViewHolder_ViewBinding implements Unbinder {
  private ThermostatSelectorDialog.ThermostatViewHolder target;

  private View viewSettingsButton;

  private View viewResumeButton;

  /**
   * The row's root view is itself clickable, so its listener has to be removed on unbind, just
   * like the buttons' listeners.
   */
  private View viewSource;

  public ThermostatSelectorDialog$ThermostatViewHolder_ViewBinding(
      final ThermostatSelectorDialog.ThermostatViewHolder target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the layout lacks that id, so a
    // mismatched layout fails when the row is created rather than later as a null field.
    target.mName = Utils.findRequiredViewAsType(source, R.id.mName, "field 'mName'", TextView.class);
    target.mTemperature = Utils.findRequiredViewAsType(source, R.id.mTemperature, "field 'mTemperature'", TextView.class);
    target.mCurrentContainer = Utils.findRequiredViewAsType(source, R.id.mCurrentContainer, "field 'mCurrentContainer'", ViewGroup.class);
    target.mNextContainer = Utils.findRequiredViewAsType(source, R.id.mNextContainer, "field 'mNextContainer'", ViewGroup.class);
    target.mBgTemperatureCurrent = Utils.findRequiredViewAsType(source, R.id.mBgTemperatureCurrent, "field 'mBgTemperatureCurrent'", ImageView.class);
    target.mBgTemperatureNext = Utils.findRequiredViewAsType(source, R.id.mBgTemperatureNext, "field 'mBgTemperatureNext'", ImageView.class);
    target.mTemperatureCurrent = Utils.findRequiredViewAsType(source, R.id.mTemperatureCurrent, "field 'mTemperatureCurrent'", TextView.class);
    target.mTemperatureNext = Utils.findRequiredViewAsType(source, R.id.mTemperatureNext, "field 'mTemperatureNext'", TextView.class);
    target.mArrow = Utils.findRequiredViewAsType(source, R.id.mArrow, "field 'mArrow'", ImageView.class);
    target.mSelected = Utils.findRequiredViewAsType(source, R.id.mSelected, "field 'mSelected'", ImageView.class);
    target.mHour = Utils.findRequiredViewAsType(source, R.id.mHour, "field 'mHour'", TextView.class);
    // The divider needs no cast, because its field is declared as a plain View.
    target.mDivider = Utils.findRequiredView(source, R.id.mDivider, "field 'mDivider'");
    target.mLoader = Utils.findRequiredViewAsType(source, R.id.mLoader, "field 'mLoader'", LoaderView.class);
    target.mDisconnected = Utils.findRequiredViewAsType(source, R.id.mDisconnected, "field 'mDisconnected'", TextView.class);
    // A view that has both a field and a click handler is found once and cast for the field. It is
    // then remembered so unbind can reach it after the field is nulled.
    view = Utils.findRequiredView(source, R.id.mSettingsButton, "field 'mSettingsButton' and method 'onClickSettings'");
    target.mSettingsButton = Utils.castView(view, R.id.mSettingsButton, "field 'mSettingsButton'", ImageButton.class);
    viewSettingsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.mResumeButton, "field 'mResumeButton' and method 'onClickResume'");
    target.mResumeButton = Utils.castView(view, R.id.mResumeButton, "field 'mResumeButton'", Button.class);
    viewResumeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickResume();
      }
    });
    target.mBattery = Utils.findRequiredViewAsType(source, R.id.mBattery, "field 'mBattery'", ImageView.class);
    viewSource = source;
    // Tapping anywhere on the row calls onClick. The holder disables the row while its resume
    // button shows, so in that state only the button reacts.
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ThermostatSelectorDialog.ThermostatViewHolder target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mName = null;
    target.mTemperature = null;
    target.mCurrentContainer = null;
    target.mNextContainer = null;
    target.mBgTemperatureCurrent = null;
    target.mBgTemperatureNext = null;
    target.mTemperatureCurrent = null;
    target.mTemperatureNext = null;
    target.mArrow = null;
    target.mSelected = null;
    target.mHour = null;
    target.mDivider = null;
    target.mLoader = null;
    target.mDisconnected = null;
    target.mSettingsButton = null;
    target.mResumeButton = null;
    target.mBattery = null;

    // Listeners are removed through the kept view references, since the holder's fields are
    // already null at this point.
    viewSettingsButton.setOnClickListener(null);
    viewSettingsButton = null;
    viewResumeButton.setOnClickListener(null);
    viewResumeButton = null;
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
