/*
 * Wires a ProgrammingFragment to its inflated layout on top of BaseFragment_ViewBinding. The
 * constructor fills three view fields and attaches two click listeners. unbind undoes all of it
 * once, clearing this class's fields before handing over to the base unbind.
 */
package com.lorvivik.thermostat.fragments.install.programming;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;
import com.lorvivik.thermostat.views.AnimModeView;

/**
 * Binds the scene and the two buttons of the questionnary host, and routes the button clicks to
 * onClickStart and onClickSkip.
 */
public class ProgrammingFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Held only between construction and unbind; unbind sets it to null, which is how a second
   * unbind is detected.
   */
  private ProgrammingFragment target;

  private View startView;

  private View skipView;

  public ProgrammingFragment_ViewBinding(final ProgrammingFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mAnimModeView = Utils.findRequiredViewAsType(source, R.id.anim_mode_view, "field 'mAnimModeView'", AnimModeView.class);
    // The view is looked up once as a plain View and then cast, so one lookup serves both the
    // field and the listener; a missing btn_start makes ButterKnife throw rather than leave the
    // field null.
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'mStartButton' and method 'onClickStart'");
    target.mStartButton = Utils.castView(view, R.id.btn_start, "field 'mStartButton'", Button.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickStart();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_skip, "field 'mSkipButton' and method 'onClickSkip'");
    target.mSkipButton = Utils.castView(view, R.id.btn_skip, "field 'mSkipButton'", Button.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSkip();
      }
    });
  }

  @Override
  public void unbind() {
    ProgrammingFragment target = this.target;
    // A second call fails here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAnimModeView = null;
    target.mStartButton = null;
    target.mSkipButton = null;

    startView.setOnClickListener(null);
    startView = null;
    skipView.setOnClickListener(null);
    skipView = null;

    super.unbind();
  }
}
