/*
 * Binds the heating-system-plan screen's title text and plan image into the fragment after the
 * base binding runs, and clears both before the base unbinds.
 */
package com.lorvivik.thermostat.fragments.install.notice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public final class NoticeReceptorUkHeatingSystemPlan_ViewBinding extends BaseNoticeFragment_ViewBinding {
  private NoticeReceptorUkHeatingSystemPlan target;

  public NoticeReceptorUkHeatingSystemPlan_ViewBinding(NoticeReceptorUkHeatingSystemPlan target,
      View source) {
    super(target, source);

    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.activity_title, "field 'title'", TextView.class);
    // Looked up as ImageView, so a layout that puts another view type at this id fails at bind
    // time.
    target.image = Utils.findRequiredViewAsType(source, R.id.heating_system_plan, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    NoticeReceptorUkHeatingSystemPlan target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.image = null;

    super.unbind();
  }
}
