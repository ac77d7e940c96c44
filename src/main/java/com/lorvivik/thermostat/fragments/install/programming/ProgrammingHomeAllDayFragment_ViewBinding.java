/*
 * Connects ProgrammingHomeAllDayFragment to its yes/no layout. The title and radio group are
 * stored in the fragment's fields. The yes and no buttons are kept only here, each with a
 * debounced click listener that calls onClickYes or onClickNo. unbind clears the fragment's
 * fields, detaches both listeners and throws if it is called again.
 */
package com.lorvivik.thermostat.fragments.install.programming;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;

public class ProgrammingHomeAllDayFragment_ViewBinding extends BaseFragment_ViewBinding {
    private ProgrammingHomeAllDayFragment target;

    private View yesView;

    private View noView;

    public ProgrammingHomeAllDayFragment_ViewBinding(final ProgrammingHomeAllDayFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
        View view;
        // yes and no are looked up only to attach handlers. They are not fragment fields, so only
        // this binding keeps them.
        view = Utils.findRequiredView(source, R.id.yes, "method 'onClickYes'");
        yesView = view;
        // The debouncing listener drops clicks that come too close together, so one tap cannot
        // open the next screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickYes();
            }
        });
        view = Utils.findRequiredView(source, R.id.no, "method 'onClickNo'");
        noView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickNo();
            }
        });
    }

    @Override
    public void unbind() {
        ProgrammingHomeAllDayFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mRadioGroup = null;

        // Listeners are detached before the view references are dropped, so the buttons no longer
        // reach the fragment.
        yesView.setOnClickListener(null);
        yesView = null;
        noView.setOnClickListener(null);
        noView = null;

        super.unbind();
    }
    }
