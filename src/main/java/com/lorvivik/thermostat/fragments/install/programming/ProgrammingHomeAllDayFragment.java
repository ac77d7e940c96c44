/*
 * Asks one yes/no question of the programming questionnaire and stores the answer through
 * setAtHomeAllDay. onViewCreated sets the title and checks the radio button matching an earlier
 * answer, if there is one. A click records the answer and moves on: yes opens
 * ProgrammingSleepFragment, and no opens ProgrammingGoWorkFragment, both with
 * buildProgrammingArguments. The "at_home" mode supplies both the animation and the button text
 * colour.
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
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.utils.NavigationUtils;

public class ProgrammingHomeAllDayFragment extends BaseProgrammingCreationFragment implements ProgrammingFragment.AnimationProvider {

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ThermostatApplication.from(getContext()).getApplicationComponent().injectProgrammingHomeAllDayFragment(this);
        super.onViewCreated(view, savedInstanceState);

        mTitle.setText(getString(R.string.programmingquestionnary_people_always_athome));
        // A null answer leaves both buttons unchecked. check() sets the state without going
        // through the click handlers, so restoring an answer does not navigate.
        if (programmingParams != null && programmingParams.getAtHomeAllDay() != null) {
            mRadioGroup.check(programmingParams.getAtHomeAllDay() ? R.id.yes : R.id.no);
        }
    }

    @Override
    public String getScreenName() {
        // Returns no screen name.
        return  null;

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
        // With no programmingParams the answer is not stored, but navigation still goes ahead. The
        // answer is stored before the arguments are built.
        if (programmingParams != null) {
            programmingParams.setAtHomeAllDay(true);
        }
        NavigationUtils.showFragmentWithArguments(getParentFragmentManager(), ProgrammingSleepFragment.class, buildProgrammingArguments());
    }

    @OnClick(R.id.no)
    void onClickNo() {
        if (programmingParams != null) {
            programmingParams.setAtHomeAllDay(false);
        }
        NavigationUtils.showFragmentWithArguments(getParentFragmentManager(), ProgrammingGoWorkFragment.class, buildProgrammingArguments());
    }


    @Override
    public ProgrammingFragment.AnimationParams getAnimationParams() {
        // Animates with the "at_home" mode and without reversal.
        return new ProgrammingFragment.AnimationParams.Builder().withMode("at_home").build();
    }

    @Override
    protected int getButtonTextColor() {
        // Button text takes the default colour of the thermostat's "at_home" mode.
        return thermostatManager.getMode("at_home").getDefaultColor();
    }

}
