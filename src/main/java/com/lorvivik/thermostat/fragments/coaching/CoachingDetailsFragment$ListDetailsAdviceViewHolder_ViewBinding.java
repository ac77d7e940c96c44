/*
 * Binds the advice row's text view to the holder's mText field and sets it back to null on unbind.
 */
package com.lorvivik.thermostat.fragments.coaching;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class CoachingDetailsFragment$ListDetailsAdviceViewHolder_ViewBinding implements Unbinder {
    private CoachingDetailsFragment.ListDetailsAdviceViewHolder target;

    public CoachingDetailsFragment$ListDetailsAdviceViewHolder_ViewBinding(CoachingDetailsFragment.ListDetailsAdviceViewHolder target, View source) {
        this.target = target;

        // Fails with a message naming mText if the row layout has no TextView with this id.
        target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
    }

    @Override
    public void unbind() {
        CoachingDetailsFragment.ListDetailsAdviceViewHolder target = this.target;
        // Unbinding twice throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mText = null;
    }
}
