package com.lorvivik.thermostat.fragments.install;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.lorvivik.thermostat.R;

/**
 * Activation step whose next button leads to the QR code scan.
 */
public class ActivationScanFragment extends ActivationFragment {

	//region View references

	@BindView(R.id.next_button)
	Button mNextButton;

	//endregion

	//region Lifecycle

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Replaces the button label from the layout with the QR code title.
		mNextButton.setText(getString(R.string.activation_qrcode_title));
	}

	//endregion
}
