/*
 * Attaches the click handler for the explanation button of ProgrammingStartFragment and removes it
 * on unbind.
 */
package com.lorvivik.thermostat.fragments.install.programming;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;

public class ProgrammingStartFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ProgrammingStartFragment fragment;

  private View knowMoreButton;

  public ProgrammingStartFragment_ViewBinding(final ProgrammingStartFragment fragment, View source
      ) {
    super(fragment, source);
    this.fragment = fragment;
    View view;
    view = Utils.findRequiredView(source, R.id.btn_explanation, "method 'onClickKnowMore'");
    knowMoreButton = view;
    // Clicks arriving before the previous one has been handled are dropped, so a fast double tap
    // shows only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onClickKnowMore();
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind again throws. Clearing the listener stops the button from keeping the
    // fragment reachable.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    fragment = null;
    knowMoreButton.setOnClickListener(null);
    knowMoreButton = null;
    super.unbind();
  }
}
