/*
 * Binds the step 5 seek bar as a required view and, when the layout has a next view, routes its
 * clicks to clickNext. unbind clears the field and detaches that listener.
 */
package com.lorvivik.thermostat.fragments.coaching;

import android.view.View;
import android.widget.SeekBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;

public class CoachingQuestionStep5Fragment_ViewBinding extends BaseFragment_ViewBinding {
  private CoachingQuestionStep5Fragment target;

  /**
   * Kept so that unbind() can detach the click listener.
   */
  private View nextView;

  public CoachingQuestionStep5Fragment_ViewBinding(final CoachingQuestionStep5Fragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
    View view;
    // Plain findViewById, so a layout without the next view binds without error and no listener is
    // set.
    view = source.findViewById(R.id.next);
    if (view != null) {
      nextView = view;
      // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
      // not call save twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.clickNext();
        }
      });
    }
  }

  @Override
  public void unbind() {
    CoachingQuestionStep5Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSeekBar = null;

    if (nextView != null) {
      nextView.setOnClickListener(null);
      nextView = null;
    }

    super.unbind();
  }
}
