/*
 * Connects a SettingsCoolingFragment's view fields to the views in its inflated layout, and sends
 * clicks on the activated, summer and winter rows to the fragment's handlers. The constructor
 * first lets the base binding run, then looks up each view by id; a missing view or one of the
 * wrong type fails the binding. It keeps the three clickable views so that unbind can detach their
 * listeners later. unbind works once only. It clears the fragment fields and listeners, then hands
 * off to the base binding's unbind.
 */
package com.lorvivik.thermostat.fragments.menu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;

public class SettingsCoolingFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SettingsCoolingFragment target;

  /**
   * Held only so unbind can remove this view's click listener; the summer and winter fields below
   * serve the same purpose.
   */
  private View activatedButtonView;

  private View summerButtonView;

  private View winterButtonView;

  public SettingsCoolingFragment_ViewBinding(final SettingsCoolingFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
    // One lookup serves both the mActivatedButton field and the click handler, so the same view
    // gets the field and the listener.
    view = Utils.findRequiredView(source, R.id.activated_button, "field 'mActivatedButton' and method 'onClickActivated'");
    target.mActivatedButton = Utils.castView(view, R.id.activated_button, "field 'mActivatedButton'", ViewGroup.class);
    activatedButtonView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick, so a
    // double tap does not run onClickActivated twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickActivated();
      }
    });
    // The switch is only bound to a field here; it has no click handler, so its state changes are
    // handled elsewhere or not at all.
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.switch_enabled_cooling, "field 'mSwitch'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.summer_button, "field 'mSummerButton' and method 'onClickSummerButton'");
    target.mSummerButton = Utils.castView(view, R.id.summer_button, "field 'mSummerButton'", ViewGroup.class);
    summerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSummerButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.winter_button, "field 'mWinterButton' and method 'onClickWinterButton'");
    target.mWinterButton = Utils.castView(view, R.id.winter_button, "field 'mWinterButton'", ViewGroup.class);
    winterButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickWinterButton();
      }
    });
    target.mSummerText = Utils.findRequiredViewAsType(source, R.id.summer_button_text, "field 'mSummerText'", TextView.class);
    target.mWinterText = Utils.findRequiredViewAsType(source, R.id.winter_button_text, "field 'mWinterText'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingsCoolingFragment target = this.target;
    // A null target means unbind has already run, so a second call throws instead of touching
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
    target.mActivatedButton = null;
    target.mSwitch = null;
    target.mSummerButton = null;
    target.mWinterButton = null;
    target.mSummerText = null;
    target.mWinterText = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the detached
    // views no longer reach it.
    activatedButtonView.setOnClickListener(null);
    activatedButtonView = null;
    summerButtonView.setOnClickListener(null);
    summerButtonView = null;
    winterButtonView.setOnClickListener(null);
    winterButtonView = null;

    // The base unbind runs last, after this class has cleared its own fields.
    super.unbind();
  }
}
