/*
 * A notice step whose next button chooses the following install path. The choice depends on the
 * receptorType stored in pathBundle and on the partner label of the thermostat whose id pathBundle
 * holds. Boiler opens ReceptorBoilerUkPath only for partner label lorvivik_en. Radiator opens
 * ReceptorRadiatorPath only for lorvivik_fr and the contact path for any other label. Floor and
 * DHW ignore the partner. Every path is shown on the parent fragment manager with argument 0.
 * Injection runs in onViewCreated before any click can occur.
 */
package com.lorvivik.thermostat.fragments.install.notice;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;
import butterknife.Optional;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.fragments.install.notice.paths.ReceptorBoilerPath;
import com.lorvivik.thermostat.fragments.install.notice.paths.ReceptorBoilerUkPath;
import com.lorvivik.thermostat.fragments.install.notice.paths.ReceptorDhwPath;
import com.lorvivik.thermostat.fragments.install.notice.paths.ReceptorFloorPath;
import com.lorvivik.thermostat.fragments.install.notice.paths.ReceptorRadiatorContactPath;
import com.lorvivik.thermostat.fragments.install.notice.paths.ReceptorRadiatorPath;
import com.lorvivik.thermostat.models.ReceptorType;
import com.lorvivik.thermostat.models.thermostat.Thermostat;

import java.util.ArrayList;
import java.util.List;

public class NoticeReceptorOpenProtection extends NoticeFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ThermostatApplication.from(requireContext())
                .getApplicationComponent()
                .injectNoticeReceptorOpenProtection(this);
        // The next button may be missing from the layout, which matches the @Optional click
        // binding. When it is present, its label becomes global_next_step.
        if (mNextButton != null) {
            mNextButton.setText(getString(R.string.global_next_step));
        }
    }

    @Override
    @OnClick(R.id.next_button) @Optional
    void onClickNext() {
        final String partnerName = findPartnerLabel();
        // If pathBundle has no receptorType, the click does nothing. An enum value not listed in
        // the switch also falls through with no action.
        ReceptorType type = (ReceptorType) pathBundle.getSerializable("receptorType");
        if (type != null) {
            switch (type) {
                case BOILER: {
                    // A null label means no matching thermostat was found, and it falls to the
                    // generic boiler path.
                    if (partnerName != null && partnerName.equals("lorvivik_en")) {
                        ReceptorBoilerUkPath.createReceptorBoilerUkPath(requireContext()).show(getParentFragmentManager(), 0);
                    }
                    else {
                        // The boiler path is always built with this flag true here, unlike
                        // NoticeReceptorSummaryFragment, which passes false.
                        final boolean isMode2Boiler = true;
                        ReceptorBoilerPath.createReceptorBoilerPath(requireContext(), isMode2Boiler).show(getParentFragmentManager(), 0);
                    }
                    break;
                }
                case FLOOR: {
                    // This step always passes true to the floor path builder.
                    ReceptorFloorPath.buildReceptorFloorPath(requireContext(), true).show(getParentFragmentManager(), 0);
                    break;
                }
                case RADIATOR: {
                    // Putting the constant first tolerates a null label. A thermostat that is not
                    // found therefore takes the contact path below.
                    if ("lorvivik_fr".equals(findPartnerLabel())) {
                        final boolean isMode2Path = true;
                        ReceptorRadiatorPath.buildPath(requireContext(), isMode2Path).show(getParentFragmentManager(), 0);
                        break;
                    }
                    // Both radiator branches pass true, so only the path class depends on the
                    // partner.
                    final boolean isMode2Path = true;
                    ReceptorRadiatorContactPath.buildPath(requireContext(), isMode2Path).show(getParentFragmentManager(), 0);
                    break;
                }
                case DHW: {
                    // The DHW path builder takes no flag.
                    ReceptorDhwPath.buildReceptorDhwPath(requireContext()).show(getParentFragmentManager(), 0);
                    break;
                }
            }
        }
    }

    private String findPartnerLabel() {
        // With no thermostatManager, the list is empty and the method returns null.
        List<Thermostat> allThermostats = (thermostatManager != null ? thermostatManager.getAllThermostats() : new ArrayList<>());
        for (Thermostat thermo : allThermostats) {
            // A missing thermostatId gives null, which matches no thermostat id, so the method
            // returns null.
            String tId = pathBundle.getString("thermostatId");
            if (thermo.getId().equals(tId)) {
                // The first thermostat with a matching id wins, and its partner is read without a
                // null check.
                return thermo.getPartner().getPartnerLabel();
            }
        }
        return null;
    }


}
