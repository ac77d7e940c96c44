/*
 * Builds the hot-water pairing guide: an instruction page, a wake step for the DHW receptor type,
 * an end page, and a peak-relay page only when showPeakRelay is true. The result is a three- or
 * four-page Path titled with the pairing summary string, and the Summary method wraps it with that
 * same title.
 */
package com.lorvivik.thermostat.fragments.install.notice.paths;

import android.content.Context;
import android.os.Bundle;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.install.notice.NoticeFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticePairingDhwPeakRelayFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticeReceptorPairingWake;
import com.lorvivik.thermostat.fragments.install.notice.NoticeSummaryFragment;
import com.lorvivik.thermostat.models.ReceptorType;

import java.util.ArrayList;
import java.util.List;

public class ReceptorPairingDhwPath {

    public static Path buildReceptorPairingDhwPath(Context context, boolean showPeakRelay) {
        List classes = new ArrayList<>();
        List<Bundle> bundles = new ArrayList<>();

        classes.add(NoticeFragment.class);
        Bundle bundle1 = new Bundle();
        bundle1.putString("title", context.getString(R.string.notice_pairing_receptor_trigger_title));
        bundle1.putStringArray("pageInfos", new String[]{context.getString(R.string.notice_receptor_appairing_uk_press_prog_green_10min)});
        bundle1.putIntArray("pageMedias", new int[]{R.drawable.img_receptor_pairing_5s});
        bundles.add(bundle1);

        classes.add(NoticeReceptorPairingWake.class);
        Bundle bundle2 = new Bundle();
        // The receptor type is fixed to ReceptorType.DHW rather than passed in, and no thermostat
        // id is set, unlike the wake steps in ReceptorPairingPath.
        bundle2.putSerializable("receptor", ReceptorType.DHW);
        bundles.add(bundle2);

        classes.add(NoticeFragment.class);
        Bundle bundle3 = new Bundle();
        bundle3.putString("title", context.getString(R.string.notice_receptor_appairing_uk_end_title));
        // The end page gets popOffset 5 and the optional peak-relay page gets 6, one higher; both
        // are literals, not derived from the page count, so adding or removing pages leaves them
        // unchanged.
        bundle3.putInt("popOffset", 5);
        bundle3.putStringArray("pageInfos", new String[]{context.getString(R.string.notice_receptor_appairing_uk_end_subtitle)});
        bundle3.putIntArray("pageMedias", new int[]{R.drawable.notice_receptor_appairing_uk_end});
        bundles.add(bundle3);

        if (showPeakRelay) {
            classes.add(NoticePairingDhwPeakRelayFragment.class);
            Bundle bundle4 = new Bundle();
            bundle4.putInt("popOffset", 6);
            bundle4.putString("title", context.getString(R.string.ecs_peakrelay_welcome_title));
            bundle4.putStringArray("pageInfos", new String[]{context.getString(R.string.ecs_peakrelay_welcome_message)});
            bundle4.putIntArray("pageMedias", new int[]{0});
            bundles.add(bundle4);
        }
        return new Path(context.getString(R.string.notice_summary_pairing_receptor), classes, bundles);
    }

    /**
     * withPeakRelay is passed straight through as showPeakRelay, so the Summary's Path has four
     * pages when it is true and three when it is false.
     */
    public static NoticeSummaryFragment.Summary buildReceptorPairingDhwSummary(Context context, boolean withPeakRelay) {
        return new NoticeSummaryFragment.Summary(context.getString(R.string.notice_summary_pairing_receptor), buildReceptorPairingDhwPath(context, withPeakRelay));
    }

}
