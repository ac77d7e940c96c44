/*
 * Opens the programming questionnaire with an intro layout and no menu items. Its explanation
 * button shows a dialog with extra information.
 */
package com.lorvivik.thermostat.fragments.install.programming;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.MainActivity;
import com.lorvivik.thermostat.dialogs.AlertDialog;
import com.lorvivik.thermostat.fragments.BaseFragment;

public class ProgrammingStartFragment extends BaseFragment implements ProgrammingFragment.AnimationProvider {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes any inherited menu items, leaving no Next action on this first screen.
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_programming_start, container, false);
    }

    @OnClick(R.id.btn_explanation)
    void onClickKnowMore() {
        // The dialog has an empty title, the info message and an OK button, and its last flag is
        // true only when the host activity is MainActivity. The class name serves as the fragment
        // tag.
        AlertDialog.createDialogWithModeColor("",
                getString(R.string.programmingquestionnary_popin_info),
                getString(R.string.global_ok), null, getActivity() instanceof MainActivity)
                .show(getParentFragmentManager(), ProgrammingStartFragment.class.getName());
    }

    @Override
    public ProgrammingFragment.AnimationParams getAnimationParams() {
        // No animation parameters are supplied for this screen, unlike the later steps that pass a
        // mode.
        return null;
    }
}
