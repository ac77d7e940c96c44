/*
 * Holds one guided page sequence, parallel lists of fragment classes and argument Bundles indexed
 * by page number plus a title, and navigates through it. Each page is opened with the whole Path
 * and its index in its arguments, so the page can later call showNext with that index to move on.
 * Past the last page, showNext unwinds the back stack instead.
 */
package com.lorvivik.thermostat.fragments.install.notice.paths;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.lorvivik.thermostat.fragments.BaseFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticeSummaryFragment;
import com.lorvivik.thermostat.utils.NavigationUtils;

import java.util.List;

import org.parceler.Parcel;
import org.parceler.Parcels;

@Parcel
public class Path {

    private List<Class<?>> classes;
    private List<Bundle> bundles;
    private String title;

    /**
     * Used by the parcel reader, which then fills the fields through the setters.
     */
    public Path() {
    }

    public Path(String title, List<Class<?>> classes, List<Bundle> bundles) {
        this.title = title;
        this.classes = classes;
        this.bundles = bundles;
    }

    public void show(FragmentManager fragmentManager, int pageNumber) {
        show(fragmentManager, pageNumber, null);
    }

    public void showNext(FragmentManager fragmentManager, int pageNumber) {
        showNext(fragmentManager, pageNumber, null, 0);
    }

    public void show(FragmentManager fragmentManager, int pageNumber, Bundle extraBundle) {
        show(fragmentManager, pageNumber, extraBundle, 0);
    }

    public void showNext(FragmentManager fragmentManager, int pageNumber, Bundle extraBundle, int backCount) {
        // Example: with 3 pages, pages 0 and 1 open the next page, while page 2 is last and leaves
        // the flow.
        if (pageNumber < getClasses().size() - 1) {
            show(fragmentManager, pageNumber + 1, extraBundle);
        } else {
            if (backCount > 0) {
                NavigationUtils.popBackStackCount(fragmentManager, backCount);
            } else {
                // Return to the last summary screen found in the back stack
                String name = NoticeSummaryFragment.class.getName();
                // Scans bottom to top and keeps the last match, so the topmost entry whose name
                // starts with the NoticeSummaryFragment class name wins; with no match the plain
                // class name is used.
                for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
                    String backStackName = fragmentManager.getBackStackEntryAt(i).getName();
                    if (backStackName != null && backStackName.startsWith(NoticeSummaryFragment.class.getName())) {
                        name = fragmentManager.getBackStackEntryAt(i).getName();
                    }
                }
                NavigationUtils.popBackStackTo(fragmentManager, name, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        }
    }

    public void show(FragmentManager fragmentManager, int pageNumber, Bundle extraBundle, int animation) {
        final Bundle bundle = new Bundle();
        // index is written before the page bundle is merged, so a page key of the same name would
        // replace it; path and extraBundle are written after and always win.
        bundle.putInt("index", pageNumber);
        // pageNumber must be within both lists, or List.get throws IndexOutOfBoundsException.
        Bundle tmpBundle = getBundles().get(pageNumber);
        if (tmpBundle != null) {
            bundle.putAll(tmpBundle);
        }
        bundle.putParcelable("path", Parcels.wrap(this));
        if (extraBundle != null) {
            bundle.putBundle("extraBundle", extraBundle);
        }
        // The cast is not checked at runtime, so each entry of classes is expected to be a
        // BaseFragment subclass.
        NavigationUtils.replaceFragment(fragmentManager, (Class<? extends BaseFragment>) getClasses().get(pageNumber), bundle, true, null, animation, false, false, true);
    }

    public boolean hasNext(int index) {
        return index < getClasses().size() - 1;
    }

    /**
     * Returns null on or past the last page instead of throwing.
     */
    public Class<?> getNextClass(int index) {
        if (index < getClasses().size() - 1) {
            return getClasses().get(index + 1);
        }
        return null;
    }


    public List<Class<?>> getClasses() {
        return classes;
    }

    public void setClasses(List<Class<?>> classes) {
        this.classes = classes;
    }

    public List<Bundle> getBundles() {
        return bundles;
    }

    public void setBundles(List<Bundle> bundles) {
        this.bundles = bundles;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
