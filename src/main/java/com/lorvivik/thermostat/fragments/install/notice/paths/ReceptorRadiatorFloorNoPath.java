/*
 * Builds a four-step notice for the floor NO wiring, returned as a Path titled with the receptor
 * install summary string. The steps are a caution list, a six-page wiring step in
 * NoticeReceptorSwitchFragment, a close-protection page and a close page. Each fragment class is
 * added just before its Bundle, so the lists pair up by index. The structure matches the NC path,
 * but the wiring step uses the floor_no texts and images and its own document location.
 */
package com.lorvivik.thermostat.fragments.install.notice.paths;

import android.content.Context;
import android.os.Bundle;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.install.notice.NoticeFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticeInfoListFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticeReceptorSwitchFragment;

import java.util.ArrayList;
import java.util.List;

public class ReceptorRadiatorFloorNoPath
{
	public static Path buildPath( Context c, boolean multiEnergy )
    {
        List fragments = new ArrayList<>();
        List<Bundle> bundles = new ArrayList<>();

        // Caution
        fragments.add( NoticeInfoListFragment.class );
        {
            // A list-style step: one caution text matched with one warning icon through
            // "itemInfos"/"itemMedias".
            Bundle b = new Bundle();
            b.putString( "title", c.getString( R.string.notice_caution_before_install_title ) );
            b.putStringArray( "itemInfos", new String[]
                    {
                            c.getString( R.string.notice_receptor_floor_no_caution )
                    }
            );
            b.putIntArray( "itemMedias", new int[]
                    {
                            R.drawable.ic_notice_warning
                    }
            );
            bundles.add( b );
        }

        // Wiring
        fragments.add( NoticeReceptorSwitchFragment.class );
        {
            Bundle b = new Bundle();
            // The document location is stored as a plain literal under "pdf", next to the wiring
            // step's title and page arrays.
            b.putString( "pdf", "https://manuals.example/documents/heating-floor-multi_NO_valves.pdf" );
            b.putString( "title", c.getString( R.string.notice_receptor_wiring_title ) );
            // Six page texts. Index 3 is the only one that depends on multiEnergy: true gives
            // info3, false gives info3_dry_contact.
            b.putStringArray( "pageInfos", new String[]
                    {
                            c.getString( R.string.notice_receptor_floor_no_info0),
                            c.getString( R.string.notice_receptor_floor_no_info1),
                            c.getString( R.string.notice_receptor_floor_no_info2),
                            (multiEnergy) ? c.getString(R.string.notice_receptor_floor_no_info3) : c.getString(R.string.notice_receptor_floor_no_info3_dry_contact),
                            c.getString( R.string.notice_receptor_floor_no_info4),
                            c.getString( R.string.notice_receptor_floor_no_info5)
                    }
            );
            // One entry per page, aligned with pageInfos. Index 0 holds the download-pdf label,
            // index 3 holds the how-to-switch-power label, and the other four are null. Adding or
            // removing a page means changing this array too.
            b.putStringArray( "pageLinks", new String[]
                    {
                            c.getString( R.string.notice_receptor_floor_downloadpdf),
                            null, null,
                            c.getString( R.string.notice_receptor_floor_howtoswitchpower ),
                            null, null
                    }
            );
            // The two image sets both have six drawables. For example, multiEnergy false shows
            // step1_drycontact on page 0 and step6_drycontact on page 5.
            b.putIntArray( "pageMedias", (multiEnergy) ?
                    new int[]
                            {
                                    R.drawable.img_notice_receptor_floor_no_step1,
                                    R.drawable.img_notice_receptor_floor_no_step2,
                                    R.drawable.img_notice_receptor_floor_no_step3,
                                    R.drawable.img_notice_receptor_floor_no_step4,
                                    R.drawable.img_notice_receptor_floor_no_step5,
                                    R.drawable.img_notice_receptor_floor_no_step6
                            }
                            :
                            new int[]
                                    {
                                            R.drawable.img_notice_receptor_floor_no_step1_drycontact,
                                            R.drawable.img_notice_receptor_floor_no_step2_drycontact,
                                            R.drawable.img_notice_receptor_floor_no_step3_drycontact,
                                            R.drawable.img_notice_receptor_floor_no_step4_drycontact,
                                            R.drawable.img_notice_receptor_floor_no_step5_drycontact,
                                            R.drawable.img_notice_receptor_floor_no_step6_drycontact
                                    }

            );
            bundles.add( b );
        }

        // Close protection receptor
        fragments.add( NoticeFragment.class );
        {
            // A one-page close-protection step. Its text and image do not depend on multiEnergy.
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
            // A one-page close step, the last entry in both lists.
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
