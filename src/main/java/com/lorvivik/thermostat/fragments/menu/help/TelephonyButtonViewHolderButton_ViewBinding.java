/*
 * Routes clicks anywhere on the row view to the holder's onClick through a debouncing listener, on
 * top of the parent binding. unbind removes that listener before the parent unbinds.
 */
package com.lorvivik.thermostat.fragments.menu.help;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public class TelephonyButtonViewHolderButton_ViewBinding extends ButtonViewHolder_ViewBinding {
    private TelephonyButtonViewHolderButton target;

    /**
     * Kept so that unbind can clear the listener on the same view it was set on.
     */
    private View view;

    public TelephonyButtonViewHolderButton_ViewBinding(final TelephonyButtonViewHolderButton target, View source) {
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
        // The first unbind nulls target, so a second call throws instead of unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view.setOnClickListener(null);
        view = null;

        super.unbind();
    }
}
