/*
 * Builds the ordered page sequence for one receptor installation guide: four notice pages, each
 * described by a fragment class and a Bundle of arguments, handed to Path under the
 * install-receptor summary title. Text is resolved through the Context when the method runs, so
 * the Path carries strings in the locale active at that moment.
 */
package com.lorvivik.thermostat.fragments.install.notice.paths;

import android.content.Context;
import android.os.Bundle;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.install.notice.NoticeFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticeReceptorUkHeatingSystemPlan;

import java.util.ArrayList;
import java.util.List;

public class ReceptorBoilerUkPlanSPath {
    public static Path buildBoilerUkPlanSPath(Context context) {
        // Kept in step with bundles: every page adds one class and one Bundle, so entry i of each
        // list describes the same page, and adding to only one list would shift every later page
        // onto the wrong arguments.
        List classes = new ArrayList<>();
        List<Bundle> bundles = new ArrayList<>();

        classes.add(NoticeFragment.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", context.getString(R.string.notice_receptor_uk_switchpower_title));
        bundle.putStringArray("pageInfos", new String[]{context.getString(R.string.notice_receptor_uk_switchpower_info)});
        bundle.putIntArray("pageMedias", new int[]{R.drawable.notice_receptor_uk_switchpower});
        bundles.add(bundle);

        // The wiring-plan page uses a different fragment and different keys: a single image
        // resource and a pdf string instead of pageInfos and pageMedias arrays.
        bundle = new Bundle();
        classes.add(NoticeReceptorUkHeatingSystemPlan.class);
        bundle.putString("title", context.getString(R.string.notice_receptor_uk_wire_plan_s_title));
        bundle.putString("pdf", "http://www.gogle.fr");
        bundle.putInt("image", R.drawable.img_notice_receptor_uk_wire_plan_s);
        bundles.add(bundle);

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
