/*
 * Connects DrawerDerogationView to its layout: each field is looked up by id in the source view,
 * and each clickable view gets a listener that calls the matching handler; unbind undoes both.
 * Lookups are required, so a missing id or a view of the wrong type throws, with the quoted field
 * and method names in the message. The debouncing listeners drop repeated clicks arriving in quick
 * succession.
 */
package com.lorvivik.thermostat.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class DrawerDerogationView_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private DrawerDerogationView target;

    /**
     * These views are kept only so unbind can remove the click listeners, which hold a reference
     * to the target.
     */
    private View derogationButtonView;
    private View derogationOverlayView;
    private View validButtonView;
    private View cancelButtonView;

    public DrawerDerogationView_ViewBinding(DrawerDerogationView target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.derogation_button, "field 'mDerogationButton' and method 'onClickDerogation'");
        target.mDerogationButton = Utils.castView(view, R.id.derogation_button, "field 'mDerogationButton'", Button.class);
        derogationButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDerogation();
            }
        });

        target.mDerogationButtonIcon = Utils.findRequiredViewAsType(source, R.id.derogation_button_icon, "field 'mDerogationButtonIcon'", ImageView.class);
        target.mDerogationContainer = Utils.findRequiredView(source, R.id.derogation_container, "field 'mDerogationContainer'");
        target.mDerogationContent = Utils.findRequiredViewAsType(source, R.id.derogation_content, "field 'mDerogationContent'", DrawerDerogationContentView.class);
        view = Utils.findRequiredView(source, R.id.derogation_overlay, "field 'mDerogationOverlay' and method 'onClickOverlay'");
        target.mDerogationOverlay = view;
        derogationOverlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickOverlay();
            }
        });

        view = Utils.findRequiredView(source, R.id.valid, "field 'mValidButton' and method 'valid'");
        target.mValidButton = Utils.castView(view, R.id.valid, "field 'mValidButton'", Button.class);
        validButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.valid();
            }
        });

        // The cancel button has no field on the target; only its listener is attached.
        view = Utils.findRequiredView(source, R.id.cancel, "method 'cancelDerogation'");
        cancelButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelDerogation();
            }
        });
    }

    @Override
    public void unbind() {
        DrawerDerogationView target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields is what lets hideContainer skip its work after unbind.
        target.mDerogationButton = null;
        target.mDerogationButtonIcon = null;
        target.mDerogationContainer = null;
        target.mDerogationContent = null;
        target.mDerogationOverlay = null;
        target.mValidButton = null;

        derogationButtonView.setOnClickListener(null);
        this.derogationButtonView = null;
        derogationOverlayView.setOnClickListener(null);
        this.derogationOverlayView = null;
        validButtonView.setOnClickListener(null);
        this.validButtonView = null;
        cancelButtonView.setOnClickListener(null);
        this.cancelButtonView = null;
    }
}
