/*
 * Binds NoticeSummaryFragment's subtitle, list and watch-video button from the inflated view and
 * sends button taps to onClickVideo. unbind reverses this and may run only once.
 */
package com.lorvivik.thermostat.fragments.install.notice;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;

public class NoticeSummaryFragment_ViewBinding extends BaseFragment_ViewBinding {
  private NoticeSummaryFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view it was attached to.
   */
  private View viewWatchVideo;

  public NoticeSummaryFragment_ViewBinding(final NoticeSummaryFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mSubtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubtitle'", TextView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    // If no view has this id, the lookup throws, and the message names both the field and the
    // click method it serves.
    view = Utils.findRequiredView(source, R.id.watch_video_button, "field 'mWatchVideoButton' and method 'onClickVideo'");
    target.mWatchVideoButton = Utils.castView(view, R.id.watch_video_button, "field 'mWatchVideoButton'", Button.class);
    viewWatchVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickVideo();
      }
    });
  }

  @Override
  public void unbind() {
    final NoticeSummaryFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubtitle = null;
    target.mList = null;
    target.mWatchVideoButton = null;

    // Detaching the listener stops later taps from calling into a fragment whose fields are now
    // null.
    viewWatchVideo.setOnClickListener(null);
    viewWatchVideo = null;

    super.unbind();
  }
}
