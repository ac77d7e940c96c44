/*
 * Binds a CoachingFirstTimeFragment to its layout. The constructor finds the start button and the
 * bottom layout by id, stores them in the fragment and attaches a debouncing click listener that
 * calls the fragment's start method. unbind undoes this once: it clears the fields and the
 * listener, then releases the base binding, and a second call throws.
 */
package com.lorvivik.thermostat.fragments.coaching;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;

public class CoachingFirstTimeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CoachingFirstTimeFragment target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was attached to.
   */
  private View startButtonView;

  public CoachingFirstTimeFragment_ViewBinding(final CoachingFirstTimeFragment fragment, View source) {
    super(fragment, source);
    this.target = fragment;
    View view = Utils.findRequiredView(source, R.id.start_button, "field 'mStartButton' and method 'start'");
    fragment.mStartButton = Utils.castView(view, R.id.start_button, "field 'mStartButton'", Button.class);
    this.startButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            fragment.start();
          }
        });
    fragment.mBottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'mBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CoachingFirstTimeFragment coachingFirstTimeFragment = this.target;
    if (coachingFirstTimeFragment != null) {
      this.target = null;
      coachingFirstTimeFragment.mStartButton = null;
      coachingFirstTimeFragment.mBottom = null;
      this.startButtonView.setOnClickListener(null);
      this.startButtonView = null;
      super.unbind();
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
