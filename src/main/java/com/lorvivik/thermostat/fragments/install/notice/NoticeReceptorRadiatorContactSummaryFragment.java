/*
 * A two-button summary screen that opens the ReceptorRadiatorContact230Path or the
 * ReceptorRadiatorContact24Path on the parent fragment manager. The multiEnergy flag passed to
 * either path comes from pathBundle, not from the fragment arguments. It defaults to false when
 * the key is absent.
 */
package com.lorvivik.thermostat.fragments.install.notice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.install.notice.paths.ReceptorRadiatorContact230Path;
import com.lorvivik.thermostat.fragments.install.notice.paths.ReceptorRadiatorContact24Path;

public class NoticeReceptorRadiatorContactSummaryFragment extends BaseNoticeFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public String getScreenName() {
        return getString(R.string.notice_summary_install_receptor);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notice_receptor_radiator_contact_summary, container, false);
    }

    @OnClick(R.id.boiler_button)
    void onClickBoiler() {
        // The boiler button leads to the 230 path and the floor button to the 24 path. Both read
        // the same pathBundle flag.
        ReceptorRadiatorContact230Path.buildPath(getContext(), pathBundle.getBoolean("multiEnergy", false)).show(getParentFragmentManager(), 0);
    }

    @OnClick(R.id.floor_button)
    void onClickFloor() {
        ReceptorRadiatorContact24Path.buildPath(getContext(), pathBundle.getBoolean("multiEnergy", false)).show(getParentFragmentManager(), 0);
    }
}
