/*
 * Connects ProgrammingHeatingSystemEquipmentsFragment to its inflated layout. The constructor
 * looks up the two dividers and four buttons by id and stores them in the fragment's fields. It
 * also gives each button a debounced click listener that calls the matching handler on the
 * fragment. The clicked views are also kept here, so unbind can detach their listeners, clear the
 * fragment's fields and then let the base binding release what it holds.
 */
package com.lorvivik.thermostat.fragments.install.programming;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;

public class ProgrammingHeatingSystemEquipmentsFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * The fragment being bound. unbind sets it to null, and that is how a second call to unbind is
     * detected.
     */
    private ProgrammingHeatingSystemEquipmentsFragment target;

    /**
     * Kept only so unbind can remove the pellets button's listener; the three view fields below
     * serve the same purpose for the other buttons.
     */
    private View pelletsView;

    private View radiatorsView;

    private View floorView;

    private View radiatorsFloorView;

    public ProgrammingHeatingSystemEquipmentsFragment_ViewBinding(final ProgrammingHeatingSystemEquipmentsFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredView fails, putting the given description in its message, when the id is not
        // in the layout. So every view here must exist in the layout, even one that onViewCreated
        // later hides.
        target.mPelletsDivider = Utils.findRequiredView(source, R.id.pellets_divider, "field 'mPelletsDivider'");
        View view;
        // One lookup serves both the field and the click handler. castView checks that the view
        // really is a Button before it is assigned, and the same view then gets the listener.
        view = Utils.findRequiredView(source, R.id.pellets_button, "field 'mPelletsButton' and method 'onClickPellets'");
        target.mPelletsButton = Utils.castView(view, R.id.pellets_button, "field 'mPelletsButton'", Button.class);
        pelletsView = view;
        // The debouncing listener drops clicks that come too close together, so a quick double tap
        // runs onClickPellets once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickPellets();
            }
        });
        view = Utils.findRequiredView(source, R.id.radiators_button, "field 'mRadiatorsButton' and method 'onClickRadiators'");
        target.mRadiatorsButton = Utils.castView(view, R.id.radiators_button, "field 'mRadiatorsButton'", Button.class);
        radiatorsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickRadiators();
            }
        });
        view = Utils.findRequiredView(source, R.id.floor_button, "field 'mFloorButton' and method 'onClickFloor'");
        target.mFloorButton = Utils.castView(view, R.id.floor_button, "field 'mFloorButton'", Button.class);
        floorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickFloor();
            }
        });
        // The radiators-floor divider and button are bound like the others. onViewCreated hides
        // both for the "ELE" type, but both must still exist in the layout.
        target.mRadiatorsFloorDivider = Utils.findRequiredView(source, R.id.radiators_floor_divider, "field 'mRadiatorsFloorDivider'");
        view = Utils.findRequiredView(source, R.id.radiators_floor_button, "field 'mRadiatorsFloorButton' and method 'onClickRadiatorsFloor'");
        target.mRadiatorsFloorButton = Utils.castView(view, R.id.radiators_floor_button, "field 'mRadiatorsFloorButton'", Button.class);
        radiatorsFloorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickRadiatorsFloor();
            }
        });
    }

    @Override
    public void unbind() {
        ProgrammingHeatingSystemEquipmentsFragment target = this.target;
        // A second unbind throws instead of doing nothing. target is nulled first, which marks the
        // binding as cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPelletsDivider = null;
        target.mPelletsButton = null;
        target.mRadiatorsButton = null;
        target.mFloorButton = null;
        target.mRadiatorsFloorDivider = null;
        target.mRadiatorsFloorButton = null;

        // Each listener is removed before its view reference is dropped, so the views no longer
        // reach the fragment through the anonymous listener classes.
        pelletsView.setOnClickListener(null);
        pelletsView = null;
        radiatorsView.setOnClickListener(null);
        radiatorsView = null;
        floorView.setOnClickListener(null);
        floorView = null;
        radiatorsFloorView.setOnClickListener(null);
        radiatorsFloorView = null;

        // The base binding is released last, after this class has cleared its own fields.
        super.unbind();
    }
    }
