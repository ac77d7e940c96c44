/*
 * Binds LogsFragment's views and click handlers to a layout and releases them again. The
 * constructor runs the base binding first and looks up each required view by id to fill the text,
 * scroll and send fields. It wires send, refresh and clear to debounced listeners that call the
 * fragment's handlers, keeping those button views so unbind can detach them. unbind nulls every
 * field it set and removes the listeners before the base unbind, and it may run only once.
 */
package com.lorvivik.thermostat.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class LogsFragment_ViewBinding extends BaseFragment_ViewBinding {
    private LogsFragment target;
    private View sendButtonView;
    private View refreshButtonView;
    private View clearButtonView;

    public LogsFragment_ViewBinding(LogsFragment target, View source) {
        super(target, source);
        this.target = target;
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'mTextView'", TextView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", ScrollView.class);
        // The send button is looked up once and serves both the mSendButton field and the
        // onClickSend listener; the description string names both for the exception thrown if the
        // id is missing from the layout.
        View button = Utils.findRequiredView(source, R.id.send_button, "field 'mSendButton' and method 'onClickSend'");
        target.mSendButton = Utils.castView(button, R.id.send_button, "field 'mSendButton'", Button.class);
        sendButtonView = button;
        button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickSend();
            }
        });
        button = Utils.findRequiredView(source, R.id.refresh_button, "method 'onClickRefresh'");
        refreshButtonView = button;
        button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickRefresh();
            }
        });
        button = Utils.findRequiredView(source, R.id.clear_button, "method 'onClickClear'");
        clearButtonView = button;
        button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickClear();
            }
        });
    }

    @Override
    public void unbind() {
        LogsFragment target = this.target;
        // A second unbind fails fast because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTextView = null;
        target.mScrollView = null;
        target.mSendButton = null;
        // Listeners are removed so the button views stop referencing the fragment after unbinding.
        sendButtonView.setOnClickListener(null);
        sendButtonView = null;
        refreshButtonView.setOnClickListener(null);
        refreshButtonView = null;
        clearButtonView.setOnClickListener(null);
        clearButtonView = null;
        super.unbind();
    }
}
