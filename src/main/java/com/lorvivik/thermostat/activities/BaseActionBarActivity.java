package com.lorvivik.thermostat.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment;

/**
 * Activity with a toolbar whose title, visibility and back button follow the screen resumed in
 * R.id.fragment_container.
 */
public abstract class BaseActionBarActivity extends BaseActivity {

    /**
     * Implemented by screens that choose whether the toolbar shows and whether it has a back
     * button. Other screens get both.
     */
    public interface ActionBarFragment {
        String getScreenName();

        boolean isToolbarVisible();

        boolean showsBackButton();
    }

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private Unbinder unbinder;

    /**
     * Not recursive: only the screens of this activity's own manager drive the toolbar, and of
     * those only the one placed in the fragment container.
     */
    private final FragmentManager.FragmentLifecycleCallbacks screenCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentResumed(FragmentManager fm, Fragment f) {
            if (f.getId() == R.id.fragment_container) {
                updateActionBar(f);
            }
        }
    };

    /**
     * Views are bound right after the layout is set, so subclasses can use them next.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        unbinder = ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(screenCallbacks, false);
    }

    @Override
    protected void onDestroy() {
        getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(screenCallbacks);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * A null screen name leaves the title empty. The keyboard of the previous screen is hidden.
     */
    protected void updateActionBar(Fragment fragment) {
        boolean toolbarVisible = true;
        boolean backButton = true;
        String title = null;
        if (fragment instanceof ActionBarFragment) {
            ActionBarFragment actionBarFragment = (ActionBarFragment) fragment;
            toolbarVisible = actionBarFragment.isToolbarVisible();
            backButton = actionBarFragment.showsBackButton();
            title = actionBarFragment.getScreenName();
        } else if (fragment instanceof BaseFragment) {
            title = ((BaseFragment) fragment).getScreenName();
        }

        mToolbar.setVisibility(toolbarVisible ? View.VISIBLE : View.GONE);
        getSupportActionBar().setTitle(title != null ? title : "");
        getSupportActionBar().setDisplayHomeAsUpEnabled(backButton);
        hideKeyboard();
    }

    /**
     * Reached when no screen handled the home button in its onOptionsItemSelected.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
