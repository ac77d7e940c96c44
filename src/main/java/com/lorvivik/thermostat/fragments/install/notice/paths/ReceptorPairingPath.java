/*
 * Builds the general six-page pairing guide for a chosen receptor type: approach and trigger
 * notices, a wake step, a press-prog notice, a second wake step, and an end page. Both wake steps
 * get the same thermostat id and receptor type. The Path uses the pairing summary title, and the
 * Summary method wraps it with that title again.
 */
package com.lorvivik.thermostat.fragments.install.notice.paths;

import android.content.Context;
import android.os.Bundle;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.install.notice.NoticeFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticeReceptorPairingWake;
import com.lorvivik.thermostat.fragments.install.notice.NoticeSummaryFragment;
import com.lorvivik.thermostat.models.ReceptorType;

import java.util.ArrayList;
import java.util.List;

public class ReceptorPairingPath {
    public static Path buildReceptorPairingPath(Context context, String keyId, ReceptorType receptorType) {
        List classes = new ArrayList<>();
        List<Bundle> bundles = new ArrayList<>();

        classes.add(NoticeFragment.class);
        Bundle bundle1 = new Bundle();
        bundle1.putString("title", context.getString(R.string.notice_pairing_receptor_approach_title));
        bundle1.putStringArray("pageInfos", new String[]{context.getString(R.string.notice_pairing_receptor_approach_info)});
        bundle1.putIntArray("pageMedias", new int[]{R.drawable.img_notice_pairing_receptor_approach});
        bundles.add(bundle1);

        classes.add(NoticeFragment.class);
        Bundle bundle2 = new Bundle();
        bundle2.putString("title", context.getString(R.string.notice_pairing_receptor_trigger_title));
        bundle2.putStringArray("pageInfos", new String[]{context.getString(R.string.notice_pairing_receptor_trigger_info)});
        bundle2.putIntArray("pageMedias", new int[]{R.drawable.img_notice_pairing_receptor_trigger});
        bundles.add(bundle2);

        // Wake steps carry only the thermostat id and receptor type, with no title or page
        // content; putSerializable requires ReceptorType to be Serializable.
        classes.add(NoticeReceptorPairingWake.class);
        Bundle bundle3 = new Bundle();
        bundle3.putString("thermostatId", keyId);
        bundle3.putSerializable("receptor", receptorType);
        bundles.add(bundle3);

        classes.add(NoticeFragment.class);
        Bundle bundle4 = new Bundle();
        bundle4.putString("title", context.getString(R.string.notice_pairing_receptor_trigger_title));
        // This page reuses the trigger page's title together with the text and image of the DHW
        // pairing path's first page.
        bundle4.putStringArray("pageInfos", new String[]{context.getString(R.string.notice_receptor_appairing_uk_press_prog_green_10min)});
        bundle4.putIntArray("pageMedias", new int[]{R.drawable.img_receptor_pairing_5s});
        bundles.add(bundle4);

        classes.add(NoticeReceptorPairingWake.class);
        Bundle bundle5 = new Bundle();
        bundle5.putString("thermostatId", keyId);
        bundle5.putSerializable("receptor", receptorType);

        bundles.add(bundle5);

        classes.add(NoticeFragment.class);
        Bundle bundle6 = new Bundle();
        bundle6.putString("title", context.getString(R.string.notice_receptor_appairing_uk_end_title));
        // popOffset is 8 here, against 5 on the matching end page of the three-page DHW path; the
        // value is a literal, so adding or removing pages does not update it.
        bundle6.putInt("popOffset", 8);
        bundle6.putStringArray("pageInfos", new String[]{context.getString(R.string.notice_receptor_appairing_uk_end_subtitle)});
        bundle6.putIntArray("pageMedias", new int[]{R.drawable.notice_receptor_appairing_uk_end});
        bundles.add(bundle6);

        return new Path(context.getString(R.string.notice_summary_pairing_receptor), classes, bundles);
    }

    /**
     * keyId and receptorType pass through unchanged, so both wake steps of the wrapped Path
     * receive them.
     */
    public static NoticeSummaryFragment.Summary buildReceptorPairingSummary(Context context, String keyId, ReceptorType receptorType) {
        return new NoticeSummaryFragment.Summary(context.getString(R.string.notice_summary_pairing_receptor), buildReceptorPairingPath(context, keyId, receptorType));
    }
}
