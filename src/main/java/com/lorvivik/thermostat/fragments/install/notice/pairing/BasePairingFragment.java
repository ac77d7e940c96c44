/*
 * Base for pairing screens. It shows the toolbar without a back button and replaces the options
 * menu with the notice menu, tinting its first two icons. Selecting FAQ opens FaqFragment with a
 * callButton flag. Selecting cancel pops the back stack to the installation summary entry,
 * inclusive.
 */
package com.lorvivik.thermostat.fragments.install.notice.pairing;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.BaseActionBarActivity;
import com.lorvivik.thermostat.fragments.BaseFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticeSummaryFragment;
import com.lorvivik.thermostat.fragments.menu.help.FaqFragment;
import com.lorvivik.thermostat.utils.NavigationUtils;

public abstract class BasePairingFragment extends BaseFragment implements BaseActionBarActivity.ActionBarFragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Enabled only in onViewCreated, so subclasses that override it must call super to get the
        // menu.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears items added by the activity or other fragments before inflating.
        menu.clear();
        inflater.inflate(R.menu.notice, menu);
        // Indexes 0 and 1 require the notice menu to hold at least two items with icons. Both are
        // tinted with the same color.
        menu.getItem(0).getIcon().setColorFilter(ContextCompat.getColor(getContext(), R.color.mode_none), PorterDuff.Mode.SRC_IN);
        menu.getItem(1).getIcon().setColorFilter(ContextCompat.getColor(getContext(), R.color.mode_none), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu_faq:
                Bundle bundle = new Bundle();
                bundle.putBoolean("callButton", true);
                NavigationUtils.showFragmentWithSharedElements(getFragmentManager(), FaqFragment.class, bundle, true, null, 1, false, false);
                return true;
            case R.id.menu_cancel:
                // Pops by the exact summary class name, unlike the prefix search in
                // NoticeUninstallCompleteFragment.
                NavigationUtils.popBackStackTo(getFragmentManager(), NoticeSummaryFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                return true;
        }
        // Unhandled items return false so other handlers can process them.
        return false;
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    public boolean showsBackButton() {
        return false;
    }
}
