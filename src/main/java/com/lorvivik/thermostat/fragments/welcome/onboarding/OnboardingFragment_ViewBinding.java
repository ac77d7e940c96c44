/*
 * Binds OnboardingFragment to its layout. The constructor stores the pager, page indicator and
 * logo, found by id, in the fragment's fields, and fails if any one is missing or of another type.
 * unbind nulls them again, then lets the base binding release its own state. A second call to
 * unbind throws, because target is cleared on the first call.
 */
package com.lorvivik.thermostat.fragments.welcome.onboarding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.rd.PageIndicatorView;
import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;

public class OnboardingFragment_ViewBinding extends BaseFragment_ViewBinding {
  private OnboardingFragment target;

  public OnboardingFragment_ViewBinding(OnboardingFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mPageIndicatorView = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mPageIndicatorView'", PageIndicatorView.class);
    target.mLorvivikLogo = Utils.findRequiredViewAsType(source, R.id.lorvivik_logo, "field 'mLorvivikLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    OnboardingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mPageIndicatorView = null;
    target.mLorvivikLogo = null;

    super.unbind();
  }
}
