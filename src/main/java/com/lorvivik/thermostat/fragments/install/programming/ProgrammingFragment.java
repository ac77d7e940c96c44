package com.lorvivik.thermostat.fragments.install.programming;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.BaseActionBarActivity;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.fragments.BaseFragment;
import com.lorvivik.thermostat.utils.NavigationUtils;
import com.lorvivik.thermostat.views.AnimModeView;
import com.trello.rxlifecycle3.android.FragmentEvent;

import org.parceler.Parcel;
import org.parceler.Parcels;

/**
 * Host of the programming questionnary. The steps run in the child fragment manager, in
 * fragment_container, below an AnimModeView that plays the mode each step asks for. The answers go
 * from step to step in one ProgrammingParams under the "programming" argument.
 */
public class ProgrammingFragment extends BaseFragment implements BaseActionBarActivity.ActionBarFragment {

    /*==============================================================================
     * Fields
     *==============================================================================*/

    @BindView(R.id.anim_mode_view)
    AnimModeView mAnimModeView;

    @BindView(R.id.btn_start)
    Button mStartButton;

    @BindView(R.id.btn_skip)
    Button mSkipButton;

    private ProgrammingParams programmingParams;

    /**
     * Registered without recursion, so only the steps of this host are followed.
     */
    private final FragmentManager.FragmentLifecycleCallbacks stepCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
            onStepViewCreated(f);
        }

        @Override
        public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
            onStepResumed(f);
        }
    };

    /*==============================================================================
     * Overrided methods
     *==============================================================================*/

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ThermostatApplication.from(getContext()).getApplicationComponent().injectProgrammingFragment(this);
        super.onViewCreated(view, savedInstanceState);

        programmingParams = new ProgrammingParams();
        // The survey row of the week programming screen gives the programming to fill. Without it
        // the answers make a new programming, -1.
        programmingParams.setProgrammingIndex(getArguments() != null ? getArguments().getInt("programmingIndex", -1) : -1);

        getChildFragmentManager().registerFragmentLifecycleCallbacks(stepCallbacks, false);
        // After a recreation the child manager restores the steps itself.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new ProgrammingStartFragment())
                    .commit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_programming, container, false);
    }

    @Override
    public void onDestroyView() {
        getChildFragmentManager().unregisterFragmentLifecycleCallbacks(stepCallbacks);
        super.onDestroyView();
    }

    @Override
    public String getScreenName() {
        return getString(R.string.programmingquestionnary_title);
    }

    @Override
    public boolean isToolbarVisible() {
        // The steps put their next button in the toolbar.
        return true;
    }

    @Override
    public boolean showsBackButton() {
        return true;
    }

    /*==============================================================================
     * Callbacks
     *==============================================================================*/

    @OnClick(R.id.btn_start)
    void onClickStart() {
        Bundle bundle = new Bundle();
        // The same key that BaseProgrammingCreationFragment reads and writes.
        bundle.putParcelable("programming", Parcels.wrap(programmingParams));
        NavigationUtils.showFragmentWithArguments(getChildFragmentManager(), ProgrammingWakeUpFragment.class, bundle);
    }

    @OnClick(R.id.btn_skip)
    void onClickSkip() {
        // Skipping makes no programming: the heating system questions still follow, and the
        // complete screen shows the bypass message.
        Bundle bundle = new Bundle();
        bundle.putBoolean("bypass", true);
        NavigationUtils.showFragmentWithArguments(getParentFragmentManager(), ProgrammingHeatingSystemFragment.class, bundle);
    }

    private void onStepViewCreated(Fragment step) {
        if (step instanceof ProgrammingHomeTemperatureFragment) {
            // The thermometer of the scene follows the at-home temperature being picked.
            ((ProgrammingHomeTemperatureFragment) step).getTemperatureSubject()
                    .compose(((ProgrammingHomeTemperatureFragment) step).bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(this::onAtHomeTemperatureChanged, Throwable::printStackTrace);
        }
    }

    private void onStepResumed(Fragment step) {
        // Dialogs shown by the steps share the child manager but not the container.
        if (mAnimModeView == null || step.getId() != R.id.fragment_container) {
            return;
        }
        boolean isStart = step instanceof ProgrammingStartFragment;
        mStartButton.setVisibility(isStart ? View.VISIBLE : View.GONE);
        // Skipping is offered only when making a new programming, in the install flow.
        mSkipButton.setVisibility(isStart && programmingParams.getProgrammingIndex() == -1 ? View.VISIBLE : View.GONE);
        if (step instanceof AnimationProvider) {
            AnimationParams animationParams = ((AnimationProvider) step).getAnimationParams();
            if (animationParams != null) {
                playAnimation(animationParams);
            }
        }
    }

    private void onAtHomeTemperatureChanged(Float temperature) {
        if (mAnimModeView != null) {
            mAnimModeView.setModeValue("at_home", temperature);
        }
    }

    /**
     * Moves the scene to the step's mode. A reversed step sweeps the same change the other way:
     * the transition is built from the step's mode to the shown one and played backwards, so it
     * still ends on the step's mode.
     */
    private void playAnimation(AnimationParams animationParams) {
        final AnimModeView animModeView = mAnimModeView;
        String currentMode = animModeView.getCurrentMode();
        AnimModeView.ModeTransitionAnimator transition;
        if (animationParams.isReverse() && currentMode != null && !currentMode.equals(animationParams.getMode())) {
            transition = animModeView.createModeTransition(animationParams.getMode(), currentMode);
        } else {
            transition = animModeView.createTransition(animationParams.getMode());
        }
        // No transition means the mode was applied at once.
        if (transition == null) {
            animModeView.applyCurrentMode();
            return;
        }
        transition.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animModeView.applyCurrentMode();
            }
        });
        if (animationParams.isReverse()) {
            transition.reverse();
        } else {
            transition.start();
        }
    }

    /*==============================================================================
     * Inner classes
     *==============================================================================*/

    /**
     * Implemented by each step; a null result leaves the scene as it is.
     */
    public interface AnimationProvider {
        AnimationParams getAnimationParams();
    }

    /**
     * The mode a step shows in the scene, and whether the change to it is played backwards.
     */
    public static class AnimationParams {

        private final String mode;
        private final boolean reverse;

        private AnimationParams(String mode, boolean reverse) {
            this.mode = mode;
            this.reverse = reverse;
        }

        public String getMode() {
            return mode;
        }

        public boolean isReverse() {
            return reverse;
        }

        public static class Builder {

            private String mode;
            private boolean reverse;

            public Builder withMode(String mode) {
                this.mode = mode;
                return this;
            }

            public Builder withReverse(boolean reverse) {
                this.reverse = reverse;
                return this;
            }

            public AnimationParams build() {
                return new AnimationParams(mode, reverse);
            }
        }
    }

    /**
     * Answers of the questionnary. Times are quarter-hour indexes from midnight, and a null answer
     * is one not given yet. Passed through ProgrammingFragment$ProgrammingParams$$Parcelable, which
     * reads and writes these fields in a fixed order.
     */
    @Parcel
    public static class ProgrammingParams {

        private int programmingIndex = -1;
        private Integer wakeUpTime;
        private Float atHomeTemperature;
        private Boolean atHomeAllDay;
        private Integer goWorkTime;
        private boolean goWorkTimeDunno;
        private Boolean atHomeAtNoon;
        private Integer backWorkTime;
        private Integer sleepTime;
        private Boolean geoFencingWeek;
        private Boolean geoFencingWeekEnd;
        private Boolean geoFencingDevice;

        public ProgrammingParams() {
        }

        public int getProgrammingIndex() {
            return programmingIndex;
        }

        public void setProgrammingIndex(int programmingIndex) {
            this.programmingIndex = programmingIndex;
        }

        public Integer getWakeUpTime() {
            return wakeUpTime;
        }

        public void setWakeUpTime(Integer wakeUpTime) {
            this.wakeUpTime = wakeUpTime;
        }

        public Float getAtHomeTemperature() {
            return atHomeTemperature;
        }

        public void setAtHomeTemperature(Float atHomeTemperature) {
            this.atHomeTemperature = atHomeTemperature;
        }

        public Boolean getAtHomeAllDay() {
            return atHomeAllDay;
        }

        public void setAtHomeAllDay(Boolean atHomeAllDay) {
            this.atHomeAllDay = atHomeAllDay;
        }

        public Integer getGoWorkTime() {
            return goWorkTime;
        }

        public void setGoWorkTime(Integer goWorkTime) {
            this.goWorkTime = goWorkTime;
        }

        public boolean getGoWorkTimeDunno() {
            return goWorkTimeDunno;
        }

        public void setGoWorkTimeDunno(boolean goWorkTimeDunno) {
            this.goWorkTimeDunno = goWorkTimeDunno;
        }

        public Boolean getAtHomeAtNoon() {
            return atHomeAtNoon;
        }

        public void setAtHomeAtNoon(Boolean atHomeAtNoon) {
            this.atHomeAtNoon = atHomeAtNoon;
        }

        public Integer getBackWorkTime() {
            return backWorkTime;
        }

        public void setBackWorkTime(Integer backWorkTime) {
            this.backWorkTime = backWorkTime;
        }

        public Integer getSleepTime() {
            return sleepTime;
        }

        public void setSleepTime(Integer sleepTime) {
            this.sleepTime = sleepTime;
        }

        public Boolean getGeoFencingWeek() {
            return geoFencingWeek;
        }

        public void setGeoFencingWeek(Boolean geoFencingWeek) {
            this.geoFencingWeek = geoFencingWeek;
        }

        public Boolean getGeoFencingWeekEnd() {
            return geoFencingWeekEnd;
        }

        public void setGeoFencingWeekEnd(Boolean geoFencingWeekEnd) {
            this.geoFencingWeekEnd = geoFencingWeekEnd;
        }

        public Boolean getGeoFencingDevice() {
            return geoFencingDevice;
        }

        public void setGeoFencingDevice(Boolean geoFencingDevice) {
            this.geoFencingDevice = geoFencingDevice;
        }
    }
}
