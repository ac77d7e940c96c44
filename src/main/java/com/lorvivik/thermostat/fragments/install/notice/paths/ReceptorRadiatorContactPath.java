/*
 * Builds a two-step Path for a radiator contact receptor. The first step is one wiring page with
 * the radiator types text and image. The second is NoticeReceptorRadiatorContactSummaryFragment.
 * multiEnergy shapes no page content here and is only passed on in the second step's Bundle.
 */
package com.lorvivik.thermostat.fragments.install.notice.paths;

import android.content.Context;
import android.os.Bundle;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.install.notice.NoticeFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticeReceptorRadiatorContactSummaryFragment;

import java.util.ArrayList;
import java.util.List;

public class ReceptorRadiatorContactPath
{
	public static Path buildPath( Context c, boolean multiEnergy )
    {
        List fragments = new ArrayList<>();
        List<Bundle> bundles = new ArrayList<>();

        // Wiring
        fragments.add( NoticeFragment.class );
        {
            Bundle b = new Bundle();
            b.putString( "title", c.getString( R.string.notice_receptor_wiring_title ) );
            b.putStringArray( "pageInfos", new String[]
                    {
                            c.getString( R.string.notice_receptor_radiator_types_info )
                    }
            );
            b.putIntArray( "pageMedias", new int[]
                    {
                            R.drawable.img_notice_receptor_radiator_contact
                    }
            );
            bundles.add( b );
        }

        // This step's Bundle carries no title or pages, only the "multiEnergy" flag.
        fragments.add( NoticeReceptorRadiatorContactSummaryFragment.class );
        {
            Bundle b = new Bundle();
            b.putBoolean( "multiEnergy", multiEnergy );
            bundles.add( b );
        }

        return new Path( c.getString( R.string.notice_summary_install_receptor ), fragments, bundles);
	}
}
