/*
 * Connects ProgrammingHomeNoonFragment to its yes/no layout. The title, the radio group and both
 * radio buttons are stored in the fragment's fields. Each button also gets a debounced listener
 * that calls onClickNo or onClickYes. unbind nulls those four fields, detaches both listeners and
 * throws if it is called again.
 */
package com.lorvivik.thermostat.fragments.install.programming;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;

public class ProgrammingHomeNoonFragment_ViewBinding extends BaseFragment_ViewBinding {
    private ProgrammingHomeNoonFragment target;

    private View noView;

    private View yesView;

    public ProgrammingHomeNoonFragment_ViewBinding(final ProgrammingHomeNoonFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
        View view;
        // One lookup serves both the mNoRadio field and its handler. castView checks that the view
        // really is a RadioButton before it is assigned.
        view = Utils.findRequiredView(source, R.id.no, "field 'mNoRadio' and method 'onClickNo'");
        target.mNoRadio = Utils.castView(view, R.id.no, "field 'mNoRadio'", RadioButton.class);
        noView = view;
        // The debouncing listener drops clicks that come too close together, so one tap opens
        // ProgrammingBackWorkFragment once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickNo();
            }
        });
        view = Utils.findRequiredView(source, R.id.yes, "field 'mYesRadio' and method 'onClickYes'");
        target.mYesRadio = Utils.castView(view, R.id.yes, "field 'mYesRadio'", RadioButton.class);
        yesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickYes();
            }
        });
    }

    @Override
    public void unbind() {
        ProgrammingHomeNoonFragment target = this.target;
        // target is nulled first, so any later call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mRadioGroup = null;
        target.mNoRadio = null;
        target.mYesRadio = null;

        // Listeners are removed before the references are dropped, so neither radio button still
        // reaches the fragment.
        noView.setOnClickListener(null);
        noView = null;
        yesView.setOnClickListener(null);
        yesView = null;

        super.unbind();
    }
    }
