package com.lorvivik.thermostat.dialogs;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * The waiting dialog as the loading screens call it. Without the background flag the dim behind
 * the dialog is cleared, so only the loader shows over the screen being loaded.
 */
public class LoadingDialog extends WaitingDialog {

    public static LoadingDialog newInstance(boolean modeColor) {
        return newInstanceWithBackground(modeColor, false);
    }

    public static LoadingDialog newInstanceWithBackground(boolean modeColor, boolean background) {
        LoadingDialog dialog = new LoadingDialog();

        Bundle args = new Bundle();
        args.putBoolean("modeColor", modeColor);
        args.putBoolean("background", background);
        dialog.setArguments(args);

        return dialog;
    }

    /**
     * With no bundle, as after new LoadingDialog(), there is no background.
     */
    @Override
    public void onViewCreated(View view, Bundle b) {
        super.onViewCreated(view, b);

        Bundle args = getArguments();
        boolean background = args != null && args.getBoolean("background", false);

        Window window = getDialog().getWindow();
        if (!background && window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }
}
