/*
 * Assembles the ten-step thermostat wiring guide as a Path, and can also wrap it in a Summary for
 * the notice summary screen. The first three steps are info lists for caution, tools to grab and
 * placement recommendations; the rest are paged screens for the back piece, opening, setting,
 * plugging wires, closing, battery and closing the thermostat. Every step appends one fragment
 * class and then one bundle, so the two lists stay the same length and aligned by index. The Path
 * receives both lists along with a title string.
 */
package com.lorvivik.thermostat.fragments.install.notice.paths;

import android.content.Context;
import android.os.Bundle;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.install.notice.NoticeFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticeInfoListFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticePlugWireFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticeSummaryFragment;

import java.util.ArrayList;
import java.util.List;

public class WiringPath {

    /**
     * A fresh Path is built on each call; the summary label comes from notice_summary_wiring,
     * while the path inside it is titled notice_plug_title.
     */
    public static NoticeSummaryFragment.Summary buildSummary(Context context) {
        return new NoticeSummaryFragment.Summary(context.getString(R.string.notice_summary_wiring), buildPath(context));
    }

    public static Path buildPath(Context context) {
        final List fragments = new ArrayList<>();
        final List<Bundle> arguments = new ArrayList<>();

        fragments.add(NoticeInfoListFragment.class);
        final Bundle cautionArguments = new Bundle();
        cautionArguments.putString("title", context.getString(R.string.notice_caution_before_install_title));
        cautionArguments.putStringArray("itemInfos", new String[] {
                context.getString(R.string.notice_caution_before_install_warning),
        });
        cautionArguments.putIntArray("itemMedias", new int[]{
                R.drawable.ic_notice_warning,
        });
        arguments.add(cautionArguments);

        fragments.add(NoticeInfoListFragment.class);
        final Bundle toolsArguments = new Bundle();
        toolsArguments.putString("title", context.getString(R.string.notice_before_install_title));
        toolsArguments.putString("subtitle", context.getString(R.string.notice_before_install_grab));
        // itemInfos and itemMedias are parallel: the kit, screw driver and tools strings line up
        // with the kit, screw driver and tools icons at indexes 0 to 2.
        toolsArguments.putStringArray("itemInfos", new String[] {
                context.getString(R.string.notice_before_install_grab_kit),
                context.getString(R.string.notice_before_install_grab_screw_driver),
                context.getString(R.string.notice_before_install_grab_tools),
        });
        toolsArguments.putIntArray("itemMedias", new int[]{
                R.drawable.ic_notice_kit,
                R.drawable.ic_notice_screw_driver,
                R.drawable.ic_notice_tools,
        });
        arguments.add(toolsArguments);

        fragments.add(NoticeInfoListFragment.class);
        final Bundle recommendationArguments = new Bundle();
        recommendationArguments.putString("title", context.getString(R.string.notice_recommendation_install_title));
        recommendationArguments.putString("subtitle", context.getString(R.string.notice_recommendation_install_info));
        // There are two recommendation items, height and heating sources, and each is paired with
        // its icon at the same index.
        recommendationArguments.putStringArray("itemInfos", new String[] {
                context.getString(R.string.notice_recommendation_install_height),
                context.getString(R.string.notice_recommendation_install_heating_sources),
        });
        recommendationArguments.putIntArray("itemMedias", new int[]{
                R.drawable.ic_notice_min_height,
                R.drawable.ic_notice_heating_source,
        });
        arguments.add(recommendationArguments);

        fragments.add(NoticeFragment.class);
        final Bundle backPieceArguments = new Bundle();
        backPieceArguments.putString("title", context.getString(R.string.notice_plug_get_back_title));
        // The back-piece step has one page whose info entry is null, so only the image is supplied
        // for that page.
        backPieceArguments.putStringArray("pageInfos", new String[] {
                null,
        });
        backPieceArguments.putIntArray("pageMedias", new int[]{
                R.drawable.img_notice_wiring_back_piece,
        });
        arguments.add(backPieceArguments);


        fragments.add(NoticeFragment.class);
        final Bundle openArguments = new Bundle();
        openArguments.putString("title", context.getString(R.string.notice_plug_open_title));
        // Three text entries match the three opening images; the second and third pages use the
        // same info2 string while showing different images.
        openArguments.putStringArray("pageInfos", new String[] {
                context.getString(R.string.notice_plug_open_info1),
                context.getString(R.string.notice_plug_open_info2),
                context.getString(R.string.notice_plug_open_info2),
        });
        openArguments.putIntArray("pageMedias", new int[]{
                R.drawable.img_notice_wiring_open1,
                R.drawable.img_notice_wiring_open2,
                R.drawable.img_notice_wiring_open3,
        });
        arguments.add(openArguments);


        fragments.add(NoticeFragment.class);
        final Bundle setArguments = new Bundle();
        setArguments.putString("title", context.getString(R.string.notice_plug_set_title));
        // Info and image arrays are indexed together, so page 1 pairs set_info1 with image set1,
        // page 2 pairs set_info2 with set1, and page 3 pairs set_info2 with set2.
        setArguments.putStringArray("pageInfos", new String[] {
                context.getString(R.string.notice_plug_set_info1),
                context.getString(R.string.notice_plug_set_info2),
                context.getString(R.string.notice_plug_set_info2),
        });
        setArguments.putIntArray("pageMedias", new int[]{
                R.drawable.img_notice_wiring_set1,
                R.drawable.img_notice_wiring_set1,
                R.drawable.img_notice_wiring_set2,
        });
        // pageWarnings holds one boolean per page; here only the first page is flagged true.
        setArguments.putBooleanArray("pageWarnings", new boolean[] {
                true,
                false,
                false,
        });
        arguments.add(setArguments);


        // The plug step uses NoticePlugWireFragment instead of NoticeFragment but receives the
        // same pageInfos and pageMedias keys, with both pages sharing one text.
        fragments.add(NoticePlugWireFragment.class);
        final Bundle plugArguments = new Bundle();
        plugArguments.putString("title", context.getString(R.string.notice_plug_wire_title));
        plugArguments.putStringArray("pageInfos", new String[] {
                context.getString(R.string.notice_plug_wire_info),
                context.getString(R.string.notice_plug_wire_info),
        });
        plugArguments.putIntArray("pageMedias", new int[]{
                R.drawable.img_notice_wiring_plug1,
                R.drawable.img_notice_wiring_plug2,
        });
        arguments.add(plugArguments);


        fragments.add(NoticeFragment.class);
        final Bundle closeArguments = new Bundle();
        closeArguments.putString("title", context.getString(R.string.notice_plug_close_title));
        closeArguments.putStringArray("pageInfos", new String[] {
                context.getString(R.string.notice_plug_close_info1),
                context.getString(R.string.notice_plug_close_info2),
        });
        closeArguments.putIntArray("pageMedias", new int[]{
                R.drawable.img_notice_wiring_close1,
                R.drawable.img_notice_wiring_close2,
        });
        // Only the second closing page, which pairs close_info2 with image close2, is flagged with
        // a warning.
        closeArguments.putBooleanArray("pageWarnings", new boolean[] {
                false,
                true,
        });
        arguments.add(closeArguments);


        fragments.add(NoticeFragment.class);
        // The battery step repeats one info string over two pages, and only the image differs
        // between them.
        final Bundle batteryArguments = new Bundle();
        batteryArguments.putString("title", context.getString(R.string.notice_plug_battery_title));
        batteryArguments.putStringArray("pageInfos", new String[] {
                context.getString(R.string.notice_plug_battery_info),
                context.getString(R.string.notice_plug_battery_info),
        });
        batteryArguments.putIntArray("pageMedias", new int[]{
                R.drawable.img_notice_wiring_battery1,
                R.drawable.img_notice_wiring_battery2,
        });
        arguments.add(batteryArguments);


        fragments.add(NoticeFragment.class);
        // Like the battery step, closing the thermostat shows the same text on two pages with two
        // different images.
        final Bundle closeThermostatArguments = new Bundle();
        closeThermostatArguments.putString("title", context.getString(R.string.notice_plug_close_thermostat_title));
        closeThermostatArguments.putStringArray("pageInfos", new String[] {
                context.getString(R.string.notice_plug_close_thermostat_info),
                context.getString(R.string.notice_plug_close_thermostat_info),
        });
        closeThermostatArguments.putIntArray("pageMedias", new int[]{
                R.drawable.img_notice_wiring_close_thermostat1,
                R.drawable.img_notice_wiring_close_thermostat2,
        });
        arguments.add(closeThermostatArguments);


        // The order of steps in the returned Path is the order of the adds above, so moving a
        // block moves its position in both lists at once.
        return new Path(context.getString(R.string.notice_plug_title), fragments, arguments);
    }

}
