/*
 * Builds the four-page installation guide for a hot-water receptor: a power-switch page with a
 * help link, a wiring page, and the same two closing pages the boiler paths use. Pages are
 * appended in display order to two parallel lists, which Path receives together with the
 * install-receptor title.
 */
package com.lorvivik.thermostat.fragments.install.notice.paths;

import android.content.Context;
import android.os.Bundle;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.install.notice.NoticeFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticeReceptorSwitchFragment;

import java.util.ArrayList;
import java.util.List;

public class ReceptorDhwPath {
    public static Path buildReceptorDhwPath(Context context) {
        List<Bundle> bundles = new ArrayList<>();
        List classes = new ArrayList<>();
        Bundle bundle = new Bundle();

        // The first page uses the switch fragment and is the only page here with a pageLinks array
        // alongside its infos and media.
        classes.add(NoticeReceptorSwitchFragment.class);
        bundle.putString("title", context.getString(R.string.notice_receptor_dhw_switch_ac_title));
        bundle.putStringArray("pageInfos", new String[]{context.getString(R.string.notice_receptor_dhw_switch_ac_info)});
        bundle.putStringArray("pageLinks", new String[]{context.getString(R.string.notice_receptor_floor_howtoswitchpower)});
        bundle.putIntArray("pageMedias", new int[]{R.drawable.img_dhw_uk_wire_switch});
        bundles.add(bundle);

        // As in the boiler paths, the Bundle is replaced before the class is added; what matters
        // is that each list receives exactly one entry per page.
        bundle = new Bundle();
        classes.add(NoticeFragment.class);
        bundle.putString("title", context.getString(R.string.notice_receptor_wiring_title));
        bundle.putStringArray("pageInfos", new String[]{""});
        bundle.putIntArray("pageMedias", new int[]{R.drawable.img_dhw_uk_wire});
        bundles.add(bundle);

        // The two closing pages repeat the boiler paths' bundles key for key, so a change to their
        // text or images needs matching edits there.
        classes.add(NoticeFragment.class);
        bundle = new Bundle();
        bundle.putString("title", context.getString(R.string.notice_receptor_close_protection_title));
        bundle.putStringArray("pageInfos", new String[]{context.getString(R.string.notice_receptor_close_protection_info)});
        bundle.putIntArray("pageMedias", new int[]{R.drawable.img_notice_receptor_close_protection});
        bundles.add(bundle);

        classes.add(NoticeFragment.class);
        bundle = new Bundle();
        bundle.putString("title", context.getString(R.string.notice_receptor_close_title));
        bundle.putStringArray("pageInfos", new String[]{context.getString(R.string.notice_receptor_close_info)});
        bundle.putIntArray("pageMedias", new int[]{R.drawable.img_notice_receptor_close});
        bundles.add(bundle);

        return new Path(context.getString(R.string.notice_summary_install_receptor), classes, bundles);
    }
}
