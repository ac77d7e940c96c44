/*
 * Binds the list step's title, subtitle and list after the base binding has handled the optional
 * next button; all three must exist in the layout. unbind clears them, then lets the base release
 * the button.
 */
package com.lorvivik.thermostat.fragments.install.notice;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class NoticeInfoListFragment_ViewBinding extends BaseNoticeFragment_ViewBinding {
    private NoticeInfoListFragment target;

    public NoticeInfoListFragment_ViewBinding(NoticeInfoListFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mSubtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubtitle'", TextView.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NoticeInfoListFragment fragment = target;
        // A second unbind throws, because target was nulled by the first.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        fragment.mTitle = null;
        fragment.mSubtitle = null;
        fragment.mList = null;
        super.unbind();
    }
}
