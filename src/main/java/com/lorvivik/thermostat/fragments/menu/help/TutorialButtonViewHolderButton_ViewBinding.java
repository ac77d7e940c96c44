/*
 * Sends clicks on the entire row view to the tutorial holder's onClick through a debouncing
 * listener. unbind detaches that listener before the parent binding clears its own.
 */
package com.lorvivik.thermostat.fragments.menu.help;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public class TutorialButtonViewHolderButton_ViewBinding extends ButtonViewHolder_ViewBinding {
    private TutorialButtonViewHolderButton target;

    private View view;

    public TutorialButtonViewHolderButton_ViewBinding(final TutorialButtonViewHolderButton target, View source) {
        super(target, source);

        this.target = target;

        view = source;
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Guards against a double unbind: target becomes null on the first call, so a second call
        // throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view.setOnClickListener(null);
        view = null;

        super.unbind();
    }
}
