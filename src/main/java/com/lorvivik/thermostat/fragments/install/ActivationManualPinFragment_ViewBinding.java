/*
 * Binds the manual PIN fragment's views after inflation. It stores the required next button in the
 * fragment and attaches a debounced click listener that forwards to onClickNext. It then finds the
 * three text fields by id, checks their type and assigns them to the fragment. unbind nulls all
 * four fields, detaches the button's listener and calls the base unbind. A second call throws.
 */
package com.lorvivik.thermostat.fragments.install;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;

/**
 * ViewBinding class definition for {@link ActivationManualPinFragment}.
 */
public class ActivationManualPinFragment_ViewBinding extends BaseFragment_ViewBinding {

	private ActivationManualPinFragment target;

	private View viewNextButton;

	public ActivationManualPinFragment_ViewBinding(final ActivationManualPinFragment target, View source) {
		super(target, source);

		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.next_button, "field 'mNextButton'");
		target.mNextButton = Utils.castView(view, R.id.next_button, "field 'mNextButton'", Button.class);
		viewNextButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickNext();
			}
		});
		// findRequiredViewAsType throws when the view is missing or is not an EditText, so a
		// broken layout fails at bind time.
		target.mFirst = Utils.findRequiredViewAsType(source, R.id.first, "field 'mFirst'", EditText.class);
		target.mSecond = Utils.findRequiredViewAsType(source, R.id.second, "field 'mSecond'", EditText.class);
		target.mThird = Utils.findRequiredViewAsType(source, R.id.third, "field 'mThird'", EditText.class);
	}

	@Override
	public void unbind() {
		ActivationManualPinFragment target = this.target;
		// A null target means unbind already ran, so a second call is rejected instead of nulling
		// fields twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mNextButton = null;
		target.mFirst = null;
		target.mSecond = null;
		target.mThird = null;

		viewNextButton.setOnClickListener(null);
		viewNextButton = null;

		super.unbind();
	}
}
