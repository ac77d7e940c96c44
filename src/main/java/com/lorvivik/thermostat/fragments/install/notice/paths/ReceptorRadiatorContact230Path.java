/*
 * Builds a three-step notice for the radiator contact 230 wiring and returns it as a Path titled
 * with the receptor install summary string. The steps are a six-page wiring step shown by
 * NoticeReceptorSwitchFragment, then a single-page close-protection step and a single-page close
 * step. Each fragment class is followed by exactly one Bundle, keeping the two lists aligned by
 * index. multiEnergy changes only the wiring step: the text of its fourth page and its whole image
 * set.
 */
package com.lorvivik.thermostat.fragments.install.notice.paths;

import android.content.Context;
import android.os.Bundle;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.install.notice.NoticeFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticeReceptorSwitchFragment;

import java.util.ArrayList;
import java.util.List;

public class ReceptorRadiatorContact230Path
{
    /**
     * multiEnergy true picks the standard texts and images. false picks the dry-contact variants.
     */
    public static Path buildPath( Context c, boolean multiEnergy )
    {
        List fragments = new ArrayList<>();
        List<Bundle> bundles = new ArrayList<>();

        // Wiring
        fragments.add( NoticeReceptorSwitchFragment.class );
        {
            Bundle b = new Bundle();
            b.putString( "title", c.getString( R.string.notice_receptor_wiring_title ) );
            // Six page texts in step order. Index 3 is the only one that depends on multiEnergy:
            // with false, the info3_dry_contact string goes there, while indexes 0 to 2 and 4 to 5
            // stay the same.
            b.putStringArray( "pageInfos", new String[]
                    {
                            c.getString( R.string.notice_receptor_radiator_sec230_info0),
                            c.getString( R.string.notice_receptor_radiator_sec230_info1),
                            c.getString( R.string.notice_receptor_radiator_sec230_info2),
                            (multiEnergy) ? c.getString( R.string.notice_receptor_radiator_sec230_info3) : c.getString( R.string.notice_receptor_radiator_sec230_info3_dry_contact),
                            c.getString( R.string.notice_receptor_radiator_sec230_info4),
                            c.getString( R.string.notice_receptor_radiator_sec230_info5)
                    }
            );
            // Six entries lined up with pageInfos by index, with null marking pages that have no
            // link. Only index 3, the page whose text changes with multiEnergy, carries a link
            // label. The length must stay six whenever pages change.
            b.putStringArray( "pageLinks", new String[]
                    {
                            null, null, null,
                            c.getString( R.string.notice_receptor_floor_howtoswitchpower ),
                            null, null
                    }
            );
            // Both image arrays hold six drawables. Either choice still gives one image per page,
            // matching the six texts and six link entries.
            b.putIntArray( "pageMedias", (multiEnergy) ?
                    new int[]
                    {
                            R.drawable.img_notice_receptor_radiator_contact_230_step1,
                            R.drawable.img_notice_receptor_radiator_contact_230_step2,
                            R.drawable.img_notice_receptor_radiator_contact_230_step3,
                            R.drawable.img_notice_receptor_radiator_contact_230_step4,
                            R.drawable.img_notice_receptor_radiator_contact_230_step5,
                            R.drawable.img_notice_receptor_radiator_contact_230_step6
                    }
                            :
                    new int[]
                            {
                                    R.drawable.img_notice_receptor_radiator_contact_230_step1_drycontact,
                                    R.drawable.img_notice_receptor_radiator_contact_230_step2_drycontact,
                                    R.drawable.img_notice_receptor_radiator_contact_230_step3_drycontact,
                                    R.drawable.img_notice_receptor_radiator_contact_230_step4_drycontact,
                                    R.drawable.img_notice_receptor_radiator_contact_230_step5_drycontact,
                                    R.drawable.img_notice_receptor_radiator_contact_230_step6_drycontact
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
            b.putString( "title", c.getString( R.string.notice_receptor_close_title ) );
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

        return new Path( c.getString( R.string.notice_summary_install_receptor ), fragments, bundles );
    }
}
