/*
 * Wires only a click action for the QR fragment: a debounced listener on the required manual view
 * forwards to onClickManual. No view fields are assigned. unbind detaches that listener and calls
 * the base unbind, and it throws if called again after bindings are cleared.
 */
package com.lorvivik.thermostat.fragments.install;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;

/**
 * ViewBinding class definition for {@link ActivationQRCodeFragment}.
 */
public class ActivationQRCodeFragment_ViewBinding extends BaseFragment_ViewBinding {

	private ActivationQRCodeFragment target;

	private View viewManual;

	public ActivationQRCodeFragment_ViewBinding(final ActivationQRCodeFragment target, View source) {
		super(target, source);

		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.manual, "method 'onClickManual'");
		viewManual = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickManual();
			}
		});
	}

	@Override
	public void unbind() {
		ActivationQRCodeFragment target = this.target;
		// A null target means unbind already ran, so the repeat call is rejected.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		viewManual.setOnClickListener(null);
		viewManual = null;

		super.unbind();
	}
}
