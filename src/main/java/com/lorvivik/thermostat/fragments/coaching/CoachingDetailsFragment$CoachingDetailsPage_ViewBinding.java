/*
 * Binds a coaching details page's title TextView and list RecyclerView to its fields, after the
 * base fragment's own bindings are set up by super, and clears both on unbind.
 */
package com.lorvivik.thermostat.fragments.coaching;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;

public class CoachingDetailsFragment$CoachingDetailsPage_ViewBinding extends BaseFragment_ViewBinding {
    private CoachingDetailsFragment.CoachingDetailsPage target;

    public CoachingDetailsFragment$CoachingDetailsPage_ViewBinding(CoachingDetailsFragment.CoachingDetailsPage target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup fails with a message naming the field if the layout lacks the id or the view
        // has another type.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CoachingDetailsFragment.CoachingDetailsPage target = this.target;
        // A second unbind throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mList = null;

        // The page's own fields are cleared before the base fragment's bindings are released.
        super.unbind();
    }
}
