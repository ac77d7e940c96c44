/*
 * Binds ModeFragment to its layout. The animated view is stored in the fragment's field. Each of
 * the three mode buttons gets a debouncing listener that calls onClickButton with the clicked view
 * cast to ModeButton. The button views are kept in fields only so that unbind can detach those
 * listeners. unbind also nulls the fragment's field, and the fragment's own null checks rely on
 * that.
 */
package com.lorvivik.thermostat.fragments.welcome.onboarding;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;
import com.lorvivik.thermostat.views.AnimModeView;
import com.lorvivik.thermostat.views.ModeButton;

public class ModeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ModeFragment target;

  private View homeButtonView;

  private View sleepButtonView;

  private View travelButtonView;

  public ModeFragment_ViewBinding(final ModeFragment target, View source) {
    super(target, source);

    this.target = target;

    // One local variable serves all three lookups; each found view is copied into its own field
    // before the local is overwritten.
    View view;
    target.mAnimModeView = Utils.findRequiredViewAsType(source, R.id.anim_mode_view, "field 'mAnimModeView'", AnimModeView.class);
    view = Utils.findRequiredView(source, R.id.mode_button_home, "method 'onClickButton'");
    homeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // castParam converts the clicked View to ModeButton and fails if the view is not one, so
        // the layout must use ModeButton for all three ids.
        target.onClickButton(Utils.castParam(clicked, "doClick", 0, "onClickButton", 0, ModeButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.mode_button_sleep, "method 'onClickButton'");
    sleepButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickButton(Utils.castParam(clicked, "doClick", 0, "onClickButton", 0, ModeButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.mode_button_travel, "method 'onClickButton'");
    travelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickButton(Utils.castParam(clicked, "doClick", 0, "onClickButton", 0, ModeButton.class));
      }
    });
  }

  @Override
  public void unbind() {
    ModeFragment target = this.target;
    // A cleared target means unbind has already run, so a second call throws instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAnimModeView = null;

    homeButtonView.setOnClickListener(null);
    homeButtonView = null;
    sleepButtonView.setOnClickListener(null);
    sleepButtonView = null;
    travelButtonView.setOnClickListener(null);
    travelButtonView = null;

    super.unbind();
  }
}
