/*
 * Highlights a temperature view sized and placed from the arguments, with its arc and indicator
 * hidden and the halo offset by -20 dp without a shadow background.
 */
package com.lorvivik.thermostat.dialogs.features;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.utils.MetricsUtils;
import com.lorvivik.thermostat.views.TemperatureView;

public class TemperatureFeatureDialog extends BaseFeatureDialog<TemperatureView> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_feature_temperature, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // A missing width or height key reads as 0, giving a zero-sized target.
            int width = args.getInt("width");
            int height = args.getInt("height");

            // The cast expects the layout to give the target margin-capable params; positionX and
            // positionY were already read by the base onViewCreated.
            ViewGroup.MarginLayoutParams itemPlayoutParams = (ViewGroup.MarginLayoutParams) mTarget.getLayoutParams();
            itemPlayoutParams.width = width;
            itemPlayoutParams.height = height;
            itemPlayoutParams.setMargins(positionX, positionY, 0, 0);

            mTarget.setLayoutParams(itemPlayoutParams);

            // Centers the circle from the argument sizes before layout; startRevealAnimation later
            // recenters it from the measured size.
            mBackground.setCenterX(positionX + width / 2);
            mBackground.setCenterY(positionY + height / 2);

            mTarget.setArcVisible(false);
            mTarget.setIndicatorVisible(false);

            int margin = MetricsUtils.dpToPx(getResources(), 20f);
            mHaloFeatureTargetFrameLayout.setOffset(-margin);

            mHaloFeatureTargetFrameLayout.setShadowBackground(false);
        }
    }

    @Override
    protected TemperatureView createTarget() {
        return mTarget;
    }

}
