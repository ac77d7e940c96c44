/*
 * A receptor type menu whose button visibility and routing depend on the addingReceptor argument
 * and on whether the thermostat in pathBundle is multi-energy. Depending on these, a choice either
 * opens NoticeSummaryFragment with that receptorType, or builds a receptor path directly with its
 * flag set to false. Injection in onViewCreated must run before any click, because
 * isMultiEnergyThermostat reads thermostatManager.
 */
package com.lorvivik.thermostat.fragments.install.notice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.fragments.install.notice.paths.ReceptorBoilerPath;
import com.lorvivik.thermostat.fragments.install.notice.paths.ReceptorFloorPath;
import com.lorvivik.thermostat.fragments.install.notice.paths.ReceptorRadiatorContactPath;
import com.lorvivik.thermostat.models.ReceptorType;
import com.lorvivik.thermostat.models.thermostat.Thermostat;
import com.lorvivik.thermostat.utils.NavigationUtils;

import java.util.List;

public class NoticeReceptorSummaryFragment extends BaseNoticeFragment {

    /**
     * These fields are filled by the view binding before onViewCreated reads them. mDhwButton is
     * bound to the notice_3sections_floor_button id.
     */
    @BindView(R.id.notice_3sections_boiler_button) View mBoilerButton;
    @BindView(R.id.notice_3sections_floor_button) View mDhwButton;

    /**
     * This is set in onViewCreated and read by the floor and radiator handlers.
     */
    private boolean addingReceptor;

    /**
     * Returns the isMultiEnergy flag of the first thermostat whose id equals pathBundle's
     * thermostatId. If nothing matches, or the key is missing, it returns false. thermostatManager
     * is not null-checked here.
     */
    private boolean isMultiEnergyThermostat() {
        List<Thermostat> thermostats = thermostatManager.getAllThermostats();
        for (Thermostat thermostat : thermostats) {
            // The value is read untyped, so equals compares the id against whatever object is
            // stored. An id stored as a non-string never matches.
            final Object thermoId = pathBundle.get("thermostatId");
            if (thermostat.getId().equals(thermoId)) {
                return thermostat.isMultiEnergy();
            }
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ThermostatApplication.from(getContext())
                .getApplicationComponent()
                .injectNoticeReceptorSummaryFragment(this);

        Bundle args = getArguments();
        // With no arguments, or without the key, addingReceptor defaults to true.
        addingReceptor = (args == null || args.getBoolean("addingReceptor", true));
        // forceDhwVisibility defaults to false and only matters when addingReceptor is false.
        boolean forceDhwVisibility = (args != null && args.getBoolean("forceDhwVisibility", false));

        // The boiler button shows only when addingReceptor is false. For example, with
        // addingReceptor true the boiler button is GONE.
        if (!addingReceptor) {
            mBoilerButton.setVisibility(View.VISIBLE);
        } else {
            mBoilerButton.setVisibility(View.GONE);
        }

        // The DHW button is hidden only when addingReceptor and forceDhwVisibility are both false.
        // If addingReceptor is false and forceDhwVisibility is true, both buttons show.
        if (!addingReceptor && !forceDhwVisibility) {
            mDhwButton.setVisibility(View.GONE);
        } else {
            mDhwButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getScreenName() {
        return getString(R.string.notice_summary_install_receptor);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notice_receptor_summary, container, false);
    }

    @OnClick(R.id.menu_boiler)
    void onClickBoiler() {
        // A multi-energy thermostat goes through NoticeSummaryFragment with BOILER. Any other
        // thermostat builds the boiler path directly with false.
        if (isMultiEnergyThermostat()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("receptorType", ReceptorType.BOILER);
            // The next screen gets the id under the key "thermostat", while this screen reads it
            // from "thermostatId".
            bundle.putString("thermostat", pathBundle.getString("thermostatId"));
            NavigationUtils.showFragmentWithArguments(getParentFragmentManager(), NoticeSummaryFragment.class, bundle);
        } else {
            ReceptorBoilerPath.createReceptorBoilerPath(getContext(), false).show(getParentFragmentManager(), 0);
        }
    }

    @OnClick(R.id.menu_dhw)
    void onClickDhw() {
            // DHW always goes through NoticeSummaryFragment, whatever addingReceptor or the
            // thermostat type.
            Bundle bundle = new Bundle();
            bundle.putSerializable("receptorType", ReceptorType.DHW);
            bundle.putString("thermostat", pathBundle.getString("thermostatId"));
            NavigationUtils.showFragmentWithArguments(getParentFragmentManager(), NoticeSummaryFragment.class, bundle);
    }

    @OnClick(R.id.menu_floor)
    void onClickFloor() {
        // Floor goes through the summary when adding a receptor or when the thermostat is
        // multi-energy. Only when both are false is the floor path built directly with false.
        if (addingReceptor || isMultiEnergyThermostat()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("receptorType", ReceptorType.FLOOR);
            bundle.putString("thermostat", pathBundle.getString("thermostatId"));
            NavigationUtils.showFragmentWithArguments(getParentFragmentManager(), NoticeSummaryFragment.class, bundle);
        } else {
            ReceptorFloorPath.buildReceptorFloorPath(getContext(), false).show(getParentFragmentManager(), 0);
        }
    }

    @OnClick(R.id.menu_radiator)
    void onClickRadiator() {
        // This uses the same rule as floor. The direct fallback is the contact radiator path with
        // false.
        if (addingReceptor || isMultiEnergyThermostat()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("receptorType", ReceptorType.RADIATOR);
            bundle.putString("thermostat", pathBundle.getString("thermostatId"));
            NavigationUtils.showFragmentWithArguments(getParentFragmentManager(), NoticeSummaryFragment.class, bundle);
        } else {
            ReceptorRadiatorContactPath.buildPath(getContext(), false).show(getParentFragmentManager(), 0);
        }
    }
}
