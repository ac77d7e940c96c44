/*
 * Wires the views of PairingLedColorFragment. The constructor looks up the radio group and the
 * three radio options in the inflated source view and stores them in the fragment's fields. It
 * also gives the blue-and-red option a debounced click listener that calls onClickBlueRedButton.
 * unbind may run only once, after construction: it clears those fields and the listener, then lets
 * the base binding release its own views.
 */
package com.lorvivik.thermostat.fragments.install.notice.pairing;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;

/**
 * Bind view components to PairingLedColorFragment
 */
public class PairingLedColorFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Set to null by unbind, so a second unbind call can be detected and rejected.
     */
    private PairingLedColorFragment target;

    /**
     * Kept only so unbind can remove the click listener from the blue-and-red view.
     */
    private View blueRedRadioView;

    public PairingLedColorFragment_ViewBinding(final PairingLedColorFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.pairing_led_color_radiogroup, "field 'mRadioGroup'", RadioGroup.class);
        target.mBlueRadio = Utils.findRequiredViewAsType(source, R.id.pairing_led_color_blue_radio, "field 'mBlueRadio'", RadioButton.class);
        target.mRedRadio = Utils.findRequiredViewAsType(source, R.id.pairing_led_color_red_radio, "field 'mRedRadio'", RadioButton.class);

        // Looked up once as a plain View, so the same reference fills the Button field and carries
        // the listener. A missing id throws with the quoted field and method names.
        View mBlueRedRadioClicks = Utils.findRequiredView(source, R.id.pairing_led_color_blue_and_red_radio, "field 'mBlueRedRadio' and method 'onClickBlueRedButton'");
        target.mBlueRedRadio = Utils.castView(mBlueRedRadioClicks, R.id.pairing_led_color_blue_and_red_radio, "field 'mBlueRedRadio'", Button.class);
        blueRedRadioView = mBlueRedRadioClicks;
        mBlueRedRadioClicks.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickBlueRedButton();
            }
        });;
    }

    @Override
    public void unbind() {
        PairingLedColorFragment target = this.target;
        // A second unbind throws here instead of running the base cleanup again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRadioGroup = null;
        target.mBlueRadio = null;
        target.mRedRadio = null;
        target.mBlueRedRadio = null;

        blueRedRadioView.setOnClickListener(null);
        blueRedRadioView = null;

        // Runs last, so the base binding's cleanup follows this class's own.
        super.unbind();
    }
}
