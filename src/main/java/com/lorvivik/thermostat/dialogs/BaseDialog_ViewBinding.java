/*
 * Binds BaseDialog's views: the three buttons are looked up optionally, and each one found gets a
 * debouncing click listener that forwards to onPositive, onNegative or onNeutral, while the
 * container is required. unbind nulls the dialog's view fields, detaches the listeners, and throws
 * if called a second time.
 */
package com.lorvivik.thermostat.dialogs;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class BaseDialog_ViewBinding implements Unbinder
{
    private BaseDialog target;

    /**
     * Kept only for buttons that were found, so unbind detaches exactly the listeners it set.
     */
    private View positiveView;
    private View neutralView;
    private View negativeView;

    public BaseDialog_ViewBinding(BaseDialog target, View source)
    {
        this.target = target;

        View view;
        // button1 is positive, button2 negative and button3 neutral, matching BaseDialog's
        // bindings.
        view = source.findViewById(R.id.button1);
        target.mPositive = view;
        if (view != null)
        {
            positiveView = view;
            // The debouncing listener filters rapid repeat clicks, so a quick double tap normally
            // calls the handler once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v)
                {
                    target.onPositive();
                }
            });
        }

        view = source.findViewById(R.id.button2);
        target.mNegative = view;
        if (view != null)
        {
            negativeView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v)
                {
                    target.onNegative();
                }
            });
        }

        view = source.findViewById(R.id.button3);
        target.mNeutral = view;
        if (view != null)
        {
            neutralView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v)
                {
                    target.onNeutral();
                }
            });
        }

        // Throws when the layout lacks the container.
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", ViewGroup.class);
    }

    @Override
    public void unbind()
    {
        BaseDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind hit the exception above.
        this.target = null;

        target.mPositive = null;
        target.mNegative = null;
        target.mNeutral = null;
        target.mContainer = null;

        // Removing the listeners stops clicks after unbind from reaching the dialog.
        if (positiveView != null)
        {
            positiveView.setOnClickListener(null);
            positiveView = null;
        }
        if (negativeView != null)
        {
            negativeView.setOnClickListener(null);
            negativeView = null;
        }
        if (neutralView != null)
        {
            neutralView.setOnClickListener(null);
            neutralView = null;
        }
    }
}
