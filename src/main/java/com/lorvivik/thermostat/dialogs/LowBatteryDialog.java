/*
 * Builds the low-battery alert: title, message and OK label are resolved once through the given
 * context and stored as arguments for the AlertDialog base.
 */
package com.lorvivik.thermostat.dialogs;

import android.content.Context;
import android.os.Bundle;

import com.lorvivik.thermostat.R;

/**
 * Alert telling the user that the thermostat batteries are low and should be replaced.
 */
public class LowBatteryDialog extends AlertDialog {

    public static LowBatteryDialog createLowBatteryDialog(Context context) {
        LowBatteryDialog dialog = new LowBatteryDialog();

        Bundle args = new Bundle();
        args.putString("title", context.getString(R.string.low_battery_dialog_title));
        args.putString("text", context.getString(R.string.low_battery_dialog_message));
        args.putString("positive", context.getString(R.string.global_ok));
        args.putInt("direction", 0);
        // With modeColor true the button follows the current mode's colour instead of a noneColor.
        args.putBoolean("modeColor", true);
        dialog.setArguments(args);

        return dialog;
    }
}
