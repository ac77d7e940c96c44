/*
 * A two-button radiator summary screen. The notice_2_sections_boiler_el_button opens
 * ReceptorRadiatorContactPath and the notice_2_sections_wall_button opens
 * ReceptorRadiatorWirePath. Each handler reads multiEnergy from the fragment arguments and
 * defaults to false when the arguments or the key are missing. The path is shown on the parent
 * fragment manager with argument 0.
 */
package com.lorvivik.thermostat.fragments.install.notice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.install.notice.paths.ReceptorRadiatorContactPath;
import com.lorvivik.thermostat.fragments.install.notice.paths.ReceptorRadiatorWirePath;

public class NoticeReceptorRadiatorSummaryFragment extends BaseNoticeFragment {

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
        return inflater.inflate(R.layout.fragment_notice_receptor_radiator_summary, container, false);
    }

    @OnClick(R.id.notice_2_sections_boiler_el_button)
    void onClickBoiler() {
        // If there are no arguments, or the key is absent, multiEnergy is false.
        boolean multiEnergy = (getArguments() != null && getArguments().getBoolean("multiEnergy", false));
        ReceptorRadiatorContactPath.buildPath(getContext(), multiEnergy).show(getParentFragmentManager(), 0);
    }

    @OnClick(R.id.notice_2_sections_wall_button)
    void onClickFloor() {
        boolean multiEnergy = (getArguments() != null && getArguments().getBoolean("multiEnergy", false));
        ReceptorRadiatorWirePath.buildPath(getContext(), multiEnergy).show(getParentFragmentManager(), 0);
    }
}
