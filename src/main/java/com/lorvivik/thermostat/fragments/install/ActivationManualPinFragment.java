/*
 * Collects an activation PIN typed into three text fields and enables the next button only when
 * every field holds exactly four characters. Each field's watcher moves focus to the next field
 * when it reaches four characters, and the third watcher hides the keyboard instead. After every
 * edit, each watcher recomputes the button state. getPin, the override the base class reads, joins
 * the three fields in order. The next button calls the inherited save.
 */
package com.lorvivik.thermostat.fragments.install;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.KeyboardManager;

/**
 * Fragment class for manually entering the PIN.
 */
public class ActivationManualPinFragment extends BaseActivationPinFragment {

	//region View references

	@BindView(R.id.next_button)
	Button mNextButton;

	@BindView(R.id.first)
	EditText mFirst;

	@BindView(R.id.second)
	EditText mSecond;

	@BindView(R.id.third)
	EditText mThird;

	//endregion

	//region Injecting services

	KeyboardManager keyboardManager;

	//endregion

	//region Watch the TextViews

	private final TextWatcher firstTextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// This checks the field's whole length after the change, not the count of inserted
			// characters. Typing the fourth character or pasting four at once both move focus.
			if (s.length() == 4) {
				mSecond.requestFocus();
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			updateNextButtonState();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
	};

	private final TextWatcher secondTextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (s.length() == 4) {
				mThird.requestFocus();
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			updateNextButtonState();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
	};

	private final TextWatcher thirdTextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (s.length() == 4) {
				// keyboardManager is injected in onViewCreated before the watchers are attached,
				// so it is set whenever this runs.
				keyboardManager.hideKeyboard(mThird);
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			updateNextButtonState();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
	};

	//endregion

	//region Lifecycle

	@Override
	@SuppressLint("CheckResult")
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ThermostatApplication.from(getContext()).getApplicationComponent().injectActivationManualPinFragment(this);

		mFirst.addTextChangedListener(firstTextWatcher);
		mSecond.addTextChangedListener(secondTextWatcher);
		mThird.addTextChangedListener(thirdTextWatcher);

		// Sets the initial state. With empty fields the button starts disabled at half opacity.
		updateNextButtonState();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_notice_manual_pin, container, false);
	}

	@Override
	public void onDestroyView() {
		// Detaches the watchers while the fields still exist, before the base teardown runs.
		mFirst.removeTextChangedListener(firstTextWatcher);
		mSecond.removeTextChangedListener(secondTextWatcher);
		super.onDestroyView();
	}

	//endregion

	//region Save

	/**
	 * Save the PIN when clicking on the button.
	 */
	@OnClick(R.id.next_button)
	@Optional
	void onClickNext() {
		save();
	}

	/**
	 * Refresh the button state, according to the PIN length.
	 */
	private void updateNextButtonState() {
		// Example: field lengths 4, 4 and 3 give false, so the button is dimmed to 0.5 alpha and
		// disabled. Lengths 4, 4 and 4 give full opacity and enable it.
		boolean enableNext = mFirst.getText().length() == 4 && mSecond.getText().length() == 4 && mThird.getText().length() == 4;
		mNextButton.setAlpha(enableNext ? 1f : .5f);
		mNextButton.setEnabled(enableNext);
	}

	@Override
	protected String getPin() {
		// Example: "1234", "5678" and "9012" give the 12-character PIN "123456789012".
		return mFirst.getText().toString() + mSecond.getText().toString() + mThird.getText().toString();
	}

	//endregion
}
