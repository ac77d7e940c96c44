/*
 * Shows the modes layout with an edit menu whose save item just returns to the previous screen.
 * Before that, createRequest resyncs the thermostat with stored credentials when local data is
 * incomplete or the user is logged out. The request's result is ignored, and onResult does
 * nothing. An auth error also pops the back stack one level up, unless state is already saved.
 */
package com.lorvivik.thermostat.fragments.install.programming;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.api.ApiManager;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.fragments.BaseApiGetFragment;
import com.lorvivik.thermostat.models.user.User;
import com.lorvivik.thermostat.utils.NavigationUtils;

import io.reactivex.Single;

public class ProgrammingCompleteModesFragment extends BaseApiGetFragment<Object> {

	/*============================================================================== 
	 * Fields
	 *==============================================================================*/

	User user;

	/*==============================================================================
	 * Overrided methods
	 *==============================================================================*/

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// createRequest dereferences user, so injection must have filled it before the request is
		// built.
		ThermostatApplication.from(getContext()).getApplicationComponent().injectProgrammingCompleteModesFragment(this);

		super.onViewCreated(view, savedInstanceState);
		// Without this call the fragment adds no menu and onCreateOptionsMenu is never invoked.
		setHasOptionsMenu(true);
	}

	@Override
	public String getScreenName() {
		return getString(R.string.modes_title);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_programming_complete_modes, container, false);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the save item is handled. Any other item returns false without calling super,
		// leaving it to other handlers.
		if (item.getItemId() == R.id.menu_edit_save) {
			// The pop runs synchronously, before true is returned.
			NavigationUtils.popBackStackImmediate(getParentFragmentManager());
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		// Clears items added elsewhere, so only the edit menu's items show.
		menu.clear();
		menuInflater.inflate(R.menu.edit, menu);
	}

	/*==============================================================================
	 * BaseApiGetFragment methods
	 *==============================================================================*/

	@Override
	protected void onResult(Object result) {
		// Nothing to show
	}

	@Override
	protected Single<Object> createRequest() {
		if (thermostatManager.isIncomplete() || !user.isLogged()) {
			// The completion is mapped to a placeholder object because this screen uses nothing
			// from the result.
			return apiManager.synchronizeWithStoredCredentials(thermostatManager).toSingleDefault(new Object());
		} else {
			return Single.just(new Object());
		}
	}

	@Override
	protected void handleError(Throwable throwable) {
		super.handleError(throwable);
		// Beyond the base handling, an auth error also clears the back stack, unless the state
		// is already saved.
		if (ApiManager.isAuthError(throwable) && !getParentFragmentManager().isStateSaved()) {
			// The pop acts on the parent fragment's manager, one level above the manager whose
			// saved state was checked.
			NavigationUtils.popLastBackStack(getParentFragment().getParentFragmentManager());
		}
	}

	@Override
	protected boolean isCancelable() {
		return false;
	}
}
