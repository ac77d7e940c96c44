/*
 * Shows the first heating schedule as a week view in a WeekProgrammingRecyclerView, with an edit
 * menu whose save item returns to the previous screen. createRequest first resyncs the thermostat
 * with stored credentials when local data is incomplete or the user is logged out. onResult then
 * builds the adapter from thermostatManager, not from the request result. An auth error also pops
 * the back stack one level up, unless state is already saved.
 */
package com.lorvivik.thermostat.fragments.install.programming;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.api.ApiManager;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.SharedPreferencesManager;
import com.lorvivik.thermostat.datas.ThermostatWeekProgrammings;
import com.lorvivik.thermostat.fragments.BaseApiGetFragment;
import com.lorvivik.thermostat.models.user.User;
import com.lorvivik.thermostat.utils.NavigationUtils;
import com.lorvivik.thermostat.views.WeekProgrammingRecyclerView;

import io.reactivex.Single;

public class ProgrammingCompleteProgrammingFragment
        extends BaseApiGetFragment<Object> {

    /*==============================================================================
     * Fields
     *==============================================================================*/

    User user;
    SharedPreferencesManager preferencesManager;
    @BindView(R.id.list)
    WeekProgrammingRecyclerView mList;

    /*==============================================================================
     * Overrided methods
     *==============================================================================*/

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // createRequest dereferences user, so injection must have filled it before the request is
        // built.
        ThermostatApplication.from(getContext()).getApplicationComponent().injectProgrammingCompleteProgrammingFragment(this);

        super.onViewCreated(view, savedInstanceState);
        // Without this call the fragment adds no menu and onCreateOptionsMenu is never invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public String getScreenName() {
        return getString(R.string.programmingpreview_header_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_programming_complete_programming, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the save item is handled; it pops the back stack at once and consumes the event.
        if (item.getItemId() == R.id.menu_edit_save) {
            NavigationUtils.popBackStackImmediate(getParentFragmentManager());
            return true;
        } else {
            // Other items return false without calling super, leaving them to other handlers.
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
        // The adapter is created only after the request completes, so it reads the schedules after
        // any resync. The list's layout manager must be a LinearLayoutManager or the cast throws.
        // An empty schedule list makes get(0) throw. The partner's programming-survey flag is
        // passed in as well.
        mList.setAdapter(new WeekProgrammingRecyclerView.WeekProgrammingAdapter(
                getContext(), ((LinearLayoutManager) mList.getLayoutManager())
                , this
                , (ThermostatWeekProgrammings) thermostatManager.getHeatingSchedules().get(0)
                , 0
                , false
                , thermostatManager.getThermostat().getPartner().hasProgrammingSurvey(getContext())
                , false));
    }

    @Override
    protected Single<Object> createRequest() {
        if (thermostatManager.isIncomplete() || !user.isLogged()) {
            // The completion is mapped to a placeholder object because onResult reads its data
            // from thermostatManager.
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
        // Returns false for every request this fragment makes, whether or not a resync happens.
        return false;
    }
}
