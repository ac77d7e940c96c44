/*
 * Binds the comment input field of RatingComment by id on top of the base binding. unbind clears
 * that field and then the base fields, and it throws if called twice.
 */
package com.lorvivik.thermostat.fragments.menu;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;

public class RatingComment_ViewBinding extends BaseFragment_ViewBinding {
  private RatingComment target;

  public RatingComment_ViewBinding(RatingComment target, View source) {
    super(target, source);

    this.target = target;

    target.mInput = Utils.findRequiredViewAsType(source, R.id.comment_rating_content, "field 'mInput'", TextView.class);
  }

  @Override
  public void unbind() {
    RatingComment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInput = null;

    super.unbind();
  }
}
