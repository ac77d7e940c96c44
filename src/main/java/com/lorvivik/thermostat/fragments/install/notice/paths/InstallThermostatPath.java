/*
 * Builds the six-step install guide as a Path: two checklist pages shown with
 * NoticeInfoListFragment, then four picture-sequence pages shown with NoticeFragment. Each step
 * adds its fragment class and its argument Bundle together, so the two lists stay the same length
 * and position i of one matches position i of the other. Path.show relies on that when it looks up
 * both by page number. The Summary factory wraps a path built the same way under the same title so
 * a summary screen can start it.
 */
package com.lorvivik.thermostat.fragments.install.notice.paths;

import android.content.Context;
import android.os.Bundle;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.install.notice.NoticeFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticeInfoListFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticeSummaryFragment;

import java.util.ArrayList;
import java.util.List;

public class InstallThermostatPath {

    public static Path createInstallThermostatPath(Context context) {
        // Both lists are filled in step order, so the order of the add calls is the order the
        // pages are opened in.
        List<Class<?>> classes = new ArrayList<>();
        List<Bundle> bundles = new ArrayList<>();

        // Checklist pages use itemInfos and itemMedias rather than pageInfos and pageMedias; the
        // three texts line up with the three icons.
        classes.add(NoticeInfoListFragment.class);
        Bundle bundleGrab = new Bundle();
        bundleGrab.putString("title", context.getString(R.string.notice_before_install_title));
        bundleGrab.putString("subtitle", context.getString(R.string.notice_before_install_grab));
        bundleGrab.putStringArray("itemInfos", new String[]{
                context.getString(R.string.notice_before_install_grab_kit),
                context.getString(R.string.notice_before_install_grab_screw_driver),
                context.getString(R.string.notice_before_install_grab_tools)});
        bundleGrab.putIntArray("itemMedias", new int[]{
                R.drawable.ic_notice_kit,
                R.drawable.ic_notice_screw_driver,
                R.drawable.ic_notice_tools
        });
        bundles.add(bundleGrab);

        // Same fragment class as the first step; only the bundle content differs, so the page
        // number is what tells the two apart.
        classes.add(NoticeInfoListFragment.class);
        Bundle bundleInstallReco = new Bundle();
        bundleInstallReco.putString("title", context.getString(R.string.notice_recommendation_install_title));
        bundleInstallReco.putString("subtitle", context.getString(R.string.notice_recommendation_install_info));
        bundleInstallReco.putStringArray("itemInfos", new String[]{
                context.getString(R.string.notice_recommendation_install_height),
                context.getString(R.string.notice_recommendation_install_heating_sources)});
        bundleInstallReco.putIntArray("itemMedias", new int[]{
                R.drawable.ic_notice_min_height,
                R.drawable.ic_notice_heating_source
        });
        bundles.add(bundleInstallReco);

        // Reuses the open title, open text and first three images of the activation flow, but on a
        // NoticeFragment and with a different fourth image.
        classes.add(NoticeFragment.class);
        Bundle bundleOpenThermostat = new Bundle();
        bundleOpenThermostat.putString("title", context.getString(R.string.activation_open_title));
        // The fourth caption differs from ActivationPath, which puts the QR code text in that
        // slot.
        bundleOpenThermostat.putStringArray("pageInfos", new String[]{
                context.getString(R.string.activation_open_info),
                context.getString(R.string.activation_open_info),
                context.getString(R.string.activation_open_info),
                ""
        });
        bundleOpenThermostat.putIntArray("pageMedias", new int[]{
                R.drawable.img_install_step1,
                R.drawable.img_install_step2,
                R.drawable.img_install_step3,
                R.drawable.img_install_step4_2
        });
        bundles.add(bundleOpenThermostat);

        // This step and the next two each pair the same caption with two different images, giving
        // two-entry arrays of equal length.
        classes.add(NoticeFragment.class);
        Bundle bundleInstallThermostatSet = new Bundle();
        bundleInstallThermostatSet.putString("title", context.getString(R.string.notice_plug_set_title));
        bundleInstallThermostatSet.putStringArray("pageInfos", new String[]{
                context.getString(R.string.notice_install_thermostat_set_info),
                context.getString(R.string.notice_install_thermostat_set_info)
        });
        bundleInstallThermostatSet.putIntArray("pageMedias", new int[]{
                R.drawable.img_notice_install_set1,
                R.drawable.img_notice_install_set2
        });
        bundles.add(bundleInstallThermostatSet);

        classes.add(NoticeFragment.class);
        Bundle bundleInstallBattery = new Bundle();
        bundleInstallBattery.putString("title", context.getString(R.string.notice_plug_battery_title));
        bundleInstallBattery.putStringArray("pageInfos", new String[]{
                context.getString(R.string.notice_plug_battery_info),
                context.getString(R.string.notice_plug_battery_info)});
        bundleInstallBattery.putIntArray("pageMedias", new int[]{
                R.drawable.img_notice_wiring_battery1,
                R.drawable.img_notice_wiring_battery2});
        bundles.add(bundleInstallBattery);

        classes.add(NoticeFragment.class);
        Bundle bundleCloseThermostat = new Bundle();
        bundleCloseThermostat.putString("title", context.getString(R.string.notice_plug_close_thermostat_title));
        bundleCloseThermostat.putStringArray("pageInfos", new String[]{
                context.getString(R.string.notice_plug_close_thermostat_info),
                context.getString(R.string.notice_plug_close_thermostat_info)});
        bundleCloseThermostat.putIntArray("pageMedias", new int[]{
                R.drawable.img_notice_wiring_close_thermostat1,
                R.drawable.img_notice_wiring_close_thermostat2});
        bundles.add(bundleCloseThermostat);

        // The path title is the same string used as the summary label below.
        return new Path(context.getString(R.string.notice_summary_install_thermostat), classes, bundles);
    }




    /**
     * Builds a fresh Path on each call, so every Summary gets its own lists and bundles rather
     * than sharing one instance.
     */
    public static NoticeSummaryFragment.Summary createInstallThermostatSummary(Context context) {
        return new NoticeSummaryFragment.Summary(context.getString(R.string.notice_summary_install_thermostat), createInstallThermostatPath(context));
    }
}
