/*
 * Shows the first-time coaching screen. onCreateView inflates the layout, and onViewCreated
 * injects the user, tints the bottom bar with the theme's accent color and shows the start button
 * only to users with "adult" access. Tapping start, wired through the view binding, opens the
 * coaching questions screen.
 */
package com.lorvivik.thermostat.fragments.coaching;

import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.fragments.BaseFragment;
import com.lorvivik.thermostat.models.user.User;
import com.lorvivik.thermostat.utils.NavigationUtils;

public class CoachingFirstTimeFragment extends BaseFragment {
  User user;

  @BindView(R.id.bottom)
  RelativeLayout mBottom;

  @BindView(R.id.start_button)
  Button mStartButton;

  public static CoachingFirstTimeFragment newInstance() {
    return new CoachingFirstTimeFragment();
  }

  @Override
  public String getScreenName() {
    return null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    int[] attrs = new int[1];
    attrs[0] = R.attr.colorAccent;
    // Injection runs before super.onViewCreated and before user is read below, so user is already
    // set when hasAccess is called.
    ThermostatApplication.from(getContext()).getApplicationComponent().injectCoachingFirstTimeFragment(this);
    super.onViewCreated(view, savedInstanceState);
    TypedArray typedArray = getContext().obtainStyledAttributes(R.style.AppTheme_None, attrs);
    // Falls back to the mode_none color when the AppTheme_None style does not define colorAccent;
    // the array is recycled as soon as the color has been read.
    int color = typedArray.getColor(0, ContextCompat.getColor(getContext(), R.color.mode_none));
    typedArray.recycle();
    mBottom.getBackground().setColorFilter(color, PorterDuff.Mode.OVERLAY);
    int visibility = View.VISIBLE;
    if (!user.hasAccess("adult"))
      visibility = View.GONE;
    mStartButton.setVisibility(visibility);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_coaching_first_time, container, false);
  }

  @OnClick(R.id.start_button)
  void start() {
    // Opens CoachingQuestionsFragment with no arguments, using the same navigation flags as the
    // other coaching screens.
    NavigationUtils.showFragmentWithSharedElements(getActivity().getSupportFragmentManager(), CoachingQuestionsFragment.class, null, true, null, 1, false, false);
  }
}
