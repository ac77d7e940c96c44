/*
 * Runs a four-step walkthrough over a mode timeline, advancing on each press of the next button
 * and wrapping back to the first step. The step number mIndex indexes the title, info and
 * button-label arrays, and updateContent redraws everything for the current step. The halo is
 * hidden on step 0, moved onto the current hour on step 1, the next hour on step 2 and the next
 * mode icon on step 3. mIndex is the field the Icepick class saves and restores.
 */
package com.lorvivik.thermostat.dialogs.features;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.utils.MetricsUtils;
import com.lorvivik.thermostat.views.ModeTimelineView;

import icepick.State;

public class TimelineFeatureDialog extends BaseFeatureDialog<ModeTimelineView> {
    /**
     * Entry 0 means no title; only step 0 has one.
     */
    private static final int[] titleIds = {R.string.discovery_timeline, 0, 0, 0};
    private static final int[] infoIds = {R.string.discovery_timeline_info, R.string.discovery_timeline_current_mode, R.string.discovery_timeline_current_mode_end, R.string.discovery_timeline_next_mode};
    private static final int[] nextButtonIds = {R.string.discovery_timeline_more_info, R.string.discovery_timeline_next, R.string.discovery_timeline_next, R.string.discovery_timeline_watch_again};

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.info)
    TextView mInfo;
    @BindView(R.id.next_button)
    Button mNextButton;
    @BindView(R.id.halo_text)
    TextView mHaloText;
    @BindView(R.id.halo_image)
    ImageView mHaloImage;

    @State
    int mIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_feature_timeline, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        mHaloFeatureTargetFrameLayout.setMaxScale(1.5f);
        updateContent();
    }

    private void updateContent() {
        int titleId = titleIds[mIndex];

        if (titleId != 0) {
            mTitle.setText(titleIds[mIndex]);
        } else {
            mTitle.setText("");
        }

        // The halo animates only if it was already showing, so leaving step 0, where it is GONE,
        // jumps straight to the new spot.
        boolean animated = mHaloFeatureTargetFrameLayout.getVisibility() == View.VISIBLE;

        int targetTranslation;
        if (mIndex == 0) {
            mHaloFeatureTargetFrameLayout.setVisibility(View.GONE);
            mHaloText.setVisibility(View.VISIBLE);
            mHaloImage.setVisibility(View.GONE);
        } else {
            mHaloFeatureTargetFrameLayout.setVisibility(View.VISIBLE);

            if (mIndex != 3) {
                if (mIndex == 1) {
                    targetTranslation = mTarget.getHourX();
                } else {
                    targetTranslation = mTarget.getNextHourX();
                }
                // Shifts the halo 12 dp left of the hour position; the mode icon step below uses
                // 15 dp.
                targetTranslation -= MetricsUtils.dpToPx(getResources(), 12f);
                if (animated) {
                    mHaloFeatureTargetFrameLayout.animate().translationX(targetTranslation);
                } else {
                    mHaloFeatureTargetFrameLayout.setTranslationX(targetTranslation);
                }

                mHaloText.setVisibility(View.VISIBLE);
                mHaloImage.setVisibility(View.GONE);

                String hour;
                if (mIndex == 1) {
                    hour = mTarget.getHour();
                } else if (mIndex == 2) {
                    hour = mTarget.getNextHour();
                } else {
                    hour = "";
                }
                mHaloText.setText(hour);
            } else {
                targetTranslation = mTarget.getNextModeIconX();
                targetTranslation -= MetricsUtils.dpToPx(getResources(), 15f);
                if (animated) {
                    mHaloFeatureTargetFrameLayout.animate().translationX(targetTranslation);
                } else {
                    mHaloFeatureTargetFrameLayout.setTranslationX(targetTranslation);
                }

                mHaloText.setVisibility(View.GONE);
                mHaloImage.setVisibility(View.VISIBLE);

                // Step 3 shows the next mode's icon inside the halo instead of text.
                mHaloImage.setImageDrawable(mTarget.getNextModeIcon());
            }

        }
        mInfo.setText(infoIds[mIndex]);
        mNextButton.setText(nextButtonIds[mIndex]);
    }

    private void advanceStep() {
        mIndex += 1;
        // Wraps after the last step: from 3, mIndex becomes 4, which exceeds 3, so it resets to 0.
        if (mIndex > titleIds.length - 1) {
            mIndex = 0;
        }
        updateContent();
    }

    @Override
    protected void prepareTarget() {
        super.prepareTarget();
        // Aligns the halo vertically with positionY, the target's top, once layout has run.
        mHaloFeatureTargetFrameLayout.setTranslationY(positionY);
    }

    @Override
    protected ModeTimelineView createTarget() {
        // Returns the bound view, since getTarget only calls this when mTarget is null.
        return mTarget;
    }

    @OnClick(R.id.next_button)
    void onClickNext() {
        advanceStep();
    }
}
