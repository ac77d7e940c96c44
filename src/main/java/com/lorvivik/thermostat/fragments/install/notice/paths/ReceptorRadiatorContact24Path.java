/*
 * Builds a three-step notice for the radiator contact 24 wiring, returned as a Path titled with
 * the receptor install summary string. The steps are a six-page wiring step, then a one-page
 * close-protection step and a one-page close step. Each fragment class is followed by exactly one
 * Bundle, keeping the lists aligned by index. Every step here is a plain NoticeFragment, and no
 * pageLinks array is set.
 */
package com.lorvivik.thermostat.fragments.install.notice.paths;

import android.content.Context;
import android.os.Bundle;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.install.notice.NoticeFragment;

import java.util.ArrayList;
import java.util.List;

public class ReceptorRadiatorContact24Path
{
	/**
	 * multiEnergy selects only the wiring image set. None of the page texts depend on it.
	 */
	public static Path buildPath( Context c, boolean multiEnergy )
    {
        List fragments = new ArrayList<>();
        List<Bundle> bundles = new ArrayList<>();

        // Wiring
        fragments.add( NoticeFragment.class );
        {
            Bundle b = new Bundle();
            b.putString( "title", c.getString( R.string.notice_receptor_wiring_title ) );
            // Six texts in step order, each paired by index with the image at the same position in
            // pageMedias.
            b.putStringArray( "pageInfos", new String[]
                    {
                            c.getString( R.string.notice_receptor_radiator_sec24_info0),
                            c.getString( R.string.notice_receptor_radiator_sec24_info1),
                            c.getString( R.string.notice_receptor_radiator_sec24_info2),
                            c.getString( R.string.notice_receptor_radiator_sec24_info3),
                            c.getString( R.string.notice_receptor_radiator_sec24_info4),
                            c.getString( R.string.notice_receptor_radiator_sec24_info5)
                    }
            );
            // Both arrays have six entries, so either choice pairs one image with each of the six
            // texts. With false, the drycontact images are used.
            b.putIntArray( "pageMedias", (multiEnergy) ?
                    new int[]
                    {
                            R.drawable.img_notice_receptor_radiator_contact_24_step1,
                            R.drawable.img_notice_receptor_radiator_contact_24_step2,
                            R.drawable.img_notice_receptor_radiator_contact_24_step3,
                            R.drawable.img_notice_receptor_radiator_contact_24_step4,
                            R.drawable.img_notice_receptor_radiator_contact_24_step5,
                            R.drawable.img_notice_receptor_radiator_contact_24_step6
                    }
                    :
                    new int[]
                    {
                            R.drawable.img_notice_receptor_radiator_contact_24_step1_drycontact,
                            R.drawable.img_notice_receptor_radiator_contact_24_step2_drycontact,
                            R.drawable.img_notice_receptor_radiator_contact_24_step3_drycontact,
                            R.drawable.img_notice_receptor_radiator_contact_24_step4_drycontact,
                            R.drawable.img_notice_receptor_radiator_contact_24_step5_drycontact,
                            R.drawable.img_notice_receptor_radiator_contact_24_step6_drycontact
                    }
            );
            bundles.add( b );
        }

        // Close protection receptor
        fragments.add( NoticeFragment.class );
        {
            Bundle b = new Bundle();
            b.putString( "title", c.getString( R.string.notice_receptor_close_protection_title ) );
            b.putStringArray( "pageInfos", new String[]
                    {
                            c.getString( R.string.notice_receptor_close_protection_info )
                    }
            );
            b.putIntArray( "pageMedias", new int[]
                    {
                            R.drawable.img_notice_receptor_close_protection
                    }
            );
            bundles.add( b );
        }

        // close receptor
        fragments.add( NoticeFragment.class );
        {
            Bundle b = new Bundle();
            b.putString( "title", c.getString( R.string.notice_receptor_close_title ) ) ;
            b.putStringArray( "pageInfos", new String[]
                    {
                            c.getString( R.string.notice_receptor_close_info )
                    }
            );
            b.putIntArray( "pageMedias", new int[]
                    {
                            R.drawable.img_notice_receptor_close,
                    }
            );
            bundles.add( b );
        }

        return new Path( c.getString( R.string.notice_summary_install_receptor ), fragments, bundles);
	}
}
