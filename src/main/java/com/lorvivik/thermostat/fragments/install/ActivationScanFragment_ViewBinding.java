/*
 * Adds the next button binding for ActivationScanFragment on top of the notice bindings done by
 * the superclass constructor. unbind nulls that field and then delegates to the superclass. A
 * second unbind throws.
 */
package com.lorvivik.thermostat.fragments.install;

import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.install.notice.NoticeFragment_ViewBinding;

/**
 * ViewBinding class definition for {@link ActivationScanFragment}.
 */
public class ActivationScanFragment_ViewBinding extends NoticeFragment_ViewBinding {

	private ActivationScanFragment target;

	public ActivationScanFragment_ViewBinding(ActivationScanFragment target, View source) {
		super(target, source);

		this.target = target;

		target.mNextButton = Utils.findRequiredViewAsType(source, R.id.next_button, "field 'mNextButton'", Button.class);
	}

	@Override
	public void unbind() {
		ActivationScanFragment target = this.target;
		// A null target marks bindings as already cleared, so a repeated unbind fails here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mNextButton = null;

		super.unbind();
	}
}
