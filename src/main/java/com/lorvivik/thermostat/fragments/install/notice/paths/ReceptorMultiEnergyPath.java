/*
 * Builds the receptor summary as a one-page Path, and the second method wraps that Path in a
 * NoticeSummaryFragment.Summary with the same install-receptor title. The summary page receives
 * only two flags and the thermostat id, with no page text.
 */
package com.lorvivik.thermostat.fragments.install.notice.paths;

import android.content.Context;
import android.os.Bundle;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.install.notice.NoticeReceptorSummaryFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticeSummaryFragment;

import java.util.ArrayList;
import java.util.List;

public class ReceptorMultiEnergyPath {
    public static Path buildReceptorMultiEnergyPath(Context context, String keyId, boolean addingReceptor, boolean forceElectrical) {
        Bundle bundle = new Bundle();
        List classes = new ArrayList<>();
        List<Bundle> bundles = new ArrayList<>();

        classes.add(NoticeReceptorSummaryFragment.class);
        bundle.putBoolean("addingReceptor", addingReceptor);
        // The forceElectrical argument is stored under the key forceDhwVisibility, so the reading
        // side has to use that key, not the parameter name.
        bundle.putBoolean("forceDhwVisibility", forceElectrical);
        bundle.putString("thermostatId", keyId);
        bundles.add(bundle);
        return new Path(context.getString(R.string.notice_summary_install_receptor), classes, bundles);
    }

    public static NoticeSummaryFragment.Summary buildReceptorMultiEnergySummary(Context context, String keyId, boolean addingReceptor, boolean forceElectrical) {
        return new NoticeSummaryFragment.Summary(context.getString(R.string.notice_summary_install_receptor), buildReceptorMultiEnergyPath(context, keyId, addingReceptor, forceElectrical));
    }
}
