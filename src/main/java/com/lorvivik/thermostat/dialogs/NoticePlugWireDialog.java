package com.lorvivik.thermostat.dialogs;

import android.content.Context;
import android.os.Bundle;

import com.lorvivik.thermostat.R;

/**
 * Warning shown from the alert button of a wiring page of the install guide.
 */
public class NoticePlugWireDialog extends AlertDialog {

    public static NoticePlugWireDialog newInstance(Context context) {
        NoticePlugWireDialog dialog = new NoticePlugWireDialog();

        Bundle args = new Bundle();
        args.putString("title", context.getString(R.string.global_warning));
        args.putString("text", context.getString(R.string.notice_plug_wire_alert));
        args.putString("positive", context.getString(R.string.global_ok));
        args.putInt("direction", 0);
        // The install guide runs before the thermostat has modes, so the default colour is kept.
        args.putBoolean("modeColor", false);
        dialog.setArguments(args);

        return dialog;
    }
}
