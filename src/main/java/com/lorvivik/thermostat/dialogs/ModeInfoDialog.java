package com.lorvivik.thermostat.dialogs;

import android.content.Context;
import android.os.Bundle;

import com.lorvivik.thermostat.R;

/**
 * Alert showing the information text of a mode, with a single OK button.
 */
public class ModeInfoDialog extends AlertDialog {

    public static ModeInfoDialog newInstance(Context context, String info) {
        ModeInfoDialog dialog = new ModeInfoDialog();

        Bundle args = new Bundle();
        args.putString("text", info);
        args.putString("positive", context.getString(R.string.global_ok));
        args.putInt("direction", 0);
        args.putBoolean("modeColor", true);
        dialog.setArguments(args);

        return dialog;
    }

    /**
     * The button takes the given colour instead of the current mode's, through the "noneColor"
     * argument that BaseDialog reads.
     */
    public static ModeInfoDialog newInstanceWithNoneColor(Context context, String info, int noneColor) {
        ModeInfoDialog dialog = new ModeInfoDialog();

        Bundle args = new Bundle();
        args.putString("text", info);
        args.putString("positive", context.getString(R.string.global_ok));
        args.putInt("direction", 0);
        args.putBoolean("modeColor", false);
        args.putInt("noneColor", noneColor);
        dialog.setArguments(args);

        return dialog;
    }
}
