/*
 * Binds ProgrammingCompleteFragment's views and routes clicks on its modes, programming and finish
 * buttons to the matching handlers. unbind clears the fields and removes the listeners. The finish
 * button gets a listener only, with no field in the fragment.
 */
package com.lorvivik.thermostat.fragments.install.programming;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;

public class ProgrammingCompleteFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ProgrammingCompleteFragment target;

  private View modesButtonView;

  private View programmingButtonView;

  private View finishButtonView;

  public ProgrammingCompleteFragment_ViewBinding(final ProgrammingCompleteFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mCompleteText = Utils.findRequiredViewAsType(source, R.id.complete_text, "field 'mCompleteText'", TextView.class);
    target.mSubtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubtitle'", TextView.class);
    target.mDivider0 = Utils.findRequiredView(source, R.id.divider_0, "field 'mDivider0'");
    target.mDivider1 = Utils.findRequiredView(source, R.id.divider_1, "field 'mDivider1'");
    target.mDivider2 = Utils.findRequiredView(source, R.id.divider_2, "field 'mDivider2'");
    // One lookup serves as both the field and the click target; the view is also kept so unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.modes_button, "field 'mModesButton' and method 'onClickModes'");
    target.mModesButton = Utils.castView(view, R.id.modes_button, "field 'mModesButton'", Button.class);
    modesButtonView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickModes();
      }
    });
    view = Utils.findRequiredView(source, R.id.programming_button, "field 'mProgrammingButton' and method 'onClickProgramming'");
    target.mProgrammingButton = Utils.castView(view, R.id.programming_button, "field 'mProgrammingButton'", Button.class);
    programmingButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickProgramming();
      }
    });
    // Nothing in the fragment holds the finish button, so this reference exists only to clear its
    // listener later.
    view = Utils.findRequiredView(source, R.id.finish_button, "method 'onClickFinish'");
    finishButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFinish();
      }
    });
  }

  @Override
  public void unbind() {
    ProgrammingCompleteFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCompleteText = null;
    target.mSubtitle = null;
    target.mDivider0 = null;
    target.mDivider1 = null;
    target.mDivider2 = null;
    target.mModesButton = null;
    target.mProgrammingButton = null;

    // The listeners capture the fragment, so removing them keeps a view that outlives the fragment
    // from calling into it after unbind.
    modesButtonView.setOnClickListener(null);
    modesButtonView = null;
    programmingButtonView.setOnClickListener(null);
    programmingButtonView = null;
    finishButtonView.setOnClickListener(null);
    finishButtonView = null;

    super.unbind();
  }
}
