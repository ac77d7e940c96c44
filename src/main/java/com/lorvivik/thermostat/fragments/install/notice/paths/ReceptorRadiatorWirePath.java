/*
 * Builds the guided sequence of notice screens for wiring a receptor to a radiator, returned as a
 * Path titled from a string resource. Four steps are appended in order: a six-page switch step, a
 * two-page adjustment step, then single-page steps for closing protection and for closing. The
 * fragment-class list and the argument-bundle list grow in lockstep, so the bundle at index i is
 * the one built for the class at index i. Reordering or dropping one add without its partner would
 * shift every later pairing.
 */
package com.lorvivik.thermostat.fragments.install.notice.paths;

import android.content.Context;
import android.os.Bundle;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.install.notice.NoticeFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticeReceptorSwitchFragment;

import java.util.ArrayList;
import java.util.List;

public class ReceptorRadiatorWirePath {

    /**
     * The dryContact flag changes only the text of the first step's second page; every other
     * string and image is the same for both values. Each string is resolved through context while
     * the path is built, so the bundles hold finished text rather than resource ids.
     */
    public static Path buildPath(Context context, boolean dryContact) {
        final List fragments = new ArrayList<>();
        final List<Bundle> arguments = new ArrayList<>();

        fragments.add(NoticeReceptorSwitchFragment.class);
        final Bundle pairArguments = new Bundle();
        pairArguments.putString("title", context.getString(R.string.notice_receptor_wiring_title));
        // pageInfos, pageLinks and pageMedias each hold six entries, one per page, so page n reads
        // entry n from each array, and adding a page means extending all three. For example, with
        // dryContact true, page 2 gets the dry-contact variant of info2 together with image
        // wired2.
        pairArguments.putStringArray("pageInfos", new String[] {
                context.getString(R.string.notice_receptor_radiator_wire_info1),
                dryContact ? context.getString(R.string.notice_receptor_radiator_wire_info2_dry_contact):context.getString(R.string.notice_receptor_radiator_wire_info2),
                context.getString(R.string.notice_receptor_radiator_wire_info3),
                context.getString(R.string.notice_receptor_radiator_wire_info4),
                context.getString(R.string.notice_receptor_radiator_wire_info5),
                context.getString(R.string.notice_receptor_radiator_wire_info6),
        });
        // Only the second page carries link text; the other five entries are null.
        pairArguments.putStringArray("pageLinks", new String[] {
                null,
                context.getString(R.string.notice_receptor_floor_howtoswitchpower),
                null,
                null,
                null,
                null
        });
        pairArguments.putIntArray("pageMedias", new int[]{
                R.drawable.img_notice_receptor_radiator_wired1,
                R.drawable.img_notice_receptor_radiator_wired2,
                R.drawable.img_notice_receptor_radiator_wired3,
                R.drawable.img_notice_receptor_radiator_wired4,
                R.drawable.img_notice_receptor_radiator_wired5,
                R.drawable.img_notice_receptor_radiator_wired6,
        });
        arguments.add(pairArguments);

        fragments.add(NoticeFragment.class);
        final Bundle adjustArguments = new Bundle();
        adjustArguments.putString("title", context.getString(R.string.notice_receptor_radiator_wire_adjust));
        adjustArguments.putStringArray("pageInfos", new String[] {
                context.getString(R.string.notice_receptor_radiator_wire_info7),
                context.getString(R.string.notice_receptor_radiator_wire_info8),
        });
        adjustArguments.putIntArray("pageMedias", new int[]{
                R.drawable.img_notice_receptor_radiator_wired7,
                R.drawable.img_notice_receptor_radiator_wired8,
        });
        arguments.add(adjustArguments);

        fragments.add(NoticeFragment.class);
        final Bundle doorArguments = new Bundle();
        doorArguments.putString("title", context.getString(R.string.notice_receptor_close_protection_title));
        doorArguments.putStringArray("pageInfos", new String[] {
                context.getString(R.string.notice_receptor_close_protection_info),
        });
        doorArguments.putIntArray("pageMedias", new int[]{
                R.drawable.img_notice_receptor_close_protection,
        });
        arguments.add(doorArguments);

        fragments.add(NoticeFragment.class);
        final Bundle closeArguments = new Bundle();
        closeArguments.putString("title", context.getString(R.string.notice_receptor_close_title));
        closeArguments.putStringArray("pageInfos", new String[] {
                context.getString(R.string.notice_receptor_close_info),
        });
        closeArguments.putIntArray("pageMedias", new int[]{
                R.drawable.img_notice_receptor_close,
        });
        arguments.add(closeArguments);

        return new Path(context.getString(R.string.notice_summary_install_receptor), fragments, arguments);
    }

}
