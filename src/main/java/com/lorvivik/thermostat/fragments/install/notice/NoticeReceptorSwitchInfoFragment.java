/*
 * Shows how to switch the receptor's power as formatted text in the bound info view, and empties
 * the toolbar menu while the screen is visible.
 */
package com.lorvivik.thermostat.fragments.install.notice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import butterknife.BindView;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment;

public class NoticeReceptorSwitchInfoFragment extends BaseFragment {

    @BindView(R.id.info)
    TextView mInfo;

    @Override
    public String getScreenName() {
        return getString(R.string.notice_receptor_floor_howtoswitchpower_dialog_header);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Opting in is what makes onCreateOptionsMenu run, and that is where the menu is cleared
        // of items others added.
        setHasOptionsMenu(true);
        final String physicalSwitchText = getString(R.string.notice_receptor_floor_howtoswitchpower_dialog_message);
        // The message string is parsed as HTML so its markup renders as styling; compact mode puts
        // single line breaks between block elements.
        mInfo.setText(HtmlCompat.fromHtml(physicalSwitchText, HtmlCompat.FROM_HTML_MODE_COMPACT));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notice_receptor_switch, container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
    }
}
