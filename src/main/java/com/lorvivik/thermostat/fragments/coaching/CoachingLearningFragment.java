/*
 * Shows the coaching learning-period screen, with a progress bar for a percentage passed in
 * through newInstance. onViewCreated injects the user, tints the bottom bar with the theme's
 * accent color and writes the day text. It then posts the bar sizing so that it runs after layout,
 * when the background width is known. The settings button, shown only with "adult" access, opens
 * the questions screen.
 */
package com.lorvivik.thermostat.fragments.coaching;

import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.fragments.BaseFragment;
import com.lorvivik.thermostat.models.user.User;
import com.lorvivik.thermostat.utils.NavigationUtils;

public class CoachingLearningFragment extends BaseFragment {
  User user;

  @BindView(R.id.bottom)
  ViewGroup mBottom;

  @BindView(R.id.progress)
  View mProgress;

  @BindView(R.id.progress_background)
  View mProgressBackground;

  @BindView(R.id.progress_text)
  TextView mProgressText;

  @BindView(R.id.settings_button)
  ImageButton mSettingsButton;

  /**
   * Sizes the bar as a share of the background width. For example, on a 300 px background,
   * progress 4 is raised to 10 and gives 30 px, 50 gives 150 px, and zero stays zero. The label is
   * shifted so its right edge meets the end of the bar, but never left of the start.
   */
  private void updateProgressBar(float progress) {
    View view = this.mProgress;
    // mProgress is null when the view was unbound before the posted call ran.
    if (view != null) {
      ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
      // a non-zero progress is shown at 10% at least
      float shownProgress = progress;
      if (progress != 0.0F)
        shownProgress = Math.max(10.0F, progress);
      layoutParams.width = Math.round(shownProgress * this.mProgressBackground.getWidth() / 100.0F);
      this.mProgress.setLayoutParams(layoutParams);
      this.mProgress.requestLayout();
      this.mProgressText.setTranslationX(Math.max(0.0F, (layoutParams.width - this.mProgressText.getWidth())));
    }
  }

  public static CoachingLearningFragment newInstance(float progress) {
    CoachingLearningFragment coachingLearningFragment = new CoachingLearningFragment();
    Bundle bundle = new Bundle();
    bundle.putFloat("progress", progress);
    coachingLearningFragment.setArguments(bundle);
    return coachingLearningFragment;
  }

  @Override
  public String getScreenName() {
    return null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    ThermostatApplication.from(getContext()).getApplicationComponent().injectCoachingLearningFragment(this);
    super.onViewCreated(view, savedInstanceState);
    TypedArray typedArray = getContext().obtainStyledAttributes(R.style.AppTheme_None, new int[] { R.attr.colorAccent });
    int color = typedArray.getColor(0, ContextCompat.getColor(getContext(), R.color.mode_none));
    typedArray.recycle();
    this.mBottom.getBackground().setColorFilter(color, PorterDuff.Mode.OVERLAY);
    float progress = getArguments().getFloat("progress", 0.0F);
    // Maps the percentage onto a seven-day span, rounded down; for example, 50 gives 3 and 100
    // gives 7.
    int days = (int)Math.floor((progress * 7.0F / 100.0F));
    // Uses the singular text for 0 or 1 day and the plural otherwise; both placeholders are
    // replaced, so either string works.
    String str = getString((days <= 1) ? R.string.coaching_learning_day_left : R.string.coaching_learning_days_left);
    this.mProgressText.setText(str.replace("{day}", String.valueOf(days)).replace("{days}", String.valueOf(days)));
    // Posted because the widths are still zero before the first layout pass.
    this.mProgress.post(() -> updateProgressBar(progress));
    int visibility = View.VISIBLE;
    if (!this.user.hasAccess("adult"))
      visibility = View.GONE;
    this.mSettingsButton.setVisibility(visibility);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_coaching_learning, container, false);
  }

  @OnClick(R.id.settings_button)
  void start() {
    NavigationUtils.showFragmentWithSharedElements(getActivity().getSupportFragmentManager(), CoachingQuestionsFragment.class, null, true, null, 1, false, false);
  }
}
