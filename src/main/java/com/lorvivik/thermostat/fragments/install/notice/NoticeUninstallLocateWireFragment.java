/*
 * Uninstall step that shows two pages for locating wires. The first page's text and image depend
 * on whether more than two wires were reported. onViewCreated fills pathBundle before the
 * superclass call. createPager then supplies a pager that builds each page as an
 * UninstallLocateWirePageFragment from the parallel info, media and warning arrays.
 */
package com.lorvivik.thermostat.fragments.install.notice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lorvivik.thermostat.R;

public class NoticeUninstallLocateWireFragment extends NoticeFragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle extraBundle = getArguments().getBundle("extraBundle");
        // A missing bundle or key reads as 0, so only a count of 3 or more selects the "more than
        // 2" text and image. The second page is identical in both branches.
        if (extraBundle != null && extraBundle.getInt("wireCount", 0) > 2) {
            pathBundle.putStringArray("pageInfos", new String[]{getString(R.string.notice_uninstall_locate_wire_stickers_info_wire_2_more), getString(R.string.notice_uninstall_locate_wire_stickers_info2)});
            pathBundle.putIntArray("pageMedias", new int[]{R.drawable.img_notice_uninstall_locate_wire_2_more, R.drawable.img_notice_uninstall_locate_wire_stickers});
        }
        else {
            pathBundle.putStringArray("pageInfos", new String[]{getString(R.string.notice_uninstall_locate_wire_stickers_info_wire_2), getString(R.string.notice_uninstall_locate_wire_stickers_info2)});
            pathBundle.putIntArray("pageMedias", new int[]{R.drawable.img_notice_uninstall_locate_wire_2, R.drawable.img_notice_uninstall_locate_wire_stickers});
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected Pager createPager(String[] pageInfos, String[] pageLinks, int[] pageMedias, boolean[] pageWarnings) {
        // The page links argument is not passed on, so pages from this pager never carry links.
        return new UninstallLocateWirePager(getChildFragmentManager(), pageInfos, pageMedias, pageWarnings);
    }

    private class UninstallLocateWirePager extends Pager {
        UninstallLocateWirePager(FragmentManager fm, String[] infos, int[] medias, boolean[] warnings) {
            // Links are null here, so each page gets only its text, image and warning flag.
            super(fm, infos, null, medias, warnings);
        }

        @Override
        public Fragment getItem(int position) {
            String info = infos[position];
            int fitDrawable = medias[position];
            // Warnings may be null or shorter than infos. For example, with one warning entry,
            // position 1 gets false instead of an index error.
            boolean warning = warnings != null && warnings.length >= position + 1 && warnings[position];
            return UninstallLocateWirePageFragment.newInstance(info, fitDrawable, warning);
        }
    }

    public static class UninstallLocateWirePageFragment extends NoticeFragment.NoticePageFragment {
        /**
         * Values go into the arguments bundle under "info", "media" and "warning", so they survive
         * when the fragment is recreated from its arguments.
         */
        public static UninstallLocateWirePageFragment newInstance(String info, int fitDrawable, boolean warning) {
            Bundle args = new Bundle();
            args.putString("info", info);
            args.putInt("media", fitDrawable);
            args.putBoolean("warning", warning);
            UninstallLocateWirePageFragment fragment = new UninstallLocateWirePageFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Replaces the base page view with the locate-wire page layout.
            return inflater.inflate(R.layout.fragment_notice_uninstall_locate_wire_page, container, false);
        }
    }
}
