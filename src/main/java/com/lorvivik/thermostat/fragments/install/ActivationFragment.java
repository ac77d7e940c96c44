package com.lorvivik.thermostat.fragments.install;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import com.lorvivik.thermostat.fragments.install.notice.NoticeFragment;

/**
 * Superclass of the activation path.
 */
public class ActivationFragment extends NoticeFragment {

	//region Lifecycle

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs after the superclass setup so this step's setting takes effect last.
		setHasOptionsMenu(true);
	}

	//endregion

	//region Interface onCreateOptionsMenu

	/**
	 * The action bar for the activation path is empty (no buttons).
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Removes items added elsewhere, so every activation step shows an empty action bar.
		menu.clear();
	}

	//endregion

	//region Init

	/**
	 * Display a back button in the action bar.
	 *
	 * @return True to show a back button in the action bar.
	 */
	@Override
	public boolean showsBackButton() {
		return true;
	}

	//endregion
}
