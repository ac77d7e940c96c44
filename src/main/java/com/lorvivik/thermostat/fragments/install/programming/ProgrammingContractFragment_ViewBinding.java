/*
 * Made with the fragment and its inflated view: it fills the title and group fields and hangs a
 * debouncing click listener on each of the yes and no views, keeping those views so unbind can
 * detach the listeners. unbind clears everything it set and then lets the base binding clear its
 * own; a second call throws.
 */
package com.lorvivik.thermostat.fragments.install.programming;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;

/**
 * Binds the title and group of the shared yes/no layout, and wires the yes and no views to their
 * click handlers.
 */
public class ProgrammingContractFragment_ViewBinding extends BaseFragment_ViewBinding {
    private ProgrammingContractFragment target;

    /**
     * Held only so unbind can remove its listener.
     */
    private View yesView;

    private View noView;

    public ProgrammingContractFragment_ViewBinding(final ProgrammingContractFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
        View view;
        view = Utils.findRequiredView(source, R.id.yes, "method 'onClickYes'");
        yesView = view;
        // The debouncing listener ignores a click that comes while another debounced click is
        // still being handled, so a quick double tap opens the equipments step once.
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
        ProgrammingContractFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mRadioGroup = null;

        // Removing the listeners drops their hold on the fragment.
        yesView.setOnClickListener(null);
        yesView = null;
        noView.setOnClickListener(null);
        noView = null;

        super.unbind();
    }
}
