/*
 * Binds MainModesEditionFragment's mode button, left and right buttons, their containers, the
 * animation view, the view pager and three more buttons. Five of these views are wired to fragment
 * methods through listeners that drop rapid repeated clicks. For views that are both a field and a
 * click target, one lookup feeds the fragment field and a private reference kept for unbind.
 * unbind nulls every field, detaches the five listeners, then calls the base unbind. A second
 * unbind call throws.
 */
package com.lorvivik.thermostat.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.views.AnimModeView;
import com.lorvivik.thermostat.views.ModeButton;
import com.lorvivik.thermostat.views.UnTouchableSlowViewPager;

public class MainModesEditionFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Null after unbind, which makes a second unbind throw.
     */
    private MainModesEditionFragment target;

    /**
     * Private references to the five clickable views, so unbind can still detach their listeners
     * after the fragment's fields are nulled.
     */
    private View leftButton;
    private View rightButton;
    private View infoButton;
    private View freezeButton;
    private View geofencingSettingsButton;

    public MainModesEditionFragment_ViewBinding(final MainModesEditionFragment fragment, View source) {
        super(fragment, source);
        target = fragment;

        // A required lookup: throws if the layout lacks this id or the view is not a ModeButton.
        fragment.mModeButton = Utils.findRequiredViewAsType(source, R.id.main_activity_mode_main_button, "field 'mModeButton'", ModeButton.class);
        // Reused for each lookup that sets both a field and a listener.
        View view;

        // The description names both the field and the method for the exception message.
        view = Utils.findRequiredView(source, R.id.main_activity_mode_left_button, "field 'mLeftButton' and method 'previousMode'");
        fragment.mLeftButton = view;
        leftButton = view;
        // Each click calls the fragment method only; rapid repeats are dropped by the debouncing
        // listener.
        leftButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.previousMode();
            }
        });
        view = Utils.findRequiredView(source, R.id.main_activity_mode_right_button, "field 'mRightButton' and method 'nextMode'");
        fragment.mRightButton = view;
        rightButton = view;
        rightButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.nextMode();
            }
        });


        // The containers are bound as plain Views, with no type check and no listener.
        fragment.mLeftButtonContainer = Utils.findRequiredView(source, R.id.main_activity_mode_button_left_layout, "field 'mLeftButtonContainer'");
        fragment.mRightButtonContainer = Utils.findRequiredView(source, R.id.main_activity_mode_button_right_layout, "field 'mRightButtonContainer'");

        fragment.mAnimModeView = Utils.findRequiredViewAsType(source, R.id.main_activity_mode_anim_view, "field 'mAnimModeView'", AnimModeView.class);
        fragment.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", UnTouchableSlowViewPager.class);

        view = Utils.findRequiredView(source, R.id.main_activity_mode_information, "field 'mInfoButton' and method 'showInfo'");
        // castView fails if the view is not an ImageButton. The private reference keeps the uncast
        // View.
        fragment.mInfoButton = Utils.castView(view, R.id.main_activity_mode_information, "field 'mInfoButton'", ImageButton.class);
        infoButton = view;
        infoButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.showInfo();
            }
        });
        view = Utils.findRequiredView(source, R.id.main_activity_mode_change_info, "field 'mFreezeButton' and method 'showFreezeDialog'");
        // Same check for a Button.
        fragment.mFreezeButton = Utils.castView(view, R.id.main_activity_mode_change_info, "field 'mFreezeButton'", Button.class);
        freezeButton = view;
        freezeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.showFreezeDialog();
            }
        });
        view = Utils.findRequiredView(source, R.id.main_activity_geofencing_settings, "field 'mGeofencingSettingsButton' and method 'showGeofencingSettings'");
        fragment.mGeofencingSettingsButton = Utils.castView(view, R.id.main_activity_geofencing_settings, "field 'mGeofencingSettingsButton'", ImageButton.class);
        geofencingSettingsButton = view;
        // Last of the five listeners; each one forwards to a fragment method visible within this
        // package.
        geofencingSettingsButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.showGeofencingSettings();
            }
        });
    }

    @Override
    public void unbind() {
        MainModesEditionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled before the listeners are removed; the private references still
        // hold the views.
        target.mModeButton = null;
        target.mLeftButton = null;
        target.mRightButton = null;

        target.mLeftButtonContainer = null;
        target.mRightButtonContainer = null;

        target.mAnimModeView = null;
        target.mViewPager = null;
        target.mInfoButton = null;
        target.mFreezeButton = null;
        target.mGeofencingSettingsButton = null;

        // Detaching each listener stops clicks from reaching the fragment after unbind.
        leftButton.setOnClickListener(null);
        leftButton = null;

        rightButton.setOnClickListener(null);
        rightButton = null;

        infoButton.setOnClickListener(null);
        infoButton = null;

        freezeButton.setOnClickListener(null);
        freezeButton = null;

        geofencingSettingsButton.setOnClickListener(null);
        geofencingSettingsButton = null;

        // The base class's bindings are released last.
        super.unbind();
    }
}
