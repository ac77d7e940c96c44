/*
 * Builds a one-step Path that opens the receptor naming screen, passing it the relay, the
 * thermostat id and the standalone flag in a single argument bundle.
 */
package com.lorvivik.thermostat.fragments.install.notice.paths;

import android.content.Context;
import android.os.Bundle;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.install.notice.NoticePairingReceptorNamingFragment;
import com.lorvivik.thermostat.models.thermostat.Relay;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class ReceptorRenamePath {

    public static Path buildPath(Context context, boolean standalone, Relay relay, String thermostatId) {
        final List fragments = new ArrayList<>();
        final List<Bundle> arguments = new ArrayList<>();

        fragments.add(NoticePairingReceptorNamingFragment.class);
        final Bundle pairArguments = new Bundle();
        pairArguments.putBoolean("standalone", standalone);
        // The relay is wrapped with Parceler so it can be stored in the Bundle as a Parcelable.
        pairArguments.putParcelable("relay", Parcels.wrap(relay));
        pairArguments.putString("thermostatId", thermostatId);
        // popOffset is set to 1 only when standalone is true; otherwise the key is absent from the
        // bundle.
        if(standalone) pairArguments.putInt("popOffset", 1);
        arguments.add(pairArguments);

        return new Path(context.getString(R.string.global_rename), fragments, arguments);
    }

}
