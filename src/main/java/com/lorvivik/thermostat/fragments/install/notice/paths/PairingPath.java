/*
 * Creates a summary entry labelled with the pairing string and a null Path, so it carries no page
 * sequence of its own.
 */
package com.lorvivik.thermostat.fragments.install.notice.paths;

import android.content.Context;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.install.notice.NoticeSummaryFragment;

public class PairingPath {

    public static NoticeSummaryFragment.Summary createPairingSummary(Context context) {
        return new NoticeSummaryFragment.Summary(context.getString(R.string.notice_summary_pairing_wifi), null);
    }
}
