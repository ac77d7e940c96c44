/*
 * Connects a CoachingDetailsFragment to its inflated layout. The constructor sets up the base
 * binding first, then looks up the view pager and page indicator by id and stores them in the
 * fragment's fields. unbind clears those fields and releases the base binding last, and it may run
 * only once per binding.
 */
package com.lorvivik.thermostat.fragments.coaching;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.rd.PageIndicatorView;
import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;

public class CoachingDetailsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CoachingDetailsFragment target;

  public CoachingDetailsFragment_ViewBinding(CoachingDetailsFragment fragment,
      View source) {
    super(fragment, source);
    this.target = fragment;
    fragment.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    fragment.mPageIndicator = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'mPageIndicator'", PageIndicatorView.class);
  }

  @Override
  public void unbind() {
    CoachingDetailsFragment coachingDetailsFragment = this.target;
    if (coachingDetailsFragment != null) {
      this.target = null;
      coachingDetailsFragment.mViewPager = null;
      coachingDetailsFragment.mPageIndicator = null;
      super.unbind();
      return;
    }
    // Reached when target is already null, meaning unbind was called a second time on the same
    // binding.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
