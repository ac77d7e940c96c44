/*
 * Binds the fragment's four view fields to views found by id under the given root, and routes
 * clicks on the how text to onClickHow. Each lookup fails at once when a required view is missing
 * or has a different type. unbind clears the fields and the click listener, and may run only once.
 */
package com.lorvivik.thermostat.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.views.WeekProgrammingRecyclerView;

public class MainDhwProgrammingFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MainDhwProgrammingFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's field has been nulled.
   */
  private View howButtonView;

  public MainDhwProgrammingFragment_ViewBinding(final MainDhwProgrammingFragment target,
      View source) {
    super(target, source);
    this.target = target;

    target.mActivateSwitch = Utils.findRequiredViewAsType(source, R.id.th_main_programming_activate_switch, "field 'mActivateSwitch'", SwitchCompat.class);
    target.mWeekProgrammingList = Utils.findRequiredViewAsType(source, R.id.th_main_programming_recycler_list, "field 'mWeekProgrammingList'", WeekProgrammingRecyclerView.class);
    View view;
    // Looked up once and used for both the mHowButton field and the click handler.
    view = Utils.findRequiredView(source, R.id.th_main_dhw_programming_how_text, "field 'mHowButton' and method 'onClickHow'");
    target.mHowButton = Utils.castView(view, R.id.th_main_dhw_programming_how_text, "field 'mHowButton'", TextView.class);
    howButtonView = view;
    // The debouncing listener drops repeated clicks that come too close together, so the info
    // screen is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHow();
      }
    });
    target.mHeaderHours = Utils.findRequiredViewAsType(source, R.id.th_main_programming_activation_container, "field 'mHeaderHours'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    MainDhwProgrammingFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActivateSwitch = null;
    target.mWeekProgrammingList = null;
    target.mHowButton = null;
    target.mHeaderHours = null;

    // Removes the listener so the view no longer holds a reference to the fragment.
    howButtonView.setOnClickListener(null);
    howButtonView = null;

    super.unbind();
  }
}
