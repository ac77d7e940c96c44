/*
 * Hosts the coaching questionnaire. It fetches the current thermostat's analysis through the base
 * GET flow and, in onResult, starts the first question step in its child container with the
 * analysis wrapped in its arguments. On recreation from saved state it skips that request, leaving
 * the restored child steps in place. The up button walks back through the child steps before the
 * base class handles it.
 */
package com.lorvivik.thermostat.fragments.coaching;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.fragments.BaseApiGetFragment;
import com.lorvivik.thermostat.models.thermostat.Analysis;
import com.lorvivik.thermostat.utils.NavigationUtils;

import io.reactivex.Single;

import org.parceler.Parcels;

public class CoachingQuestionsFragment extends BaseApiGetFragment<Analysis> {
    /**
     * Stays false for a fresh start, so the analysis is requested and the first step is shown.
     */
    private boolean restoredFromState;

    @Override
    protected Single<Analysis> createRequest() {
        return apiManager.getAnalysis(thermostatManager.getThermostat().getId());
    }

    @Override
    public String getScreenName() {
        return getString(R.string.coaching_question_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_coaching_questions, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Inject
        ThermostatApplication.from(getContext()).getApplicationComponent().injectCoachingQuestionsFragment(this);

        super.onViewCreated(view, savedInstanceState);

        setHasOptionsMenu(true);

        if (savedInstanceState != null) {
            // Marks a recreation from saved state, so loadData skips the request and onResult
            // does not run again.
            restoredFromState = true;
        }
    }

    @Override
    protected void loadData() {
        // Calling super here would start the request whose onResult replaces the child container
        // with a new step 1.
        if (!restoredFromState) {
            // Start to load data
            super.loadData();
        }
    }

    @Override
    protected boolean isCancelable() {
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Hide the coaching activation item, when the menu has one
        MenuItem coachingActivate = menu.findItem(R.id.coaching_activate);
        // findItem returns null when the inflated menu lacks the item, hence the check.
        if (coachingActivate != null) coachingActivate.setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up navigation pops one entry only when the child back stack has entries; otherwise the super
            // class handles the item.
            if (getChildFragmentManager().getBackStackEntryCount() > 0) {
                NavigationUtils.popBackStackImmediate(getChildFragmentManager());
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResult(Analysis analysis) {
        Bundle args = new Bundle();
        // Uses the same key step 5 reads, wrapped with Parcels so the model can travel in the
        // Bundle.
        args.putParcelable("analysis", Parcels.wrap(analysis));

        // Uses replace with no back stack entry, so step 1 is the base of the child stack and up
        // navigation falls through to the super class there.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, Fragment.instantiate(getContext(), CoachingQuestionStep1Fragment.class.getName(), args))
                .commit();
    }
}
