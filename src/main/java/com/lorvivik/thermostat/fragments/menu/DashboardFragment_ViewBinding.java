/*
 * Finds the swipe-refresh layout and the entry list in the fragment's view, on top of the base
 * fragment bindings, and nulls both on unbind. This is why the fragment checks them for null
 * before use.
 */
package com.lorvivik.thermostat.fragments.menu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;

public class DashboardFragment_ViewBinding extends BaseFragment_ViewBinding {
    private DashboardFragment target;

    public DashboardFragment_ViewBinding(DashboardFragment target, View source) {
        super(target, source);
        this.target = target;

        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.mSwipeRefresh, "field 'mSwipeRefresh'",
                SwipeRefreshLayout.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DashboardFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSwipeRefresh = null;
        target.mList = null;

        // The base bindings are released only after this class's fields, and only on the first
        // unbind, since a repeat call throws above.
        super.unbind();
    }
}
