/*
 * Binds a default row's icon ImageView and text TextView to the holder's fields, and releases both
 * on unbind, which throws if called twice.
 */
package com.lorvivik.thermostat.fragments.coaching;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class CoachingDetailsFragment$ListDetailsDefaultViewHolder_ViewBinding implements Unbinder {
    private CoachingDetailsFragment.ListDetailsDefaultViewHolder target;

    public CoachingDetailsFragment$ListDetailsDefaultViewHolder_ViewBinding(CoachingDetailsFragment.ListDetailsDefaultViewHolder target, View source) {
        this.target = target;

        // Both ids must exist in the row layout with these view types, or binding fails with a
        // message naming the field.
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
        target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
    }

    @Override
    public void unbind() {
        CoachingDetailsFragment.ListDetailsDefaultViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here.
        target.mIcon = null;
        target.mText = null;
    }
}
