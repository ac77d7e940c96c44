/*
 * Common base for the app's fragments: restores and saves annotated state with Icepick, binds
 * views with ButterKnife and shows the thermostat name header. It passes back presses and user
 * interaction down to the child in fragment_container first, and queues feature discovery hints. A
 * hint is queued only if the FeatureDiscoveryManager says it should show, and pending hints wait
 * in insertion order. While the fragment is resumed and shown to the user, a timer of
 * feature_discovery_delay milliseconds fires runFeatureDiscovery, which tries the oldest hint and
 * drops it once shown. Resume, visibility changes, newly queued hints and user interaction restart
 * the timer; pause or hiding cancels it.
 */
package com.lorvivik.thermostat.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.datas.FeatureDiscoveryManager;
import com.lorvivik.thermostat.datas.ThermostatManager;
import com.lorvivik.thermostat.utils.NavigationUtils;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxFragment;

import icepick.Icepick;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public abstract class BaseFragment extends RxFragment {

    FeatureDiscoveryManager featureDiscoveryManager;

    protected ThermostatManager thermostatManager;

    private Unbinder unbinder;

    @BindView(R.id.tv_thermostat_name)
    protected TextView mThermostatName;

    /**
     * Keyed by id so a hint is queued at most once; LinkedHashMap keeps insertion order, so
     * runFeatureDiscovery takes the oldest entry first.
     */
    private final LinkedHashMap<FeatureDiscoveryManager.FeatureDiscoveryId, DelayedFeatureDiscovery> pendingFeatureDiscoveries = new LinkedHashMap<>();

    /**
     * Disposed and replaced on every schedule and also ended by the PAUSE binding; null until the
     * first schedule.
     */
    private Disposable featureDiscoveryTimer;
    /**
     * True from onResume until onPause; the discovery timer is started only while it is true.
     */
    protected boolean resumed;

    public String getAnalyticsTag() {
        return null;
    }

    private void runFeatureDiscovery() {
        if (!isShownToUser()) return;
        Timber.d("startFeatureDiscoveryTimeout: %b", featureDiscoveryTimer.isDisposed());
        // Each run handles only the first pending entry; once it is shown and removed, the next
        // one waits until the timer is scheduled again.
        FeatureDiscoveryManager.FeatureDiscoveryId id = new ArrayList<>(pendingFeatureDiscoveries.keySet()).get(0);
        DelayedFeatureDiscovery w = new ArrayList<>(pendingFeatureDiscoveries.values()).get(0);
        FeatureDiscoveryMayShow mayShow = w.getShow();
        // A mayShow check that returns false leaves the entry queued, so it is retried on a later
        // run.
        if (mayShow != null && !mayShow.shouldShow()) {
            return;
        }
        FeatureDiscoveryBundleBuilder builder = w.getBuilder();

        Bundle args = builder != null ? builder.buildBundle() : null;
        // A show call that returns false also keeps the entry queued.
        if (tryShowFeatureDiscovery(id, args)) {
            pendingFeatureDiscoveries.remove(id);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if (isShownToUser()) {
            scheduleFeatureDiscovery();
        } else {
            if (featureDiscoveryTimer != null) {
                featureDiscoveryTimer.dispose();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Fragment current = this;
        // Entering with slide_in_down or slide_out_down sets translation Z to 100, and leaving
        // with slide_out_up or slide_in_up sets it to 50, so those entering views draw above those
        // leaving ones.
        if (enter && (nextAnim == R.anim.slide_in_down || nextAnim == R.anim.slide_out_down)) {
            ViewCompat.setTranslationZ(getView(), 100.0F);
        } else if (!enter && (nextAnim == R.anim.slide_out_up || nextAnim == R.anim.slide_in_up)) {
            ViewCompat.setTranslationZ(getView(), 50.0F);
        }
        // walk up to the outermost parent fragment
        Fragment p = null;
        // p ends as the top-most ancestor, for example A when this fragment sits in B inside A, or
        // null when there is no parent.
        while (current != null) {
            current = current.getParentFragment();
            if (current != null) {
                p = current;
            }
        }
        // When the outermost parent's isRemoving() is true, the exiting fragment gets a 400 ms
        // alpha 1-to-1 animation, so it stays fully visible instead of running its own exit
        // animation.
        if (!enter && p != null && p.isRemoving()) {
            Animation a = new AlphaAnimation(1, 1);
            a.setDuration(400);
            return a;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    public void onRestoreState(Bundle state) {
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (isShownToUser() && resumed) {
            scheduleFeatureDiscovery();
        } else {
            if (featureDiscoveryTimer != null) {
                featureDiscoveryTimer.dispose();
            }
        }

        // Each child goes through setUserVisibleHint again with its own getUserVisibleHint()
        // value, so its discovery timer and reload check follow this change.
        if (getActivity() != null) {
            for (Fragment f : getChildFragmentManager().getFragments()) {
                if (f != null) {
                    f.setUserVisibleHint(f.getUserVisibleHint());
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // The name is shown only with a thermostat and a display temperature above 0, and only
        // when more than one valid thermostat exists; any other case, including a null
        // thermostatManager, hides it.
        if (mThermostatName != null && (thermostatManager != null && thermostatManager.getThermostat() != null)
                && (thermostatManager.getDisplayTemperature() != null && thermostatManager.getDisplayTemperature() > 0)) {

            mThermostatName.setText(thermostatManager.getThermostat().getName(getContext()));
            mThermostatName.setVisibility(thermostatManager.getValidThermostats().size() > 1 ? View.VISIBLE : View.GONE);
        } else if (mThermostatName != null) {
            mThermostatName.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroyView() {
        // unbind clears mThermostatName, which the next onViewCreated binds again.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // With resumed false, scheduleFeatureDiscovery and queueFeatureDiscoveryWithShowCheck
        // start no timer until the next onResume.
        resumed = false;
        super.onPause();
    }

    public abstract String getScreenName();

    public void queueFeatureDiscovery(FeatureDiscoveryManager.FeatureDiscoveryId id, FeatureDiscoveryBundleBuilder builder) {
        queueFeatureDiscoveryWithShowCheck(id, builder, null);
    }

    public void queueFeatureDiscoveryWithShowCheck(FeatureDiscoveryManager.FeatureDiscoveryId id, FeatureDiscoveryBundleBuilder builder, FeatureDiscoveryMayShow mayShow) {
        if (featureDiscoveryManager == null) {
            return;
        }
        // A hint already pending keeps its first builder and check; a repeat call is ignored.
        if (pendingFeatureDiscoveries.containsKey(id)) return;

        if (featureDiscoveryManager.createFeatureDiscovery(id).shouldShow()) {
            pendingFeatureDiscoveries.put(id, new DelayedFeatureDiscovery(id, builder, mayShow));
            // A new timer starts only when none is running, so queueing several hints does not
            // keep pushing the first one back.
            if (resumed && isShownToUser()) {
                if (featureDiscoveryTimer == null
                        || featureDiscoveryTimer.isDisposed()) {
                    scheduleFeatureDiscovery();
                }
            }
        }
    }

    public boolean isShownToUser() {
        Fragment parent = getParentFragment();
        // A fragment counts as shown only when its own hint and its direct parent's hint are both
        // true; a root fragment checks just its own.
        boolean parentIsShownToUser = parent == null || parent.getUserVisibleHint();
        return getUserVisibleHint() && parentIsShownToUser;
    }

    public boolean handleBackPress() {
        FragmentManager fm = getChildFragmentManager();
        Fragment f = fm.findFragmentById(R.id.fragment_container);
        // The child in fragment_container gets the first chance, then this fragment, then a pop of
        // the top entry.
        if (f instanceof BaseFragment
                && ((BaseFragment) f).handleBackPress()) {
            return true;
        }
        if (onBackPressed()) {
            return true;
        }
        return NavigationUtils.popBackStackImmediate(fm);
    }

    public boolean onBackPressed() {
        return false;
    }

    public void onUserInteraction() {
        // The child is told first and then this fragment restarts its timer, so at every level the
        // delay counts from the latest interaction.
        Fragment f = getChildFragmentManager().findFragmentById(R.id.fragment_container);
        if (f instanceof BaseFragment) {
            ((BaseFragment) f).onUserInteraction();
        }
        Timber.tag(getClass().getSimpleName()).d("onUserInteraction: ");
        scheduleFeatureDiscovery();
    }

    /**
     * Try to show feature discovery
     *
     * @param id FeatureDiscoveryId
     */
    public boolean tryShowFeatureDiscovery(FeatureDiscoveryManager.FeatureDiscoveryId id, Bundle args) {
        // getFragmentManager is the manager that holds this fragment, not its child manager.
        return featureDiscoveryManager != null && featureDiscoveryManager.createFeatureDiscovery(id).show(getFragmentManager(), args);
    }

    public void scheduleFeatureDiscovery() {
        // The old timer is always disposed, so a call that fails the checks below leaves no timer
        // running.
        if (featureDiscoveryTimer != null) {
            Timber.tag(getClass().getSimpleName()).d("disposeCompletable: %d", featureDiscoveryTimer.hashCode());
            featureDiscoveryTimer.dispose();
        }
        if (featureDiscoveryManager != null
                && resumed
                && this.isShownToUser()
                && pendingFeatureDiscoveries.size() > 0
                && featureDiscoveryManager.canShowFeatureDiscovery()) {

            // For example, with feature_discovery_delay at 3000, a resume with no interaction runs
            // runFeatureDiscovery 3 seconds later, while an interaction at second 2 moves it to
            // second 5.
            featureDiscoveryTimer = Completable.timer(getResources().getInteger(R.integer.feature_discovery_delay), TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(FragmentEvent.PAUSE))
                    .subscribe(this::runFeatureDiscovery, Throwable::printStackTrace);
            Timber.tag(getClass().getSimpleName()).d("createCompletable: %d", featureDiscoveryTimer.hashCode());
        }
    }

    public interface FeatureDiscoveryBundleBuilder {
        Bundle buildBundle();
    }

    public interface FeatureDiscoveryMayShow {
        boolean shouldShow();
    }

    /**
     * Pending hint entry: a null builder gives null arguments, and a null show check means the
     * hint is always tried.
     */
    private static class DelayedFeatureDiscovery {
        private FeatureDiscoveryManager.FeatureDiscoveryId id;
        private FeatureDiscoveryBundleBuilder builder;
        private FeatureDiscoveryMayShow show;

        DelayedFeatureDiscovery(FeatureDiscoveryManager.FeatureDiscoveryId id, FeatureDiscoveryBundleBuilder builder, FeatureDiscoveryMayShow show) {
            this.id = id;
            this.builder = builder;
            this.show = show;
        }

        public FeatureDiscoveryBundleBuilder getBuilder() {
            return builder;
        }

        public FeatureDiscoveryMayShow getShow() {
            return show;
        }
    }

}
