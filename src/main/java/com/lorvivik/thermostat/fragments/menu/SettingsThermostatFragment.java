/*
 * Shows and edits one thermostat's settings on a two-page ViewPager: a settings list (name,
 * battery, relays, map location, regulation mode with hysteresis, sudden-drop switch) and a list
 * of this device's push notification preferences. createRequest loads the thermostat and then its
 * notification settings; onResult copies the loaded values into fragment fields, builds the row
 * items and sets the pager adapter. The inner row holders edit those fields, or the device
 * preference objects, directly. hasUnsavedChanges compares the fields against the loaded data, and
 * createSaveRequest sends them all in one update. For child accounts only the notification page is
 * shown and the tabs are disabled.
 */
package com.lorvivik.thermostat.fragments.menu;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.tabs.TabLayout;
import com.jakewharton.rxbinding3.material.RxTabLayout;
import com.jakewharton.rxbinding3.view.RxView;
import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.WelcomeActivity;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.AppRatingManager;
import com.lorvivik.thermostat.datas.KeyboardManager;
import com.lorvivik.thermostat.datas.LocationServicesManager;
import com.lorvivik.thermostat.datas.SharedPreferencesManager;
import com.lorvivik.thermostat.datas.ThermostatManager;
import com.lorvivik.thermostat.dialogs.AlertDialog;
import com.lorvivik.thermostat.dialogs.ReceptorDialog;
import com.lorvivik.thermostat.dialogs.ThermostatDialog;
import com.lorvivik.thermostat.dialogs.WaitingDialog;
import com.lorvivik.thermostat.fragments.BaseApiGetPutFragment;
import com.lorvivik.thermostat.fragments.ScrollViewMapFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticeSummaryFragment;
import com.lorvivik.thermostat.fragments.install.notice.paths.ReceptorMultiEnergyPath;
import com.lorvivik.thermostat.models.Location;
import com.lorvivik.thermostat.models.thermostat.NotificationSetting;
import com.lorvivik.thermostat.models.thermostat.Relay;
import com.lorvivik.thermostat.models.thermostat.Thermostat;
import com.lorvivik.thermostat.models.user.User;
import com.lorvivik.thermostat.utils.Device;
import com.lorvivik.thermostat.utils.MetricsUtils;
import com.lorvivik.thermostat.utils.NavigationUtils;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;

import kotlin.Unit;

public class SettingsThermostatFragment extends BaseApiGetPutFragment<Pair<Thermostat, NotificationSetting.List>> {

    /**
     * Editable copies of the thermostat's values. onResult fills them, the row holders change
     * them, hasUnsavedChanges compares them with the thermostat and createSaveRequest sends them.
     */
    private String name;
    private double latitude;
    private double longitude;
    private boolean pidRegulation;
    private float hysteresisThreshold;
    private boolean suddenDropActivation;

    /**
     * Push flags as loaded. The notification holders toggle the device preferences instead of
     * these, so they remain the baseline that hasUnsavedChanges compares against.
     */
    private boolean dailyReportPush;
    private boolean weeklyReportPush;
    private boolean openingDetectionPush;

    /**
     * True when the thermostat's access level maps to the "child" account type. It hides the
     * indicator, keeps one pager page and disables the tabs.
     */
    private boolean childAccount;

    /**
     * Starts as the manager's current thermostat, or the one whose id came in the arguments.
     * onThermostatLoaded then replaces it with the freshly loaded copy.
     */
    private Thermostat thermostat;
    private NotificationSetting.List notificationSettings;

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_indicator)
    View mTabIndicator;

    @Inject
    LocationServicesManager locationServicesManager;
    @Inject
    KeyboardManager keyboardManager;
    @Inject
    SharedPreferencesManager sharedPreferencesManager;
    @Inject
    AppRatingManager appRatingManager;

    /**
     * While true, the next moveIndicator places the indicator without animation and then clears
     * the flag. resetIndicatorFlag sets it again on the first layout after each onResult.
     */
    private boolean indicatorInitialized = true;

    /**
     * Sets the enabled state of each tab view inside the TabLayout's first child. Nothing happens
     * when that container cannot be found.
     */
    public static void setTabsEnabled(TabLayout mTabLayout, boolean enabled) {
        ViewGroup tabContainer = getTabContainer(mTabLayout);
        if (tabContainer != null) {
            for (int i = 0; i < tabContainer.getChildCount(); i++) {
                View child = tabContainer.getChildAt(i);
                if (child != null) {
                    child.setEnabled(enabled);
                }
            }
        }
    }

    /**
     * Returns the tab view at index, or null when the container is missing or has no more than
     * index children.
     */
    public static View getTabView(TabLayout mTabLayout, int index) {
        ViewGroup tabContainer = getTabContainer(mTabLayout);
        if (tabContainer != null && tabContainer.getChildCount() > index) {
            return tabContainer.getChildAt(index);
        }
        return null;
    }

    /**
     * TabLayout holds its tab views in its first child. Returns that child when it is a ViewGroup,
     * and null for a null layout, an empty layout or any other child type.
     */
    private static ViewGroup getTabContainer(TabLayout mTabLayout) {
        if (mTabLayout != null && mTabLayout.getChildCount() > 0) {
            View childAt = mTabLayout.getChildAt(0);
            if (childAt instanceof ViewGroup) {
                return (ViewGroup) childAt;
            }
        }
        return null;
    }

    /**
     * First step of createRequest. It stores the loaded thermostat so that the next step and
     * onResult read it, then chains the request for that thermostat's notification settings.
     */
    private SingleSource<NotificationSetting.List> onThermostatLoaded(Thermostat thermostat) {
        this.thermostat = thermostat;
        return apiManager.getNotificationSettings(thermostat.getId());
    }

    /**
     * Keeps the settings in a field as well; onResult reads the fields, not only the pair.
     */
    private SingleSource<Pair<Thermostat, NotificationSetting.List>> onNotificationSettingsLoaded(NotificationSetting.List notificationSettings) {
        this.notificationSettings = notificationSettings;
        // Pairs the settings with the thermostat stored by onThermostatLoaded, so that step must
        // run first.
        return Single.just(Pair.create(this.thermostat, notificationSettings));
    }

    /**
     * After a save, copies the new name into the manager's current thermostat, but only when that
     * is the thermostat edited here.
     */
    private void updateCurrentThermostatName() {
        if (thermostatManager.getThermostat().getId().equals(thermostat.getId())) {
            thermostatManager.getThermostat().setName(name);
        }
    }

    /**
     * Runs on the first global layout, so the first tab selection after it places the indicator
     * directly instead of animating it.
     */
    private void resetIndicatorFlag(Unit unit) {
        indicatorInitialized = true;
    }

    /**
     * Switches from the single layout event to the stream of tab selections on mTabLayout.
     */
    private ObservableSource<TabLayout.Tab> createTabObservable(Unit unit) {
        return RxTabLayout.selections(mTabLayout);
    }

    /**
     * Runs on each selection. It moves the indicator and reapplies the enabled state of the tabs.
     * For child accounts it also sets the first tab's left padding to zero.
     */
    private void onTabSelected(TabLayout.Tab tab) {
        moveIndicator(tab);
        setTabsEnabled(mTabLayout, !childAccount);
        View tabView = getTabView(mTabLayout, 0);
        if (childAccount) {
            tabView.setPadding(0, tabView.getPaddingTop(), tabView.getPaddingRight(), tabView.getPaddingBottom());
        }
    }

    /**
     * Centres the indicator under the tab at x = tab left + (tab width − indicator width) / 2. For
     * example, a tab at 200 px that is 160 px wide, with a 40 px indicator, gives 200 + 60 = 260.
     * The cast assumes the TabLayout's first child is a LinearLayout.
     */
    private void moveIndicator(TabLayout.Tab tab) {
        View tabView = ((LinearLayout) mTabLayout.getChildAt(0)).getChildAt(tab.getPosition());
        if (indicatorInitialized) {
            //first placement, without animation
            mTabIndicator.setTranslationX(tabView.getX() + ((tabView.getWidth() - mTabIndicator.getWidth()) / 2F));
            indicatorInitialized = false;
        } else {
            //animate to the selected tab
            mTabIndicator.animate()
                    .translationX(tabView.getX() + ((tabView.getWidth() - mTabIndicator.getWidth()) / 2F));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the @Inject managers. The holders and navigateBack use them, so injection must
        // come before any of those run.
        ThermostatApplication.from(getContext()).getApplicationComponent().injectSettingsThermostatFragment(
                this
        );
        thermostat = thermostatManager.getThermostat();

        // A non-empty "thermostatId" argument picks the matching thermostat among the valid ones.
        // An empty or unmatched id keeps the manager's current thermostat.
        if (getArguments() != null) {
            String thermostatId = getArguments().getString("thermostatId", "");
            if (!TextUtils.isEmpty(thermostatId)) {
                for (Thermostat t : thermostatManager.getValidThermostats()) {
                    if (t.getId().equals(thermostatId)) thermostat = t;
                }
            }
        }

        // The account type comes from the chosen thermostat's access level, so it must be read
        // after the selection above.
        childAccount = User.getAccountType(thermostat.getUserAccessLevel()).equals("child");
        mTabIndicator.setVisibility(childAccount ? View.GONE : View.VISIBLE);
        mTabLayout.setClickable(!childAccount);
        // Child accounts get scrollable tabs with no indicator and no tab clicks. SettingsAdapter
        // then shows a single page.
        mTabLayout.setTabMode(childAccount ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        // Tabs take their titles from the pager adapter, which is only set later in onResult once
        // the data has loaded.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public String getScreenName() {
        return thermostat.getName(getContext());
    }

    @Override
    protected Completable createSaveRequest() {
        // Sends every edited value in one call, with regulation sent as "PID" or "Hysteresis".
        // Push flags are read from the device preferences that the notification holders toggled,
        // not from the baseline fields. On completion, updateCurrentThermostatName pushes the new
        // name to the manager.
        return apiManager.updateAllThermostatSettings(
                thermostatManager,
                thermostat.getId(),
                name,
                new Location(latitude, longitude),
                pidRegulation ? "PID" : "Hysteresis",
                hysteresisThreshold,
                suddenDropActivation,
                notificationSettings.getDailyReport().getDevicePreference(Device.getDeviceId(getContext())).isPush(),
                notificationSettings.getWeeklyReport().getDevicePreference(Device.getDeviceId(getContext())).isPush(),
                notificationSettings.getOpeningDetection().getDevicePreference(Device.getDeviceId(getContext())).isPush())
                .doOnComplete(() -> updateCurrentThermostatName());
    }

    @Override
    protected boolean hasUnsavedChanges() {
        // Returns false until both loads have finished, because notificationSettings is null
        // before then. After that, any edited field that differs from the thermostat, or any
        // current push flag that differs from its loaded baseline, counts as a change. Floats and
        // doubles are compared exactly.
        return thermostat != null &&
                notificationSettings != null &&
                (!name.equals(thermostat.getName(getContext())) ||
                        latitude != thermostat.getLocation().getLatitude() ||
                        longitude != thermostat.getLocation().getLongitude() ||
                        pidRegulation != thermostat.getRegulationType().equals("PID") ||
                        hysteresisThreshold != thermostat.getHysteresisThreshold() ||
                        suddenDropActivation != thermostat.getSuddenDropActivation() ||
                        dailyReportPush != notificationSettings.getDailyReport().getDevicePreference(Device.getDeviceId(getContext())).isPush() ||
                        weeklyReportPush != notificationSettings.getWeeklyReport().getDevicePreference(Device.getDeviceId(getContext())).isPush() ||
                        openingDetectionPush != notificationSettings.getOpeningDetection().getDevicePreference(Device.getDeviceId(getContext())).isPush());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_thermostat, container, false);
    }

    /**
     * The app rating dialog is offered after leaving this screen.
     */
    @Override
    protected void navigateBack() {
        super.navigateBack();
        appRatingManager.showRatingDialog(getParentFragmentManager());
    }

    @Override
    protected boolean isCancelable() {
        // Returning true here lets the screen be cancelled.
        return true;
    }

    @Override
    protected Single<Pair<Thermostat, NotificationSetting.List>> createRequest() {
        // Loads the thermostat, then its notification settings. Each step stores its result in a
        // field, and the final pair is handed to onResult.
        return apiManager.getThermostat(thermostat.getId())
                .flatMap(this::onThermostatLoaded)
                .flatMap(this::onNotificationSettingsLoaded);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onResult(Pair<Thermostat, NotificationSetting.List> data) {
        // Reads the fields set during the load rather than the pair. Because the copies start
        // equal to the loaded values, hasUnsavedChanges stays false until a holder edits one of
        // them.
        name = thermostat.getName(getContext());
        latitude = thermostat.getLocation().getLatitude();
        longitude = thermostat.getLocation().getLongitude();
        pidRegulation = thermostat.getRegulationType().equals("PID");
        hysteresisThreshold = thermostat.getHysteresisThreshold();
        suddenDropActivation = thermostat.getSuddenDropActivation();

        // Missing notification entries are replaced by NotificationSetting.get(context, false), so
        // the reads below, the save and the change check find an object for each of the three.
        if (notificationSettings.getDailyReport() == null)
            notificationSettings.setDailyReport(NotificationSetting.get(getContext(), false));
        if (notificationSettings.getWeeklyReport() == null)
            notificationSettings.setWeeklyReport(NotificationSetting.get(getContext(), false));
        if (notificationSettings.getOpeningDetection() == null)
            notificationSettings.setOpeningDetection(NotificationSetting.get(getContext(), false));

        // Baseline push flags for this device, taken after the defaults above have been filled in.
        dailyReportPush = notificationSettings.getDailyReport().getDevicePreference(Device.getDeviceId(getContext())).isPush();
        weeklyReportPush = notificationSettings.getWeeklyReport().getDevicePreference(Device.getDeviceId(getContext())).isPush();
        openingDetectionPush = notificationSettings.getOpeningDetection().getDevicePreference(Device.getDeviceId(getContext())).isPush();


        //Settings
        Location location = thermostat.getLocation();
        List<SettingsItem> settingsItems = new ArrayList<>();
        List<Relay> relays = null;
        // Only type id 2 gets a relay list, which is created empty when the thermostat returns
        // none. Other types keep null, and a null list hides the relay list in the information
        // row.
        int type = thermostat.getType().getTypeId();
        if (type == 2) {
            relays = thermostat.getRelays();
        }
        if (type == 2 && relays == null)
            relays = new ArrayList<>();
        // placeholder relay shown as the "add" entry
        if (relays != null && relays.size() < 8) relays.add(new Relay(">add<"));
        // The list order fixes the settings page: information, location, regulation, then sudden
        // drop. getItemViewType picks each holder from which fields the item has. The regulation
        // item's last flag is true only when the reversibility functioning mode is "he".
        settingsItems.add(new SettingsItem(name, thermostat.getBattery(), relays));
        settingsItems.add(new SettingsItem(location.getLatitude(), location.getLongitude()));
        settingsItems.add(new SettingsItem(pidRegulation, hysteresisThreshold, "he".equals(thermostat.getReversibility().getFunctioningMode())));
        settingsItems.add(new SettingsItem(getString(R.string.settings_sudden_drop), getString(R.string.settings_sudden_drop_info), suddenDropActivation));

        List<SettingsItem> notificationItems = new ArrayList<>();
        // Coaching is checked on the thermostat edited here. The daily and weekly items depend on
        // it; opening detection is always listed.
        if (thermostat.getPartner().hasCoaching(getContext())) {
            notificationItems.add(new SettingsItem(getString(R.string.settings_notification_daily),
                    getString(R.string.settings_notification_daily_info),
                    notificationSettings.getDailyReport().getDevicePreference(Device.getDeviceId(getContext()))));
            notificationItems.add(new SettingsItem(getString(R.string.settings_notification_weekly),
                    getString(R.string.settings_notification_weekly_info),
                    notificationSettings.getWeeklyReport().getDevicePreference(Device.getDeviceId(getContext()))));
        }
        notificationItems.add(new SettingsItem(getString(R.string.settings_notification_sudden_drop),
                getString(R.string.settings_notification_sudden_drop_info),
                notificationSettings.getOpeningDetection().getDevicePreference(Device.getDeviceId(getContext()))));

        // The adapter is set only after the load, so both pages appear once the data is in.
        mViewPager.setAdapter(new SettingsAdapter(settingsItems, notificationItems));
        // Waits for the first layout pass so the tab views have their sizes, resets the indicator
        // flag, then follows tab selections until the lifecycle binding ends. Each onResult starts
        // a new chain of this kind.
        RxView.globalLayouts(getView())
                .firstElement()
                .doOnSuccess(this::resetIndicatorFlag)
                .flatMapObservable(this::createTabObservable)
                .compose(bindToLifecycle())
                .subscribe(this::onTabSelected, Throwable::printStackTrace);
    }

    /**
     * Base of every settings row holder. The divider is hidden on the last row by
     * onBindViewHolder.
     */
    abstract static class BaseHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.divider)
        View divider;

        BaseHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Rows that carry a SwitchCompat. The class is non-static so that applyTint can reach the
     * fragment's thermostatManager and context.
     */
    abstract class SwitchHolder extends BaseHolder {
        SwitchHolder(View itemView) {
            super(itemView);
        }

        /**
         * When checked (pressed or not), the thumb takes the current programming mode's colour;
         * otherwise it is light grey. When checked, the track takes the same colour at alpha 127
         * (about half opacity); otherwise it takes the accent colour. ColorStateList matches
         * states in order, so the empty last state serves as the fallback.
         */
        void applyTint(SwitchCompat button) {
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_pressed, android.R.attr.state_checked},
                    new int[]{android.R.attr.state_checked},
                    new int[]{}
            };
            int programmingColor = thermostatManager.getMode(thermostatManager.getHeatingProgramming().getModeType()).getDefaultColor();
            int[] tintColors = new int[]{
                    programmingColor,
                    programmingColor,
                    0xffeeeeee
            };
            ColorStateList tint = new ColorStateList(states, tintColors);
            int highlightColor = ColorUtils.setAlphaComponent(thermostatManager.getMode(thermostatManager.getHeatingProgramming().getModeType()).getDefaultColor(), 127);
            int[] trackTints = new int[]{
                    highlightColor,
                    highlightColor,
                    ContextCompat.getColor(getContext(), R.color.color_accent)
            };
            ColorStateList trackTint = new ColorStateList(states, trackTints);
            button.setThumbTintList(tint);
            button.setHighlightColor(highlightColor);
            button.setTrackTintList(trackTint);
        }
    }

    /**
     * Sudden-drop row. A click anywhere on the row toggles the switch and writes the result to the
     * fragment's suddenDropActivation.
     */
    class DefaultHolder extends SwitchHolder implements View.OnClickListener {

        @BindView(R.id.settings_name)
        TextView title;

        @BindView(R.id.switch_button)
        SwitchCompat switchButton;

        @BindView(R.id.info_text)
        TextView infoText;

        @SuppressLint("CheckResult")
        DefaultHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            // Recolours the switch on each heating programming change until the fragment's
            // lifecycle binding ends.
            thermostatManager.observeHeatingProgrammingChanges()
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(this::onProgrammingChanged, Throwable::printStackTrace);
        }

        private void onProgrammingChanged(ThermostatManager.ProgrammingChanged programmingChanged) {
            applyTint(switchButton);
        }

        @Override
        public void onClick(View view) {
            // Toggles by hand because the listener sits on the whole row, not on the switch.
            switchButton.setChecked(!switchButton.isChecked());
            suddenDropActivation = switchButton.isChecked();
        }
    }

    /**
     * Reuses the default row layout and click handling, but writes the toggled state into the
     * bound device preference instead of suddenDropActivation. createSaveRequest and
     * hasUnsavedChanges read that preference.
     */
    class NotificationSettingHolder extends DefaultHolder {

        NotificationSetting.DevicePreference preference;

        NotificationSettingHolder(View itemView) {
            super(itemView);
            itemView.setEnabled(true);
        }

        public void setPreference(NotificationSetting.DevicePreference preference) {
            this.preference = preference;
        }

        @Override
        public void onClick(View view) {
            switchButton.setChecked(!switchButton.isChecked());
            // Until setPreference has been called, a click only flips the switch.
            if (preference != null) preference.setPush(switchButton.isChecked());
        }
    }

    /**
     * Row for choosing between PID and hysteresis regulation, with a slider for the hysteresis
     * threshold from 0.1 to 1.0 °C in steps of 0.1.
     */
    class RegulationHolder extends SwitchHolder implements SeekBar.OnSeekBarChangeListener {

        @BindView(R.id.pid_switch)
        SwitchCompat pidSwitch;

        @BindView(R.id.seek_bar)
        SeekBar seekBar;

        @BindView(R.id.hysteresis_value)
        TextView hysteresisValue;

        @BindView(R.id.regulation_info)
        TextView regulationInfo;

        @BindView(R.id.container)
        ViewGroup container;
        @BindView(R.id.hysteresis_container)
        ViewGroup hysteresisContainer;
        @BindView(R.id.pid_container)
        ViewGroup pidSwitchContainer;
        @BindView(R.id.hysteresis_container_switch)
        ViewGroup hysteresisSwitchContainer;
        @BindView(R.id.seek_bat_container)
        ViewGroup seekContainer;

        @SuppressLint("CheckResult")
        RegulationHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // A maximum of 9 gives ten steps, and progress p means a threshold of 0.1 + 0.1·p.
            seekBar.setMax(9);
            seekBar.setOnSeekBarChangeListener(this);
            // Posted so the progress is set after the row has been laid out. setProgress calls
            // onProgressChanged when the value changes, which also places the value label.
            itemView.post(this::updateSeekBar);
            thermostatManager.observeHeatingProgrammingChanges()
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(this::onProgrammingChanged, Throwable::printStackTrace);
        }

        /**
         * Inverse of onProgressChanged: a threshold of 0.5 gives round(5) − 1 = 4. SeekBar clamps
         * results outside 0..9.
         */
        private void updateSeekBar() {
            if (seekBar != null)
                seekBar.setProgress(Math.round(hysteresisThreshold * 10) - 1);
        }

        private void onProgrammingChanged(ThermostatManager.ProgrammingChanged programmingChanged) {
            updateColors();
        }

        /**
         * Tints the PID switch, and colours the bar, thumb and value text with the current mode's
         * colour.
         */
        private void updateColors() {
            applyTint(pidSwitch);
            int color = thermostatManager.getMode(thermostatManager.getHeatingProgramming().getModeType()).getDefaultColor();
            seekBar.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            seekBar.getThumb().setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            hysteresisValue.setTextColor(color);
        }

        @OnClick(R.id.cooling_container)
        void clickCooling() {
            // Opens the cooling settings with this thermostat's id, under the same "thermostatId"
            // key that onViewCreated reads.
            Bundle args = new Bundle();
            args.putString("thermostatId", thermostat.getId());
            NavigationUtils.showFragmentWithArguments(getParentFragmentManager(), SettingsCoolingFragment.class, args);
        }

        @OnClick(R.id.pid_container)
        void clickPid() {
            // A click on the container toggles the switch and stores the result in the fragment's
            // pidRegulation.
            pidSwitch.setChecked(!pidSwitch.isChecked());
            pidRegulation = pidSwitch.isChecked();
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean byUser) {
            // progress 0..9 maps to a threshold of 0.1..1.0 degrees
            float value = 0.1F + (progress * 0.1F);
            // Formats in the default locale with at most one decimal, so progress 4 shows "0.5°C".
            NumberFormat format = DecimalFormat.getInstance();
            format.setMaximumFractionDigits(1);
            String valueString = format.format(value) + "\u00B0C";
            hysteresisValue.setText(valueString);
            // Moves the label along with the thumb by (width − screen padding) × progress / 9. For
            // example, a 900 px bar with 36 px padding at progress 4 gives 864 × 4 / 9 = 384 px.
            float progressPadding = getResources().getDimension(R.dimen.screen_padding);
            hysteresisValue.setTranslationX((seekBar.getWidth() - progressPadding) * progress / seekBar.getMax());
            // Written on every change, including the programmatic one from updateSeekBar, so the
            // stored threshold always lies on the 0.1 grid.
            hysteresisThreshold = value;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Row with an embedded map. A map fragment is added while the row is attached to the window
     * and removed on detach. Map taps and the location button move the marker and write the
     * fragment's latitude and longitude.
     */
    class LocationHolder extends BaseHolder implements OnMapReadyCallback, ScrollViewMapFragment.OnTouchListener, GoogleMap.OnMapClickListener, View.OnAttachStateChangeListener {

        @BindView(R.id.get_location_button)
        ImageView locationButton;

        /**
         * mapFragment is created on attach and googleMap arrives through onMapReady. marker is
         * cleared on detach, so the next map gets a new marker.
         */
        ScrollViewMapFragment mapFragment;
        GoogleMap googleMap;
        /**
         * Set by onBindViewHolder, so that touches on the map can stop this list from intercepting
         * them.
         */
        RecyclerView parentList;

        Marker marker;

        @SuppressLint("CheckResult")
        LocationHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.addOnAttachStateChangeListener(this);
        }

        /**
         * Used by clickLocation after the explanation dialog is dismissed.
         */
        private CompletableSource requestLocationPermission(Object o) {
            return locationServicesManager.requestLocationPermissions(getActivity(), false, false);
        }

        @SuppressLint("CheckResult")
        private void fetchLocation() {
            // Shows a waiting dialog, gets the current location after the api_delay pause, and
            // dismisses the dialog in doFinally, whether the request succeeds or fails. The chain
            // is dropped when the fragment stops.
            WaitingDialog waitingDialog = WaitingDialog.newInstance();
            waitingDialog.show(getParentFragmentManager(), SettingsThermostatFragment.class.getName());
            locationServicesManager.getCurrentLocation(getActivity())
                    .delay(getResources().getInteger(R.integer.api_delay), TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(waitingDialog::dismissAllowingStateLoss)
                    .compose(bindUntilEvent(FragmentEvent.STOP))
                    .subscribe(this::onLocationReceived, this::handleLocationError);
        }

        private void handleLocationError(Throwable error) {
            // Shows nothing for a cancellation or an empty result, or once state has been saved,
            // because showing a dialog then would throw.
            if (error instanceof CancellationException || error instanceof NoSuchElementException || getParentFragmentManager().isStateSaved())
                return;

            String okText = getString(R.string.global_ok);

            if (error instanceof TimeoutException) {
                AlertDialog.createDialog("", "Last location unknown", okText).show(getParentFragmentManager(), getClass().getName());
            } else {
                String msg = error.getMessage() != null ? error.getMessage() : "";
                // These two cases are recognised only by their message text, and they end without
                // a dialog.
                if (msg.contains("Location permission denied") || msg.contains("Location deactivated")) {
                    return;
                }

                AlertDialog.createDefaultErrorDialog(getActivity()).show(getParentFragmentManager(), getClass().getName());
            }
        }

        private void onLocationReceived(android.location.Location location) {
            showLocation(new LatLng(location.getLatitude(), location.getLongitude()));
        }

        @Override
        public void onMapReady(GoogleMap googleMap) {
            // Keeps the map, listens for taps and centres the map on the stored coordinates, which
            // are the loaded ones or the last chosen point.
            this.googleMap = googleMap;
            googleMap.setOnMapClickListener(this);
            showLocation(new LatLng(latitude, longitude));
        }

        void showLocation(LatLng latLng) {
            // A fetched location is shown at zoom 16, while map taps keep the current zoom.
            updateMarkerAndCamera(latLng, 16);
        }

        void updateMarkerAndCamera(LatLng latLng, float zoom) {
            // Without a map, only the coordinates are stored. With a map, the marker is created on
            // the first call and moved on later calls.
            if (googleMap != null) {
                if (marker == null) marker = googleMap.addMarker(new MarkerOptions().position(latLng));
                else marker.setPosition(latLng);
                googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(latLng, zoom)));
            }
            latitude = latLng.latitude;
            longitude = latLng.longitude;
        }

        @Override
        public void onTouch() {
            // Called by the map fragment on touch. It stops the parent list from intercepting, so
            // a drag pans the map instead of scrolling the list.
            parentList.requestDisallowInterceptTouchEvent(true);
        }

        @OnClick(R.id.get_location_button)
        @SuppressLint("CheckResult")
        void clickLocation() {
            // With permission granted, the fetch starts at once. Otherwise an explanation dialog
            // is shown; when it is dismissed, permission is requested, and once the request
            // completes the location is fetched.
            if (locationServicesManager.hasLocationPermission(false)) {
                fetchLocation();
            } else {
                AlertDialog dialog = AlertDialog.createDialogWithModeColor("",
                        getString(R.string.location_permission_required),
                        getString(R.string.global_ok),
                        null,
                        false);
                dialog.getDismissEvents()
                        .firstElement()
                        .flatMapCompletable(this::requestLocationPermission)
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindToLifecycle())
                        .subscribe(this::fetchLocation, Throwable::printStackTrace);

                dialog.show(getParentFragmentManager(), NoticeSummaryFragment.class.getName());
            }
        }

        @Override
        public void onViewAttachedToWindow(View view) {
            // Builds a new map fragment on each attach. Committing with allowed state loss avoids
            // the exception a commit would throw after state has been saved.
            mapFragment = new ScrollViewMapFragment();
            mapFragment.setTouchListener(this);
            mapFragment.getMapAsync(this);
            getChildFragmentManager()
                    .beginTransaction()
                    .add(R.id.map, mapFragment)
                    .commitAllowingStateLoss();
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
            // Skipped once the fragment has no host, because the child fragment manager cannot be
            // used then.
            if (mapFragment != null && getHost() != null) {
                getChildFragmentManager().beginTransaction()
                        .remove(mapFragment)
                        .commitAllowingStateLoss();
            }
            if (googleMap != null) googleMap.setOnMapClickListener(null);
            marker = null;
        }

        @Override
        public void onMapClick(LatLng latLng) {
            // A tap moves the marker to that point and stores it, keeping the current zoom.
            updateMarkerAndCamera(latLng, googleMap.getCameraPosition().zoom);
        }
    }

    /**
     * Top row showing the thermostat name with inline rename, the battery label and the relay
     * list. Clicking the name container opens the thermostat dialog, which offers rename and
     * delete.
     */
    class InformationHolder extends BaseHolder {

        @BindView(R.id.item_name)
        TextView name;

        @BindView(R.id.item_name_edit)
        EditText nameEdit;

        @BindView(R.id.relay_list)
        RecyclerView mRelayList;

        @BindView(R.id.battery)
        TextView battery;

        @SuppressLint("CheckResult")
        InformationHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mRelayList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false));
            thermostatManager.observeHeatingProgrammingChanges()
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(this::onProgrammingChanged, Throwable::printStackTrace);
            // Starts with the label shown. The editor is INVISIBLE, so it keeps its place in the
            // layout until a rename starts.
            name.setVisibility(View.VISIBLE);
            nameEdit.setVisibility(View.INVISIBLE);
            nameEdit.setOnFocusChangeListener(this::onNameFocusChanged);
            nameEdit.setOnEditorActionListener(this::onNameEditorAction);
        }

        private void onProgrammingChanged(ThermostatManager.ProgrammingChanged programmingChanged) {
            updateIcons();
        }

        /**
         * Losing focus swaps back to the label and copies the typed text into it, but only the
         * Done action writes the fragment's name.
         */
        private void onNameFocusChanged(View v, boolean hasFocus) {
            if (!hasFocus) {
                name.setVisibility(View.VISIBLE);
                nameEdit.setVisibility(View.INVISIBLE);
                name.setText(nameEdit.getText());
            }
        }

        private boolean onNameEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Done with an empty field restores the current name, so this path never stores an
                // empty name. Returning true consumes the action, and any other action is left to
                // the default handling.
                if (TextUtils.isEmpty(nameEdit.getText()))
                    nameEdit.setText(SettingsThermostatFragment.this.name);
                SettingsThermostatFragment.this.name = nameEdit.getText().toString();
                nameEdit.clearFocus();
                keyboardManager.hideKeyboard(nameEdit);
                return true;
            }
            return false;
        }

        private void showNameKeyboard() {
            if (nameEdit != null) {
                keyboardManager.showKeyboard(nameEdit);
            }
        }

        /**
         * Runs on the dialog's rename click. It shows the editor with all text selected, removes
         * the label from the layout, and opens the keyboard in a post so the editor is ready
         * first.
         */
        private void startNameEditing(Object o) {
            nameEdit.setVisibility(View.VISIBLE);
            nameEdit.selectAll();
            name.setVisibility(View.GONE);
            nameEdit.post(this::showNameKeyboard);
        }

        /**
         * Shows the confirm dialog, and the chain continues only on its positive clicks.
         */
        private ObservableSource<Object> showDeleteConfirmation(AlertDialog deleteDialog, Object o) {
            deleteDialog.show(getActivity().getSupportFragmentManager(), ThermostatDialog.class.getName() + "confirm");
            return deleteDialog.getPositiveClicks();
        }

        private ObservableSource<Object> deleteThermostat(Object o) {
            // Maps the completed removal to a single dummy value, so onThermostatDeleted runs from
            // the same observable chain.
            return apiManager.removeUserProduct(thermostat.getId())
                    .toSingleDefault(new Object())
                    .toObservable();
        }

        private void onThermostatDeleted(Object data) {
            //remove thermostat from list or select new one and go back to previous screen
            if (thermostatManager.getThermostat().getId().equals(thermostat.getId())) {
                // Works on a copy, so the manager's list is not changed here, and removes the
                // deleted thermostat from it.
                List<Thermostat> thermostats = new ArrayList<>(thermostatManager.getValidThermostats());
                int deleteIdx = -1;
                for (Thermostat t : thermostats)
                    if (t.getId().equals(thermostat.getId()))
                        deleteIdx = thermostats.indexOf(t);
                if (deleteIdx >= 0)
                    thermostats.remove(deleteIdx);

                if (thermostats.size() > 0) {
                    //select thermostat
                    Thermostat bestThermostat = null;
                    // Picks the first thermostat, then lets a later one with a timezone replace a
                    // pick without one, and lets the thermostat saved as current replace the pick
                    // when it is reached. For example, [A without timezone, B with one, C] gives
                    // B, unless C is the saved current one.
                    for (Thermostat t : thermostats) {
                        if (bestThermostat == null ||
                                bestThermostat.getTimezone() == null && t.getTimezone() != null ||
                                t.getId().equals(sharedPreferencesManager.getCurrentThermostat())) {
                            bestThermostat = t;
                        }
                    }
                    if (bestThermostat != null) {
                        // Switches the manager to the replacement and leaves this screen. With no
                        // thermostat left, the manager is reset and the welcome screen opens
                        // instead.
                        thermostatManager.selectThermostat(bestThermostat);
                        NavigationUtils.popLastBackStack(getParentFragmentManager());
                    } else {
                        thermostatManager.reset();
                        NavigationUtils.openActivityWithBundle(getActivity(), WelcomeActivity.class, null, true);
                    }
                } else {
                    thermostatManager.reset();
                    NavigationUtils.openActivityWithBundle(getActivity(), WelcomeActivity.class, null, true);
                    //return to welcome screen
                }
            } else if (!getParentFragmentManager().isStateSaved()) {
                // Deleting a thermostat other than the current one only leaves this screen, and
                // only while the fragment manager can still commit.
                NavigationUtils.popLastBackStack(getParentFragmentManager());
            }
        }

        private void onDeleteFailed(Throwable throwable) {
            // The error dialog is shown only while state is not yet saved, since showing it
            // afterwards would throw.
            if (!getParentFragmentManager().isStateSaved()) {
                AlertDialog dialog = AlertDialog.createDialog(getString(R.string.global_error_title),
                        getString(R.string.global_error_message),
                        getString(R.string.global_ok));
                dialog.show(getParentFragmentManager(), getClass().getName());
            }
        }

        private void updateIcons() {
            int color = thermostatManager.getMode(thermostatManager.getHeatingProgramming().getModeType()).getDefaultColor();
            // Puts the help icon, tinted with the mode colour, on the left and the edit icon on
            // the right. mutate keeps the tint from reaching other uses of the same drawable.
            Drawable help = ContextCompat.getDrawable(getContext(), R.drawable.ic_help_product).mutate();
            help.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            name.setCompoundDrawablesWithIntrinsicBounds(help, null, ContextCompat.getDrawable(getContext(), R.drawable.ic_settings_edit), null);
            nameEdit.setCompoundDrawablesWithIntrinsicBounds(help, null, ContextCompat.getDrawable(getContext(), R.drawable.ic_settings_edit), null);
        }

        @OnClick(R.id.item_name_container)
        @SuppressLint("CheckResult")
        void onClick() {
            // Both subscriptions end when the fragment stops.
            ThermostatDialog dialog = ThermostatDialog.newInstance(itemView.getContext(), name.getText().toString(), null, thermostat.getId());
            dialog.renameClicks()
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(FragmentEvent.STOP))
                    .subscribe(this::startNameEditing);
            // The title's "{thermostat}" placeholder is replaced by the thermostat's name.
            AlertDialog deleteDialog = AlertDialog.createDialogWithModeColor(getString(R.string.settings_dialog_delete_thermostat_title).replace("{thermostat}", thermostat.getName(getContext())),
                    getString(R.string.settings_dialog_delete_thermostat_message),
                    getString(R.string.global_delete),
                    getString(R.string.global_cancel),
                    true);
            // Delete flow: delete click, then confirm dialog, then API removal, then
            // onThermostatDeleted. An error anywhere in the chain ends it in onDeleteFailed.
            dialog.deleteClicks()
                    .flatMap(o -> showDeleteConfirmation(deleteDialog, o))
                    .flatMap(o -> deleteThermostat(o))
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(FragmentEvent.STOP))
                    .subscribe(this::onThermostatDeleted, this::onDeleteFailed);
            dialog.show(getActivity().getSupportFragmentManager(), ThermostatDialog.class.getName());
        }
    }

    /**
     * One row of the relay list. When the last row is the "add" placeholder, it opens the receptor
     * pairing path instead of the relay dialog.
     */
    class RelayViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_name)
        TextView name;

        public Relay relay;

        private boolean addItem;

        @SuppressLint("CheckResult")
        RelayViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            thermostatManager.observeHeatingProgrammingChanges()
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(this::onProgrammingChanged, Throwable::printStackTrace);
        }

        private void onProgrammingChanged(ThermostatManager.ProgrammingChanged programmingChanged) {
            updateIcons();
        }

        private void updateIcons() {
            int color = thermostatManager.getMode(thermostatManager.getHeatingProgramming().getModeType()).getDefaultColor();
            // A relay of type "dhw" gets ic_ecs and any other relay, the placeholder included,
            // gets ic_hib, tinted with the mode colour. The right-hand icon is add or edit
            // depending on addItem.
            Drawable hib = ContextCompat.getDrawable(getContext(), relay != null && "dhw".equals(relay.getType()) ? R.drawable.ic_ecs : R.drawable.ic_hib).mutate();
            hib.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            Drawable edit = ContextCompat.getDrawable(getContext(), addItem ? R.drawable.ic_add : R.drawable.ic_settings_edit).mutate();
            edit.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.text_color), PorterDuff.Mode.SRC_IN));
            name.setCompoundDrawablesWithIntrinsicBounds(hib, null, edit, null);
        }

        public void setAddItem(boolean addItem) {
            // Called on each bind, so the icons match the item now held by this recycled row.
            this.addItem = addItem;
            updateIcons();
        }

        @OnClick
        void onClick() {
            if (addItem) {
                // The add entry starts the receptor path for this thermostat, and the two flags
                // are passed as they stand.
                ReceptorMultiEnergyPath.buildReceptorMultiEnergyPath(SettingsThermostatFragment.this.requireContext(), thermostat.getId(), true, false)
                        .show(SettingsThermostatFragment.this.getParentFragmentManager(), 0);
            } else {
                ReceptorDialog.newInstance(itemView.getContext(), name.getText().toString(), relay, thermostat.getId())
                        .show(getActivity().getSupportFragmentManager(), ReceptorDialog.class.getName());
            }
        }
    }

    /**
     * Adapter for one pager page. The row kind comes from which fields each SettingsItem carries.
     */
    class SettingsListAdapter extends RecyclerView.Adapter<BaseHolder> {

        private final List<SettingsItem> items;
        /**
         * The list this adapter fills, handed to location rows so they can stop it from
         * intercepting touches.
         */
        private final RecyclerView recyclerView;

        SettingsListAdapter(RecyclerView recyclerView, List<SettingsItem> items) {
            this.recyclerView = recyclerView;
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Checks in priority order: a name gives information (4), a latitude gives location
            // (1), a PID flag gives regulation (2), and a device preference gives notification
            // (3). Anything else becomes the sudden-drop row (0), since that item carries only
            // title, info and pushEnabled.
            SettingsItem item = items.get(position);
            if (!TextUtils.isEmpty(SettingsItem.getName(item))) {
                return 4;
            } else if (SettingsItem.getLatitude(item) != null) {
                return 1;
            } else if (SettingsItem.getPidRegulation(item) != null) {
                return 2;
            } else if (SettingsItem.getDevicePreference(item) != null) {
                return 3;
            }
            return 0;
        }

        @Override
        public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Notification rows (3) and the sudden-drop row (0) share one layout but get different
            // holders.
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (viewType) {
                case 1:
                    return new LocationHolder(inflater.inflate(R.layout.view_settings_location_item, parent, false));
                case 2:
                    return new RegulationHolder(inflater.inflate(R.layout.view_settings_regulation_item, parent, false));
                case 3:
                    return new NotificationSettingHolder(inflater.inflate(R.layout.view_settings_default_item, parent, false));
                case 4:
                    return new InformationHolder(inflater.inflate(R.layout.view_settings_information_item, parent, false));
                default:
                    return new DefaultHolder(inflater.inflate(R.layout.view_settings_default_item, parent, false));

            }
        }

        @Override
        public void onBindViewHolder(BaseHolder holder, int position) {
            SettingsItem item = items.get(position);

            // Hides the divider on the last row. The null check covers layouts without a divider.
            if (holder.divider != null && position == getItemCount() - 1)
                holder.divider.setVisibility(View.GONE);

            switch (holder.getItemViewType()) {
                case 0:
                    DefaultHolder defaultHolder = (DefaultHolder) holder;
                    defaultHolder.title.setText(SettingsItem.getTitle(item));
                    defaultHolder.infoText.setText(SettingsItem.getInfo(item));
                    // Shows the fragment's suddenDropActivation rather than the item's
                    // pushEnabled; both start from the same loaded value.
                    defaultHolder.switchButton.setChecked(suddenDropActivation);
                    break;
                case 1:
                    LocationHolder locationHolder = (LocationHolder) holder;
                    // Hands the map row the list whose touch interception it turns off.
                    locationHolder.parentList = recyclerView;
                    break;
                case 2:
                    RegulationHolder regulationHolder = (RegulationHolder) holder;
                    regulationHolder.pidSwitch.setChecked(pidRegulation);
                    // When the reversibility mode is not "he", the PID controls are disabled and
                    // shown at half opacity, and the info text explains why.
                    regulationHolder.pidSwitch.setEnabled(SettingsItem.getRegulationEnabled(item));
                    regulationHolder.pidSwitchContainer.setEnabled(SettingsItem.getRegulationEnabled(item));
                    regulationHolder.pidSwitchContainer.setAlpha(SettingsItem.getRegulationEnabled(item) ? 1F : .5F);
                    regulationHolder.regulationInfo.setAlpha(SettingsItem.getRegulationEnabled(item) ? 1F : .5F);
                    regulationHolder.regulationInfo.setText(getString(SettingsItem.getRegulationEnabled(item) ? R.string.settings_regulation_pid_info : R.string.settings_regulation_pid_info_disabled));
                    break;
                case 3:
                    NotificationSettingHolder notificationHolder = (NotificationSettingHolder) holder;
                    notificationHolder.title.setText(SettingsItem.getTitle(item));
                    notificationHolder.infoText.setText(SettingsItem.getInfo(item));
                    // Sets the switch from the preference before binding that preference, so
                    // clicks afterwards write into the right object.
                    notificationHolder.switchButton.setChecked(SettingsItem.getDevicePreference(item).isPush());
                    notificationHolder.setPreference(SettingsItem.getDevicePreference(item));
                    break;
                case 4:
                    InformationHolder informationHolder = (InformationHolder) holder;
                    informationHolder.name.setText(SettingsItem.getName(item));
                    informationHolder.nameEdit.setText(SettingsItem.getName(item));
                    // The relay list is shown only when it is non-empty, and a new adapter is
                    // created on each bind.
                    informationHolder.mRelayList.setVisibility(SettingsItem.getRelays(item) != null && SettingsItem.getRelays(item).size() > 0 ? View.VISIBLE : View.GONE);
                    if (SettingsItem.getRelays(item) != null)
                        informationHolder.mRelayList.setAdapter(new HibAdapter(SettingsItem.getRelays(item)));
                    informationHolder.battery.setText(getBatteryLabel(SettingsItem.getBatteryLevel(item)));
                    // At or below the low-battery threshold, the label turns to the warning
                    // colour.
                    informationHolder.battery.setTextColor(ContextCompat.getColor(getContext(), SettingsItem.getBatteryLevel(item) <= getResources().getInteger(R.integer.low_battery_display) ? R.color.warning : R.color.text_color));
                    break;
            }
        }

        /**
         * Buckets the level by resource thresholds, checked from low upward: at or below low gives
         * low, at or below medium gives medium, at or below good gives good, and anything higher
         * gives very good.
         */
        private String getBatteryLabel(float battery) {
            if (battery <= getResources().getInteger(R.integer.low_battery_display)) {
                return getString(R.string.settings_battery_state_low);
            } else if (battery <= getResources().getInteger(R.integer.medium_battery_display)) {
                return getString(R.string.settings_battery_state_medium);
            } else if (battery <= getResources().getInteger(R.integer.good_battery_display)) {
                return getString(R.string.settings_battery_state_good);
            }
            return getString(R.string.settings_battery_state_very_good);
        }


        /**
         * Lists the relays; a last entry named ">add<" is shown as the add row.
         */
        class HibAdapter extends RecyclerView.Adapter<RelayViewHolder> {

            private final List<Relay> relays;

            public HibAdapter(List<Relay> relays) {
                this.relays = relays;
            }

            private boolean hasAddRelay() {
                // Reading the last element needs a non-empty list. onResult supplies one, because
                // a list exists only for type 2 and gets the placeholder whenever it has fewer
                // than 8 entries.
                return ">add<".equals(relays.get(relays.size() - 1).getName(getContext()));
            }

            @Override
            public int getItemCount() {
                return relays.size();
            }

            @Override
            public RelayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RelayViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_settings_receptor_item, parent, false));
            }

            @Override
            public void onBindViewHolder(RelayViewHolder holder, int position) {
                // The holder gets the relay before setAddItem, so updateIcons picks the icon from
                // this relay's type.
                holder.relay = relays.get(position);
                // The last row shows the add label when it is the placeholder, and every other row
                // shows the relay's name.
                holder.name.setText(position == relays.size() - 1 && hasAddRelay() ? getString(R.string.settings_add_HIB) : relays.get(position).getName(getContext()));
                holder.setAddItem(position == relays.size() - 1 && hasAddRelay());
            }
        }
    }

    /**
     * Two pages, settings then notifications. A child account gets a single page, which shows the
     * notification list.
     */
    private class SettingsAdapter extends PagerAdapter {

        private final List<SettingsItem> settingsItems;
        private final List<SettingsItem> notificationItems;

        SettingsAdapter(List<SettingsItem> settingsItems, List<SettingsItem> notificationItems) {
            this.settingsItems = settingsItems;
            this.notificationItems = notificationItems;
        }

        /**
         * The page object is the view itself, so removing it from the container is enough.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewGroup) container).removeView((View) object);
        }

        @Override
        public int getCount() {
            return childAccount ? 1 : 2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Builds a new RecyclerView for each page, with a 30 dp fading edge at the top and
            // bottom. Position 1, or any page for a child account, uses the notification items.
            RecyclerView settingsList = new RecyclerView(getContext());
            settingsList.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            settingsList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            settingsList.setVerticalFadingEdgeEnabled(true);
            settingsList.setFadingEdgeLength(MetricsUtils.dpToPx(getResources(), 30F));
            settingsList.setAdapter(SettingsThermostatFragment.this.new SettingsListAdapter(settingsList, position == 1 || childAccount ? notificationItems : settingsItems));

            container.addView(settingsList);
            return settingsList;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the view itself, so the match is by identity.
            return o == view;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Follows the same rule as instantiateItem; setupWithViewPager shows these titles on
            // the tabs.
            return getString(position == 1 || childAccount ? R.string.settings_notification : R.string.settings);
        }
    }

    /**
     * Data for one row. Each constructor fills one group of fields and leaves the rest null, and
     * getItemViewType relies on this to choose a holder.
     */
    private static class SettingsItem {

        private String name;
        private float batteryLevel;
        private List<Relay> relays;
        private String title;
        private String info;
        private NotificationSetting.DevicePreference devicePreference;
        private Boolean pushEnabled;
        private Boolean pidRegulation;
        private Float hysteresis;
        private Boolean regulationEnabled;
        private Double latitude;
        private Double longitude;

        /**
         * Information row. The name must be non-empty for the row to be recognised as type 4.
         */
        SettingsItem(String name, float batteryLevel, List<Relay> relays) {
            this.name = name;
            this.batteryLevel = batteryLevel;
            this.relays = relays;
        }

        /**
         * Sudden-drop row. Name, latitude, PID flag and preference all stay null, so it gets type
         * 0.
         */
        SettingsItem(String title, String info, boolean pushEnabled) {
            this.title = title;
            this.info = info;
            this.pushEnabled = pushEnabled;
        }

        /**
         * Notification row. It also copies the preference's push flag at the time the item is
         * created.
         */
        SettingsItem(String title,
                     String info,
                     NotificationSetting.DevicePreference devicePreference) {
            this.title = title;
            this.info = info;
            this.devicePreference = devicePreference;
            this.pushEnabled = devicePreference.isPush();
        }

        /**
         * Regulation row. Its boxed PID flag is what marks it as type 2.
         */
        SettingsItem(boolean pidRegulation,
                     float hysteresis,
                     boolean regulationEnabled) {
            this.pidRegulation = pidRegulation;
            this.hysteresis = hysteresis;
            this.regulationEnabled = regulationEnabled;
        }

        /**
         * Location row. The coordinates are boxed, so a null latitude tells other rows apart from
         * this one.
         */
        SettingsItem(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        static String getTitle(SettingsItem item) {
            return item.title;
        }

        static String getName(SettingsItem item) {
            return item.name;
        }

        static float getBatteryLevel(SettingsItem item) {
            return item.batteryLevel;
        }

        static List getRelays(SettingsItem item) {
            return item.relays;
        }

        static String getInfo(SettingsItem item) {
            return item.info;
        }

        static Boolean getPushEnabled(SettingsItem item) {
            return item.pushEnabled;
        }

        static NotificationSetting.DevicePreference getDevicePreference(SettingsItem item) {
            return item.devicePreference;
        }

        static Boolean getPidRegulation(SettingsItem item) {
            return item.pidRegulation;
        }

        static Boolean getRegulationEnabled(SettingsItem item) {
            return item.regulationEnabled;
        }

        static Double getLatitude(SettingsItem item) {
            return item.latitude;
        }
    }
}
