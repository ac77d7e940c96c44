/*
 * Screen with a finish button that turns the stored questionnaire answers into a weekly heating
 * schedule, lets the user switch geofencing on or off for this phone, and saves everything.
 * onViewCreated converts the quarter-hour answers to seconds since midnight and builds one day
 * plan shared by Monday–Friday and one shared by Saturday–Sunday. It keeps the week in
 * weekProgrammings, which createSaveRequest reads later, so the view must exist before a save.
 * Saving is one sequential Completable chain: local geofence change, server geofencing settings,
 * schedule, heating modes, then a fresh information fetch. createRequest emits at once for a
 * logged-in user with a complete thermostat and otherwise first synchronizes with stored
 * credentials.
 */
package com.lorvivik.thermostat.fragments.install.programming;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.util.Pair;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.MainActivity;
import com.lorvivik.thermostat.api.ApiManager;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.LocationServicesManager;
import com.lorvivik.thermostat.datas.ThermostatDayProgrammings;
import com.lorvivik.thermostat.datas.ThermostatMode;
import com.lorvivik.thermostat.datas.ThermostatProgramming;
import com.lorvivik.thermostat.datas.ThermostatWeekProgrammings;
import com.lorvivik.thermostat.dialogs.ModeInfoDialog;
import com.lorvivik.thermostat.models.thermostat.HeatingModes;
import com.lorvivik.thermostat.models.thermostat.Information;
import com.lorvivik.thermostat.models.user.User;
import com.lorvivik.thermostat.utils.Device;
import com.lorvivik.thermostat.utils.NavigationUtils;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class ProgrammingGeolocationActivateDeviceFragment extends BaseProgrammingCreationApiPutFragment implements ProgrammingFragment.AnimationProvider {

    /**
     * Filled in onViewCreated; createSaveRequest uses it to add or remove the thermostat's
     * geofence on this phone.
     */
    @Inject
    LocationServicesManager locationServicesManager;

    /**
     * Read by createRequest: a logged-in user with a complete thermostat skips credential
     * synchronization.
     */
    @Inject
    User user;

    /**
     * Geofencing toggle for this phone; its state is read twice in createSaveRequest, once for the
     * local geofence and once for the server setting.
     */
    @BindView(R.id.geolocation_activate_device)
    SwitchCompat mSwitch;
    /**
     * Set in onViewCreated and read by createSaveRequest; null until the view has been created.
     */
    private ThermostatWeekProgrammings weekProgrammings;


    // Converts a quarter-hour index into seconds since midnight
    private long quarterHourIndexToCalendarDate(int index) {
        // Wraps at 96 quarter hours per day, so an index past midnight maps back into the day: 116
        // becomes 20 (05:00).
        int quarterHour = index % 96;
        // Each quarter hour is 900 seconds, so index 28 gives 25200 (07:00); the unit is seconds,
        // not milliseconds.
        float timeHour = quarterHour * 0.25f * 60 * 60;
        // The Date only holds the number; getTime returns the same value it was built from, so the
        // result stays in seconds.
        Date d = new Date((long) timeHour);

        return d.getTime();
    }

    /**
     * Builds a three-part day from two times in seconds. Each point's label is the mode of the
     * range ending at it, and the range after the last point wraps to the first point's label. For
     * example, wakeUpTime=25200 and bedTime=79200 give 0–7h sleep, 7–22h dayMode, 22–24h sleep.
     */
    private List<ThermostatProgramming> buildTwoPhaseProgrammings(String dayMode, long wakeUpTime, long bedTime) {
        List<ThermostatProgramming> resultProgramming = new ArrayList<>();
        List<Pair<Long, String>> daySegments = new ArrayList<>();
        // Sleep sits on the wake-up point because it names the range ending there; the sort below
        // orders the two points by time.
        daySegments.add(Pair.create(wakeUpTime, "sleep"));
        daySegments.add(Pair.create(bedTime, dayMode));
        java.util.Collections.sort(daySegments, (p1, p2) -> p1.first.compareTo(p2.first));

        final long NEXT_DAY = 24 * 60 * 60;

        resultProgramming.add(new ThermostatProgramming(0, daySegments.get(0).first, daySegments.get(0).second));
        resultProgramming.add(new ThermostatProgramming(daySegments.get(0).first, daySegments.get(1).first, daySegments.get(1).second));
        // Skips an empty tail: onViewCreated turns a midnight bed time into 86400, and the day
        // then ends at that point.
        if (daySegments.get(1).first < NEXT_DAY)
            resultProgramming.add(new ThermostatProgramming(daySegments.get(1).first, NEXT_DAY, daySegments.get(0).second));
        return resultProgramming;
    }

    /**
     * Builds a work day from labelled points. With wake 25200, leave 28800, return 64800, bed
     * 79200 and atHomeAtNoon true, the ranges are 0–7h sleep, 7–8h at_home, 8–12h away, 12–14h
     * at_home, 14–18h away, 18–22h at_home, 22–24h sleep.
     */
    private List<ThermostatProgramming> buildWorkDayProgrammings(long sleepStart, long sleepEnd, long atWorkStart, long atWorkEnd, boolean atHomeAtNoon) {
        // A missing work time arrives as -1 and falls back to a plain sleep/at_home day.
        if (atWorkStart < 0 || atWorkEnd < 0) {
            return buildTwoPhaseProgrammings("at_home", sleepStart, sleepEnd);
        }

        List<ThermostatProgramming> resultProgramming = new ArrayList<>();

        List<Pair<Long, String>> daySegments = new ArrayList<>();
        // Each point carries the mode of the range ending at it: up to wake-up is sleep, up to bed
        // is at_home, up to leaving is at_home, up to the return is away.
        daySegments.add(Pair.create(sleepStart, "sleep"));
        daySegments.add(Pair.create(sleepEnd, "at_home"));
        daySegments.add(Pair.create(atWorkStart, "at_home"));
        daySegments.add(Pair.create(atWorkEnd, "away"));

        // 12:00
        final long NOON = 12 * 60 * 60;
        // 14:00
        final long HOME_START = 14 * 60 * 60;
        // The noon break is added only when work covers the whole 12:00–14:00 window; it splits
        // the away range into away until 12:00, at_home until 14:00, then away until the return.
        if (atHomeAtNoon && atWorkStart < NOON && atWorkEnd > HOME_START) {
            daySegments.add(Pair.create(NOON, "away"));
            daySegments.add(Pair.create(HOME_START, "at_home"));
        }

        // After sorting by time, the points form consecutive ranges; the labels give the day above
        // when wake < leave < return < bed.
        java.util.Collections.sort(daySegments, (p1, p2) -> p1.first.compareTo(p2.first));

        final long NEXT_DAY = 24 * 60 * 60;

        // The first range runs from midnight to the earliest point and takes that point's label.
        resultProgramming.add(new ThermostatProgramming(0, daySegments.get(0).first, daySegments.get(0).second));

        // Each later range starts at one point, ends at the next, and takes the label of the point
        // it ends at.
        for (int i = 0; i < daySegments.size() - 1; i++)
            resultProgramming.add(new ThermostatProgramming(daySegments.get(i).first, daySegments.get(i + 1).first, daySegments.get(i + 1).second));
        // The tail to midnight reuses the first point's label; it is skipped when the last point
        // is already 86400.
        if (daySegments.get(daySegments.size() - 1).first < NEXT_DAY)
            resultProgramming.add(new ThermostatProgramming(daySegments.get(daySegments.size() - 1).first, NEXT_DAY, daySegments.get(0).second));

        return resultProgramming;
    }

    /**
     * Stores the freshly fetched thermostat information in the shared thermostatManager at the end
     * of the save chain.
     */
    private void handleInformation(Information information) {
        thermostatManager.updateFromInformation(information);
    }

    @Override
    protected boolean isCancelable() {
        // Cancelable only when getActivity() returns a MainActivity.
        return getActivity() instanceof MainActivity;
    }

    @Override
    protected Completable createSaveRequest() {
        int index = programmingParams.getProgrammingIndex();
        // A negative index, such as the -1 that navigateBack checks for, is saved into slot 0.
        index = Math.max(0, index);

        Completable geolocationCompletable;
        if (mSwitch.isChecked()) {
            // onErrorComplete means a failure to add or remove the local geofence does not stop
            // the save; the server update chained after it still runs, and its errors do
            // propagate.
            geolocationCompletable = locationServicesManager
                    .enableGeofencing(getActivity(), thermostatManager.getThermostat(), thermostatManager.getGeofencingDistance())
                    .onErrorComplete();
        } else {
            geolocationCompletable = locationServicesManager.removeGeofence(getActivity(), thermostatManager.getThermostat().getId()).onErrorComplete();
        }

        geolocationCompletable = geolocationCompletable
                .concatWith(apiManager.updateGeofencingSettings(thermostatManager.getThermostat().getId(), Device.getDeviceId(getContext()), mSwitch.isChecked()));

        // Eco comes from the default sleep temperature resource; away is the at-home temperature
        // plus the offset resource, and the other five values are passed as null.
        float eco = getContext().getResources().getInteger(R.integer.default_sleep_temperature);
        int decrement = getContext().getResources().getInteger(R.integer.default_away_temperature_offset_from_at_home);
        HeatingModes heatingModes = new HeatingModes(
                programmingParams.getAtHomeTemperature(),
                eco,
                programmingParams.getAtHomeTemperature() + decrement,
                null, null, null, null, null
        );

        // Each concatWith step starts only after the previous one completes, and the first error
        // ends the chain, so a failed schedule save also skips the heating modes and the
        // information refresh.
        return geolocationCompletable
                .concatWith(thermostatManager
                        .saveHeatingSchedule(index, weekProgrammings))
                .concatWith(thermostatManager
                        .saveHeatingModes(heatingModes)
                )
                .concatWith(apiManager.getInformation(Device.getDeviceId(getContext()), thermostatManager.getThermostat().getId(), "0")
                        .doOnSuccess(information -> handleInformation(information))
                        .ignoreElement()
                );

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Injection runs before super.onViewCreated and before the injected fields are used below.
        ThermostatApplication.from(getContext()).getApplicationComponent().injectProgrammingGeolocationActivateDeviceFragment(this);
        super.onViewCreated(view, savedInstanceState);

        setHasOptionsMenu(true);

        // A missing answer counts as on.
        mSwitch.setChecked(programmingParams.getGeoFencingDevice() == null || programmingParams.getGeoFencingDevice());

        long wakeUpUtc = quarterHourIndexToCalendarDate(programmingParams.getWakeUpTime());
        long bedTimeUtc = quarterHourIndexToCalendarDate(programmingParams.getSleepTime());
        // A bed time index of 0 (or 96) gives 0; it is moved to 86400 so it sorts after the
        // wake-up point and closes the day.
        if (bedTimeUtc == 0)
            bedTimeUtc = 24 * 60 * 60;

        // -1 marks an unanswered work time; buildWorkDayProgrammings checks both the start and the end.
        long atWorkStartTime = programmingParams.getGoWorkTime() != null ? quarterHourIndexToCalendarDate(programmingParams.getGoWorkTime()) : -1;
        long atWorkEndTime = programmingParams.getBackWorkTime() != null ? quarterHourIndexToCalendarDate(programmingParams.getBackWorkTime()) : -1;

        List<ThermostatProgramming> workdaysProgramming;

        // Weekday geofencing takes precedence over at home all day; otherwise a work-day plan is
        // built, where a null noon answer counts as yes.
        if (programmingParams.getGeoFencingWeek()) {
            workdaysProgramming = buildTwoPhaseProgrammings("geofencing", wakeUpUtc, bedTimeUtc);
        } else if (programmingParams.getAtHomeAllDay()) {
            workdaysProgramming = buildTwoPhaseProgrammings("at_home", wakeUpUtc, bedTimeUtc);
        } else {
            workdaysProgramming = buildWorkDayProgrammings(wakeUpUtc, bedTimeUtc,
                    atWorkStartTime, atWorkEndTime,
                    (programmingParams.getAtHomeAtNoon() == null || programmingParams.getAtHomeAtNoon()));
        }

        // The weekend uses the same wake-up and bed times, with geofencing or at_home between
        // them.
        List<ThermostatProgramming> weekendProgramming = buildTwoPhaseProgrammings(
                programmingParams.getGeoFencingWeekEnd() ? "geofencing" : "at_home",
                wakeUpUtc, bedTimeUtc);

        weekProgrammings = new ThermostatWeekProgrammings();
        // Monday–Friday receive the same list instance; Saturday and Sunday share the other.
        weekProgrammings.setDay(new ThermostatDayProgrammings(Calendar.MONDAY, workdaysProgramming));
        weekProgrammings.setDay(new ThermostatDayProgrammings(Calendar.TUESDAY, workdaysProgramming));
        weekProgrammings.setDay(new ThermostatDayProgrammings(Calendar.WEDNESDAY, workdaysProgramming));
        weekProgrammings.setDay(new ThermostatDayProgrammings(Calendar.THURSDAY, workdaysProgramming));
        weekProgrammings.setDay(new ThermostatDayProgrammings(Calendar.FRIDAY, workdaysProgramming));
        weekProgrammings.setDay(new ThermostatDayProgrammings(Calendar.SATURDAY, weekendProgramming));
        weekProgrammings.setDay(new ThermostatDayProgrammings(Calendar.SUNDAY, weekendProgramming));
    }

    @Override
    public ProgrammingFragment.AnimationParams getAnimationParams() {
        return new ProgrammingFragment.AnimationParams.Builder()
                .withMode("geofencing")
                .build();
    }

    @Override
    protected void navigateBack() {
        // Any index other than -1 pops the last back stack entry of the parent's parent manager;
        // -1 shows ProgrammingHeatingSystemFragment there instead.
        if (programmingParams.getProgrammingIndex() != -1) {
            NavigationUtils.popLastBackStack(getParentFragment().getParentFragmentManager());
        } else {
            NavigationUtils.showFragment(getParentFragment().getParentFragmentManager(), ProgrammingHeatingSystemFragment.class);
        }
    }

    @Override
    protected void onResult(Object response) {
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Replaces any existing items with the single next item, whose action view is a button.
        menu.clear();
        inflater.inflate(R.menu.next, menu);
        final MenuItem item = menu.findItem(R.id.next);
        Button button = (Button) item.getActionView().findViewById(R.id.next_button);
        button.setText(getString(R.string.global_finish));
        button.setTextColor(thermostatManager.getMode("geofencing").getDefaultColor());
        // The button click goes through onOptionsItemSelected, so the button and the menu item
        // share the same save path.
        button.setOnClickListener(v -> onFinishClicked(item, v));
    }

    private void onFinishClicked(MenuItem item, View v) {
        onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_programming_geolocation_activate_device, container, false);
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @OnClick(R.id.geolocation_mode_info)
    void showInfo() {
        ThermostatMode mode = thermostatManager.getMode("geofencing");
        ModeInfoDialog modeInfoDialog = ModeInfoDialog.newInstanceWithNoneColor(getContext(), mode.getInfo(), mode.getDefaultColor());
        modeInfoDialog.show(getParentFragmentManager(), ModeInfoDialog.class.getName());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.next) {
            save();
        }
        // Returns false even after save() has been started.
        return false;
    }

    @Override
    protected boolean hasUnsavedChanges() {
        return true;
    }

    @Override
    protected Single<Object> createRequest() {
        Single<Object> request;
        if (!thermostatManager.isIncomplete() && user.isLogged()) {
            request = Single.just(new Object());
        } else {
            // Synchronizes thermostat data with the stored credentials, then emits a placeholder
            // object that onResult ignores.
            request = apiManager.synchronizeWithStoredCredentials(thermostatManager)
                    .toSingleDefault(new Object());
        }
        return request;
    }

    @Override
    protected void handleError(Throwable t) {
        // Base error handling runs first; the auth-error pop below is added on top of it.
        super.handleError(t);
        if (ApiManager.isAuthError(t)) {
            // After an auth error, the screen is popped only when getParentFragmentManager() is
            // non-null and isStateSaved() is false.
            if (getParentFragmentManager() != null && !getParentFragmentManager().isStateSaved()) {
                NavigationUtils.popLastBackStack(getParentFragment().getParentFragmentManager());
            }
        }
    }

}
