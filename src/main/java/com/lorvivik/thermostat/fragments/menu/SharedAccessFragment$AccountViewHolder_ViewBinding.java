/*
 * Fills an account row holder's separator, name and level views and makes a tap anywhere on the
 * row call the holder's onClick. unbind nulls those fields and removes the row listener, and
 * throws if called a second time.
 */
package com.lorvivik.thermostat.fragments.menu;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class SharedAccessFragment$AccountViewHolder_ViewBinding implements Unbinder {
    private SharedAccessFragment.AccountViewHolder target;
    private View sourceView;

    public SharedAccessFragment$AccountViewHolder_ViewBinding(SharedAccessFragment.AccountViewHolder target, View source) {
        this.target = target;
        target.bottomSeparator = Utils.findRequiredView(source, R.id.bottom_separator, "field 'bottomSeparator'");
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", TextView.class);
        sourceView = source;
        // The listener goes on the row's root view, so the whole row is the tap target; debouncing
        // drops rapid repeat taps.
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        SharedAccessFragment.AccountViewHolder target = this.target;
        // A null target means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.bottomSeparator = null;
            target.name = null;
            target.level = null;
            sourceView.setOnClickListener(null);
            sourceView = null;
        }
    }
}
