/*
 * Connects the programming button of ProgrammingPeakRelayFragment to its click handler and
 * disconnects it again on unbind.
 */
package com.lorvivik.thermostat.fragments.install.programming;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;

public class ProgrammingPeakRelayFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ProgrammingPeakRelayFragment fragment;

  /**
   * Kept so that unbind can remove the listener from the same view.
   */
  private View programmingButton;

  public ProgrammingPeakRelayFragment_ViewBinding(
      final ProgrammingPeakRelayFragment fragment, View source) {
    super(fragment, source);
    this.fragment = fragment;
    View view;
    view = Utils.findRequiredView(source, R.id.btn_programming, "method 'onClickProgramming'");
    programmingButton = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a fast double tap opens the screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onClickProgramming();
      }
    });
  }

  @Override
  public void unbind() {
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    fragment = null;
    // Removing the listener releases the anonymous listener object, which holds a reference to the
    // fragment.
    programmingButton.setOnClickListener(null);
    programmingButton = null;
    super.unbind();
  }
}
