/*
 * Onboarding page where three mode buttons drive an animated scene. onViewCreated stores the
 * values for at_home, away and sleep (19, 17 and 18) and creates the at_home transition. A button
 * press either replays the current mode, or animates from the current mode to the tapped one over
 * one second and replays when that ends. The lifecycle callbacks and the visibility hint stop the
 * animation when the page is paused or hidden, and restart it when the page returns.
 */
package com.lorvivik.thermostat.fragments.welcome.onboarding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment;
import com.lorvivik.thermostat.views.AnimModeView;
import com.lorvivik.thermostat.views.ModeButton;

public class ModeFragment extends BaseFragment {

    public static ModeFragment create() {
        return new ModeFragment();
    }

    @BindView(R.id.anim_mode_view)
    AnimModeView mAnimModeView;

    @OnClick({R.id.mode_button_home, R.id.mode_button_sleep, R.id.mode_button_travel})
    void onClickButton(ModeButton btn) {
        // Stopping first means the replay or transition below starts from a halted animation.
        mAnimModeView.stopControllables();

        // Tapping the mode that is already shown just restarts it; no transition is built.
        if (btn.getMode().getType().equals(mAnimModeView.getCurrentMode())) {
            mAnimModeView.applyCurrentMode();
        } else {
            ValueAnimator valueAnimator = mAnimModeView.createModeTransition(mAnimModeView.getCurrentMode(), btn.getMode().getType());

            // A null animator means no transition was produced, so nothing starts and the scene
            // stays stopped until the next replay.
            if (valueAnimator != null) {
                valueAnimator.setDuration(1000);
                valueAnimator.start();

                valueAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        // The listener fires after the animation ends, which can be after unbind
                        // has nulled the field, hence the check.
                        if (mAnimModeView != null) {
                            mAnimModeView.applyCurrentMode();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Stopping and then applying restarts the scene from the current mode when the page
        // resumes.
        mAnimModeView.stopControllables();
        mAnimModeView.applyCurrentMode();
    }

    // Runs the animation only while this page is shown
    @Override
    public void setUserVisibleHint(final boolean visible) {
        super.setUserVisibleHint(visible);

        // Visibility can be reported before the view is bound, while the field is still null.
        if (mAnimModeView != null) {
            if (visible) {
                mAnimModeView.applyCurrentMode();
            } else {
                mAnimModeView.stopControllables();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mAnimModeView.setModeValue("at_home", 19f);
        mAnimModeView.setModeValue("away", 17f);
        mAnimModeView.setModeValue("sleep", 18f);

        mAnimModeView.createTransition("at_home");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_onboarding_mode, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();

        mAnimModeView.stopControllables();
    }

    @Override
    public String getScreenName() {
        return null;
    }
}
