/*
 * Shows a receptor summary screen with two buttons, each of which opens a different install path.
 * The boiler button builds ReceptorRadiatorFloorNoPath and the floor button builds
 * ReceptorRadiatorFloorNcPath. Both read the same multiEnergy flag from the fragment arguments and
 * show the path on the parent fragment manager with argument 0. The matching _ViewBinding class
 * wires the clicks.
 */
package com.lorvivik.thermostat.fragments.install.notice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.install.notice.paths.ReceptorRadiatorFloorNcPath;
import com.lorvivik.thermostat.fragments.install.notice.paths.ReceptorRadiatorFloorNoPath;

public class NoticeReceptorFloorSummaryFragment extends BaseNoticeFragment {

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
        return inflater.inflate(R.layout.fragment_notice_receptor_floor_summary, container, false);
    }

    @OnClick(R.id.notice_2sections_boiler_button)
    void onClickBoiler() {
        // When there are no arguments, or the multiEnergy key is missing, the flag is false, and
        // buildPath receives false.
        boolean multiEnergy = (getArguments() != null && getArguments().getBoolean("multiEnergy", false));
        ReceptorRadiatorFloorNoPath.buildPath(getContext(), multiEnergy).show(getParentFragmentManager(), 0);
    }

    @OnClick(R.id.notice_2sections_floor_button)
    void onClickFloor() {
        // This uses the same flag rule as onClickBoiler. Only the path class differs, so the two
        // handlers must be kept in step.
        boolean multiEnergy = (getArguments() != null && getArguments().getBoolean("multiEnergy", false));
        ReceptorRadiatorFloorNcPath.buildPath(getContext(), multiEnergy).show(getParentFragmentManager(), 0);
    }
}
