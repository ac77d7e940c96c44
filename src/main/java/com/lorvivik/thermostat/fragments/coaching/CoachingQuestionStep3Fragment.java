/*
 * Asks two radio-group questions: whether the heating also heats sanitary water, and what kind of
 * programming the old system used. Stored answers are restored by checking the matching buttons
 * before listeners are attached. Every change re-runs isAnswerValid, which writes the checked
 * values into analysis and dims the next button until both groups have a choice. The next screen
 * is CoachingQuestionStep4Fragment.
 */
package com.lorvivik.thermostat.fragments.coaching;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.lorvivik.thermostat.R;

public class CoachingQuestionStep3Fragment extends BaseCoachingQuestionFragment
        implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.coaching_question_step3_hot_water_group)
    RadioGroup mHotWaterGroup;
    @BindView(R.id.coaching_question_step3_programming_type_group)
    RadioGroup mProgrammingTypeGroup;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_coaching_question_step3, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The answer is a nullable Boolean: null leaves both hot water buttons unchecked.
        if (analysis.getSanitaryWaterHeat() != null) {
            if (analysis.getSanitaryWaterHeat()) {
                mHotWaterGroup.check(R.id.coaching_question_step3_hot_water_yes_btn);
            } else {
                mHotWaterGroup.check(R.id.coaching_question_step3_hot_water_no_btn);
            }
        }
        // The null check is needed because a switch on a null String throws; a code outside the
        // three cases leaves the group unchecked.
        if (analysis.getOldTypeProgramming() != null) {
            switch (analysis.getOldTypeProgramming()) {
                case "DN":
                    mProgrammingTypeGroup.check(R.id.coaching_question_step3_daily_btn);
                    break;
                case "WDN":
                    mProgrammingTypeGroup.check(R.id.coaching_question_step3_weekday_weekend_btn);
                    break;
                case "NONE":
                    mProgrammingTypeGroup.check(R.id.coaching_question_step3_none_btn);
                    break;
            }
        }
        // Listeners are attached after the restore, and the call below validates once.
        mHotWaterGroup.setOnCheckedChangeListener(this);
        mProgrammingTypeGroup.setOnCheckedChangeListener(this);

        isAnswerValid();
    }

    @Override
    protected Class<? extends BaseCoachingQuestionFragment> getNextFragmentClass() {
        return CoachingQuestionStep4Fragment.class;
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public boolean isAnswerValid() {
        boolean hotWaterOk = mHotWaterGroup.getCheckedRadioButtonId() != View.NO_ID;
        boolean programmingTypeOk = mProgrammingTypeGroup.getCheckedRadioButtonId() != View.NO_ID;
        if (getView() != null) {
            if (hotWaterOk) {
                // The yes button gives true; any other checked button in the group gives false.
                analysis.setSanitaryWaterHeat(mHotWaterGroup.getCheckedRadioButtonId()
                        == R.id.coaching_question_step3_hot_water_yes_btn);
            }
            if (programmingTypeOk) {
                // The programming code is read from the checked button's tag, so restoring it
                // depends on those tags matching the switch cases above.
                analysis.setOldTypeProgramming(getView()
                        .findViewById(mProgrammingTypeGroup.getCheckedRadioButtonId())
                        .getTag()
                        .toString());
            }
        }
        boolean valid = hotWaterOk && programmingTypeOk;
        if (mNextButton != null) {
            mNextButton.setAlpha(valid ? 1f : 0.5f);
        }
        return valid;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        isAnswerValid();
    }
}
