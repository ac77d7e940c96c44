/*
 * Wraps the floor summary fragment as a one-page Path under the install-receptor title, passing
 * only the multiEnergy flag in its Bundle.
 */
package com.lorvivik.thermostat.fragments.install.notice.paths;

import android.content.Context;
import android.os.Bundle;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.install.notice.NoticeReceptorFloorSummaryFragment;

import java.util.ArrayList;
import java.util.List;

public class ReceptorFloorPath {
    public static Path buildReceptorFloorPath(Context context, boolean multiEnergy) {
        Bundle bundle = new Bundle();
        List classes = new ArrayList<>();
        List<Bundle> bundles = new ArrayList<>();

        classes.add(NoticeReceptorFloorSummaryFragment.class);
        // No title, pageInfos or pageMedias keys are set here, unlike the NoticeFragment pages in
        // the other paths.
        bundle.putBoolean("multiEnergy", multiEnergy);
        bundles.add(bundle);

        return new Path(context.getString(R.string.notice_summary_install_receptor), classes, bundles);
    }
}
