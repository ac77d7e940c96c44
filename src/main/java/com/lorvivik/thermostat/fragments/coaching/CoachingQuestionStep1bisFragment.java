/*
 * Asks how heat is delivered. Each of four buttons stores one output code in analysis and shows a
 * tick on itself alone. The pellets option and the radiators-and-floor option are shown or hidden
 * by the heating type chosen on the previous screen. A stored output is replayed through its click
 * handler on view creation, which restores the tick. The next button stays dimmed until an output
 * is set, and the next screen is CoachingQuestionStep2Fragment.
 */
package com.lorvivik.thermostat.fragments.coaching;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;

public class CoachingQuestionStep1bisFragment extends BaseCoachingQuestionFragment {

    @BindView(R.id.coaching_question_step1bis_pellets_btn)
    Button mPelletsButton;
    @BindView(R.id.coaching_question_step1bis_radiators_btn)
    Button mRadiatorsButton;
    @BindView(R.id.coaching_question_step1bis_floor_btn)
    Button mFloorButton;
    @BindView(R.id.coaching_question_step1bis_radiators_floor_btn)
    Button mRadiatorsFloorButton;
    @BindView(R.id.coaching_question_step1bis_pellets_divider)
    View mPelletsDivider;
    @BindView(R.id.coaching_question_step1bis_radiators_floor_divider)
    View mRadiatorsFloorDivider;

    /**
     * One tinted icon is shared by all four buttons; clearButtonDrawables ensures only one shows
     * it at a time.
     */
    private Drawable checkIcon;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_coaching_question_step1bis, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ThermostatApplication.from(getContext()).getApplicationComponent().injectCoachingQuestionStep1bisFragment(this);

        super.onViewCreated(view, savedInstanceState);

        // The pellets option is offered only for the "WOD" heating type.
        boolean isWood = "WOD".equals(analysis.getHeatingType());
        mPelletsDivider.setVisibility(isWood ? View.VISIBLE : View.GONE);
        mPelletsButton.setVisibility(isWood ? View.VISIBLE : View.GONE);
        boolean isElectric = "ELE".equals(analysis.getHeatingType());
        // The radiators-and-floor option is hidden only for the "ELE" heating type.
        mRadiatorsFloorDivider.setVisibility(!isElectric ? View.VISIBLE : View.GONE);
        mRadiatorsFloorButton.setVisibility(!isElectric ? View.VISIBLE : View.GONE);

        // mutate() keeps the colour filter on this copy instead of on the drawable state shared by
        // other users of the same resource.
        checkIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_tick).mutate();
        checkIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.mode_none),
                PorterDuff.Mode.SRC_IN);
        // At most one of these matches, and the handler rewrites the same code while showing its
        // tick.
        if ("STO".equals(analysis.getHeatingOutput())) {
            onClickPellets();
        }
        if ("RAD".equals(analysis.getHeatingOutput())) {
            onClickRadiators();
        }
        if ("HFL".equals(analysis.getHeatingOutput())) {
            onClickFloor();
        }
        if ("RAD_HFL".equals(analysis.getHeatingOutput())) {
            onClickRadiatorsFloor();
        }
        isAnswerValid();
    }

    @Override
    protected Class<? extends BaseCoachingQuestionFragment> getNextFragmentClass() {
        return CoachingQuestionStep2Fragment.class;
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @OnClick(R.id.coaching_question_step1bis_pellets_btn)
    void onClickPellets() {
        // The other three handlers follow the same steps: store the code, remove every tick, tick
        // this button, revalidate.
        analysis.setHeatingOutput("STO");
        clearButtonDrawables();
        mPelletsButton.setCompoundDrawablesWithIntrinsicBounds(null, null, checkIcon, null);
        isAnswerValid();
    }

    @OnClick(R.id.coaching_question_step1bis_radiators_btn)
    void onClickRadiators() {
        analysis.setHeatingOutput("RAD");
        clearButtonDrawables();
        mRadiatorsButton.setCompoundDrawablesWithIntrinsicBounds(null, null, checkIcon, null);
        isAnswerValid();
    }

    @OnClick(R.id.coaching_question_step1bis_floor_btn)
    void onClickFloor() {
        analysis.setHeatingOutput("HFL");
        clearButtonDrawables();
        mFloorButton.setCompoundDrawablesWithIntrinsicBounds(null, null, checkIcon, null);
        isAnswerValid();
    }

    @OnClick(R.id.coaching_question_step1bis_radiators_floor_btn)
    void onClickRadiatorsFloor() {
        analysis.setHeatingOutput("RAD_HFL");
        clearButtonDrawables();
        mRadiatorsFloorButton.setCompoundDrawablesWithIntrinsicBounds(null, null, checkIcon, null);
        isAnswerValid();
    }

    /**
     * Removes the tick from all four buttons, including hidden ones.
     */
    private void clearButtonDrawables() {
        mPelletsButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        mRadiatorsButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        mFloorButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        mRadiatorsFloorButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    @Override
    public boolean isAnswerValid() {
        // Only presence is checked; any stored code counts, including one for an option now
        // hidden.
        boolean outputOk = analysis.getHeatingOutput() != null;
        if (mNextButton != null) {
            mNextButton.setAlpha(outputOk ? 1f : 0.5f);
        }
        return outputOk;
    }
}
