/*
 * Shared base for one step of a notice path. onCreate reads the step index, the unwrapped Path and
 * that index's bundle from the arguments; subclasses then build their content from pathBundle in
 * onViewCreated. The next button hands control back to the Path, which shows the following step.
 * The menu offers cancel, which pops back to the summary, and a call shortcut to the FAQ screen.
 * The arguments must hold a path and an index within its bundles before onCreate runs.
 */
package com.lorvivik.thermostat.fragments.install.notice;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.BaseActionBarActivity;
import com.lorvivik.thermostat.fragments.BaseFragment;
import com.lorvivik.thermostat.fragments.install.notice.paths.Path;
import com.lorvivik.thermostat.fragments.menu.help.FaqFragment;
import com.lorvivik.thermostat.utils.NavigationUtils;

import org.parceler.Parcels;

public abstract class BaseNoticeFragment extends BaseFragment implements BaseActionBarActivity.ActionBarFragment {
    protected boolean allowTerminateButton;
    protected int currentIndex;
    @BindView(R.id.next_button)
    Button mNextButton;
    protected Path path;
    protected Bundle pathBundle;
    protected int popOffset;
    protected boolean standalone;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        int i = this.currentIndex;
        // On the last step, for example index 2 of a three-class path, the button reads finish
        // instead of its layout text.
        if (i == this.path.getClasses().size() - 1 && this.mNextButton != null) {
            this.mNextButton.setText(getString(R.string.global_finish));
        }
        Button button = this.mNextButton;
        if (button != null) {
            // allowTerminateButton defaults to true in onCreate, so the button is hidden only when
            // a caller passes false.
            button.setVisibility(this.allowTerminateButton ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public String getScreenName() {
        Path path = this.path;
        if (path != null) {
            return path.getTitle();
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.currentIndex = getArguments().getInt("index");
        this.path = Parcels.unwrap(getArguments().getParcelable("path"));
        // Must run after path is read; an index outside the path's bundles fails here.
        this.pathBundle = this.path.getBundles().get(this.currentIndex);
        this.popOffset = getArguments().getInt("popOffset", 0);
        this.standalone = getArguments().getBoolean("standalone", false);
        this.allowTerminateButton = getArguments().getBoolean("allowTerminateButton", true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Cleared first so no items already in the menu remain; a standalone step therefore shows
        // none at all.
        menu.clear();
        if (this.standalone) {
            return;
        }
        inflater.inflate(R.menu.notice, menu);
        // The first two items of the notice menu are tinted to the same color.
        menu.getItem(0).getIcon().setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.mode_none), PorterDuff.Mode.SRC_IN));
        menu.getItem(1).getIcon().setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.mode_none), PorterDuff.Mode.SRC_IN));
    }

    @OnClick(R.id.next_button)
    @Optional
    void onClickNext() {
        // extraBundle may be absent, in which case null is passed on together with popOffset,
        // which defaults to 0.
        Bundle extraBundle = getArguments().getBundle("extraBundle");
        this.path.showNext(getParentFragmentManager(), this.currentIndex, extraBundle, this.popOffset);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_cancel) {
            // Pop back to the last summary entry found in the back stack
            String tag = NoticeSummaryFragment.class.getName();
            // Entry 0 is the oldest, so scanning upward lets a later match replace an earlier one.
            // Matching by prefix also accepts names that add a suffix to the class name. With no
            // match, the bare class name is used.
            for (int i = 0; i < getParentFragmentManager().getBackStackEntryCount(); i++) {
                String tmpTag = getParentFragmentManager().getBackStackEntryAt(i).getName();
                if (tmpTag != null && tmpTag.startsWith(NoticeSummaryFragment.class.getName())) {
                    tag = getParentFragmentManager().getBackStackEntryAt(i).getName();
                }
            }
            // Inclusive, so the summary entry itself is popped as well.
            NavigationUtils.popBackStackTo(getParentFragmentManager(), tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            return true;
        } else if (item.getItemId() == R.id.menu_call) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("callButton", true);
            NavigationUtils.showFragmentWithSharedElements(getParentFragmentManager(), FaqFragment.class, bundle, true, null, 1, false, false);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    public boolean showsBackButton() {
        return true;
    }
}
