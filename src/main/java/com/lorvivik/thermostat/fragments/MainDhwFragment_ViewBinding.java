/*
 * Binds MainDhwFragment's views and click handlers to its layout and releases them again. The
 * constructor runs the base binding and assigns each required view to its field. The on and off
 * buttons share one debounced path into onClickEcsButton with the clicked view, info and
 * programming are wired to their handlers, and ecsButtons is built last from the same two buttons.
 * The button views are kept so unbind can remove their listeners after clearing every field it
 * set; unbind throws if called a second time.
 */
package com.lorvivik.thermostat.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.views.DrawerDerogationView;
import com.lorvivik.thermostat.views.ModeTimelineView;

public class MainDhwFragment_ViewBinding extends BaseFragment_ViewBinding {
	private MainDhwFragment target;
	private View onButtonView;
	private View offButtonView;
	private View infoButtonView;
	private View programmingButtonView;

	public MainDhwFragment_ViewBinding(MainDhwFragment target, View source) {
		super(target, source);

		this.target = target;

		target.mTextView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'mTextView'", TextView.class);
		target.mDerogationView = Utils.findRequiredViewAsType(source, R.id.derogation_view, "field 'mDerogationView'", DrawerDerogationView.class);
		target.mModeTimelineView = Utils.findRequiredViewAsType(source, R.id.timeline_view, "field 'mModeTimelineView'", ModeTimelineView.class);
		// The on button backs both mOnButton and a listener; the clicked view is passed on so
		// onClickEcsButton can tell on from off by id and read its tag.
		View view = Utils.findRequiredView(source, R.id.on_button, "field 'mOnButton' and method 'onClickEcsButton'");
		target.mOnButton = Utils.castView(view, R.id.on_button, "field 'mOnButton'", Button.class);
		onButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClickEcsButton(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.off_button, "field 'mOffButton' and method 'onClickEcsButton'");
		target.mOffButton = Utils.castView(view, R.id.off_button, "field 'mOffButton'", Button.class);
		offButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClickEcsButton(clicked);
			}
		});
		target.mDhwContainer = Utils.findRequiredViewAsType(source, R.id.dhw_container, "field 'mDhwContainer'", ViewGroup.class);
		view = Utils.findRequiredView(source, R.id.info_button, "method 'onClickInfoButton'");
		infoButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClickInfoButton();
			}
		});
		view = Utils.findRequiredView(source, R.id.programming_button, "method 'onClickProgramming'");
		programmingButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClickProgramming();
			}
		});
		// ecsButtons looks the on and off ids up again, so the list holds the same instances as
		// mOnButton and mOffButton; listFilteringNull drops null entries, though required lookups
		// throw rather than return null.
		target.ecsButtons = Utils.listFilteringNull(new Button[] {
				Utils.findRequiredViewAsType(source, R.id.on_button, "field 'ecsButtons'", Button.class),
				Utils.findRequiredViewAsType(source, R.id.off_button, "field 'ecsButtons'", Button.class)
			});
	}

	@Override
	public void unbind() {
		MainDhwFragment target = this.target;
		// The cleared target guards against a second unbind.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.mTextView = null;
		target.mDerogationView = null;
		target.mModeTimelineView = null;
		target.mOnButton = null;
		target.mOffButton = null;
		target.mDhwContainer = null;
		target.ecsButtons = null;
		// Listeners are removed so the button views stop referencing the fragment after unbinding.
		onButtonView.setOnClickListener(null);
		onButtonView = null;
		offButtonView.setOnClickListener(null);
		offButtonView = null;
		infoButtonView.setOnClickListener(null);
		infoButtonView = null;
		programmingButtonView.setOnClickListener(null);
		programmingButtonView = null;
		super.unbind();
	}
}
