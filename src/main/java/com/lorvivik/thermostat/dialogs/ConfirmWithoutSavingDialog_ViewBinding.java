/*
 * Adds the required text view on top of BaseDialog's bindings and clears it on unbind before the
 * base unbinds; a second unbind throws.
 */
package com.lorvivik.thermostat.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class ConfirmWithoutSavingDialog_ViewBinding extends BaseDialog_ViewBinding
{
    private ConfirmWithoutSavingDialog target;

    public ConfirmWithoutSavingDialog_ViewBinding(ConfirmWithoutSavingDialog target, View source)
    {
        super(target, source);

        this.target = target;

        target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
    }

    @Override
    public void unbind()
    {
        ConfirmWithoutSavingDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mText = null;

        super.unbind();
    }
}
