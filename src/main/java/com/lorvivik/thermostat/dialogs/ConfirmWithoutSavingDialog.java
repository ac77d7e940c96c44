/*
 * Dialog asking whether to save before leaving: its factory fixes the text and two button labels
 * and picks the vertical layout, and onViewCreated shows the text. The positive button means quit
 * without saving and the negative means save and quit, so callers choose the action by which click
 * subject fires.
 */
package com.lorvivik.thermostat.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvivik.thermostat.R;

public class ConfirmWithoutSavingDialog extends BaseDialog
{
    @BindView(R.id.text) TextView mText;

    public static ConfirmWithoutSavingDialog createDialog(Context context, boolean modeColor)
    {
        ConfirmWithoutSavingDialog dialog = new ConfirmWithoutSavingDialog();

        Bundle args = new Bundle();
        args.putString("text", context.getString(R.string.global_popin_wanttosave));
        args.putString("positive", context.getString(R.string.global_popin_quit_without_saving));
        args.putString("negative", context.getString(R.string.global_popin_quit_and_save));
        // 1 selects the vertical button layout.
        args.putInt("direction", 1);
        args.putBoolean("modeColor", modeColor);

        dialog.setArguments(args);

        return dialog;
    }

    @Override
    protected void inflateContent(LayoutInflater layoutInflater, ViewGroup viewGroup)
    {
        layoutInflater.inflate(R.layout.dialog_confirm_without_saving, viewGroup);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();

        // Arguments are assumed present, as the factory always sets them; the text is shown as
        // plain text.
        mText.setText(args.getString("text"));
    }
}
