/*
 * Wires the country fragment's views once its layout exists. It finds the required country button,
 * stores it in the fragment's field, and gives both the country and validate views debounced click
 * listeners that forward to the fragment's handlers. unbind undoes this in reverse: it clears the
 * field and both listeners, then calls the base unbind. Calling unbind a second time throws.
 */
package com.lorvivik.thermostat.fragments.install;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;

/**
 * ViewBinding class definition for {@link ActivationCountryFragment}.
 */
public class ActivationCountryFragment_ViewBinding extends BaseFragment_ViewBinding {

	private ActivationCountryFragment target;

	private View viewCountry;

	private View viewValidate;

	public ActivationCountryFragment_ViewBinding(final ActivationCountryFragment target, View source) {
		super(target, source);

		this.target = target;

		View view;
		// findRequiredView throws when the id is absent, and the description string names the
		// field and method for that error.
		view = Utils.findRequiredView(source, R.id.country, "field 'mCountry' and method 'onClickCountry'");
		target.mCountry = Utils.castView(view, R.id.country, "field 'mCountry'", Button.class);
		viewCountry = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickCountry();
			}
		});
		view = Utils.findRequiredView(source, R.id.validate, "method 'onClickValidate'");
		viewValidate = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickValidate();
			}
		});
	}

	@Override
	public void unbind() {
		ActivationCountryFragment target = this.target;
		// A null target means unbind already ran, so a second call fails loudly here instead of
		// touching views that were released.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mCountry = null;

		viewCountry.setOnClickListener(null);
		viewCountry = null;
		viewValidate.setOnClickListener(null);
		viewValidate = null;

		super.unbind();
	}
}
