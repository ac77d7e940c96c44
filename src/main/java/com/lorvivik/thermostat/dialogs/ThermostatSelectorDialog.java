/*
 * Shows a cancelable dialog that lists the user's thermostats, followed by an add button. Each row
 * shows its live temperature, its current and next programmed mode, and its connection and battery
 * state. The injected ThermostatManager stands for the selected thermostat, while every other row
 * gets its own manager. Those managers are created on first bind and kept in
 * managersByThermostatId, so the lifecycle callbacks can pause, resume and dispose them while
 * leaving the shared one alone. Tapping a row fetches that thermostat's information and pending
 * documents, then selects it, opens the welcome activity or shows a message.
 */
package com.lorvivik.thermostat.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.WelcomeActivity;
import com.lorvivik.thermostat.api.ApiManager;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.SharedPreferencesManager;
import com.lorvivik.thermostat.datas.ThermostatManager;
import com.lorvivik.thermostat.datas.ThermostatMode;
import com.lorvivik.thermostat.fragments.install.ActivationCountryFragment;
import com.lorvivik.thermostat.fragments.install.DocumentsValidationFragment;
import com.lorvivik.thermostat.fragments.menu.SettingsThermostatFragment;
import com.lorvivik.thermostat.models.thermostat.Information;
import com.lorvivik.thermostat.models.thermostat.Thermostat;
import com.lorvivik.thermostat.models.user.User;
import com.lorvivik.thermostat.utils.DateFormatCompat;
import com.lorvivik.thermostat.utils.Device;
import com.lorvivik.thermostat.utils.NavigationUtils;
import com.lorvivik.thermostat.views.LoaderView;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxDialogFragment;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.inject.Inject;

public class ThermostatSelectorDialog extends RxDialogFragment
{
    /**
     * Maps thermostat id to the manager driving that row. It also holds the selected manager,
     * added in onViewCreated, so the selected row reuses that manager.
     */
    private final Map<String, ThermostatManager> managersByThermostatId = new HashMap<>();

    @Inject
    ApiManager apiManager;

    @Inject
    ThermostatManager thermostatManager;

    @Inject
    SharedPreferencesManager sharedPreferencesManager;

    @Inject
    User user;

    private Unbinder unbinder;

    @BindView(R.id.list)
    RecyclerView mList;

    public ThermostatSelectorDialog() {
        // Required empty constructor
    }

    @Override
    public int getTheme() {
        return R.style.AppTheme_ThermostatsDialog;
    }

    /**
     * The arguments bundle is empty; the dialog reads no arguments.
     */
    public static ThermostatSelectorDialog newInstance() {

        Bundle args = new Bundle();

        ThermostatSelectorDialog fragment = new ThermostatSelectorDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts refresh for each row manager except the shared selected one, whose refresh this
        // dialog never toggles. A manager that has no thermostat yet is treated as a row manager.
        for (ThermostatManager manager : this.managersByThermostatId.values()) {
            if (manager.getThermostat() == null || !manager.getThermostat().getId().equals(this.thermostatManager.getThermostat().getId())) {
                manager.enableRefresh();
            }
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Injection has to come first, because thermostatManager is read a few lines below and in
        // every later lifecycle callback.
        ThermostatApplication.from(getContext())
                .getApplicationComponent()
                .injectThermostatSelectorDialog(this);
        super.onViewCreated(view, savedInstanceState);
        this.unbinder = ButterKnife.bind(this, view);

        this.mList.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false));
        // Registering the selected manager under its id makes onBindViewHolder reuse it for that
        // row instead of building a second manager for the same thermostat.
        this.managersByThermostatId.put(thermostatManager.getThermostat().getId(), thermostatManager);

        // The list passed to the success handler is ignored; the adapter is built from the
        // manager's valid thermostats instead. Any error closes the dialog, and bindToLifecycle
        // ends the subscription at the matching fragment lifecycle event.
        this.thermostatManager.fetchThermostats()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(this::onThermostatsLoaded, this::onThermostatsError);

        // Together with setCanceledOnTouchOutside in onCreateDialog, this lets both the back key
        // and a tap outside close the dialog.
        this.setCancelable(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.dialog_thermostat_selector, container, false);
    }

    @Override
    public void onDestroyView() {
        // unbinder is still null if the view was destroyed before onViewCreated bound it.
        if(unbinder != null)
        {
            unbinder.unbind();
        }
        super.onDestroyView();

        // Disposes only the row managers this dialog created; the shared selected manager is never
        // disposed here.
        for (ThermostatManager manager : this.managersByThermostatId.values()) {
            if (manager.getThermostat() == null || !manager.getThermostat().getId().equals(this.thermostatManager.getThermostat().getId())) {
                manager.dispose();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Mirrors onResume: row managers stop refreshing while the dialog is paused.
        for (ThermostatManager manager : this.managersByThermostatId.values()) {
            if (manager.getThermostat() == null || !manager.getThermostat().getId().equals(this.thermostatManager.getThermostat().getId())) {
                manager.disableRefresh();
            }
        }
    }

    private void onThermostatsLoaded(Thermostat.List list) {
        this.mList.setAdapter(new ThermostatsAdapter(this.thermostatManager.getValidThermostats()));
    }

    private void onThermostatsError(Throwable throwable) {
        // A failed fetch leaves nothing to list, so the dialog simply closes.
        this.dismiss();
    }

    /**
     * Lays out a bar, the thermostat rows, a second bar and the add button by padding the
     * thermostat list with null placeholders.
     */
    private class ThermostatsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<Thermostat> thermostats;

        ThermostatsAdapter(List<Thermostat> thermostats) {
            super();

            this.thermostats = thermostats;
            // The given list is changed in place: one null goes at the front and two at the end.
            // With 3 thermostats, the size becomes 6.
            this.thermostats.add(0, null); // head
            this.thermostats.add(null); // height divider
            this.thermostats.add(null); // add button
        }

        @Override
        public int getItemCount() {
            return this.thermostats.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Positions 0 and size-2 are bars (type 1), the last position is the add button (type
            // 2), and every other position is a thermostat row (type 0). With size 6, positions 0
            // and 4 are bars, 5 is the button, and 1 to 3 are rows.
            if (position == 0 || position == this.getItemCount() - 2) {
                return 1;
            }
            if (position == this.getItemCount() - 1) {
                return 2;
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // Only thermostat rows need binding; bars and the add button hold no per-position
            // data.
            if (holder instanceof ThermostatViewHolder) {
                Thermostat thermostat = this.thermostats.get(position);
                // The raw map needs a cast. A thermostat seen for the first time gets a fresh
                // manager, which selects that thermostat and is stored so later binds and the
                // lifecycle callbacks find it.
                ThermostatManager manager = (ThermostatManager) getManagers(ThermostatSelectorDialog.this).get(thermostat.getId());
                if (manager == null) {
                    manager = new ThermostatManager(getContext(), apiManager, sharedPreferencesManager, user);
                    manager.selectThermostat(thermostat);
                    getManagers(ThermostatSelectorDialog.this).put(thermostat.getId(), manager);
                }

                ThermostatViewHolder holderT = (ThermostatViewHolder)holder;
                holderT.bind(manager);
                // Position size-3 holds the last thermostat, so its divider is hidden; with size
                // 6, that is position 3.
                holderT.mDivider.setVisibility(position == this.getItemCount() - 3 ? View.GONE : View.VISIBLE);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view;
            if (viewType == 1) {
                view = inflater.inflate(R.layout.view_thermostats_selector_bar, parent, false);
                // Bars have no behaviour, so an anonymous holder is enough for them.
                return new RecyclerView.ViewHolder(view) {};
            } else if (viewType == 2) {
                view = inflater.inflate(R.layout.view_thermostat_selector_add_button, parent, false);
                return new AddButtonViewHolder(view);
            }
            view = inflater.inflate(R.layout.view_thermostat_selector_item, parent, false);
            return new ThermostatViewHolder(view);
        }
    }
    /**
     * Returns the map untyped, so callers must cast its values to ThermostatManager.
     */
    static Map getManagers(ThermostatSelectorDialog owner) {
        return owner.managersByThermostatId;
    }

    /**
     * Drives one thermostat row. bind subscribes to the row manager's streams, and most stream
     * handlers end in refreshState, which picks one of three displays: active mode, disconnected
     * or access state. The loader covers the row until the first information arrives, and while it
     * is visible every display method returns without changing anything.
     */
    class ThermostatViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mName) TextView mName;
        @BindView(R.id.mTemperature) TextView mTemperature;
        @BindView(R.id.mCurrentContainer) ViewGroup mCurrentContainer;
        @BindView(R.id.mNextContainer) ViewGroup mNextContainer;
        @BindView(R.id.mBgTemperatureCurrent) ImageView mBgTemperatureCurrent;
        @BindView(R.id.mBgTemperatureNext) ImageView mBgTemperatureNext;
        @BindView(R.id.mTemperatureCurrent) TextView mTemperatureCurrent;
        @BindView(R.id.mTemperatureNext) TextView mTemperatureNext;
        @BindView(R.id.mArrow) ImageView mArrow;
        @BindView(R.id.mSelected) ImageView mSelected;
        @BindView(R.id.mHour) TextView mHour;
        @BindView(R.id.mDivider) View mDivider;
        @BindView(R.id.mLoader) LoaderView mLoader;
        @BindView(R.id.mDisconnected) TextView mDisconnected;
        @BindView(R.id.mSettingsButton) ImageButton mSettingsButton;
        @BindView(R.id.mResumeButton) Button mResumeButton;
        @BindView(R.id.mBattery) ImageView mBattery;

        private Thermostat thermostat;
        private ThermostatManager manager;
        /**
         * Set in bind from whether the thermostat has a non-empty timezone; refreshState needs it
         * before it shows the active mode.
         */
        private boolean hasTimezone;
        /**
         * Holds the current bind's subscriptions, so the next bind can clear them before a reused
         * row starts following another manager.
         */
        private final CompositeDisposable bindSubscriptions = new CompositeDisposable();

        @SuppressLint("CheckResult")
        ThermostatViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);

            // Everything except the name starts hidden; bind repeats this reset each time the row
            // is reused.
            this.mLoader.setModeColor(true);
            this.mTemperature.setVisibility(View.INVISIBLE);
            this.mCurrentContainer.setVisibility(View.INVISIBLE);
            this.mNextContainer.setVisibility(View.INVISIBLE);
            this.mArrow.setVisibility(View.INVISIBLE);
            this.mHour.setVisibility(View.INVISIBLE);
            this.mSelected.setVisibility(View.INVISIBLE);
            this.mSettingsButton.setVisibility(View.INVISIBLE);

            // The accent colour follows the selected thermostat's current mode, not this row's, so
            // it is reapplied whenever the shared manager's programming changes. This subscription
            // is made once per holder and is tied to the fragment's lifecycle.
            thermostatManager.observeHeatingProgrammingChanges()
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(this::onProgrammingChanged, Throwable::printStackTrace);
        }

        private void onProgrammingChanged(ThermostatManager.ProgrammingChanged changed) {
            this.applyModeColor();
        }

        /**
         * Keeps a failed documents request from failing the whole selection: an error counts as no
         * pending documents.
         */
        private List emptyDocumentsOnError(Throwable throwable){
            return new ArrayList<>();
        }

        private void onThermostatSelected(Activity activity, FragmentManager fragmentManager, Pair pair) {
            Information information = (Information)pair.first;
            List documentsList = (List)pair.second;
            // A thermostat counts as usable when it reports a temperature above 0 and has a
            // timezone. For example, a temperature of 0 or null falls through to the access-level
            // checks.
            if (information.getTemperature() != null && (!(information.getTemperature() <= 0) && !TextUtils.isEmpty(this.thermostat.getTimezone()))) {
                thermostatManager.selectThermostat(thermostat);
                thermostatManager.updateFromInformation(information);
                ThermostatSelectorDialog.this.dismiss();
                // Pending documents open the validation screen in standalone mode, with the
                // thermostat pin, the user's email and the document list.
                if(documentsList.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("pin", thermostat.getId());
                    bundle.putString("email", user.getEmail());
                    bundle.putParcelableArrayList("documents", new ArrayList(documentsList));
                    bundle.putBoolean("standalone", true);

                    NavigationUtils.showFragmentWithArguments(getParentFragmentManager(), DocumentsValidationFragment.class, bundle);
                }
            } else if (this.thermostat.getUserAccessLevel() < 2) {
                // An unusable thermostat with access level below 2 is still selected, and the user
                // is sent to the welcome activity with no bundle.
                thermostatManager.selectThermostat(thermostat);
                thermostatManager.updateFromInformation(information);
                ThermostatSelectorDialog.this.dismiss();
                NavigationUtils.openActivityWithBundle(activity, WelcomeActivity.class, null, true);
            } else if (!fragmentManager.isStateSaved()) {
                // Any other unusable thermostat is not selected and a message is shown instead.
                // Dialogs are shown only when the fragment manager has not saved its state,
                // because showing one after that would throw.
                AlertDialog.createDialogWithModeColor(
                        "",
                        activity.getString(R.string.disconnect_repair_child),
                        activity.getString(R.string.global_ok),
                        null,
                        true)
                        .show(fragmentManager, this.getClass().getName());
            }
        }

        private void onThermostatSelectionError(FragmentManager fragmentManager, Activity activity, Throwable throwable) {
            if (!fragmentManager.isStateSaved()) {
                AlertDialog.createErrorDialog(activity, true)
                        .show(fragmentManager, this.getClass().getName());
            }
        }

        private void onInformationLoaded(ThermostatManager manager, Information information) {
            // The row may have been rebound, or the manager disposed, while the request ran; in
            // that case, or when the manager has no thermostat, the row is left untouched.
            if (!manager.isDisposed() && manager.getThermostat() != null) {
                manager.updateFromInformation(information);
                // Hiding the loader is what allows refreshState and the display methods to draw
                // anything.
                this.mLoader.setVisibility(View.GONE);
                manager.enableRefresh();
                this.refreshState();
            }
        }

        private void onConnectionChanged(Boolean disconnected) {
            this.refreshState();
        }

        private void onTemperatureChanged(Float temperature) {
            // Formats with at most one decimal: 19.0 gives 19° and 21.46 gives 21.5°.
            this.mTemperature.setText(new DecimalFormat("#.#°").format(temperature));

            this.refreshState();
        }

        private void onBatteryChanged(Float batteryLevel) {
            // The battery icon shows only at or below the low-battery threshold resource; any
            // level above it hides the icon.
            this.mBattery.setVisibility(batteryLevel > getResources().getInteger(R.integer.low_battery_display) ? View.GONE : View.VISIBLE);
        }

        private void onModeChanged(ThermostatManager manager, ThermostatMode mode) {
            // Current mode
            ThermostatMode currentMode = manager.getMode(manager.getHeatingProgramming().getModeType());
            this.mTemperatureCurrent.setText(new DecimalFormat("#.#°").format(currentMode.getProgress()));

            // Next mode
            ThermostatMode nextMode = manager.getMode(manager.getHeatingProgrammingAt(1).getModeType());
            this.mTemperatureNext.setText(new DecimalFormat("#.#°").format(nextMode.getProgress()));
        }

        private void onProgrammingRefresh(ThermostatManager.ProgrammingChanged changed) {
            this.refreshState();
        }

        void refreshState() {
            if (this.mLoader.getVisibility() == View.VISIBLE)
            {
                return;
            }

            // A live display needs both a temperature above 0 and a timezone; the connection state
            // then picks between active and disconnected. Example: connected, 20.5° and a timezone
            // gives the active mode; disconnected with the same data gives the disconnected text;
            // no timezone goes to the access state whatever the connection.
            boolean hasTemperature = this.manager.getDisplayTemperature() != null && this.manager.getDisplayTemperature() > 0;
            boolean hasThermostatAndTimezone = hasTemperature && this.hasTimezone;
            if (this.manager.isConnected() && hasThermostatAndTimezone) {
                this.showActiveMode();
            } else if (!this.manager.isConnected() && hasThermostatAndTimezone) {
                this.showDisconnected(this.manager.getBattery());
            } else {
                this.showUserAccessState();
            }

            // While the resume button shows, the row itself is disabled, so only the button reacts
            // to taps.
            this.itemView.setEnabled(this.mResumeButton.getVisibility() != View.VISIBLE);
        }

        /**
         * A recycled holder disposes its previous manager and drops it from the map, unless it is
         * the selected one or the one being bound again. A
         * disposed manager is ignored, leaving the holder as it was. Otherwise all state views are
         * reset before new data arrives.
         */
        @SuppressLint("CheckResult")
        void bind(ThermostatManager manager) {
            this.bindSubscriptions.clear();
            if (this.manager != null && thermostatManager != this.manager && manager != this.manager) {
                this.manager.dispose();
                managersByThermostatId.remove(this.thermostat.getId());
            }

            if (manager.isDisposed()) {
                return;
            }

            this.manager = manager;

            this.mTemperature.setVisibility(View.INVISIBLE);
            this.mCurrentContainer.setVisibility(View.INVISIBLE);
            this.mNextContainer.setVisibility(View.INVISIBLE);
            this.mArrow.setVisibility(View.INVISIBLE);
            this.mHour.setVisibility(View.INVISIBLE);
            this.mSettingsButton.setVisibility(View.INVISIBLE);
            this.mResumeButton.setVisibility(View.INVISIBLE);
            this.mBattery.setVisibility(View.GONE);
            this.mDisconnected.setVisibility(View.INVISIBLE);
            // The tick shows only on the row driven by the shared selected manager.
            this.mSelected.setVisibility(thermostatManager == manager ? View.VISIBLE : View.INVISIBLE);
            this.itemView.setEnabled(false);

            this.thermostat = manager.getThermostat();

            this.mName.setText(manager.getThermostat().getName(getContext()));

            this.hasTimezone = !TextUtils.isEmpty(this.thermostat.getTimezone());

            // The device is registered first, then registered on this thermostat, and only after
            // both steps is the thermostat's information requested.
            Completable refresh =
                    apiManager.registerSmartPhone(Device.getDeviceId(getContext()), Device.getDeviceName())
                    .andThen(apiManager.registerSmartPhoneOnThermostat(this.thermostat.getId(), Device.getDeviceId(getContext()), Device.getDeviceName()));

            this.bindSubscriptions.add(refresh.andThen(apiManager.getInformation(Device.getDeviceId(getContext()), thermostat.getId(), "0"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(ThermostatSelectorDialog.this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(information -> this.onInformationLoaded(manager, information), Throwable::printStackTrace));

            this.bindSubscriptions.add(manager.observeDisconnected()
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(ThermostatSelectorDialog.this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(disconnected -> this.onConnectionChanged(disconnected), Throwable::printStackTrace));

            this.bindSubscriptions.add(manager.observeTemperature()
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(ThermostatSelectorDialog.this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(temperature -> this.onTemperatureChanged(temperature), Throwable::printStackTrace));

            this.bindSubscriptions.add(manager.observeBattery()
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(ThermostatSelectorDialog.this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(batteryLevel -> this.onBatteryChanged(batteryLevel), Throwable::printStackTrace));

            this.bindSubscriptions.add(manager.observeModes()
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(ThermostatSelectorDialog.this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(mode -> this.onModeChanged(manager, mode), Throwable::printStackTrace));

            this.bindSubscriptions.add(manager.observeHeatingProgrammingChanges()
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(this::onProgrammingRefresh, Throwable::printStackTrace));
        }

        /**
         * Shows the temperature and the current mode badge. If the programming has an end, it also
         * shows the next mode and when that change happens.
         */
        void showActiveMode() {
            if (this.mLoader.getVisibility() == View.VISIBLE) {
                return;
            }

            this.mTemperature.setVisibility(View.VISIBLE);
            this.mArrow.setVisibility(View.VISIBLE);
            this.mSettingsButton.setVisibility(View.VISIBLE);

            this.mTemperature.setText(new DecimalFormat("#.#°").format(this.manager.getDisplayTemperature()));

            // Current mode
            ThermostatMode currentMode = this.manager.getMode(this.manager.getHeatingProgramming().getModeType());
            int currentColor = currentMode.getDefaultColor();
            // mutate gives this view its own drawable state, so the tint does not spread to other
            // views that share the same drawable.
            Drawable currentDrawable = this.mBgTemperatureCurrent.getDrawable().mutate();
            currentDrawable.setColorFilter(currentColor, PorterDuff.Mode.SRC_IN);

            this.mCurrentContainer.setVisibility(View.VISIBLE);
            this.mBgTemperatureCurrent.setImageDrawable(currentDrawable);
            this.mTemperatureCurrent.setText(new DecimalFormat("#.#°").format(currentMode.getProgress()));

            long until = this.manager.getHeatingProgramming().getEndDate();
            this.mHour.setVisibility(View.VISIBLE);
            // An end date of Long.MAX_VALUE means the current programming has no end. The
            // next-mode badge and arrow are then hidden, and a fixed message replaces the time.
            if (until < Long.MAX_VALUE) {

                // Next mode
                ThermostatMode nextMode = this.manager.getMode(this.manager.getHeatingProgrammingAt(1).getModeType());
                int nextColor = nextMode.getDefaultColor();
                Drawable nextDrawable = this.mBgTemperatureNext.getDrawable().mutate();
                nextDrawable.setColorFilter(nextColor, PorterDuff.Mode.SRC_IN);

                this.mNextContainer.setVisibility(View.VISIBLE);
                this.mBgTemperatureNext.setImageDrawable(nextDrawable);
                this.mTemperatureNext.setText(new DecimalFormat("#.#°").format(nextMode.getProgress()));

                DateFormat timeFormat;
                // Changes a day or more away show a short date, and nearer ones show a time.
                // Example: 30 hours ahead gives a date and 5 hours gives a time. The time uses the
                // row's own thermostat timezone.
                if ((until - this.manager.now()) >= DateUtils.DAY_IN_MILLIS) {
                    timeFormat = DateFormat.getDateInstance(DateFormat.SHORT);
                } else {
                    TimeZone timeZone = TimeZone.getTimeZone(this.thermostat.getTimezone());
                    timeFormat = DateFormatCompat.getTimeFormat(getContext(), timeZone);
                }

                this.mHour.setText(timeFormat.format(until));
            } else {
                this.mNextContainer.setVisibility(View.GONE);
                this.mArrow.setVisibility(View.GONE);
                this.mHour.setText(getContext().getString(R.string.home_derogation_until_next_modification));
            }
        }

        /**
         * Hides the live data and shows the disconnected text, using the battery variant when the
         * level is at or below the threshold. The settings button stays reachable.
         */
        void showDisconnected(float batteryLevel) {
            if (this.mLoader.getVisibility() == View.VISIBLE) {
                return;
            }

            this.mTemperature.setVisibility(View.INVISIBLE);
            this.mCurrentContainer.setVisibility(View.INVISIBLE);
            this.mNextContainer.setVisibility(View.INVISIBLE);
            this.mArrow.setVisibility(View.INVISIBLE);
            this.mHour.setVisibility(View.INVISIBLE);
            this.mResumeButton.setVisibility(View.INVISIBLE);

            this.mSettingsButton.setVisibility(View.VISIBLE);
            this.mDisconnected.setVisibility(View.VISIBLE);
            this.mDisconnected.setText(
                    getString(batteryLevel <= ThermostatSelectorDialog.this.getContext().getResources().getInteger(R.integer.low_battery_display)
                            ? R.string.disconnect_with_battery_title
                            : R.string.disconnect_title)
            );
        }

        void showUserAccessState() {
            if (this.mLoader.getVisibility() == View.VISIBLE) {
                return;
            }

            // Access level below 2 offers the resume button; otherwise only the disconnected text
            // shows, with settings hidden.
            if (this.thermostat.getUserAccessLevel() < 2) {
                this.mTemperature.setVisibility(View.INVISIBLE);
                this.mCurrentContainer.setVisibility(View.INVISIBLE);
                this.mNextContainer.setVisibility(View.INVISIBLE);
                this.mArrow.setVisibility(View.INVISIBLE);
                this.mHour.setVisibility(View.INVISIBLE);
                this.mSettingsButton.setVisibility(View.INVISIBLE);
                this.mResumeButton.setVisibility(View.VISIBLE);
                this.mDisconnected.setVisibility(View.INVISIBLE);
            } else {
                this.mTemperature.setVisibility(View.INVISIBLE);
                this.mCurrentContainer.setVisibility(View.INVISIBLE);
                this.mNextContainer.setVisibility(View.INVISIBLE);
                this.mArrow.setVisibility(View.INVISIBLE);
                this.mHour.setVisibility(View.INVISIBLE);
                this.mResumeButton.setVisibility(View.INVISIBLE);

                this.mSettingsButton.setVisibility(View.INVISIBLE);
                this.mDisconnected.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Tints the resume button, the disconnected text and the tick with the selected
         * thermostat's current mode colour, using a fresh mutated copy of the button background.
         */
        void applyModeColor() {
            ThermostatMode currentMode = thermostatManager.getMode(thermostatManager.getHeatingProgramming().getModeType());
            int color = currentMode.getDefaultColor();
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.selector_bg_default_button).mutate();
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);

            this.mResumeButton.setBackground(drawable);
            this.mDisconnected.setTextColor(color);
            this.mSelected.setColorFilter(color);
        }

        @OnClick
        @SuppressLint("CheckResult")
        void onClick() {
            // Tapping the row that is already selected just closes the dialog. Any other row shows
            // a loading dialog while its information and pending documents are fetched together.
            if (!this.thermostat.getId().equals(thermostatManager.getThermostat().getId())) {
                LoadingDialog dialog = LoadingDialog.newInstanceWithBackground(true, true);
                dialog.show(getParentFragmentManager(), LoadingDialog.class.getName());

                // The activity and fragment manager are captured now and passed to the handlers,
                // which use them after the request completes.
                Activity activity = getActivity();
                FragmentManager fragmentManager = getParentFragmentManager();
                // zipWith waits for both results and pairs the information with the document list.
                // An information error reaches the error handler, while a documents error has
                // already become an empty list.
                apiManager.getInformation(Device.getDeviceId(activity), this.thermostat.getId(), "0")
                        .zipWith(
                                apiManager.getPendingDocuments(this.thermostat.getPartner().getPartnerLabel())
                                .onErrorReturn(this::emptyDocumentsOnError)
                                , Pair::new)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(() -> dialog.dismiss())
                        .subscribe(pair -> this.onThermostatSelected(activity, fragmentManager, (Pair)pair), throwable -> this.onThermostatSelectionError(fragmentManager, activity, (Throwable)throwable));

            } else {
                ThermostatSelectorDialog.this.dismiss();
            }
        }

        @OnClick(R.id.mResumeButton)
        void onClickResume() {
            this.onClick();
        }

        @OnClick(R.id.mSettingsButton)
        void onClickSettings() {
            Bundle bundle = new Bundle();
            // The settings screen receives this row's thermostat id, which need not be the
            // selected thermostat.
            bundle.putString("thermostatId", this.thermostat.getId());

            NavigationUtils.showFragmentWithArguments(getParentFragmentManager(), SettingsThermostatFragment.class, bundle);
            ThermostatSelectorDialog.this.dismiss();
        }
    }

    /**
     * The add-button row follows the selected thermostat's programming only while it is attached,
     * and subscribes again on each attach.
     */
    class AddButtonViewHolder extends RecyclerView.ViewHolder implements View.OnAttachStateChangeListener {
        @BindView(R.id.addButton) Button addButton;

        private Disposable subscription;

        AddButtonViewHolder(View view) {
            super(view);
            // Listening to attach state keeps the subscription alive only while the row is on
            // screen.
            view.addOnAttachStateChangeListener(this);
            ButterKnife.bind(this, view);
        }

        private void onProgrammingChanged(ThermostatManager.ProgrammingChanged changed) {
            this.applyAddButtonColor();
        }

        private void applyAddButtonColor() {
            Drawable drawable = ContextCompat.getDrawable(ThermostatSelectorDialog.this.getContext(), R.drawable.ic_add).mutate();
            ThermostatMode currentMode = thermostatManager.getMode(thermostatManager.getHeatingProgramming().getModeType());
            drawable.setColorFilter(currentMode.getDefaultColor(), PorterDuff.Mode.SRC_IN);
            addButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }

        @OnClick(R.id.addButton)
        void onClickAdd(){
            // Opens the activation flow at its country step and closes the dialog.
            NavigationUtils.showFragmentWithSharedElements(getParentFragmentManager(), ActivationCountryFragment.class, null, true, null, 1, false, true);
            ThermostatSelectorDialog.this.dismiss();
        }

        // ViewAttachStateListener

        @Override
        public void onViewAttachedToWindow(View v) {
            // Disposes any subscription left from an earlier attach, so only one is ever active.
            if(this.subscription != null)
            {
                this.subscription.dispose();
            }

            this.subscription = thermostatManager.observeHeatingProgrammingChanges()
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(this::onProgrammingChanged, Throwable::printStackTrace);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // The reference is kept after disposal; disposing it again on the next attach does
            // nothing further.
            if(this.subscription != null)
            {
                this.subscription.dispose();
            }
        }
    }
}
