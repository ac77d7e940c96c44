/*
 * Asks for the heating bill and stores it in analysis on each text change, dimming the next button
 * while the field is empty. The normal next screen is CoachingQuestionStep3Fragment. The dunno
 * button instead writes fixed answers for the bill, hot water and programming type, then jumps
 * straight to CoachingQuestionStep4Fragment.
 */
package com.lorvivik.thermostat.fragments.coaching;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.utils.NavigationUtils;

public class CoachingQuestionStep2Fragment extends BaseCoachingQuestionFragment
        implements TextWatcher {

    @BindView(R.id.coaching_question_step2_edit_text)
    EditText mEditText;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_coaching_question_step2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (analysis.getHeatingBill() != null) {
            // The stored bill is shown rounded, and it is set before the text listener is added.
            mEditText.setText(String.valueOf(Math.round(analysis.getHeatingBill())));
        }
        mEditText.addTextChangedListener(this);

        // Runs once so the next button reflects the restored text.
        isAnswerValid();
    }

    @Override
    protected Class<? extends BaseCoachingQuestionFragment> getNextFragmentClass() {
        return CoachingQuestionStep3Fragment.class;
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        isAnswerValid();
    }

    @OnClick(R.id.coaching_question_dunno_btn)
    void dunno() {
        analysis.setHeatingBill(null);
        analysis.setSanitaryWaterHeat(false);
        analysis.setOldTypeProgramming("NONE");
        NavigationUtils.showFragmentWithArguments(getParentFragment().getChildFragmentManager(),
                CoachingQuestionStep4Fragment.class, getArguments());
    }

    @Override
    public boolean isAnswerValid() {
        // Only emptiness is checked. An emptied field leaves the previously stored bill in
        // analysis and only dims the button.
        boolean costOk = !TextUtils.isEmpty(mEditText.getText().toString());
        if (costOk) {
            analysis.setHeatingBill(Float.valueOf(mEditText.getText().toString()));
        }
        if (mNextButton != null) {
            mNextButton.setAlpha(costOk ? 1f : 0.5f);
        }
        return costOk;
    }
}
