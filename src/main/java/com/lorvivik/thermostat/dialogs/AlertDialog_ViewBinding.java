/*
 * Binds AlertDialog's title and text views after the base binding has bound the buttons and
 * container. unbind clears them before the base unbinds, and a second unbind throws because target
 * is already null.
 */
package com.lorvivik.thermostat.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class AlertDialog_ViewBinding extends BaseDialog_ViewBinding
{
    private AlertDialog target;

    public AlertDialog_ViewBinding(AlertDialog target, View source)
    {
        super(target, source);

        this.target = target;

        // Both views are required, so a layout without them makes binding throw.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
    }

    @Override
    public void unbind()
    {
        AlertDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mText = null;

        super.unbind();
    }
}
