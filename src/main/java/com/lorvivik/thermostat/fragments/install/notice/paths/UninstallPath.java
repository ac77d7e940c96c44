/*
 * Assembles the seven-step uninstall guide as a Path, and can also wrap it with a summary label
 * for the notice summary screen. The steps run from a caution list and a tools list, through an
 * uninstall page and the wire-count and wire-locate screens, to a completion page and an
 * extra-wire screen. Each fragment class is appended together with its argument bundle, which
 * keeps the two lists aligned by index so that step i is configured by bundle i.
 */
package com.lorvivik.thermostat.fragments.install.notice.paths;

import android.content.Context;
import android.os.Bundle;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.install.notice.NoticeFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticeInfoListFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticeSummaryFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticeUninstallCompleteFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticeUninstallExtraWireFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticeUninstallLocateWireFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticeUninstallWireCountFragment;

import java.util.ArrayList;
import java.util.List;

public class UninstallPath {

    /**
     * buildPath runs on every call, so each Summary gets newly built lists; the summary label and
     * the path title come from two different string resources.
     */
    public static NoticeSummaryFragment.Summary buildSummary(Context context) {
        return new NoticeSummaryFragment.Summary(context.getString(R.string.notice_summary_uninstall), buildPath(context));
    }

    public static Path buildPath(Context context) {
        final List fragments = new ArrayList<>();
        final List<Bundle> arguments = new ArrayList<>();

        // Info-list steps are given itemInfos and itemMedias keys, whereas the NoticeFragment and
        // completion steps below are given pageInfos and pageMedias, so the key set follows the
        // fragment class at the same index.
        fragments.add(NoticeInfoListFragment.class);
        final Bundle cautionArguments = new Bundle();
        // The caution step reuses the install caution title but pairs it with an
        // uninstall-specific warning and one warning icon.
        cautionArguments.putString("title", context.getString(R.string.notice_caution_before_install_title));
        cautionArguments.putStringArray("itemInfos", new String[] {
                context.getString(R.string.notice_caution_before_uninstall_warning),
        });
        cautionArguments.putIntArray("itemMedias", new int[]{
                R.drawable.ic_notice_warning,
        });
        arguments.add(cautionArguments);

        fragments.add(NoticeInfoListFragment.class);
        final Bundle toolsArguments = new Bundle();
        toolsArguments.putString("title", context.getString(R.string.notice_before_install_title));
        toolsArguments.putString("subtitle", context.getString(R.string.notice_before_install_grab));
        toolsArguments.putStringArray("itemInfos", new String[] {
                context.getString(R.string.notice_before_uninstall_grab_tools),
        });
        toolsArguments.putIntArray("itemMedias", new int[]{
                R.drawable.ic_notice_tools,
        });
        arguments.add(toolsArguments);

        fragments.add(NoticeFragment.class);
        final Bundle uninstallArguments = new Bundle();
        uninstallArguments.putString("title", context.getString(R.string.notice_uninstall_title));
        uninstallArguments.putStringArray("pageInfos", new String[] {
                context.getString(R.string.notice_uninstall_info),
        });
        uninstallArguments.putIntArray("pageMedias", new int[]{
                R.drawable.img_notice_uninstall,
        });
        arguments.add(uninstallArguments);

        fragments.add(NoticeUninstallWireCountFragment.class);
        // The wire-count and wire-locate steps receive only a title; no page arrays are put in
        // their bundles.
        final Bundle wireCountArguments = new Bundle();
        wireCountArguments.putString("title", context.getString(R.string.notice_uninstall_locate_wire_title));
        arguments.add(wireCountArguments);


        fragments.add(NoticeUninstallLocateWireFragment.class);
        final Bundle locateWireArguments = new Bundle();
        locateWireArguments.putString("title", context.getString(R.string.notice_uninstall_locate_wire_stickers_title));
        arguments.add(locateWireArguments);


        fragments.add(NoticeUninstallCompleteFragment.class);
        final Bundle completeArguments = new Bundle();
        completeArguments.putString("title", context.getString(R.string.notice_uninstall_complete_title));
        completeArguments.putStringArray("pageInfos", new String[] {
                context.getString(R.string.notice_uninstall_complete_info),
        });
        completeArguments.putIntArray("pageMedias", new int[]{
                R.drawable.img_notice_uninstall_complete,
        });
        arguments.add(completeArguments);

        fragments.add(NoticeUninstallExtraWireFragment.class);
        // The final step carries a title and a one-entry pageWarnings array set to true, with no
        // pageInfos or pageMedias.
        final Bundle extraWireArguments = new Bundle();
        extraWireArguments.putString("title", context.getString(R.string.notice_uninstall_extra_wire_title));
        extraWireArguments.putBooleanArray("pageWarnings", new boolean[] {
                true,
        });
        arguments.add(extraWireArguments);

        // The Path title uses notice_uninstall, which is separate from the
        // notice_summary_uninstall label that buildSummary attaches.
        return new Path(context.getString(R.string.notice_uninstall), fragments, arguments);
    }

}
