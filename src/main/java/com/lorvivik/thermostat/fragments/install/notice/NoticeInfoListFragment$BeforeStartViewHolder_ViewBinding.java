/*
 * Binds the text view of one list row to its holder. Unlike the fragment bindings, it implements
 * Unbinder directly and has no base binding to call.
 */
package com.lorvivik.thermostat.fragments.install.notice;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class NoticeInfoListFragment$BeforeStartViewHolder_ViewBinding implements Unbinder {
    private NoticeInfoListFragment.BeforeStartViewHolder target;

    public NoticeInfoListFragment$BeforeStartViewHolder_ViewBinding(NoticeInfoListFragment.BeforeStartViewHolder target, View source) {
        this.target = target;

        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    }

    @Override
    public void unbind() {
        NoticeInfoListFragment.BeforeStartViewHolder holder = target;
        // Unbinding twice throws, since target is nulled on the first call.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        holder.text = null;
    }
}
