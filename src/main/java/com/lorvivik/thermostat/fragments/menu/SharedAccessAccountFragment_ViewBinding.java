/*
 * Looks up SharedAccessAccountFragment's views by id and assigns them to its fields, and routes
 * clicks on send_delete to onClickSendDelete. unbind reverses this: it nulls every field, removes
 * the click listener and then lets the base binding clear its own part. Calling unbind a second
 * time throws.
 */
package com.lorvivik.thermostat.fragments.menu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;

public class SharedAccessAccountFragment_ViewBinding extends BaseFragment_ViewBinding
{
    private SharedAccessAccountFragment target;
    private View sendDeleteView;

    public SharedAccessAccountFragment_ViewBinding(SharedAccessAccountFragment target, View source)
    {
        super(target, source);
        this.target = target;
        // findRequiredViewAsType throws when the id is absent from the layout or the view has
        // another type, so a layout missing any of these views fails at bind time.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mFirstNameContainer = Utils.findRequiredViewAsType(source, R.id.first_name_container, "field 'mFirstNameContainer'", ViewGroup.class);
        target.mFirstNameInput = Utils.findRequiredViewAsType(source, R.id.first_name_input, "field 'mFirstNameInput'", EditText.class);
        target.mEmailInput = Utils.findRequiredViewAsType(source, R.id.email_input, "field 'mEmailInput'", EditText.class);
        target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", TextView.class);
        target.mLevelTitle = Utils.findRequiredViewAsType(source, R.id.level_title, "field 'mLevelTitle'", TextView.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'mRadioGroup'", RadioGroup.class);
        target.mAdultRadio = Utils.findRequiredViewAsType(source, R.id.accessAdult, "field 'mAdultRadio'", RadioButton.class);
        target.mChildRadio = Utils.findRequiredViewAsType(source, R.id.accessChild, "field 'mChildRadio'", RadioButton.class);
        View local;
        // The button view is kept in sendDeleteView so unbind can remove the listener after the
        // fragment's field has been cleared.
        local = Utils.findRequiredView(source, R.id.send_delete, "field 'mSendDeleteButton' and method 'onClickSendDelete'");
        target.mSendDeleteButton = Utils.castView(local, R.id.send_delete, "field 'mSendDeleteButton'", Button.class);
        sendDeleteView = local;
        // DebouncingOnClickListener drops clicks that follow one too quickly, so a double tap
        // cannot open two dialogs or send twice.
        local.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onClickSendDelete();
            }
        });
        target.mRadioInfoText = Utils.findRequiredViewAsType(source, R.id.radio_info_text, "field 'mRadioInfoText'", TextView.class);
    }

    @Override
    public void unbind()
    {
        SharedAccessAccountFragment target = this.target;
        // target doubles as the bound flag: it is null only after unbind, so a second call throws.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitle = null;
        target.mFirstNameContainer = null;
        target.mFirstNameInput = null;
        target.mEmailInput = null;
        target.mEmail = null;
        target.mLevelTitle = null;
        target.mRadioGroup = null;
        target.mAdultRadio = null;
        target.mChildRadio = null;
        target.mSendDeleteButton = null;
        target.mRadioInfoText = null;

        sendDeleteView.setOnClickListener(null);
        sendDeleteView = null;

        // The base binding is cleared last, after this class's own fields and listener.
        super.unbind();
    }
}
