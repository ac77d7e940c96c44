/*
 * Collects three answers of the coaching questionnaire (construction year, home type and whether
 * air conditioning exists) and writes them into the inherited analysis object. onViewCreated fills
 * the year spinner with the current year back through the previous hundred and fills the type
 * spinner with labels derived from the home_type array codes. It then restores earlier answers
 * from analysis and posts one save. isAnswerValid doubles as the save step: the radio listener and
 * the posted call both run it, storing the spinner values and the cooling flag and dimming the
 * next button until an air conditioning option is chosen.
 */
package com.lorvivik.thermostat.fragments.coaching;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;
import android.widget.Spinner;

import butterknife.BindView;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CoachingQuestionStep4Fragment extends BaseCoachingQuestionFragment implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.home_year)
    Spinner mHomeYearSpinner;
    @BindView(R.id.home_type)
    Spinner mHomeTypeSpinner;
    @BindView(R.id.air_conditioning_group)
    RadioGroup mAirConditioningGroup;

    /**
     * Codes for the home types. Index i holds the code whose label sits at position i of the type
     * spinner, which lets isAnswerValid map the selected position back to a code. It is obtained
     * in onViewCreated and recycled in onDestroyView.
     */
    private TypedArray homeTypeArray;

    @Override
    protected Class<? extends BaseFragment> getNextFragmentClass() {
        return CoachingQuestionStep5Fragment.class;
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public boolean isAnswerValid() {
        // Only the air conditioning answer decides validity; the year and house type are stored on
        // every call, valid or not.
        boolean isValid = mAirConditioningGroup.getCheckedRadioButtonId() != View.NO_ID;
        analysis.setConstructionYear(String.valueOf(mHomeYearSpinner.getSelectedItem()));
        analysis.setHouseType(homeTypeArray.getString(mHomeTypeSpinner.getSelectedItemPosition()));
        if (isValid) {
            // Stores true only for the yes button; any other checked button in the group counts as
            // no.
            analysis.setCoolingSystem(mAirConditioningGroup.getCheckedRadioButtonId() == R.id.air_conditioning_yes);
        }

        if (mNextButton != null) {
            // Alpha only signals the state here; nothing in this method enables or disables the
            // button.
            mNextButton.setAlpha(isValid ? 1.0f : 0.5f);
        }
        return isValid;
    }

    private ArrayAdapter<String> createYearAdapter() {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // Yields 101 entries, newest first: position 0 is the current year and position 100 is the
        // year a century earlier.
        int minYear = currentYear - 100;
        List<String> yearList = new ArrayList<>();
        for (int year = currentYear; year >= minYear; year--) {
            yearList.add(String.valueOf(year));
        }
        return new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, yearList);
    }

    private void saveIfViewReady() {
        // The bound field is null once the view bindings are cleared, so a posted call that runs
        // after the view is gone does nothing.
        if (mAirConditioningGroup != null) {
            // Store the answers and refresh the next button state
            isAnswerValid();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_coaching_question_step4, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Populate year combo
        ArrayAdapter<String> yearAdapter = createYearAdapter();
        mHomeYearSpinner.setAdapter(yearAdapter);

        // Populate type combo
        homeTypeArray = getResources().obtainTypedArray(R.array.home_type);
        ArrayAdapter<String> typeAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item);
        final int length = homeTypeArray.length();
        for (int i = 0; i < length; i++) {
            // Labels come from getHomeTypeLabel, so an unknown code adds an empty label at its
            // index.
            typeAdapter.add(getHomeTypeLabel(homeTypeArray.getString(i)));
        }
        mHomeTypeSpinner.setAdapter(typeAdapter);

        // Load values
        if (analysis.getConstructionYear() != null) {
            // Stored values are matched as strings, so the stored year text must equal one of the
            // generated entries to be found.
            mHomeYearSpinner.setSelection(yearAdapter.getPosition(analysis.getConstructionYear()));
        }
        if (analysis.getHouseType() != null) {
            // The stored code is converted to its label before the lookup because the adapter
            // holds labels, not codes.
            mHomeTypeSpinner.setSelection(typeAdapter.getPosition(getHomeTypeLabel(analysis.getHouseType())));
        }
        if (analysis.getCoolingSystem() != null) {
            if (analysis.getCoolingSystem()) {
                mAirConditioningGroup.check(R.id.air_conditioning_yes);
            } else {
                mAirConditioningGroup.check(R.id.air_conditioning_no);
            }
        }

        // Registered after the stored choice is restored, so the check calls above do not trigger
        // a save.
        mAirConditioningGroup.setOnCheckedChangeListener(this);

        // Wait for view being drawn to start save
        mAirConditioningGroup.post(this::saveIfViewReady);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (homeTypeArray != null) {
            homeTypeArray.recycle();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Any change of the radio selection stores all three answers again.
        isAnswerValid();
    }

    private String getHomeTypeLabel(String type) {
        switch (type) {
            case "MIT":
                return getString(R.string.coaching_question7_adjacent_house);
            case "APP":
                return getString(R.string.coaching_question7_flat);
            case "IND":
                return getString(R.string.coaching_question7_house);
            default:
                return "";
        }
    }
}
