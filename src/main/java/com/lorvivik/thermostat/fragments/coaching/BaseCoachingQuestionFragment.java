/*
 * Runs one step of a chain of coaching questions that share an Analysis stored in the fragment
 * arguments under the key analysis. The analysis is unwrapped in onViewCreated, and subclasses
 * fill it in and validate it. A valid Next click writes the analysis back into the arguments and
 * opens getNextFragmentClass with the same bundle, or calls onAnswersComplete when no next class
 * is given.
 */
package com.lorvivik.thermostat.fragments.coaching;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.dialogs.AlertDialog;
import com.lorvivik.thermostat.fragments.BaseFragment;
import com.lorvivik.thermostat.models.thermostat.Analysis;
import com.lorvivik.thermostat.utils.NavigationUtils;

import org.parceler.Parcels;

/**
 * Base class for coaching questions.
 */

public abstract class BaseCoachingQuestionFragment extends BaseFragment {

    @Nullable
    @BindView(R.id.next_button)
    Button mNextButton;

    protected Analysis analysis;

    private void saveAnalysis() {
        getArguments().putParcelable("analysis", Parcels.wrap(analysis));
    }

    private void next() {
        saveAnalysis();

        Class<? extends BaseFragment> fragmentClazz = getNextFragmentClass();
        if(fragmentClazz != null) {
            // Forwarding this fragment's own arguments passes the earlier answers along.
            // getArguments and getParentFragment must not be null here.
            NavigationUtils.showFragmentWithArguments(getParentFragment().getChildFragmentManager(), fragmentClazz, getArguments());
        } else {
            onAnswersComplete();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        analysis = Parcels.unwrap(getArguments().getParcelable("analysis"));
    }

    @Override
    public boolean onBackPressed() {
        // The validity result is ignored, so the analysis is saved on back even when the answers
        // are incomplete.
        isAnswerValid();
        saveAnalysis();
        return false;
    }

    @Optional
    @OnClick(R.id.next_button)
    final void clickNext() {
        if(isAnswerValid()) {
            next();
        } else {
            showValidationError();
        }
    }

    protected void showValidationError() {
        AlertDialog.createDialogWithModeColor("", getString(R.string.global_error_please_fill_all_fields),
                getString(R.string.global_ok), null, false).show(getParentFragmentManager(), getClass().getName());
    }

    protected void onAnswersComplete() {

    }

    protected abstract Class<? extends BaseFragment> getNextFragmentClass();

    protected abstract boolean isAnswerValid();
}
