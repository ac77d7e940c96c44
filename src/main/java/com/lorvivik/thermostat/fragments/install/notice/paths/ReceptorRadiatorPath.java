/*
 * Builds a one-step Path for a radiator receptor that goes straight to
 * NoticeReceptorRadiatorSummaryFragment. That step's only argument is multiEnergy, stored under
 * "multiEnergy", and the Path uses the receptor install summary title.
 */
package com.lorvivik.thermostat.fragments.install.notice.paths;

import android.content.Context;
import android.os.Bundle;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.install.notice.NoticeReceptorRadiatorSummaryFragment;

import java.util.ArrayList;
import java.util.List;

public class ReceptorRadiatorPath
{
	public static Path buildPath( Context c, boolean multiEnergy )
    {
        List fragments = new ArrayList<>();
        List<Bundle> bundles = new ArrayList<>();

        // Summary
        fragments.add( NoticeReceptorRadiatorSummaryFragment.class );
        {
            Bundle b = new Bundle();
            b.putBoolean( "multiEnergy", multiEnergy );
            bundles.add( b );
        }

        return new Path( c.getString( R.string.notice_summary_install_receptor ), fragments, bundles);
	}
}
