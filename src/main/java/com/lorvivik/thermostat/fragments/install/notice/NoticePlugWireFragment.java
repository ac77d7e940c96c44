/*
 * Shows the wiring notice as pages of text and media, each page with an alert button that opens
 * the plug-wire dialog. createPager returns a pager that drops links and builds one page fragment
 * per position from the info, the media and an optional warning flag.
 */
package com.lorvivik.thermostat.fragments.install.notice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.dialogs.NoticePlugWireDialog;

public class NoticePlugWireFragment extends NoticeFragment {

    @Override
    protected Pager createPager(String[] infos, String[] links, int[] medias, boolean[] warnings) {
        return new PlugWirePager(getChildFragmentManager(), infos, medias, warnings);
    }


    private class PlugWirePager extends NoticeFragment.Pager {

        PlugWirePager(FragmentManager fm, String[] infos, int[] medias, boolean[] warnings) {
            // Links are passed as null, and the pages built here take no link.
            super(fm, infos, null, medias, warnings);
        }

        @Override
        public Fragment getItem(int position) {
            String info = infos[position];
            int media = medias[position];
            // warnings may be null or shorter than infos. With 2 flags, position 3 gives false,
            // while infos and medias must have an entry at every position.
            boolean isWarning = warnings != null && warnings.length >= position + 1 && warnings[position];
            return NoticePlugWirePageFragment.newInstance(info, media, isWarning);
        }
    }

    public static class NoticePlugWirePageFragment extends NoticePageFragment {

        public static NoticePlugWirePageFragment newInstance(String info, int media, boolean isWarning) {
            // The values travel as arguments, so a recreated page gets the same info, media and
            // warning.
            Bundle bundle = new Bundle();
            bundle.putString("info", info);
            bundle.putInt("media", media);
            bundle.putBoolean("warning", isWarning);
            NoticePlugWirePageFragment fragment = new NoticePlugWirePageFragment();
            fragment.setArguments(bundle);

            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_notice_plug_wire_page, container, false);
        }

        @OnClick(R.id.btn_alert)
        void onClickAlert() {
            // The page lives in the notice fragment's child manager, so the dialog is shown on the
            // manager that holds the notice fragment itself.
            NoticePlugWireDialog.newInstance(getContext()).show(getParentFragment().getParentFragmentManager(), NoticePlugWireDialog.class.getName());
        }
    }
}
