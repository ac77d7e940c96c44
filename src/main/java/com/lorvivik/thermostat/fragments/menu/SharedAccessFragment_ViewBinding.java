/*
 * Assigns SharedAccessFragment's swipe layout and list from the layout by id. unbind nulls both
 * and then runs the base unbind, and it throws if called after the bindings are already cleared.
 */
package com.lorvivik.thermostat.fragments.menu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;

public class SharedAccessFragment_ViewBinding extends BaseFragment_ViewBinding {
    private SharedAccessFragment target;

    public SharedAccessFragment_ViewBinding(SharedAccessFragment target, View source) {
        super(target, source);
        this.target = target;
        // A missing or wrongly typed view makes the bind throw instead of leaving a null field.
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SharedAccessFragment target = this.target;
        // A null target shows unbind already ran, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mSwipeRefresh = null;
            target.mList = null;
            super.unbind();
        }
    }
}
