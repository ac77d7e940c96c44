/*
 * Adds the walkthrough's title, info, next button and halo text and image to the base binding, all
 * required, and routes next-button clicks to onClickNext through a debouncing listener. unbind
 * clears these fields and the listener before the base unbind runs, and its own target reference
 * catches a second call.
 */
package com.lorvivik.thermostat.dialogs.features;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class TimelineFeatureDialog_ViewBinding extends BaseFeatureDialog_ViewBinding {
  private TimelineFeatureDialog target;

  private View nextButtonView;

  public TimelineFeatureDialog_ViewBinding(final TimelineFeatureDialog target, View source) {
    super(target, source);

    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.info, "field 'mInfo'", TextView.class);
    View view;
    // One lookup serves both the field and the click, so the error message names both; the view is
    // then cast to Button.
    view = Utils.findRequiredView(source, R.id.next_button, "field 'mNextButton' and method 'onClickNext'");
    target.mNextButton = Utils.castView(view, R.id.next_button, "field 'mNextButton'", Button.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
    target.mHaloText = Utils.findRequiredViewAsType(source, R.id.halo_text, "field 'mHaloText'", TextView.class);
    target.mHaloImage = Utils.findRequiredViewAsType(source, R.id.halo_image, "field 'mHaloImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    TimelineFeatureDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mInfo = null;
    target.mNextButton = null;
    target.mHaloText = null;
    target.mHaloImage = null;

    // The next button is required, so nextButtonView is set whenever the constructor finished,
    // unlike the base class's optional got-it button.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;

    super.unbind();
  }
}
