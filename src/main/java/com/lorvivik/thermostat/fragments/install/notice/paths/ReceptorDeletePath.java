/*
 * Builds the two-page delete flow for a relay: a confirmation page followed by a
 * wake-the-thermostat page, titled with the global delete string. Both pages receive the relay
 * wrapped with Parceler so each fragment gets the same model, while only the first page receives
 * the thermostat id and the standalone flag.
 */
package com.lorvivik.thermostat.fragments.install.notice.paths;

import android.content.Context;
import android.os.Bundle;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.install.notice.NoticeReceptorDeleteFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticeReceptorDeleteWakeFragment;
import com.lorvivik.thermostat.models.thermostat.Relay;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class ReceptorDeletePath {
    public static Path buildReceptorDeletePath(Context context, boolean standAlone, Relay relay,
                                               String thermostatId) {
        List classes = new ArrayList<>();
        List<Bundle> bundles = new ArrayList<>();

        classes.add(NoticeReceptorDeleteFragment.class);
        Bundle bundle1 = new Bundle();
        bundle1.putBoolean("standalone", standAlone);
        bundle1.putParcelable("relay", Parcels.wrap(relay));
        bundle1.putString("thermostatId", thermostatId);
        // The first page gets popOffset only in standalone mode; otherwise the key is absent from
        // that Bundle, whereas the second page always gets 2.
        if (standAlone) {
            bundle1.putInt("popOffset", 1);
        }
        bundle1.putString("title", context.getString(R.string.deleteHIB_title));
        // The relay must be non-null because getType is called on it. Comparing with the literal
        // first means a null type falls back to the general description instead of throwing; for
        // example, type "dhw" selects delete_dhw_description.
        String message = "dhw".equals(relay.getType()) ? context.getString(R.string.delete_dhw_description) : context.getString(R.string.deleteHIB_description);
        bundle1.putStringArray("pageInfos", new String[]{message});
        bundle1.putIntArray("pageMedias", new int[]{R.drawable.img_delete_hib});
        bundles.add(bundle1);

        classes.add(NoticeReceptorDeleteWakeFragment.class);
        Bundle bundle2 = new Bundle();
        bundle2.putInt("popOffset", 2);
        bundle2.putParcelable("relay", Parcels.wrap(relay));
        bundle2.putString("title", context.getString(R.string.deleteHIB_title));
        bundle2.putStringArray("pageInfos", new String[]{context.getString(R.string.deleteHIB_wakeup_description)});
        bundle2.putIntArray("pageMedias", new int[]{R.drawable.img_apparing_wakeup_thermostat});
        bundles.add(bundle2);

        return new Path(context.getString(R.string.global_delete), classes, bundles);
    }
}
