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

public class FeatureDiscoveryManager implements LifecycleObserver {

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
    private boolean enabled = true;

    FeatureDiscoveryManager(Context context, SharedPreferencesManager sharedPreferencesManager) {
        this.context = context;
        this.sharedPreferencesManager = sharedPreferencesManager;
        ProcessLifecycleOwner.k().a().a(this);
    }

    public FeatureDiscovery createFeatureDiscovery(FeatureDiscoveryId id) {
        return new FeatureDiscovery(id);
    }

    public boolean isDiscovered(FeatureDiscoveryId id) {
        return this.sharedPreferencesManager.isFeatureDiscovered(id);
    }

    public boolean canShowFeatureDiscovery() {
        return this.enabled && this.sharedPreferencesManager.getFeatureDiscoveryCount() < this.context.getResources().getInteger(R.integer.feature_discovery_max_per_session);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onMoveToBackground() {
        this.sharedPreferencesManager.resetFeatureDiscoveryCount();
    }


    public class FeatureDiscovery {

        private final FeatureDiscoveryId featureId;

        FeatureDiscovery(FeatureDiscoveryId featureId) {
            this.featureId = featureId;
        }

        private boolean isDialogShowing(FragmentManager fragmentManager) {
            for(Fragment fragment : fragmentManager.v0()) {
                if (fragment instanceof DialogFragment) {
                    return true;
                } else if (fragment.w0() != null) {
                    if (isDialogShowing(fragment.w0().x0())) {
                        return true;
                    }
                }
            }
            return false;
        }

        public boolean shouldShow() {
            return !sharedPreferencesManager.isFeatureDiscovered(this.featureId);
        }

        public void setDiscovered(boolean discovered) {
            if (discovered) {
                sharedPreferencesManager.setFeatureDiscovered(this.featureId);
            } else {
                sharedPreferencesManager.addFeatureDiscovery(this.featureId);
            }
        }

        public boolean show(FragmentManager fragmentManager, Bundle arguments) {
            if (fragmentManager.N0()) { return false; }
            //We are limiting the number of feature discovery we want to show in a session.
            if (!canShowFeatureDiscovery()) { return false; }
            //We don't want to show twice the same FD.
            if (sharedPreferencesManager.isFeatureDiscovered(this.featureId)) { return false; }
            //We don't want to have several FD at the same time.
            if (isDialogShowing(fragmentManager)) { return false; }

            try {
                BaseFeatureDialog dialog = this.featureId.getDialogClass().newInstance();
                dialog.q2(arguments);
                dialog.d3(fragmentManager, dialog.getClass().getName());
                dialog.getDismissObservable().x0(new Observer() {
                    @Override
                    public void c(Disposable d) { }

                    @Override
                    public void e(Object o) { }

                    @Override
                    public void a(Throwable e) { }

                    @Override
                    public void b() {
                        enabled = true;
                    }
                });
                //Mark the feature discovery as done.
                sharedPreferencesManager.addFeatureDiscovery(featureId);
                //Disable feature discovery so we don't show two at the same time.
                enabled = false;
                return true;
            } catch (InstantiationException | IllegalAccessException | IllegalStateException e) {
                e.printStackTrace();
            }
            return false;
        }
    }
}
