/*
 * Binds the four mode buttons of ProgrammingEditionAddView. Each id is looked up in the source
 * view, cast to ModeEditButton and stored in the target's field. Each button then gets a
 * DebouncingOnClickListener that forwards the clicked view to target.click. unbind undoes each
 * step and refuses a second call.
 */
package com.lorvivik.thermostat.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class ProgrammingEditionAddView_ViewBinding implements Unbinder {
    /**
     * Null once unbound; unbind uses that to detect a second call.
     */
    private ProgrammingEditionAddView target;
    /**
     * The raw views are kept so unbind can remove the listeners set on them.
     */
    private View mode1View;
    private View mode2View;
    private View mode3View;
    private View mode4View;

    public ProgrammingEditionAddView_ViewBinding(final ProgrammingEditionAddView target, View source) {
        this.target = target;
        // findRequiredView throws when the id is absent; the text names the field and method for
        // the error message.
        View view = Utils.findRequiredView(source, R.id.mode1, "field 'mMode1Button' and method 'click'");
        target.mMode1Button = Utils.castView(view, R.id.mode1, "field 'mMode1Button'", ModeEditButton.class);
        this.mode1View = view;
        // DebouncingOnClickListener ignores clicks that arrive before its reset runs on the main
        // thread, so a rapid double tap reaches click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam casts the clicked view to ModeEditButton, the parameter type of click.
                target.click(Utils.castParam(p0, "doClick", 0, "click", 0, ModeEditButton.class));
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.mode2, "field 'mMode2Button' and method 'click'");
        target.mMode2Button = Utils.castView(view2, R.id.mode2, "field 'mMode2Button'", ModeEditButton.class);
        this.mode2View = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(Utils.castParam(p0, "doClick", 0, "click", 0, ModeEditButton.class));
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.mode3, "field 'mMode3Button' and method 'click'");
        target.mMode3Button = Utils.castView(view3, R.id.mode3, "field 'mMode3Button'", ModeEditButton.class);
        this.mode3View = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(Utils.castParam(p0, "doClick", 0, "click", 0, ModeEditButton.class));
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.mode4, "field 'mMode4Button' and method 'click'");
        target.mMode4Button = Utils.castView(view4, R.id.mode4, "field 'mMode4Button'", ModeEditButton.class);
        this.mode4View = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(Utils.castParam(p0, "doClick", 0, "click", 0, ModeEditButton.class));
            }
        });
    }

    @Override
    public void unbind() {
        ProgrammingEditionAddView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mMode1Button = null;
        target.mMode2Button = null;
        target.mMode3Button = null;
        target.mMode4Button = null;
        // Listeners are removed before the references are dropped, since each one holds the
        // target.
        this.mode1View.setOnClickListener(null);
        this.mode1View = null;
        this.mode2View.setOnClickListener(null);
        this.mode2View = null;
        this.mode3View.setOnClickListener(null);
        this.mode3View = null;
        this.mode4View.setOnClickListener(null);
        this.mode4View = null;
    }
}
