/*
 * Alert dialog built on BaseDialog: static factories pack title, body text, button labels, layout
 * direction and the mode-colour flag into the arguments Bundle. onViewCreated reads the title and
 * text from it, while BaseDialog reads the buttons, direction and colour. A button whose label is
 * null or empty is left untouched by BaseDialog.
 */
package com.lorvivik.thermostat.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import butterknife.BindView;

import com.lorvivik.thermostat.R;

public class AlertDialog extends BaseDialog
{
    @BindView(R.id.title) TextView mTitle;
    @BindView(R.id.text) TextView mText;

    /**
     * Uses the generic error strings with mode-coloured buttons.
     */
    public static AlertDialog createDefaultErrorDialog(Context context)
    {
        return createErrorDialog(context, true);
    }

    /**
     * With modeColor true, the buttons take the current heating mode's colour. With false, they
     * keep the default colour.
     */
    public static AlertDialog createErrorDialog(Context context, boolean modeColor)
    {
        AlertDialog dialog = new AlertDialog();

        // Values go through setArguments rather than fields, so the fragment framework keeps them
        // when it recreates the dialog.
        Bundle args = new Bundle();
        args.putString("title", context.getString(R.string.global_error_title));
        args.putString("text", context.getString(R.string.global_error_message));
        args.putString("positive", context.getString(R.string.global_ok));
        // 0 selects the horizontal button layout in BaseDialog.onCreateView; any other value
        // selects the vertical one.
        args.putInt("direction", 0);
        args.putBoolean("modeColor", modeColor);
        dialog.setArguments(args);

        return dialog;
    }

    /**
     * Only a positive button: the negative label is null, which BaseDialog treats as no label.
     */
    public static AlertDialog createDialog(String title, String text, String positive)
    {
        return createDialogWithModeColor(title, text, positive, null, true);
    }

    public static AlertDialog createDialogWithNegative(String title, String text, String positive, String negative)
    {
        return createDialogWithModeColor(title, text, positive, negative, true);
    }

    /**
     * Direction is fixed at 0; createDialogWithDirection is the same but lets the caller pick it.
     */
    public static AlertDialog createDialogWithModeColor(String title, String text, String positive, String negative, boolean modeColor)
    {
        AlertDialog dialog = new AlertDialog();

        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("text", text);
        args.putString("positive", positive);
        args.putString("negative", negative);
        args.putInt("direction", 0);
        args.putBoolean("modeColor", modeColor);
        dialog.setArguments(args);

        return dialog;
    }

    public static AlertDialog createDialogWithDirection(String title, String text, String positive, String negative, boolean modeColor, int direction)
    {
        AlertDialog dialog = new AlertDialog();

        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("text", text);
        args.putString("positive", positive);
        args.putString("negative", negative);
        args.putInt("direction", direction);
        args.putBoolean("modeColor", modeColor);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    protected void inflateContent(LayoutInflater layoutInflater, ViewGroup viewGroup)
    {
        layoutInflater.inflate(R.layout.dialog_alert, viewGroup);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        String title = null;
        String text = null;
        Bundle args = getArguments();
        if (args != null)
        {
            title = args.getString("title", null);
            text = args.getString("text", null);
        }

        // The title is parsed as HTML in compact mode with list items separated by line breaks,
        // while the body text is set as plain text. An empty or missing value hides its view with
        // GONE so it takes no space.
        if (!TextUtils.isEmpty(title))
            mTitle.setText(HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM | HtmlCompat.FROM_HTML_MODE_COMPACT));
        else
            mTitle.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(text))
            mText.setText(text);
        else
            mText.setVisibility(View.GONE);
    }
}
