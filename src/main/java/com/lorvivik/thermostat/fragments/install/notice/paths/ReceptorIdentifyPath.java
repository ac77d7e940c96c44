/*
 * Builds the two-page identify flow for a relay: a wake-up page that receives the relay,
 * thermostat id and standalone flag, then a notice page showing an identify animation. The
 * standalone flag is copied into both bundles, but the relay and id go to the wake-up page only,
 * and the Path is titled with the global identify string.
 */
package com.lorvivik.thermostat.fragments.install.notice.paths;

import android.content.Context;
import android.os.Bundle;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.install.notice.NoticeFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticeReceptorIdentifyWakeFragment;
import com.lorvivik.thermostat.models.thermostat.Relay;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class ReceptorIdentifyPath {
    public static Path buildReceptorIdentifyPath(Context context, boolean standAlone, Relay relay,
                                                 String thermostatId) {
        List classes = new ArrayList<>();
        List<Bundle> bundles = new ArrayList<>();

        classes.add(NoticeReceptorIdentifyWakeFragment.class);
        Bundle bundle1 = new Bundle();
        bundle1.putBoolean("standalone", standAlone);
        // Parcels.wrap produces a Parcelable holder for the Relay so the model can be put into the
        // Bundle.
        bundle1.putParcelable("relay", Parcels.wrap(relay));
        bundle1.putString("thermostatId", thermostatId);
        bundle1.putString("title", context.getString(R.string.identifyHIB_wakeup_title));
        bundle1.putStringArray("pageInfos", new String[]{context.getString(R.string.identifyHIB_wakeup_description)});
        bundle1.putIntArray("pageMedias", new int[]{R.drawable.img_apparing_wakeup_thermostat});
        bundles.add(bundle1);

        classes.add(NoticeFragment.class);
        Bundle bundle2 = new Bundle();
        bundle2.putBoolean("standalone", standAlone);
        // popOffset is 2 on this second and last page, the same value the delete flow gives its
        // second page.
        bundle2.putInt("popOffset", 2);
        bundle2.putString("title", context.getString(R.string.identifyHIB_wink_title));
        bundle2.putStringArray("pageInfos", new String[]{context.getString(R.string.identifyHIB_wink_description)});
        bundle2.putIntArray("pageMedias", new int[]{R.drawable.anim_receptor_identify});
        bundles.add(bundle2);

        return new Path(context.getString(R.string.global_identify), classes, bundles);
    }
}
