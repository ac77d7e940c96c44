/*
 * Binds a CoachingLearningFragment to its layout. The constructor finds the bottom bar, progress
 * views, text and settings button by id and stores them in the fragment. It also makes the
 * settings button call the fragment's start method through a debouncing listener. unbind clears
 * those fields and the listener once, then releases the base binding; calling it again throws.
 */
package com.lorvivik.thermostat.fragments.coaching;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;

public class CoachingLearningFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CoachingLearningFragment target;

  private View settingsButtonView;

  public CoachingLearningFragment_ViewBinding(final CoachingLearningFragment fragment, View source) {
    super(fragment, source);
    this.target = fragment;
    fragment.mBottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'mBottom'", ViewGroup.class);
    fragment.mProgressText = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'mProgressText'", TextView.class);
    // The two progress views are bound as plain View because only their size is changed.
    fragment.mProgress = Utils.findRequiredView(source, R.id.progress, "field 'mProgress'");
    fragment.mProgressBackground = Utils.findRequiredView(source, R.id.progress_background, "field 'mProgressBackground'");
    View view = Utils.findRequiredView(source, R.id.settings_button, "field 'mSettingsButton' and method 'start'");
    fragment.mSettingsButton = Utils.castView(view, R.id.settings_button, "field 'mSettingsButton'", ImageButton.class);
    this.settingsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            fragment.start();
          }
        });
  }

  @Override
  public void unbind() {
    CoachingLearningFragment coachingLearningFragment = this.target;
    if (coachingLearningFragment != null) {
      this.target = null;
      coachingLearningFragment.mBottom = null;
      coachingLearningFragment.mProgressText = null;
      coachingLearningFragment.mProgress = null;
      coachingLearningFragment.mProgressBackground = null;
      coachingLearningFragment.mSettingsButton = null;
      // Removing the listener drops the captured fragment reference; after unbind, mProgress is
      // null, which updateProgressBar checks for.
      this.settingsButtonView.setOnClickListener(null);
      this.settingsButtonView = null;
      super.unbind();
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
