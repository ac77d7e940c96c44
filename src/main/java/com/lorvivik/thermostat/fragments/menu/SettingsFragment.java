/*
 * Shows the user's thermostats in a vertical list that ends with an extra "add thermostat" row,
 * and routes taps on the rows to setup or settings screens. The base fragment fetches thermostats
 * through createRequest and passes the result to onResult, which builds the adapter. Each row
 * holder subscribes to heating programming changes, through bindToLifecycle, and tints its icons
 * with the current mode's default color. Tapping the add row starts the activation flow. Tapping a
 * thermostat that has no timezone first registers this phone on it and loads its information;
 * otherwise it opens that thermostat's settings.
 */
package com.lorvivik.thermostat.fragments.menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.WelcomeActivity;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.ThermostatManager;
import com.lorvivik.thermostat.dialogs.AlertDialog;
import com.lorvivik.thermostat.dialogs.LoadingDialog;
import com.lorvivik.thermostat.fragments.BaseApiGetFragment;
import com.lorvivik.thermostat.fragments.install.ActivationCountryFragment;
import com.lorvivik.thermostat.models.thermostat.Information;
import com.lorvivik.thermostat.models.thermostat.Thermostat;
import com.lorvivik.thermostat.models.user.User;
import com.lorvivik.thermostat.utils.Device;
import com.lorvivik.thermostat.utils.NavigationUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

public class SettingsFragment extends BaseApiGetFragment<Thermostat.List> {
    @BindView(R.id.list)
    RecyclerView mList;

    @Inject
    User user;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Injection runs first so the injected fields are set before super.onViewCreated and the
        // rest of this method use them.
        ThermostatApplication.from(getContext()).getApplicationComponent().injectSettingsFragment(this);

        super.onViewCreated(view, savedInstanceState);

        setHasOptionsMenu(true);
        mList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    }

    @Override
    public String getScreenName() {
        return getString(R.string.drawer_menu_settings);
    }

    @Override
    protected Single<Thermostat.List> createRequest() {
        return thermostatManager.fetchThermostats();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // setHasOptionsMenu(true) makes this callback run, and clearing the menu removes any items
        // other fragments added, so this screen shows no options.
        menu.clear();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    protected void onResult(Thermostat.List result) {
        // The rows come from thermostatManager.getValidThermostats(), not from result itself. Each
        // result replaces the adapter with a new one.
        mList.setAdapter(new ThermostatAdapter(thermostatManager.getValidThermostats()));
    }

    @Override
    protected boolean isCancelable() {
        return true;
    }

    /**
     * Holds N thermostat rows of view type 0 at positions 0 to N-1, and one add row of view type 1
     * at position N.
     */
    private class ThermostatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<Thermostat> thermostats;

        ThermostatAdapter(List<Thermostat> thermostats) {
            this.thermostats = thermostats;
        }

        @Override
        public int getItemCount() {
            // The extra 1 is the trailing add row. With no thermostats the count is 1 and only the
            // add row shows.
            return thermostats.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Example: with 3 thermostats the count is 4, so position 3 is the add row (type 1)
            // and positions 0 to 2 are thermostats (type 0).
            if (position == getItemCount() - 1) {
                return 1;
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Only thermostat rows need binding. The add row's content is fixed and its icon is
            // tinted by its own subscription.
            if (holder instanceof ThermostatViewHolder) {
                ThermostatViewHolder thermostatViewHolder = (ThermostatViewHolder) holder;
                thermostatViewHolder.thermostat = thermostats.get(position);
                thermostatViewHolder.name.setText(thermostatViewHolder.thermostat.getName(SettingsFragment.this.getContext()));
                // getItemCount()-2 is the index of the last thermostat. With 3 thermostats only
                // position 2 shows its separator, just above the add row.
                thermostatViewHolder.bottomSeparator.setVisibility(position == getItemCount() - 2 ? View.VISIBLE : View.GONE);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // The value 1 matches the type that getItemViewType returns for the last position.
            if (viewType == 1) {
                View v = inflater.inflate(R.layout.view_settings_add_thermostat_item, parent, false);
                return new AddThermostatViewHolder(v);
            }
            View v = inflater.inflate(R.layout.view_settings_thermostat_item, parent, false);
            return new ThermostatViewHolder(v);
        }
    }

    class AddThermostatViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.add_thermostat_text)
        TextView addText;

        @SuppressLint("CheckResult")
        AddThermostatViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            // The add icon is tinted only when a programming-change event arrives on the main
            // thread; nothing tints it when the holder is created.
            thermostatManager.observeHeatingProgrammingChanges()
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(this::onProgrammingChanged, Throwable::printStackTrace);
        }

        private void onProgrammingChanged(ThermostatManager.ProgrammingChanged events) {
            updateAddIcon();
        }

        private void updateAddIcon() {
            // The color is chosen in three steps: take the current heating programming's mode
            // type, look up that mode, then use its default color.
            @ColorInt int color = thermostatManager.getMode(thermostatManager.getHeatingProgramming().getModeType()).getDefaultColor();
            // Index 0 of getCompoundDrawables is the start-side drawable, so the layout is
            // expected to set one on addText.
            Drawable addIcon = addText.getCompoundDrawables()[0];
            addIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }

        @OnClick
        void onClick() {
            // Opens ActivationCountryFragment in the parent fragment manager to begin adding a
            // thermostat.
            NavigationUtils.showFragmentWithSharedElements(
                    SettingsFragment.this.getParentFragmentManager(),
                    ActivationCountryFragment.class,
                    null,
                    true,
                    null,
                    1,
                    false,
                    true);
        }
    }

    class ThermostatViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.bottom_separator)
        View bottomSeparator;

        /**
         * Set in onBindViewHolder before the row can be tapped; onClick and onInformationLoaded
         * both read it.
         */
        Thermostat thermostat;

        @SuppressLint("CheckResult")
        ThermostatViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            thermostatManager.observeHeatingProgrammingChanges()
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(this::onProgrammingChanged, Throwable::printStackTrace);
        }

        private void onProgrammingChanged(ThermostatManager.ProgrammingChanged events) {
            updateNameIcons();
        }

        /**
         * Acts only when the information shows the thermostat is not set up: the temperature is
         * null or at most 0, or the thermostat has no timezone. Below access level 2 it selects
         * the thermostat and restarts at WelcomeActivity; otherwise it shows an alert. In any
         * other case nothing happens.
         */
        private void onInformationLoaded(Activity activity, FragmentManager fragmentManager, Information information) {
            // Example: a temperature of 0 enters the branch, while 21 with a timezone set does
            // nothing.
            if (information.getTemperature() == null || information.getTemperature() <= 0 || TextUtils.isEmpty(thermostat.getTimezone())) {
                if (thermostat.getUserAccessLevel() < 2) {
                    thermostatManager.selectThermostat(thermostat);
                    thermostatManager.updateFromInformation(information);
                    NavigationUtils.openActivityWithBundle(activity, WelcomeActivity.class, null, true);
                } else {
                    // Showing a dialog after the fragment manager has saved its state would throw,
                    // so the alert is skipped in that case.
                    if (!fragmentManager.isStateSaved()) {
                        AlertDialog.createDialogWithModeColor("",
                                activity.getString(R.string.disconnect_repair_child),
                                activity.getString(R.string.global_ok),
                                null, true).
                                show(fragmentManager, getClass().getName());
                    }
                }
            }
        }

        /**
         * The throwable is not examined; every failure shows the same generic error dialog.
         */
        private void onInformationError(FragmentManager fragmentManager, Activity activity, Throwable throwable) {
            if (!fragmentManager.isStateSaved()) {
                AlertDialog.createErrorDialog(activity, true).show(fragmentManager, getClass().getName());
            }
        }

        private void updateNameIcons() {
            @ColorInt int color = thermostatManager.getMode(thermostatManager.getHeatingProgramming().getModeType()).getDefaultColor();
            // mutate() lets the color filter tint only this copy, not every use of the shared
            // drawable. The arrow is left untinted, so it is not mutated.
            Drawable nameIcon = ContextCompat.getDrawable(SettingsFragment.this.getContext(), R.drawable.ic_help_product).mutate();
            Drawable arrowRight = ContextCompat.getDrawable(SettingsFragment.this.getContext(), R.drawable.ic_arrow_temp_right);

            nameIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);

            name.setCompoundDrawablesWithIntrinsicBounds(nameIcon, null, arrowRight, null);
        }

        @SuppressLint("CheckResult")
        @OnClick
        void onClick() {
            // Without a timezone, the thermostat's information is loaded before going further
            if (TextUtils.isEmpty(thermostat.getTimezone())) {
                // The loader is dismissed in doFinally, so it closes on both success and error.
                LoadingDialog loader = LoadingDialog.newInstanceWithBackground(true, true);
                loader.show(SettingsFragment.this.getParentFragmentManager(), LoadingDialog.class.getName());

                // The activity and fragment manager are captured now, so the async callbacks use
                // these objects rather than looking them up again later.
                Activity activity = SettingsFragment.this.getActivity();
                FragmentManager fragmentManager = SettingsFragment.this.getParentFragmentManager();
                // andThen starts getInformation only after registration completes. An error in
                // either step goes to onInformationError.
                apiManager.registerSmartPhoneOnThermostat(thermostat.getId(), Device.getDeviceId(SettingsFragment.this.getContext()), Device.getDeviceName())
                        .andThen(apiManager.getInformation(Device.getDeviceId(activity), thermostat.getId(), "0"))
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(loader::dismiss)
                        .subscribe(information -> onInformationLoaded(activity, fragmentManager, information),
                                throwable -> onInformationError(fragmentManager, activity, throwable));
            } else {
                // With a timezone present, the settings screen opens directly, with the thermostat
                // found through the "thermostatId" argument.
                Bundle args = new Bundle();
                args.putString("thermostatId", thermostat.getId());
                NavigationUtils.showFragmentWithArguments(SettingsFragment.this.getParentFragmentManager(), SettingsThermostatFragment.class, args);
            }
        }
    }
}
