/*
 * Decides whether one-time feature discovery dialogs may appear, and shows them. Each
 * FeatureDiscoveryId maps to a dialog class, and createFeatureDiscovery wraps an id in an inner
 * FeatureDiscovery. Its show method runs the gating checks, builds the dialog by reflection and
 * records the feature as seen in SharedPreferencesManager. All FeatureDiscovery objects share
 * their manager's enabled flag: show clears it, and the dialog's dismiss completion sets it again.
 * A session action count kept in preferences is capped by a resource integer and reset when the
 * whole app goes to the background.
 */
package com.lorvivik.thermostat.datas;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.dialogs.features.BaseFeatureDialog;
import com.lorvivik.thermostat.dialogs.features.DerogationButtonFeatureDialog;
import com.lorvivik.thermostat.dialogs.features.DerogationManualFeatureDialog;
import com.lorvivik.thermostat.dialogs.features.DerogationPanelFeatureDialog;
import com.lorvivik.thermostat.dialogs.features.ProgrammingEditionFeatureDialog;
import com.lorvivik.thermostat.dialogs.features.ProgrammingFeatureDialog;
import com.lorvivik.thermostat.dialogs.features.TemperatureFeatureDialog;
import com.lorvivik.thermostat.dialogs.features.TimelineFeatureDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class FeatureDiscoveryManager implements LifecycleObserver {

    /**
     * show builds each constant's dialog class reflectively, so every class listed here needs an
     * accessible no-argument constructor.
     */
    public enum FeatureDiscoveryId {
        DEROGATION_BUTTON(DerogationButtonFeatureDialog.class),
        DEROGATION_MANUAL(DerogationManualFeatureDialog.class),
        DEROGATION_PANEL(DerogationPanelFeatureDialog.class),
        PROGRAMMING(ProgrammingFeatureDialog.class),
        PROGRAMMING_EDITION(ProgrammingEditionFeatureDialog.class),
        TEMPERATURE(TemperatureFeatureDialog.class),
        TIMELINE(TimelineFeatureDialog.class);

        private final Class<? extends BaseFeatureDialog> dialogClass;

        FeatureDiscoveryId(Class<? extends BaseFeatureDialog> dialogClass) {
            this.dialogClass = dialogClass;
        }

        public Class<? extends BaseFeatureDialog> getDialogClass() {
            return dialogClass;
        }
    }

    private final Context context;
    private final SharedPreferencesManager sharedPreferencesManager;
    /**
     * Starts true. It is false from a successful show until that dialog's dismiss stream
     * completes, and while false it blocks every other discovery from this manager.
     */
    private boolean enabled = true;

    FeatureDiscoveryManager(Context context, SharedPreferencesManager sharedPreferencesManager) {
        this.context = context;
        this.sharedPreferencesManager = sharedPreferencesManager;
        // Observes the process-wide lifecycle, so ON_STOP arrives when the app as a whole goes to
        // the background, not when a single activity stops.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public FeatureDiscovery createFeatureDiscovery(FeatureDiscoveryId id) {
        return new FeatureDiscovery(id);
    }

    public boolean isDiscovered(FeatureDiscoveryId id) {
        return this.sharedPreferencesManager.isFeatureSeen(id);
    }

    public boolean canShowFeatureDiscovery() {
        // The comparison is strict. With a resource maximum of 3, counts 0 to 2 allow a dialog and
        // 3 or more block it until onMoveToBackground resets the count.
        return this.enabled && this.sharedPreferencesManager.getActionCount() < this.context.getResources().getInteger(R.integer.feature_discovery_max_per_session);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onMoveToBackground() {
        this.sharedPreferencesManager.resetActionCount();
    }


    public class FeatureDiscovery {

        private final FeatureDiscoveryId featureId;

        FeatureDiscovery(FeatureDiscoveryId featureId) {
            this.featureId = featureId;
        }

        /**
         * Searches depth first. It returns true at the first DialogFragment in the list, visible
         * or not, and otherwise descends into the child fragment manager of each added non-dialog
         * fragment.
         */
        private boolean isDialogShowing(FragmentManager fragmentManager) {
            for(Fragment fragment : fragmentManager.getFragments()) {
                if (fragment instanceof DialogFragment) {
                    return true;
                } else if (fragment.isAdded()) {
                    if (isDialogShowing(fragment.getChildFragmentManager())) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Consults only the seen set; unlike show, it ignores the session cap, the enabled flag
         * and any other open dialog.
         */
        public boolean shouldShow() {
            return !sharedPreferencesManager.isFeatureSeen(this.featureId);
        }

        /**
         * Lets callers mark or unmark the feature without showing its dialog; passing false makes
         * show eligible again.
         */
        public void setDiscovered(boolean discovered) {
            if (discovered) {
                sharedPreferencesManager.addSeenFeature(this.featureId);
            } else {
                sharedPreferencesManager.removeSeenFeature(this.featureId);
            }
        }

        public boolean show(FragmentManager fragmentManager, Bundle arguments) {
            // Showing a dialog after the manager has saved its state would throw, so this returns
            // false before any other check.
            if (fragmentManager.isStateSaved()) { return false; }
            //We are limiting the number of feature discovery we want to show in a session.
            if (!canShowFeatureDiscovery()) { return false; }
            //We don't want to show twice the same FD.
            if (sharedPreferencesManager.isFeatureSeen(this.featureId)) { return false; }
            //We don't want to have several FD at the same time.
            //Dialogs are looked for from the activity's manager down, so one shown at any level counts.
            List<Fragment> shown = fragmentManager.getFragments();
            // If the given manager has no fragments, it is searched as it is; otherwise the first
            // fragment's activity manager becomes the root. requireActivity throws if that
            // fragment is detached, and this line is outside the try, so that exception is not
            // caught.
            if (isDialogShowing(shown.isEmpty() ? fragmentManager : shown.get(0).requireActivity().getSupportFragmentManager())) { return false; }

            try {
                // A failed reflective construction, or an IllegalStateException from show, falls
                // to the catch and gives false.
                BaseFeatureDialog dialog = this.featureId.getDialogClass().newInstance();
                dialog.setArguments(arguments);
                dialog.show(fragmentManager, dialog.getClass().getName());
                // Only completion re-enables discovery; next and error events are ignored.
                dialog.observeDismiss().subscribeWith(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) { }

                    @Override
                    public void onNext(Object o) { }

                    @Override
                    public void onError(Throwable e) { }

                    @Override
                    public void onComplete() {
                        enabled = true;
                    }
                });
                //Mark the feature discovery as done.
                sharedPreferencesManager.addSeenFeature(featureId);
                //Disable feature discovery so we don't show two at the same time.
                enabled = false;
                // Reached only when show and the subscription did not throw. A caught failure
                // leaves the feature unseen and the enabled flag unchanged.
                return true;
            } catch (InstantiationException | IllegalAccessException | IllegalStateException e) {
                e.printStackTrace();
            }
            return false;
        }
    }
}
