/*
 * Shows the contract question on the shared yes/no layout; either answer copies the incoming
 * arguments, adds its peakRelay choice and opens the equipments step in the manager that holds
 * this fragment. The toolbar stays visible with a back button and an emptied menu.
 */
package com.lorvivik.thermostat.fragments.install.programming;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.BaseActionBarActivity;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.fragments.BaseFragment;
import com.lorvivik.thermostat.utils.NavigationUtils;

/**
 * Asked for electric heating with a peak-relay partner: whether the electricity contract has
 * off-peak hours. The answer goes on to the equipments screen as "peakRelay", with the incoming
 * arguments.
 */
public class ProgrammingContractFragment extends BaseFragment implements BaseActionBarActivity.ActionBarFragment {

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ThermostatApplication.from(getContext()).getApplicationComponent().injectProgrammingContractFragment(this);
        super.onViewCreated(view, savedInstanceState);
        // The yes/no layout is shared between questions, so the question text is set here.
        mTitle.setText(getString(R.string.programmingquestionnary_contract));
        // Needed for onCreateOptionsMenu to be called at all; that method then clears the menu.
        setHasOptionsMenu(true);
    }

    @Override
    public String getScreenName() {
        // The screen name is the heating system title, not the contract question shown on the
        // page.
        return getString(R.string.programmingquestionnary_heat_system);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes every item already in the menu, so this step shows no actions.
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_programming_yes_no, container, false);
    }

    @OnClick(R.id.yes)
    void onClickYes() {
        showEquipments(true);
    }

    @OnClick(R.id.no)
    void onClickNo() {
        showEquipments(false);
    }

    private void showEquipments(boolean peakRelay) {
        Bundle args = new Bundle();
        // Arguments are null when the fragment was made without a bundle; then only peakRelay is
        // passed on.
        if (getArguments() != null) {
            args.putAll(getArguments());
        }
        // Put after putAll, so an older peakRelay in the incoming arguments is replaced by this
        // answer.
        args.putBoolean("peakRelay", peakRelay);
        NavigationUtils.showFragmentWithArguments(getParentFragmentManager(), ProgrammingHeatingSystemEquipmentsFragment.class, args);
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    public boolean showsBackButton() {
        return true;
    }
}
