/*
 * Shows a loader that the user cannot dismiss. The loader is optionally tinted according to a
 * mode-color flag read from the arguments.
 */
package com.lorvivik.thermostat.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.views.LoaderView;

public class WaitingDialog extends BaseDialog {

    @BindView(R.id.loader_view)
    LoaderView mLoaderView;

    public static WaitingDialog newInstance() {
        return new WaitingDialog();
    }

    /**
     * newInstance() sets no arguments, so it behaves like newInstanceWithModeColor(true).
     */
    public static WaitingDialog newInstanceWithModeColor(boolean modeColor) {
        WaitingDialog dialog = new WaitingDialog();

        Bundle args = new Bundle();
        args.putBoolean("modeColor", modeColor);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle b) {
        super.onViewCreated(view, b);

        // The dialog is not cancelable, so back presses and outside touches are ignored and the
        // caller must dismiss it in code.
        setCancelable(false);
        Bundle args = getArguments();
        // The default of true covers both a missing bundle and a missing key. For example,
        // newInstanceWithModeColor(false) leads to setModeColor(false).
        boolean modeColored = true;

        if (args != null) {
            modeColored = args.getBoolean("modeColor", true);
        }

        mLoaderView.setModeColor(modeColored);
    }

    @Override
    protected void inflateContent(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.dialog_waiting, parent);
    }
}
