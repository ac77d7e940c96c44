/*
 * ButterKnife binding for the holder: the DefaultViewHolder binding first binds the shared holder
 * views, then this one adds the required if_text view. unbind nulls it and calls the parent
 * unbind.
 */
package com.lorvivik.thermostat.fragments.menu.help;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class TahomaCreateSmartWantViewHolder_ViewBinding extends DefaultViewHolder_ViewBinding {
    private TahomaCreateSmartWantViewHolder target;

    @UiThread
    public TahomaCreateSmartWantViewHolder_ViewBinding(TahomaCreateSmartWantViewHolder target, View source) {
        super(target, source);

        this.target = target;

        target.mIfText = Utils.findRequiredViewAsType(source, R.id.if_text, "field 'mIfText'", TextView.class);
    }

    @Override
    public void unbind() {
        TahomaCreateSmartWantViewHolder target = this.target;
        // Unbinding twice throws an IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIfText = null;

        super.unbind();
    }
}
