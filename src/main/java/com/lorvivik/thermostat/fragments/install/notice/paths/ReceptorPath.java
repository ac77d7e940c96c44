/*
 * Builds the ordered steps of the receptor install notice, each step a fragment class plus one
 * argument Bundle, and wraps them in a Path titled with the receptor install summary string. Each
 * step adds its fragment class to fragments and then exactly one Bundle to bundles, so the two
 * lists grow together and index i of one matches index i of the other. The first five steps are
 * the same in every call. Whether receptorType is null decides how the path ends. buildSummary
 * calls buildPath, so a summary entry and the path it opens come from the same arguments.
 */
package com.lorvivik.thermostat.fragments.install.notice.paths;

import android.content.Context;
import android.os.Bundle;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.install.notice.NoticeFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticeInfoListFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticeReceptorCaution;
import com.lorvivik.thermostat.fragments.install.notice.NoticeReceptorOpenProtection;
import com.lorvivik.thermostat.fragments.install.notice.NoticeReceptorSummaryFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticeSummaryFragment;
import com.lorvivik.thermostat.models.ReceptorType;

import java.util.ArrayList;
import java.util.List;

public class ReceptorPath
{
    /**
     * All texts are read through c when this runs, so they come from the Context's resources at
     * that moment. thermostatId is only copied into the closing step bundles, and receptorType
     * only picks which closing steps are added.
     */
    public static Path buildPath( Context c, String thermostatId, ReceptorType receptorType )
    {
        // Raw List because it holds Class objects of different fragment types. The entries are
        // classes, not fragment instances.
        List fragments = new ArrayList<>();
        // Runs parallel to fragments: the Bundle at each index holds the arguments for the
        // fragment class at the same index. Adding to one list without the other shifts every
        // later pairing.
        List<Bundle> bundles = new ArrayList<>();

        // Caution
        fragments.add( NoticeInfoListFragment.class );
        {
            Bundle b = new Bundle();
            // List-style steps use "title" with the "itemInfos"/"itemMedias" pair, filled position
            // by position. Here there is one warning text and one warning icon.
            b.putString( "title", c.getString( R.string.notice_caution_before_install_title ) );
            b.putStringArray( "itemInfos", new String[]
                    {
                            c.getString( R.string.notice_caution_before_install_warning_receptor )
                    }
            );
            b.putIntArray( "itemMedias", new int[]
                    {
                            R.drawable.ic_notice_warning
                    }
            );
            bundles.add( b );
        }

        // Before Install
        fragments.add( NoticeInfoListFragment.class );
        {
            Bundle b = new Bundle();
            b.putString( "title", c.getString( R.string.notice_before_install_title ) );
            b.putString( "subtitle", c.getString( R.string.notice_before_install_grab ) );
            // The four texts line up with the four icons in itemMedias at the same index. A new
            // item needs its icon at the same position.
            b.putStringArray( "itemInfos", new String[]
                    {
                            c.getString( R.string.notice_before_install_wire ),
                            c.getString( R.string.notice_before_install_grab_kit ),
                            c.getString( R.string.notice_before_install_grab_screw_driver ),
                            c.getString( R.string.notice_before_install_grab_tools )
                    }
            );
            b.putIntArray( "itemMedias", new int[]
                    {
                            R.drawable.ic_notice_wire,
                            R.drawable.ic_notice_kit,
                            R.drawable.ic_notice_screw_driver,
                            R.drawable.ic_notice_tools
                    }
            );
            bundles.add( b );
        }

        // Caution
        fragments.add( NoticeReceptorCaution.class );
        {
            Bundle b = new Bundle();
            b.putString( "title", c.getString( R.string.notice_recommendation_install_title ) );
            // Paged steps use "pageInfos"/"pageMedias" instead of the item keys. Here two page
            // texts pair with the two images below by index.
            b.putStringArray( "pageInfos", new String[]
                    {
                            c.getString( R.string.notice_receptor_caution_info1 ),
                            c.getString( R.string.notice_receptor_caution_info2 )
                    }
            );
            b.putIntArray( "pageMedias", new int[]
                    {
                            R.drawable.img_notice_receptor_caution1,
                            R.drawable.img_notice_receptor_caution2
                    }
            );
            bundles.add( b );
        }

        // Open Receptor
        fragments.add( NoticeFragment.class );
        {
            Bundle b = new Bundle();
            b.putString( "title", c.getString( R.string.notice_receptor_open_title ) );
            b.putStringArray( "pageInfos", new String[]
                    {
                            c.getString( R.string.notice_receptor_open_info1 ),
                            c.getString( R.string.notice_receptor_open_info1 ),
                            c.getString( R.string.notice_receptor_open_info2 )
                    }
            );
            b.putIntArray( "pageMedias", new int[]
                    {
                            R.drawable.img_notice_receptor_open1,
                            R.drawable.img_notice_receptor_open2,
                            R.drawable.img_notice_receptor_open3,
                    }
            );
            bundles.add( b );
        }

        // Set Receptor
        fragments.add( NoticeFragment.class );
        {
            Bundle b = new Bundle();
            b.putString( "title", c.getString( R.string.notice_receptor_set_title ) );
            b.putStringArray( "pageInfos", new String[]
                    {
                            c.getString( R.string.notice_receptor_set_info1 ),
                            c.getString( R.string.notice_receptor_set_info2 )
                    }
            );
            b.putIntArray( "pageMedias", new int[]
                    {
                            R.drawable.img_notice_receptor_set1,
                            R.drawable.img_notice_receptor_set2
                    }
            );
            bundles.add( b );
        }

        // With a receptor type, the path ends on NoticeReceptorOpenProtection, giving six steps.
        // Without one, it shows the same pages in a plain NoticeFragment and then adds a summary
        // step, giving seven steps.
        if ( receptorType != null )
        {
            // open protection notice depending on the receptor type
            fragments.add( NoticeReceptorOpenProtection.class );
            {
                Bundle b = new Bundle();
                // putSerializable compiles here only because ReceptorType is Serializable. The
                // type and thermostat id ride in the same Bundle as the title and page arrays
                // below.
                b.putSerializable("receptorType", receptorType);
                b.putString("thermostatId", thermostatId);

                b.putString( "title", c.getString( R.string.notice_receptor_open_protection_title ) );
                b.putStringArray( "pageInfos", new String[]
                        {
                                c.getString( R.string.notice_receptor_open_protection_info ),
                                c.getString( R.string.notice_receptor_open_protection_info )
                        }
                );
                b.putIntArray( "pageMedias", new int[]
                        {
                                R.drawable.img_notice_receptor_open_protection1,
                                R.drawable.img_notice_receptor_open_protection2_multi
                        }
                );
                bundles.add( b );
            }
        }
        else
        {
            // simple notice
            fragments.add( NoticeFragment.class );
            {
                Bundle b = new Bundle();
                b.putString( "title", c.getString( R.string.notice_receptor_open_protection_title ) );
                b.putStringArray( "pageInfos", new String[]
                        {
                                c.getString( R.string.notice_receptor_open_protection_info ),
                                c.getString( R.string.notice_receptor_open_protection_info )
                        }
                );
                b.putIntArray( "pageMedias", new int[]
                        {
                                R.drawable.img_notice_receptor_open_protection1,
                                R.drawable.img_notice_receptor_open_protection2_multi
                        }
                );
                bundles.add( b );
            }

            fragments.add( NoticeReceptorSummaryFragment.class );
            {
                Bundle b = new Bundle();
                // The summary step's Bundle has no title or page arrays. It holds only
                // addingReceptor set to false and the thermostat id.
                b.putBoolean( "addingReceptor", false );
                b.putString( "thermostatId", thermostatId );
                bundles.add( b );
            }
        }

        // The Path title is the same string resource that buildSummary uses as its label.
        return new Path( c.getString( R.string.notice_summary_install_receptor ), fragments, bundles );
    }

    /**
     * Every call builds a fresh Path with new lists and bundles, then pairs it with the receptor
     * install summary label.
     */
    public static NoticeSummaryFragment.Summary buildSummary( Context c, String thermostatId, ReceptorType receptorType )
    {
        return new NoticeSummaryFragment.Summary(
                c.getString( R.string.notice_summary_install_receptor ),
                buildPath( c, thermostatId, receptorType )
        );
    }
}
