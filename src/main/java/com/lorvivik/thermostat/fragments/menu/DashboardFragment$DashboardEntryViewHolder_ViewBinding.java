/*
 * Looks up the text and icon views of one dashboard row, stores them in the view holder, and on
 * unbind clears both fields so the holder no longer references those views.
 */
package com.lorvivik.thermostat.fragments.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class DashboardFragment$DashboardEntryViewHolder_ViewBinding implements Unbinder {
    private DashboardFragment.DashboardEntryViewHolder target;

    public DashboardFragment$DashboardEntryViewHolder_ViewBinding(DashboardFragment.DashboardEntryViewHolder target, View source) {
        this.target = target;

        target.mText = Utils.findRequiredViewAsType(source, R.id.mText, "field 'mText'", TextView.class);
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.mIcon, "field 'mIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        DashboardFragment.DashboardEntryViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind call throw instead of running again.
        this.target = null;

        target.mText = null;
        target.mIcon = null;
    }
}
