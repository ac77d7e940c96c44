/*
 * Builds a six-step receptor Path: a NoticeReceptorUkHeatingProgrammer page with no arguments,
 * then five NoticeFragment picture pages. These cover unmounting, switching power, wiring, closing
 * the protection and closing the receptor. Each step appends a class and a bundle together,
 * keeping the two lists aligned by page number as Path requires.
 */
package com.lorvivik.thermostat.fragments.install.notice.paths;

import android.content.Context;
import android.os.Bundle;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.install.notice.NoticeFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticeReceptorUkHeatingProgrammer;

import java.util.ArrayList;
import java.util.List;

public class ReceptorBoilerUkPath {

    public static Path createReceptorBoilerUkPath(Context context) {
        List<Class<?>> classes = new ArrayList<>();
        List<Bundle> bundles = new ArrayList<>();

        // Left empty, so the first page gets only the index and path from Path.show; it must still
        // be added so a bundle exists at index 0.
        Bundle bundleProgrammer = new Bundle();
        classes.add(NoticeReceptorUkHeatingProgrammer.class);
        bundles.add(bundleProgrammer);


        classes.add(NoticeFragment.class);
        Bundle bundleUnmount = new Bundle();
        bundleUnmount.putString("title", context.getString(R.string.notice_receptor_uk_heating_programmer_unmount));
        // Two captions with two images; the other NoticeFragment steps here carry one of each.
        bundleUnmount.putStringArray("pageInfos", new String[]{
                context.getString(R.string.notice_receptor_uk_heating_programmer_unmount_info1),
                context.getString(R.string.notice_receptor_uk_heating_programmer_unmount_info2)});
        bundleUnmount.putIntArray("pageMedias", new int[]{
                R.drawable.img_notice_receptor_uk_heating_programmer_unmount1,
                R.drawable.img_notice_receptor_uk_heating_programmer_unmount2});
        bundles.add(bundleUnmount);

        classes.add(NoticeFragment.class);
        Bundle bundleSwitchPower = new Bundle();
        // The switch-power step is shared with ReceptorBoilerUkPlanCPath, where it is the first
        // page instead of the third.
        bundleSwitchPower.putString("title", context.getString(R.string.notice_receptor_uk_switchpower_title));
        bundleSwitchPower.putStringArray("pageInfos", new String[]{
                context.getString(R.string.notice_receptor_uk_switchpower_info)});
        bundleSwitchPower.putIntArray("pageMedias", new int[]{
                R.drawable.notice_receptor_uk_switchpower});
        bundles.add(bundleSwitchPower);

        classes.add(NoticeFragment.class);
        Bundle bundleWiring = new Bundle();
        bundleWiring.putString("title", context.getString(R.string.notice_receptor_uk_wire_title));
        bundleWiring.putStringArray("pageInfos", new String[]{
                context.getString(R.string.notice_receptor_uk_wire_info)});
        bundleWiring.putIntArray("pageMedias", new int[]{
                R.drawable.img_notice_receptor_uk_wire});
        bundles.add(bundleWiring);

        // These last two steps use the same strings and images as the end of ReceptorBoilerPath
        // and ReceptorBoilerUkPlanCPath; each file builds its own copies.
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
        // Uses the same receptor summary title as the other receptor paths, so the title alone
        // does not tell them apart.
        return new Path(context.getString(R.string.notice_summary_install_receptor), classes, bundles);
    }
}
