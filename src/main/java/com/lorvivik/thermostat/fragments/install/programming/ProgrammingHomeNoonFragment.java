/*
 * Asks a yes/no question of the programming questionnaire and stores the answer through
 * setAtHomeAtNoon. onViewCreated sets the title and restores an earlier answer into the radio
 * group. Both answers lead to ProgrammingBackWorkFragment with buildProgrammingArguments, so only
 * the stored value differs. The screen uses the "at_home" mode with a reversed animation, and that
 * mode's colour for the button text.
 */
package com.lorvivik.thermostat.fragments.install.programming;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.utils.NavigationUtils;

public class ProgrammingHomeNoonFragment extends BaseProgrammingCreationFragment implements ProgrammingFragment.AnimationProvider {

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;

    @BindView(R.id.no)
    RadioButton mNoRadio;

    @BindView(R.id.yes)
    RadioButton mYesRadio;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ThermostatApplication.from(getContext()).getApplicationComponent().injectProgrammingHomeNoonFragment(this);
        super.onViewCreated(view, savedInstanceState);
        mTitle.setText(getString(R.string.programmingquestionnary_people_at_midday));
        // A null answer leaves both buttons unchecked. check() does not go through the click
        // handlers, so restoring an answer does not navigate.
        if (programmingParams != null && programmingParams.getAtHomeAtNoon() != null) {
            mRadioGroup.check(programmingParams.getAtHomeAtNoon() ? R.id.yes : R.id.no);
        }
    }

    @Override
    public String getScreenName() {
        // Returns no screen name.
        return null;

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_programming_yes_no, container, false);
    }

    @OnClick(R.id.yes)
    void onClickYes() {
        // With no programmingParams the answer is not stored, but navigation still goes ahead.
        if (programmingParams != null) {
            programmingParams.setAtHomeAtNoon(true);
        }
        NavigationUtils.showFragmentWithArguments(getParentFragmentManager(), ProgrammingBackWorkFragment.class, buildProgrammingArguments());
    }

    @OnClick(R.id.no)
    void onClickNo() {
        if (programmingParams != null) {
            programmingParams.setAtHomeAtNoon(false);
        }
        // Same destination as the yes branch; the two branches differ only in the value stored.
        NavigationUtils.showFragmentWithArguments(getParentFragmentManager(), ProgrammingBackWorkFragment.class, buildProgrammingArguments());
    }

    @Override
    public ProgrammingFragment.AnimationParams getAnimationParams() {
        // Same "at_home" mode as the all-day question, but with withReverse(true) set.
        return new ProgrammingFragment.AnimationParams.Builder().withMode("at_home").withReverse(true).build();
    }

    @Override
    protected int getButtonTextColor() {
        return thermostatManager.getMode("at_home").getDefaultColor();
    }

}
