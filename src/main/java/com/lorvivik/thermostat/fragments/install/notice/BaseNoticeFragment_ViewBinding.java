/*
 * Binds the optional next button of any notice step. A layout without it leaves mNextButton null
 * and gets no listener, which is why the fragment checks the field before use. unbind clears the
 * field and the listener, then the base bindings.
 */
package com.lorvivik.thermostat.fragments.install.notice;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;

public class BaseNoticeFragment_ViewBinding extends BaseFragment_ViewBinding {
    private BaseNoticeFragment target;

    public BaseNoticeFragment_ViewBinding(final BaseNoticeFragment target, View source) {
        super(target, source);

        this.target = target;

        View view = source.findViewById(R.id.next_button);
        target.mNextButton = Utils.castView(view, R.id.next_button, "field 'mNextButton'",
                Button.class);
        if (view != null) {
            // Stored only when the button was found, so unbind knows whether there is a listener
            // to detach.
            nextButtonView = view;
            // The debouncing listener ignores rapid repeat taps, so one quick double tap advances
            // the path only once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClickNext();
                }
            });
        }
    }

    @Override
    public void unbind() {
        BaseNoticeFragment fragment = target;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        fragment.mNextButton = null;
        if (nextButtonView != null) {
            nextButtonView.setOnClickListener(null);
            nextButtonView = null;
        }
        super.unbind();
    }

    private View nextButtonView;
}
