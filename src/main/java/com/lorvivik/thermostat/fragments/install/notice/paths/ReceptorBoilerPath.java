/*
 * Builds the three-step receptor guide as a Path of NoticeFragment pages: wiring, closing the
 * protection, then closing the receptor. The advanced flag changes only three of the six wiring
 * images, swapping in the multi variants for pages 1, 4 and 6. The texts and the other steps are
 * the same either way.
 */
package com.lorvivik.thermostat.fragments.install.notice.paths;

import android.content.Context;
import android.os.Bundle;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.install.notice.NoticeFragment;

import java.util.ArrayList;
import java.util.List;

public class ReceptorBoilerPath {

    public static Path createReceptorBoilerPath(Context context, boolean advanced) {
        List<Class<?>> classes = new ArrayList<>();
        List<Bundle> bundles = new ArrayList<>();

        classes.add(NoticeFragment.class);
        Bundle bundleReceptorWiring = new Bundle();
        bundleReceptorWiring.putString("title", context.getString(R.string.notice_receptor_wiring_title));
        // Six captions paired with six images, one per wiring page.
        bundleReceptorWiring.putStringArray("pageInfos", new String[]{
                context.getString(R.string.notice_receptor_wiring_info1),
                context.getString(R.string.notice_receptor_wiring_info2),
                context.getString(R.string.notice_receptor_wiring_info3),
                context.getString(R.string.notice_receptor_wiring_info4),
                context.getString(R.string.notice_receptor_wiring_info5),
                context.getString(R.string.notice_receptor_wiring_info6)});
        bundleReceptorWiring.putIntArray("pageMedias", new int[]{
                advanced ? R.drawable.img_notice_receptor_wiring1_multi : R.drawable.img_notice_receptor_wiring1,
                R.drawable.img_notice_receptor_wiring2,
                R.drawable.img_notice_receptor_wiring3,
                advanced ? R.drawable.img_notice_receptor_wiring4_multi : R.drawable.img_notice_receptor_wiring4,
                R.drawable.img_notice_receptor_wiring5,
                advanced ? R.drawable.img_notice_receptor_wiring6_multi : R.drawable.img_notice_receptor_wiring6});
        bundles.add(bundleReceptorWiring);

        // The closing steps use single-entry arrays, so each is a one-image page. The same two
        // steps, with the same strings and images, end ReceptorBoilerUkPath and
        // ReceptorBoilerUkPlanCPath.
        classes.add(NoticeFragment.class);
        Bundle bundleCloseProtection = new Bundle();
        bundleCloseProtection.putString("title", context.getString(R.string.notice_receptor_close_protection_title));
        bundleCloseProtection.putStringArray("pageInfos", new String[]{
                context.getString(R.string.notice_receptor_close_protection_info)});
        bundleCloseProtection.putIntArray("pageMedias", new int[]{
                R.drawable.img_notice_receptor_close_protection});
        bundles.add(bundleCloseProtection);

        classes.add(NoticeFragment.class);
        Bundle bundleCloseReceptor = new Bundle();
        bundleCloseReceptor.putString("title", context.getString(R.string.notice_receptor_close_title));
        bundleCloseReceptor.putStringArray("pageInfos", new String[]{
                context.getString(R.string.notice_receptor_close_info)});
        bundleCloseReceptor.putIntArray("pageMedias", new int[]{
                R.drawable.img_notice_receptor_close});
        bundles.add(bundleCloseReceptor);

        // The title is the receptor summary string, shared with the other receptor paths.
        return new Path(context.getString(R.string.notice_summary_install_receptor), classes, bundles);
    }
}
