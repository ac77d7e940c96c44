/*
 * ButterKnife binding for NoticeProductFragment: it looks up the title, info and image views and
 * the two buttons, and routes button clicks to onClickNext and onClickSkip. The button views are
 * also kept here so unbind can remove their listeners after clearing the fragment's fields.
 */
package com.lorvivik.thermostat.fragments.menu.help;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;

public class NoticeProductFragment_ViewBinding extends BaseFragment_ViewBinding {
  private NoticeProductFragment target;

  private View nextButtonView;

  private View skipButtonView;

  @UiThread
  public NoticeProductFragment_ViewBinding(final NoticeProductFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.info, "field 'mInfo'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);

    View next = Utils.findRequiredView(source, R.id.next_button, "field 'mNextButton' and method 'onClickNext'");
    target.mNextButton = Utils.castView(next, R.id.next_button, "field 'mNextButton'", Button.class);
    nextButtonView = next;
    // DebouncingOnClickListener filters out rapid repeated clicks, so a quick double tap does not
    // push two pages.
    next.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });

    View skip = Utils.findRequiredView(source, R.id.skip_button, "field 'mSkipButton' and method 'onClickSkip'");
    target.mSkipButton = Utils.castView(skip, R.id.skip_button, "field 'mSkipButton'", Button.class);
    skipButtonView = skip;
    skip.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSkip();
      }
    });
  }

  @Override
  public void unbind() {
    NoticeProductFragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mInfo = null;
    target.mImage = null;
    target.mNextButton = null;
    target.mSkipButton = null;

    // Removing the listeners drops the anonymous classes that hold the fragment; after that the
    // view fields are cleared.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    skipButtonView.setOnClickListener(null);
    skipButtonView = null;

    super.unbind();
  }
}
