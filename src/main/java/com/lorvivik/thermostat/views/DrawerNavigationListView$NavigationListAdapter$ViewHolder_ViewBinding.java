/*
 * Binds a list row's holder to its text, item and badge child views and sends taps on the item
 * view to the holder's onClick. The constructor runs against an inflated row; unbind reverses
 * every assignment and may run only once.
 */
package com.lorvivik.thermostat.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class DrawerNavigationListView$NavigationListAdapter$ViewHolder_ViewBinding
		implements Unbinder {
	private DrawerNavigationListView.NavigationListAdapter.ViewHolder target;

	private View itemView;

	public DrawerNavigationListView$NavigationListAdapter$ViewHolder_ViewBinding(
			DrawerNavigationListView.NavigationListAdapter.ViewHolder target, View source) {
		this.target = target;

		target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
		View view;
		// The item view is also kept in itemView so unbind can still remove the click listener
		// after the holder's fields are nulled.
		view = Utils.findRequiredView(source, R.id.item, "field 'item' and method 'onClick'");
		target.item = view;
		itemView = view;
		// The debouncing listener ignores clicks that follow too closely on another, so one
		// gesture does not call onClick twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick();
			}
		});
		target.badge = Utils.findRequiredView(source, R.id.badge, "field 'badge'");
	}

	@Override
	public void unbind() {
		DrawerNavigationListView.NavigationListAdapter.ViewHolder target = this.target;
		// Clearing target first makes a second unbind fail here instead of touching already
		// cleared fields.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.text = null;
		target.item = null;
		target.badge = null;

		itemView.setOnClickListener(null);
		itemView = null;
	}
}
