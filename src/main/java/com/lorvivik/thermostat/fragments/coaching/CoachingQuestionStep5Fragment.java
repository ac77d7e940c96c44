/*
 * Final step of the coaching questionnaire. It reads the analysis passed in the arguments and
 * shows its desired coaching level on a three-position seek bar. On next, it writes the seek bar
 * value back and sends the analysis with updateAnalysis for the current thermostat. A back press
 * writes the same value into the arguments instead of sending it.
 */
package com.lorvivik.thermostat.fragments.coaching;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.fragments.BaseApiPutFragment;
import com.lorvivik.thermostat.models.thermostat.Analysis;
import com.lorvivik.thermostat.utils.NavigationUtils;

import io.reactivex.Completable;

import org.parceler.Parcels;

public class CoachingQuestionStep5Fragment extends BaseApiPutFragment {
    @BindView(R.id.seek_bar)
    SeekBar mSeekBar;

    private Analysis analysis;

    @Override
    protected Completable createSaveRequest() {
        return apiManager.updateAnalysis(thermostatManager.getThermostat().getId(), analysis);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_coaching_question_step5, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Inject
        ThermostatApplication.from(requireContext()).getApplicationComponent().injectCoachingQuestionStep5Fragment(this);

        // Injection runs first, so the injected managers are already set when the base view setup
        // runs.
        super.onViewCreated(view, savedInstanceState);

        setHasOptionsMenu(false);

        analysis = Parcels.unwrap(getArguments().getParcelable("analysis"));

        if (analysis != null) {
            // Load gains from analysis
            mSeekBar.setProgress(analysis.getDesiredCoaching() == Analysis.OBJECTIVE_SAVING ? 0 : analysis.getDesiredCoaching().equals(Analysis.OBJECTIVE_BALANCED) ? 1 : 2);
        }
    }

    @Override
    protected void navigateBack() {
        // Pops through the manager that holds the parent fragment, not through this step's own
        // manager.
        NavigationUtils.popLastBackStack(getParentFragment().getParentFragmentManager());
    }

    @Override
    protected boolean hasUnsavedChanges() {
        return false;
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    protected boolean isCancelable() {
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // No options
    }

    private void applySeekBarValue() {
        // Default the old programming type when none is set
        if (analysis.getOldTypeProgramming() == null) {
            // Runs before every save and back press, so an analysis without this value is sent
            // with NONE.
            analysis.setOldTypeProgramming("NONE");
        }

        // Store the desired coaching level chosen on the seek bar
        analysis.setDesiredCoaching(mSeekBar.getProgress() == 0 ? Analysis.OBJECTIVE_SAVING : (mSeekBar.getProgress() == 1 ? Analysis.OBJECTIVE_BALANCED : Analysis.OBJECTIVE_COMFORT));
    }

    @Override
    public boolean onBackPressed() {
        applySeekBarValue();
        // Stored under the key onViewCreated reads, so the edited level stays with this fragment's
        // arguments.
        getArguments().putParcelable("analysis", Parcels.wrap(analysis));
        return false;
    }

    /**
     * Optional because the binding attaches this handler only when a next view exists in the
     * layout.
     */
    @Optional
    @OnClick(R.id.next)
    final void clickNext() {
        applySeekBarValue();
        save();
    }
}
