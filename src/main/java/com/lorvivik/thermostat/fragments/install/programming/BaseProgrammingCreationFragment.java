/*
 * Base for steps that hold the shared ProgrammingParams and offer a single Next action.
 * onViewCreated restores the params from the "programming" argument and turns on the options menu.
 * onCreateOptionsMenu shows a Next button whose taps are routed to onOptionsItemSelected. There
 * subclasses store their answer and call buildProgrammingArguments, which hands the same params on
 * to the next step.
 */
package com.lorvivik.thermostat.fragments.install.programming;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment;

import org.parceler.Parcels;

public abstract class BaseProgrammingCreationFragment extends BaseFragment {

	/*============================================================================== 
	 * Fields
	 *==============================================================================*/

	protected ProgrammingFragment.ProgrammingParams programmingParams;

	/*==============================================================================
	 * Overrided methods
	 *==============================================================================*/

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Bundle arguments = getArguments();
		if (arguments != null) {
			this.programmingParams = Parcels.unwrap(arguments.getParcelable("programming"));
		}
		// Without this call the fragment adds no menu, onCreateOptionsMenu is never invoked and no
		// Next button appears.
		setHasOptionsMenu(true);
	}

	/*==============================================================================
	 * Methods
	 *==============================================================================*/

	protected Bundle buildProgrammingArguments() {
		Bundle bundle = new Bundle();
		// When params are missing the bundle stays empty, so the next step's params also stay
		// null.
		if (programmingParams != null) {
			bundle.putParcelable("programming", Parcels.wrap(programmingParams));
		}

		return bundle;
	}

	/*==============================================================================
	 * Overrided methods
	 *==============================================================================*/

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		// Removes items put there by the activity or other fragments, so only the Next item shows.
		menu.clear();
		menuInflater.inflate(R.menu.next, menu);

		MenuItem item = menu.findItem(R.id.next);
		Button nextButton = (Button) item.getActionView().findViewById(R.id.next_button);
		nextButton.setTextColor(getButtonTextColor());
		// The button is a custom action view, so its taps do not reach onOptionsItemSelected by
		// themselves; this forwards each tap along with the Next menu item.
		nextButton.setOnClickListener(view -> onNextClicked(item, view));

	}

	protected abstract int getButtonTextColor();

	// ===========================================================================
	//   Callbacks
	// ===========================================================================

	private void onNextClicked(MenuItem item, View view) {
		onOptionsItemSelected(item);
	}
}
