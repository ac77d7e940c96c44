/*
 * Fills the add-account row holder's text view and makes a tap on the row call its onClick. unbind
 * clears the field and the listener, and throws on a second call.
 */
package com.lorvivik.thermostat.fragments.menu;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class SharedAccessFragment$AddAccountViewHolder_ViewBinding implements Unbinder {
    private SharedAccessFragment.AddAccountViewHolder target;
    private View sourceView;

    public SharedAccessFragment$AddAccountViewHolder_ViewBinding(SharedAccessFragment.AddAccountViewHolder target, View source) {
        this.target = target;
        target.addText = Utils.findRequiredViewAsType(source, R.id.add_text, "field 'addText'", TextView.class);
        sourceView = source;
        // The whole row is clickable, not just the text; repeated quick taps are debounced.
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        SharedAccessFragment.AddAccountViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.addText = null;
            sourceView.setOnClickListener(null);
            sourceView = null;
        }
    }
}
