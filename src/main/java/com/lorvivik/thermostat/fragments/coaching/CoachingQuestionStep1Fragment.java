/*
 * Collects the heating type and the house size, and lets the user pick a regulated surface on a
 * seek bar that runs from 5 up to the house size. onViewCreated builds one radio button per entry
 * of a string array chosen by the thermostat's country, restores earlier answers from the shared
 * analysis object, and only then attaches listeners. Radio, text and seek bar changes all lead
 * into isAnswerValid or onProgressChanged. These write heating type, house size and regulated
 * surface back into analysis and dim the next button while the answer is incomplete. The next
 * screen is CoachingQuestionStep1bisFragment.
 */
package com.lorvivik.thermostat.fragments.coaching;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.models.thermostat.HeatingInfo;
import com.lorvivik.thermostat.utils.MetricsUtils;
import com.lorvivik.thermostat.utils.ResourceUtils;

public class CoachingQuestionStep1Fragment extends BaseCoachingQuestionFragment
        implements TextWatcher, RadioGroup.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.coaching_question_step1_heatgroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.coaching_question_step1_edit_text)
    EditText mEditText;
    @BindView(R.id.coaching_question_step1_seekbar)
    SeekBar mSeekBar;
    @BindView(R.id.coaching_question_step1_seekbar_value)
    TextView mSeekBarValue;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_coaching_question_step1, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Injection happens before super.onViewCreated and before any injected member is read in
        // this method.
        ThermostatApplication.from(getContext()).getApplicationComponent().injectCoachingQuestionStep1Fragment(this);

        super.onViewCreated(view, savedInstanceState);
        // The array name is built from the lowercased country code, e.g. "FR" gives
        // "heating_type_fr"; a null country or a non-positive id selects
        // R.array.heating_type_default.
        String country = thermostatManager.getThermostat().getLocation().getLocale().getCountry();
        int heatingTypesResId;
        if (country != null) {
            heatingTypesResId = ResourceUtils.getArrayResourceId(getContext(),
                    "heating_type_" + country.toLowerCase());
        } else {
            heatingTypesResId = 0;
        }
        TypedArray typedArray = getResources().obtainTypedArray(heatingTypesResId > 0
                ? heatingTypesResId
                : R.array.heating_type_default);
        int nbButtons = typedArray.length();
        // 0 means no button matched the stored heating type, so nothing is checked later.
        int checkedId = 0;

        for (int i = 0; i < nbButtons; i++) {
            RadioButton radioButton = (RadioButton) LayoutInflater.from(getContext())
                    .inflate(R.layout.view_heating_type_radio_button, mRadioGroup, false);
            // The raw heating type code is kept as the tag; isAnswerValid reads it back to store
            // the chosen type.
            radioButton.setTag(typedArray.getString(i));
            // Each inflated button needs its own id so the RadioGroup can track the checked one
            // and isAnswerValid can find it again with findViewById.
            radioButton.setId(View.generateViewId());
            int labelId = getHeatingTypeLabelRes(typedArray.getString(i));
            // A code with no label mapping keeps whatever text the button layout provides.
            if (labelId != 0) {
                radioButton.setText(getString(labelId));
            }
            if (analysis.getHeatingType() != null
                    && analysis.getHeatingType().equals(typedArray.getString(i))) {
                checkedId = radioButton.getId();
            }
            mRadioGroup.addView(radioButton, -1, radioButton.getLayoutParams());
            // A spacer goes between buttons but not after the last, so n buttons get n-1 spacers.
            if (i != nbButtons - 1) {
                Space btnSpacing = new Space(getContext());
                mRadioGroup.addView(btnSpacing, -1,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                getResources().getDimensionPixelSize(R.dimen.coaching_question_button_group_spacing)));
            }
        }
        // The TypedArray is recycled only after the loop, because every iteration still reads from
        // it.
        typedArray.recycle();
        if (analysis.getHouseSize() != null) {
            // The stored size is shown rounded, e.g. 82.6 becomes "83".
            mEditText.setText(String.valueOf(Math.round(analysis.getHouseSize())));
        }
        // The restored button is checked before the listener is attached, so the restore does not
        // reach onCheckedChanged and clear the stored heating output.
        if (checkedId != 0) {
            mRadioGroup.check(checkedId);
        }
        mRadioGroup.setOnCheckedChangeListener(this);

        mEditText.addTextChangedListener(this);

        // Progress 0..100 maps linearly onto a surface from 5 to the house size.
        mSeekBar.setMax(100);
        // The bar stays disabled until isAnswerValid sees a house size above 5.
        mSeekBar.setEnabled(false);
        mSeekBar.setOnSeekBarChangeListener(this);

        // Runs once so the seek bar, analysis and next button reflect the restored answers.
        isAnswerValid();
    }

    @Override
    protected Class<? extends BaseCoachingQuestionFragment> getNextFragmentClass() {
        return CoachingQuestionStep1bisFragment.class;
    }

    @Override
    public String getScreenName() {
        return null;
    }

    /**
     * Returns the label string for a known heating type code, or 0 so the caller leaves the button
     * text unchanged.
     */
    private int getHeatingTypeLabelRes(@HeatingInfo.HeatingType String heatingType) {
        switch (heatingType) {
            case "ELE":
                return R.string.coaching_question1_electricity;
            case "GAZ":
                return R.string.coaching_question1_gas;
            case "WOD":
                return R.string.coaching_question1_wood;
            case "FUL":
                return R.string.coaching_question1_fuel;
            case "COL":
                return R.string.coaching_question1_coal;
            case "PRP":
                return R.string.coaching_question1_propane;
            default:
                return 0;
        }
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

    @Override
    public boolean isAnswerValid() {
        boolean heatingTypeOk = mRadioGroup.getCheckedRadioButtonId() != View.NO_ID;
        // The strict "> 5" also keeps houseSize - 5 positive, so the divisions below never divide
        // by zero or flip sign.
        boolean houseSizeOk = !TextUtils.isEmpty(mEditText.getText().toString())
                && Float.valueOf(mEditText.getText().toString()) > 5;
        // The checked button's tag holds the heating type code written into analysis.
        if (getView() != null && heatingTypeOk) {
            analysis.setHeatingType(getView()
                    .findViewById(mRadioGroup.getCheckedRadioButtonId())
                    .getTag()
                    .toString());
        }
        mSeekBar.setEnabled(houseSizeOk);
        if (houseSizeOk) {
            // A bar at 100 means "the whole house": the surface then follows every new house size
            // instead of keeping its old value.
            boolean maxSelected = mSeekBar.getProgress() == 100;
            analysis.setHouseSize(Float.valueOf(mEditText.getText().toString()));
            // On a first answer the regulated surface defaults to the full house size.
            if (analysis.getRegulatedSurface() == null) {
                analysis.setRegulatedSurface(analysis.getHouseSize());
            }
            if (!maxSelected) {
                // Inverse of updateSeekBarValue, e.g. surface 50 and house 95 give (45 / 90) * 100
                // = 50.
                mSeekBar.setProgress(Math.round((analysis.getRegulatedSurface() - 5)
                        / (analysis.getHouseSize() - 5) * 100));
            } else {
                // At progress 100 the surface becomes round(100 * (H - 5) / 100 + 5) = H, e.g. 120
                // for a 120 house.
                analysis.setRegulatedSurface((float) updateSeekBarValue());
            }

        } else {
            // Resetting to 100 makes maxSelected true once a valid size is entered, so the surface
            // starts at the whole house.
            mSeekBar.setProgress(100);
        }
        boolean valid = heatingTypeOk && houseSizeOk;
        if (mNextButton != null) {
            mNextButton.setAlpha(valid ? 1f : 0.5f);
        }
        return valid;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A new heating type clears the heating output chosen on the following screen, whose
        // choices depend on the type.
        analysis.setHeatingOutput(null);
        isAnswerValid();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress changes made before any house size is known are ignored.
        if (analysis.getHouseSize() == null) {
            return;
        }
        float regulatedSurface = updateSeekBarValue();
        analysis.setRegulatedSurface(regulatedSurface);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Converts progress p to a surface of round(p * (H - 5) / 100 + 5), e.g. p = 50 and H = 105
     * give 55. It shows that value and returns it. Positioning is posted so it runs after the
     * label is laid out with its new text and has its width.
     */
    private int updateSeekBarValue() {
        int appliedProgress = mSeekBar.getProgress();
        int appliedValue = Math.round(appliedProgress *
                (analysis.getHouseSize() - 5) / 100 + 5);
        mSeekBarValue.setText(String.valueOf(appliedValue));
        float minMarginDp = 16;
        final float minMarginPx = MetricsUtils.dpToPx(getResources(), minMarginDp);
        mSeekBarValue.post(() -> updateSeekBarValuePosition(minMarginPx, appliedProgress));
        return appliedValue;
    }

    /**
     * Centres the label over the thumb on a track inset by minMarginPx each side, e.g. width 1000,
     * margin 48, progress 50 put the centre at 48 + 904 * 0.5 = 500.
     */
    private void updateSeekBarValuePosition(float minMarginPx, int appliedProgress) {
        // The posted call may run after the binding has cleared this field.
        if (mSeekBarValue != null) {
            mSeekBarValue.setTranslationX(minMarginPx
                    + (mSeekBar.getWidth() - 2 * minMarginPx)
                    * appliedProgress / mSeekBar.getMax()
                    - mSeekBarValue.getWidth() / 2f);
        }
    }
}
