/*
 * Keeps the selected thermostat's state in memory and publishes each change through RxJava
 * subjects: readings, connection, battery, mode temperatures, heating and dhw week schedules, the
 * programming in force with its progress, derogations, messages and geofencing. Two timers started
 * in the constructor drive it. A one-second tick advances progress and moves each programming on
 * to the next scheduled block, and a slower poll calls getInformation while refreshPending is set
 * and feeds the answer to updateFromInformation. Schedules and derogations chosen by the user go
 * to the server first and are applied locally only once the returned Completable completes, with
 * pending and ended events around the request. Most methods need a selected thermostat, and after
 * dispose the manager cannot be used again.
 */
package com.lorvivik.thermostat.datas;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.api.ApiManager;
import com.lorvivik.thermostat.models.thermostat.GeofencingDeltaZoneSettings;
import com.lorvivik.thermostat.models.thermostat.GeofencingDistanceZoneSettings;
import com.lorvivik.thermostat.models.thermostat.HeatingModes;
import com.lorvivik.thermostat.models.thermostat.HumidityStatus;
import com.lorvivik.thermostat.models.thermostat.Information;
import com.lorvivik.thermostat.models.thermostat.Message;
import com.lorvivik.thermostat.models.thermostat.TargetTemperature;
import com.lorvivik.thermostat.models.thermostat.Thermostat;
import com.lorvivik.thermostat.models.thermostat.WeekProgramming;
import com.lorvivik.thermostat.models.user.User;
import com.lorvivik.thermostat.utils.Device;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class ThermostatManager {

   /**
    * Every mode, one per entry of the mode_titles string array and in that order; getMode searches
    * this list by type.
    */
   private final List<ThermostatMode> modes = new ArrayList<>();
   /**
    * The subset of modes whose isEditable returned true, filled once in the constructor.
    */
   private final List<ThermostatMode> availableModes = new ArrayList<>();
   private final Context context;
   private final ApiManager api;
   private final SharedPreferencesManager preferences;
   /**
    * Heating week schedules indexed by programming number minus one; updateFromInformation pads
    * gaps with null, so entries can be null.
    */
   private final List<ThermostatWeekProgrammings> heatingSchedules = new ArrayList<>();
   private final List<ThermostatWeekProgrammings> dhwSchedules = new ArrayList<>();
   /**
    * A PublishSubject, so a subscriber only sees thermostats selected after it subscribed, unlike
    * the BehaviorSubjects here, which replay their latest value.
    */
   private final PublishSubject<Thermostat> thermostatSubject = PublishSubject.create();
   private final BehaviorSubject<ProgrammingChanged> heatingProgrammingSubject = BehaviorSubject.create();
   private final BehaviorSubject<ProgrammingChanged> dhwProgrammingSubject = BehaviorSubject.create();
   private final BehaviorSubject<Float> heatingProgressSubject = BehaviorSubject.create();
   private final BehaviorSubject<Float> dhwProgressSubject = BehaviorSubject.create();
   private final BehaviorSubject<Float> temperatureSubject = BehaviorSubject.create();
   private final BehaviorSubject<Float> humiditySubject = BehaviorSubject.create();
   private final BehaviorSubject<ThermostatMode> modeSubject = BehaviorSubject.create();
   private final BehaviorSubject<Integer> heatingScheduleIndexSubject = BehaviorSubject.create();
   private final BehaviorSubject<Integer> dhwScheduleIndexSubject = BehaviorSubject.create();
   /**
    * Receives a bare object each time an information request fails with an access error; observers
    * only learn that such an error happened.
    */
   private final PublishSubject<Object> errorSubject = PublishSubject.create();
   /**
    * Seeded with false in the constructor, so getValue in updateFromInformation has a value to
    * compare.
    */
   private final BehaviorSubject<Boolean> disconnectedSubject = BehaviorSubject.create();
   private final BehaviorSubject<Float> batterySubject = BehaviorSubject.create();
   private final PublishSubject<ThermostatProgramming> heatingDerogationPendingSubject = PublishSubject.create();
   private final PublishSubject<ThermostatProgramming> dhwDerogationPendingSubject = PublishSubject.create();
   private final PublishSubject<ThermostatProgramming> heatingDerogationEndedSubject = PublishSubject.create();
   private final PublishSubject<ThermostatProgramming> dhwDerogationEndedSubject = PublishSubject.create();
   private final BehaviorSubject<GeofencingDeltaZoneSettings> geofencingDeltasSubject = BehaviorSubject.create();
   private final BehaviorSubject<GeofencingDistanceZoneSettings> geofencingDistanceSubject = BehaviorSubject.create();
   private final BehaviorSubject<Integer> unreadMessagesSubject = BehaviorSubject.create();
   private final User user;
   private GeofencingDeltaZoneSettings geofencingDeltas;
   private GeofencingDistanceZoneSettings geofencingDistance;
   private List<Thermostat> thermostats;
   private Thermostat thermostat;
   private ThermostatWeekProgrammings heatingSchedule;
   private ThermostatWeekProgrammings dhwSchedule;
   /**
    * The heating programming in force, either a scheduled block or a derogation; onTick,
    * updateHeatingProgramming and the server callbacks replace it, and getHeatingProgramming hands
    * out clones.
    */
   private ThermostatProgramming heatingProgramming;
   private ThermostatProgramming dhwProgramming;
   /**
    * Starts at 100 until an information carries a battery value.
    */
   private Float battery = 100.0F;
   private Float temperature;
   private Float humidity;
   private int selectedModeIndex = 1;
   /**
    * Read by the poll filter: while true, the next poll tick starts a request. fetchInformation
    * clears it, and the request's result sets it again from refreshRequested.
    */
   private boolean refreshPending;
   /**
    * Sent with every information request: "0" after a thermostat change, a reset or a failed
    * request, "1" once an information arrives for a thermostat with a time zone.
    */
   private String connectionState = "0";
   /**
    * True while the latest information is no older than the disconnected timeout; it starts true
    * so a new manager is not reported as disconnected.
    */
   private boolean recentlyConnected = true;
   private boolean initialized, refreshRequested;
   /**
    * Holds both timer subscriptions; dispose sets it to null, and that null is what isDisposed and
    * enableRefresh test.
    */
   private CompositeDisposable disposables = new CompositeDisposable();
   private long lastInformationTime;
   /**
    * Minimum length in days of an away derogation that setHeatingDerogation turns into freeze; it
    * starts from a resource value and then follows the server's hour count divided by 24.
    */
   private int freezeFromAwayDays;
   /**
    * Wall-clock time of the latest tick, which onTick uses as the current instant.
    */
   private long lastTickTime;

   @SuppressLint("CheckResult")
   public ThermostatManager(Context context, ApiManager apiManager, SharedPreferencesManager preferences, User user) {
      this.context = context;
      this.api = apiManager;
      this.preferences = preferences;
      this.user = user;
      // Creates one ThermostatMode per mode title index, so the number and order of modes follow
      // the string array resource.
      for (int i = 0; i < context.getResources().getStringArray(R.array.mode_titles).length; i++) {
         ThermostatMode mode = new ThermostatMode(context, i);
         this.modes.add(mode);
         if (mode.isEditable()) {
            availableModes.add(mode);
         }
      }
      freezeFromAwayDays = context.getResources().getInteger(R.integer.derogation_freeze_from_away_default_minimum_duration);
      lastTickTime = System.currentTimeMillis();
      // Ticks every second and is handled on the io scheduler; an error is printed and, as in any
      // RxJava subscription, ends the ticking.
      disposables.add(Observable.interval(1000, TimeUnit.MILLISECONDS)
            .observeOn(Schedulers.io())
            .subscribe(this::onTick, Throwable::printStackTrace));
      // Polls at the resource interval, but the filter lets a tick through only while
      // refreshPending is true, so ticks that come after a request starts are dropped until that
      // request's result sets the flag again.
      disposables.add(Observable.interval(context.getResources().getInteger(R.integer.thermostat_events_interval), TimeUnit.MILLISECONDS)
            .observeOn(Schedulers.io())
            .filter(this::shouldRefresh)
            .subscribe(this::fetchInformation, Throwable::printStackTrace));
      // Starts as false so observers always have a disconnected value.
      disconnectedSubject.onNext(false);
   }

   /**
    * Appends other to base, first joining the last block of base with the first block of other
    * when both have the same mode type. In that case the last block takes the end date of the
    * other block, and the other block is removed from other. Example: base ends with sleep
    * 22:00–24:00 and other starts with sleep 00:00–07:00, so base ends with one sleep block
    * 22:00–07:00 and true is returned. An empty list on either side means no join. Both lists and
    * the last block are changed in place.
    */
   private boolean mergeProgrammings(List<ThermostatProgramming> base, List<ThermostatProgramming> other) {
      ThermostatProgramming last = base.size() == 0 ? null : base.get(base.size() - 1);
      ThermostatProgramming first = other.size() == 0 ? null : other.get(0);
      boolean merged = false;
      if (last != null && first != null && last.getModeType().equals(first.getModeType())) {
         last.setEndDate(first.getEndDate());
         other.remove(0);
         merged = true;
      }
      base.addAll(other);
      return merged;
   }

   /**
    * Fills in the start and end of a derogation that has no start date yet (a start of 0), and
    * returns the same object. A non-derogation, or one that already has a start, comes back
    * unchanged. The start becomes now. The end comes from the sleep default, stays as given for
    * freeze, or otherwise becomes the end of the first scheduled block that ends at least one
    * minute after the start.
    */
   private ThermostatProgramming initDerogation(ThermostatProgramming derogation, boolean isDhw) {
      if (!derogation.isDerogation()) {
         return derogation;
      }
      if (derogation.getStartDate() == 0) {
         derogation.setStartDate(now());
         // sleep derogation while the heating schedule has no end
         if (derogation.getModeType().equals("sleep") && !isDhw && isIndefinite(false)) {
            derogation.setTimeType(ThermostatProgramming.TIME_TYPE_WAKE_UP);
            // set default duration
            derogation.setEndDate(now() + context.getResources().getInteger(R.integer.derogation_sleep_default_duration) * 60 * 60 * 1000);
         } else if (derogation.getModeType().equals("freeze")){
            // freeze derogation keeps its end date
         } else { // find corresponding end date
            int index = 0;
            long end = 0L;
            // Walks forward through scheduled blocks from the current one; index 0 is the current
            // block itself. A block ending less than a minute after the start is skipped. Example:
            // start 10:00:00 and the current block ends 10:00:30, so index 1 is taken and its end
            // becomes the derogation end.
            while (end < derogation.getStartDate() + 60 * 1000) {
               ThermostatProgramming next = getNthProgramming(getCurrentProgramming(now(), isDhw), index++, isDhw);
               end = next.getEndDate();
            }
            derogation.setEndDate(end);
         }
         // A "next mode" derogation has no next mode when the schedule never
         // changes. It becomes "further notice" with no end.
         if(isIndefinite(isDhw) && derogation.getTimeType() == ThermostatProgramming.TIME_TYPE_NEXT_MODE){
            derogation.setTimeType(ThermostatProgramming.TIME_TYPE_NEXT_ACTION);
            derogation.setEndDate(Long.MAX_VALUE);
         }
      }
      return derogation;
   }

   /**
    * Fits a derogation to the schedule now in force and returns the argument. First, when the
    * schedule has no next block, a next mode derogation becomes a date derogation for away and a
    * time derogation for any other mode. Then, if the stored programming (not the argument) is a
    * next mode derogation, its end is moved to the start of the next scheduled block.
    */
   private ThermostatProgramming adjustDerogation(ThermostatProgramming derogation, boolean isDhw) {
      if (!derogation.isDerogation()) {
         return derogation;
      }
      // a next mode derogation needs a schedule that has a next mode
      if(isIndefinite(isDhw) && derogation.getTimeType() == ThermostatProgramming.TIME_TYPE_NEXT_MODE){
         if(derogation.getModeType().equals("away")) derogation.setTimeType(ThermostatProgramming.TIME_TYPE_DATE);
         else derogation.setTimeType(ThermostatProgramming.TIME_TYPE_TIME);
      }
      // keep the current next mode derogation ending at the start of the next scheduled mode
      if(isDhw && dhwProgramming.isDerogation() && dhwProgramming.getTimeType() == ThermostatProgramming.TIME_TYPE_NEXT_MODE){
         long endDate = dhwProgramming.getEndDate();
         ThermostatProgramming current = getCurrentProgramming(now(), true);
         // Age 1 gives the block after the current one; its start is where a next mode derogation
         // has to end.
         ThermostatProgramming next = getNthProgramming(current, 1, true);
         if(endDate != next.getStartDate()){
            dhwProgramming.setEndDate(next.getStartDate());
         }
      } else if(!isDhw && heatingProgramming.isDerogation() && heatingProgramming.getTimeType() == ThermostatProgramming.TIME_TYPE_NEXT_MODE){
         long endDate = heatingProgramming.getEndDate();
         ThermostatProgramming current = getCurrentProgramming(now(), false);
         ThermostatProgramming next = getNthProgramming(current, 1, false);
         if(endDate != next.getStartDate()){
            heatingProgramming.setEndDate(next.getStartDate());
         }
      }
      return derogation;
   }

   //region Cancel

   private void emitHeatingCancelPending(ThermostatProgramming programming, Disposable disposable) {
      // Tells heatingDerogationPending observers that a cancel request has been subscribed to,
      // carrying the scheduled block that will replace the derogation.
      heatingDerogationPendingSubject.onNext(programming);
   }

   private void emitHeatingCancelDone(ThermostatProgramming programming) {
      // Sent after the cancel request ends, whether it succeeded or failed.
      heatingDerogationEndedSubject.onNext(programming);
   }

   /**
    * Runs once the server accepted the cancel and the one-second delay passed. The old derogation
    * is flagged canceled before the scheduled block is forced in, so the change event carries a
    * previous programming that is marked canceled.
    */
   private void onHeatingCancelCompleted(ThermostatProgramming current) {
      heatingProgramming.setCanceled(true);
      setHeatingProgramming(current, false);
   }

   private void emitDhwCancelPending(ThermostatProgramming programming, Disposable disposable) {
      dhwDerogationPendingSubject.onNext(programming);
   }

   private void emitDhwCancelDone(ThermostatProgramming programming) {
      dhwDerogationEndedSubject.onNext(programming);
   }

   /**
    * Dhw counterpart of onHeatingCancelCompleted, with the same order of steps.
    */
   private void onDhwCancelCompleted(ThermostatProgramming current) {
      dhwProgramming.setCanceled(true);
      setDhwProgramming(current, false);
   }

   //endregion

   private void onTick(Long tick) {
      // This tick time serves as the current instant for the whole pass, so heating and dhw are
      // measured against the same moment.
      lastTickTime = System.currentTimeMillis();
      // Further notice derogations and programmings ending at Long.MAX_VALUE have no progress to track and
      // are skipped.
      if (heatingProgramming != null && heatingProgramming.getTimeType() != ThermostatProgramming.TIME_TYPE_NEXT_ACTION &&
            heatingProgramming.getEndDate() != Long.MAX_VALUE) {
         long end = heatingProgramming.getEndDate();
         // Once the end is reached, the block is closed at progress 1 and the block after it (age
         // 1) is forced in, flagged as not by the user.
         if (lastTickTime >= end) {
            heatingProgramming.setProgress(1f);
            setHeatingProgramming(getNthProgramming(heatingProgramming, 1, false), false);
         } else {
            long start = heatingProgramming.getStartDate();
            // Progress is the elapsed share of the block, clamped to 0..1. Example: start 10:00,
            // end 12:00 and a tick at 11:30 give 90 / 120 = 0.75.
            float progress = (float) (lastTickTime - start) / (end - start);
            progress = Math.max(Math.min(1, progress), 0);
            heatingProgramming.setProgress(progress);
            heatingProgressSubject.onNext(progress);
         }
      }
      if (dhwProgramming != null && dhwProgramming.getTimeType() != ThermostatProgramming.TIME_TYPE_NEXT_ACTION &&
            dhwProgramming.getEndDate() != Long.MAX_VALUE) {
         long end = dhwProgramming.getEndDate();
         if (lastTickTime >= end) {
            dhwProgramming.setProgress(1f);
            // Same roll-over as for heating, using the dhw schedule.
            setDhwProgramming(getNthProgramming(dhwProgramming, 1, true), false);
         } else {
            long start = dhwProgramming.getStartDate();
            float progress = (float) (lastTickTime - start) / (end - start);
            progress = Math.max(Math.min(1, progress), 0);
            dhwProgramming.setProgress(progress);
            dhwProgressSubject.onNext(progress);
         }
      }
   }

   /**
    * The poll filter: the tick count is ignored, and only refreshPending decides.
    */
   private boolean shouldRefresh(Long tick) {
      return refreshPending;
   }

   /**
    * Compares by reference with the thermostat selected now, so an answer for a thermostat that
    * was replaced while the request ran is dropped.
    */
   private boolean isCurrentThermostat(Thermostat requested, Information information) {
      return requested == thermostat;
   }

   private void onInformation(Information information) {
      // Polling continues only if refresh is still requested, and then the answer is applied.
      refreshPending = refreshRequested;
      updateFromInformation(information);
   }

   /**
    * An access error is reported through errorSubject and leaves polling off until enableRefresh
    * is called again; any other error sets polling again from refreshRequested. In both cases the
    * connection state goes back to "0".
    */
   private void onInformationError(Throwable error) {
      if (ApiManager.isAuthError(error)) {
         errorSubject.onNext(new Object());
      } else {
         refreshPending = refreshRequested;
      }
      connectionState = "0";
   }

   private void fetchInformation(Long tick) {
      // Captures the thermostat at call time, so isCurrentThermostat can drop an answer that
      // arrives after another thermostat was selected. No request is made while none is selected.
      final Thermostat requested = thermostat;
      if (requested == null) return;
      // Cleared before the request so the next interval does not fire a second request.
      // onInformation, or onInformationError for an error other than an access error, sets it back
      // from refreshRequested, so polling continues only while refresh is enabled.
      refreshPending = false;
      api.getInformation(Device.getDeviceId(context), requested.getId(), connectionState)
            .observeOn(Schedulers.io()).filter(information -> isCurrentThermostat(requested, information))
            .subscribe(this::onInformation, this::onInformationError);
   }

   /**
    * Success callback of fetchThermostatsForced: passes the server list to updateThermostats with
    * the same force flag.
    */
   private void onThermostatsLoaded(boolean forced, Thermostat.List list) {
      updateThermostats(list.getResults(), forced);
   }

   /**
    * Applies the dhw schedule at index once the server accepted it; a negative index gives a
    * uniform at_home schedule instead of a list entry.
    */
   private void applyDhwSchedule(int index) {
      if (index >= 0) {
         setDhwSchedule(getDhwSchedules().get(index));
      } else {
         setDhwSchedule(ThermostatWeekProgrammings.createUniform("at_home"));
      }
   }

   /**
    * Heating counterpart of applyDhwSchedule, with the same rule for a negative index.
    */
   private void applyHeatingSchedule(int index) {
      if (index >= 0) {
         setHeatingSchedule(getHeatingSchedules().get(index));
      } else {
         setHeatingSchedule(ThermostatWeekProgrammings.createUniform("at_home"));
      }
   }

   //region Set derogation api call

   private void emitHeatingSetPending(ThermostatProgramming programming, Disposable disposable) {
      // Tells heatingDerogationPending observers that a derogation request has been subscribed to.
      heatingDerogationPendingSubject.onNext(programming);
   }

   private void emitHeatingSetDone(ThermostatProgramming programming) {
      heatingDerogationEndedSubject.onNext(programming);
   }

   /**
    * Runs once the server accepted a derogation and the one-second delay passed. The derogation
    * replaces the stored programming directly, without the force rule of updateHeatingProgramming,
    * and a change event is sent every time with byUser false. Progress is the elapsed share as in
    * onTick, without the clamp to 0..1.
    */
   private void onHeatingProgrammingSet(ThermostatProgramming derogation) {
      ThermostatProgramming lastProgramming = heatingProgramming;
      heatingProgramming = derogation;
      long start = heatingProgramming.getStartDate();
      long end = heatingProgramming.getEndDate();
      float progress = (float) (now() - start) / (end - start);
      heatingProgramming.setProgress(progress);
      heatingProgrammingSubject.onNext(new ProgrammingChanged(heatingProgramming, lastProgramming, false));
   }

   private void emitDhwSetPending(ThermostatProgramming programming, Disposable disposable) {
      dhwDerogationPendingSubject.onNext(programming);
   }

   private void emitDhwSetDone(ThermostatProgramming programming) {
      dhwDerogationEndedSubject.onNext(programming);
   }

   /**
    * Dhw counterpart of onHeatingProgrammingSet.
    */
   private void onDhwProgrammingSet(ThermostatProgramming derogation) {
      ThermostatProgramming lastProgramming = dhwProgramming;
      dhwProgramming = derogation;
      long start = dhwProgramming.getStartDate();
      long end = dhwProgramming.getEndDate();
      float progress = (float) (now() - start) / (end - start);
      dhwProgramming.setProgress(progress);
      dhwProgrammingSubject.onNext(new ProgrammingChanged(dhwProgramming, lastProgramming, false));
   }

   //endregion

   private CompletableSource onDhwScheduleSaved(int index, ThermostatWeekProgrammings newSchedule, ThermostatWeekProgrammings lastSchedule) {
      // Runs after the server accepted the list. The saved entry replaces the old one and becomes
      // current when the edited entry was the active schedule or when no schedule was active. A
      // next mode derogation whose end no longer matches the next block is realigned and sent
      // again, and that request becomes the result; otherwise the result completes at once.
      dhwSchedules.set(index, newSchedule);
      // lastSchedule is the entry as it was before saving; its equality with the active schedule
      // tells whether the active schedule was the one edited.
      if (dhwSchedule == null || lastSchedule.equals(dhwSchedule)) setDhwSchedule(newSchedule);
      if(dhwProgramming.isDerogation() && dhwProgramming.getTimeType() == ThermostatProgramming.TIME_TYPE_NEXT_MODE) {
         long endDate = dhwProgramming.getEndDate();
         ThermostatProgramming current = getCurrentProgramming(now(), true);
         ThermostatProgramming next = getNthProgramming(current, 1, true);
         if(endDate != next.getStartDate()){
            dhwProgramming.setEndDate(next.getStartDate());
            return setDhwDerogation(dhwProgramming);
         }
      }
      return Completable.complete();
   }

   /**
    * Mirrors a heating modes save locally after the server accepted it. Only at_home, away, sleep
    * and freeze are handled here, and the away-to-freeze threshold arrives in hours. Example: 72
    * hours gives 3 days, and 47 hours gives 1 because integer division drops the remainder.
    */
   private void applyHeatingModes(HeatingModes heatingModes) {
      if (heatingModes.getAtHome() != null) setModeTemperature("at_home", heatingModes.getAtHome());
      if (heatingModes.getAway() != null) setModeTemperature("away", heatingModes.getAway());
      if (heatingModes.getSleep() != null) setModeTemperature("sleep", heatingModes.getSleep());
      if (heatingModes.getFreeze() != null) setModeTemperature("freeze", heatingModes.getFreeze());
      if (heatingModes.getNbHoursAwayToFreezeDerogation() != null)
         setFreezeFromAwayDays(heatingModes.getNbHoursAwayToFreezeDerogation() / 24);
   }

   /**
    * Stores the saved schedule, and makes it current when it replaced the active one. A next mode
    * derogation whose end no longer matches the next block is realigned and sent again. Otherwise
    * the result completes with nothing more to do.
    */
   private CompletableSource onHeatingScheduleSaved(int index, ThermostatWeekProgrammings newSchedule, ThermostatWeekProgrammings lastSchedule) {
      heatingSchedules.set(index, newSchedule);
      if (heatingSchedule == null || lastSchedule.equals(heatingSchedule)) setHeatingSchedule(newSchedule);
      if(heatingProgramming.isDerogation() && heatingProgramming.getTimeType() == ThermostatProgramming.TIME_TYPE_NEXT_MODE) {
         long endDate = heatingProgramming.getEndDate();
         ThermostatProgramming current = getCurrentProgramming(now(), false);
         ThermostatProgramming next = getNthProgramming(current, 1, false);
         if(endDate != next.getStartDate()){
            heatingProgramming.setEndDate(next.getStartDate());
            return setHeatingDerogation(heatingProgramming);
         }
      }
      return Completable.complete();
   }

   /**
    * Ends a derogation locally only, with no server call: flags it canceled, then forces in the
    * scheduled block for now. Does nothing when no derogation is in force; heatingProgramming must
    * already be set.
    */
   public void endHeatingDerogation() {
      if (heatingProgramming.isDerogation()) {
         heatingProgramming.setCanceled(true);
         setHeatingProgramming(getCurrentProgramming(now(), false), false);
      }
   }

   /**
    * Keeps thermostats whose partner and type are valid and whose time zone is not empty; the
    * thermostat list must have been set first.
    */
   public List<Thermostat> getConfiguredThermostats() {
      List<Thermostat> configuredThermostats = new ArrayList<>();
      for (Thermostat thermostat : thermostats) {
         if (thermostat.getPartner().isValid() &&
               thermostat.getType().isValid() && !TextUtils.isEmpty(thermostat.getTimezone())) {
            configuredThermostats.add(thermostat);
         }
      }
      return configuredThermostats;
   }

   /**
    * A mode's temperature is kept in its progress field, and modeSubject fires only when the value
    * changes. mode must be a type present in modes, because getMode returns null for any other.
    */
   public void setModeTemperature(String mode, float temperature) {
      ThermostatMode thermostatMode = getMode(mode);
      if (thermostatMode.getProgress() != temperature) {
         thermostatMode.setProgress(temperature);
         modeSubject.onNext(thermostatMode);
      }
   }

   /**
    * Dhw counterpart of endHeatingDerogation, also local only.
    */
   public void endDhwDerogation() {
      if (dhwProgramming.isDerogation()) {
         dhwProgramming.setCanceled(true);
         setDhwProgramming(getCurrentProgramming(now(), true), false);
      }
   }

   /**
    * Observers get the active heating schedule's mode index, with the latest value replayed on
    * subscription.
    */
   public Observable<Integer> observeHeatingScheduleIndex() {
      return heatingScheduleIndexSubject.subscribeOn(Schedulers.io());
   }

   public void setThermostats(List<Thermostat> list) {
      updateThermostats(list, false);
   }

   public List<ThermostatWeekProgrammings> getHeatingSchedules() {
      return heatingSchedules;
   }

   /**
    * Stores the list and, when no thermostat is selected yet or force is set, picks one and
    * applies it. The first entry with a valid partner and type is taken. A later entry replaces
    * that pick when the pick has no time zone and the entry has one, or when the entry's id
    * matches the id saved in preferences. Example: [A valid without a zone, B with a zone, C with
    * the saved id] ends on C. When nothing qualifies, the selection is left as it was.
    */
   public void updateThermostats(List<Thermostat> thermostatsList, boolean force) {
      thermostats = thermostatsList;
      if (thermostat == null || force) {
         Thermostat selected = null;
         for (Thermostat current : thermostatsList) {
            if ((current.getPartner().isValid() && current.getType().isValid()) && selected == null ||
                  (selected != null && selected.getTimezone() == null && current.getTimezone() != null) ||
                  (selected != null && current.getId().equals(preferences.getCurrentThermostat()))) {
               selected = current;
            }
         }
         if (selected != null && (thermostat == null || force)) {
            applyThermostat(selected, force);
         }
      }
   }

   /**
    * Ends the manager for good. It clears the state and turns refresh off, stops both timers,
    * completes every subject so observers receive onComplete, and sets disposables to null, which
    * marks the manager as disposed. enableRefresh throws after this.
    */
   public void dispose() {
      reset();
      if (disposables != null)
         disposables.dispose();

      thermostatSubject.onComplete();
      heatingProgrammingSubject.onComplete();
      dhwProgrammingSubject.onComplete();
      heatingProgressSubject.onComplete();
      dhwProgressSubject.onComplete();
      temperatureSubject.onComplete();
      humiditySubject.onComplete();
      modeSubject.onComplete();
      geofencingDeltasSubject.onComplete();
      geofencingDistanceSubject.onComplete();
      heatingScheduleIndexSubject.onComplete();
      dhwScheduleIndexSubject.onComplete();
      errorSubject.onComplete();
      disconnectedSubject.onComplete();
      batterySubject.onComplete();
      heatingDerogationPendingSubject.onComplete();
      dhwDerogationPendingSubject.onComplete();
      heatingDerogationEndedSubject.onComplete();
      dhwDerogationEndedSubject.onComplete();
      unreadMessagesSubject.onComplete();

      disposables = null;
   }

   public void enableRefresh() {
      // A disposed manager has no poll timer left, so enabling refresh is refused.
      if (disposables == null)
         throw new IllegalStateException("This manager has been disposed and cannot be used anymore");
      // refreshPending lets the next poll tick through, and refreshRequested keeps polling going
      // after each answer.
      refreshPending = true;
      refreshRequested = true;
   }

   public int getFreezeFromAwayDays() {
      return freezeFromAwayDays;
   }

   public boolean isDisposed() {
      return disposables == null;
   }

   /**
    * Stops polling. A request already running gets its flag back from refreshRequested, now false,
    * so no further request follows.
    */
   public void disableRefresh() {
      refreshPending = false;
      refreshRequested = false;
   }

   public Float getBattery() {
      return battery;
   }

   /**
    * True until a thermostat with a non-empty time zone, a heating programming and a heating
    * schedule are all known.
    */
   public boolean isIncomplete() {
      return thermostat == null ||
            heatingProgramming == null ||
            heatingSchedule == null ||
            TextUtils.isEmpty(thermostat.getTimezone());
   }

   /**
    * Applies one server information to local state and emits on each subject whose value changed.
    * A selected thermostat is required. For a thermostat without a time zone, only the temperature
    * is stored, with no event, and nothing else is applied.
    */
   public void updateFromInformation(Information information) {
      if (thermostat == null) return;
      long now = now();
      // The server date is in seconds and local times are in milliseconds. Example: 100 becomes
      // 100,000.
      long informationTime = information.getDate() * 1000L;
      // The timeout resource is read as minutes, so the information counts as recent when it is no
      // older than that many × 60,000 ms.
      recentlyConnected = (now - informationTime) <= (context.getResources().getInteger(R.integer.thermostat_disconnected_timeout) * 60 * 1000);
      lastInformationTime = informationTime;

      if (TextUtils.isEmpty(thermostat.getTimezone())) {
         temperature = information.getTemperature();
         return;
      } else {
         connectionState = "1";
      }

      // Emits only when the connected state flips, so repeated answers do not repeat the event.
      if (!recentlyConnected && !disconnectedSubject.getValue()) {
         disconnectedSubject.onNext(true);
      } else if (recentlyConnected && disconnectedSubject.getValue()) {
         disconnectedSubject.onNext(false);
      }

      if (information.getBattery() != null) {
         battery = information.getBattery();
         batterySubject.onNext(battery);
      }

      // Temperature and humidity are emitted only when the new value differs from the stored one.
      if (information.getTemperature() != null && !information.getTemperature().equals(temperature)) {
         temperature = information.getTemperature();
         temperatureSubject.onNext(temperature);
      }

      if (information.getHumidity() != null && !information.getHumidity().equals(humidity)) {
         humidity = information.getHumidity();
         humiditySubject.onNext(humidity);
      }

      // Rebuilds the heating schedule list from the server's programmings. Numbers are 1-based:
      // programming number 3 goes to index 2, and the list is padded with null up to that index.
      // An entry is replaced only when it differs. The active programming becomes the current
      // schedule, and when none is active a uniform at_home schedule is used.
      if (information.getSchedules() != null && information.getSchedules().size() > 0) {
         ThermostatWeekProgrammings activeHeatingSchedule = null;
         for (WeekProgramming programming : information.getSchedules()) {
            int index = programming.getProgrammingNumber() - 1;
            while (heatingSchedules.size() < index + 1) {
               heatingSchedules.add(null);
            }
            ThermostatWeekProgrammings schedule = new ThermostatWeekProgrammings(programming, index);
            if (!schedule.equals(heatingSchedules.get(index))) heatingSchedules.set(index, schedule);
            if (programming.isActive()) {
               activeHeatingSchedule = schedule;
            }
         }
         if (activeHeatingSchedule == null) {
            activeHeatingSchedule = ThermostatWeekProgrammings.createUniform("at_home");
         }
         if(thermostat.getTimezone() != null){
            setHeatingSchedule(activeHeatingSchedule);
         }
      }

      // Same rebuild for the dhw schedule list.
      if (information.getDhwSchedules() != null && information.getDhwSchedules().size() > 0) {
         ThermostatWeekProgrammings activeDhwSchedule = null;
         for (WeekProgramming programming : information.getDhwSchedules()) {
            int index = programming.getProgrammingNumber() - 1;
            while (dhwSchedules.size() < index + 1) {
               dhwSchedules.add(null);
            }
            ThermostatWeekProgrammings schedule = new ThermostatWeekProgrammings(programming, index);
            if (!schedule.equals(dhwSchedules.get(index))) dhwSchedules.set(index, schedule);
            if (programming.isActive()) {
               activeDhwSchedule = schedule;
            }
         }
         if (activeDhwSchedule == null) {
            activeDhwSchedule = ThermostatWeekProgrammings.createUniform("at_home");
         }
         if(thermostat.getTimezone() != null){
            setDhwSchedule(activeDhwSchedule);
         }
      }

      // Unlike applyHeatingModes, this also takes the geofencing and sudden_drop temperatures from
      // the information.
      if (information.getHeatingModes() != null) {
         if (information.getHeatingModes().getAtHome() != null) {
            setModeTemperature("at_home", information.getHeatingModes().getAtHome());
         }
         if (information.getHeatingModes().getAway() != null) {
            setModeTemperature("away", information.getHeatingModes().getAway());
         }
         if (information.getHeatingModes().getFreeze() != null) {
            setModeTemperature("freeze", information.getHeatingModes().getFreeze());
         }
         if (information.getHeatingModes().getGeoFencing() != null) {
            setModeTemperature("geofencing", information.getHeatingModes().getGeoFencing());
         }
         if (information.getHeatingModes().getSleep() != null) {
            setModeTemperature("sleep", information.getHeatingModes().getSleep());
         }
         if (information.getHeatingModes().getSuddenDrop() != null) {
            setModeTemperature("sudden_drop", information.getHeatingModes().getSuddenDrop());
         }
         if (information.getHeatingModes().getNbHoursAwayToFreezeDerogation() != null) {
            setFreezeFromAwayDays(information.getHeatingModes().getNbHoursAwayToFreezeDerogation() / 24);
         }
      }

      // Syncs the heating derogation with the server's latest one. Finish times are in seconds, -1
      // means no end, and a finish equal to the start means the derogation was ended. When a local
      // derogation exists and the server's one has finished, the local one is ended. Otherwise a
      // server derogation that is still running, or has no end, is rebuilt and forced in. Example:
      // started 1000 and finish 1000 end the local derogation; started 1000 and finish -1 give an
      // end of Long.MAX_VALUE.
      if(information.getLatestDerogation() != null && heatingProgramming != null) {
         if(heatingProgramming.isDerogation() && (now() >= (information.getLatestDerogation().getFinishAt() * 1000L) || information.getLatestDerogation().getFinishAt() == information.getLatestDerogation().getStartedAt()) &&
               information.getLatestDerogation().getFinishAt() != -1) {
            endHeatingDerogation();
         } else if(information.getLatestDerogation().getStartedAt() != information.getLatestDerogation().getFinishAt() && (now() < (information.getLatestDerogation().getFinishAt() * 1000L) || information.getLatestDerogation().getFinishAt() == -1)){
            ThermostatProgramming current = new ThermostatProgramming();
            current.setStartDate(information.getLatestDerogation().getStartedAt() * 1000L);
            if(information.getLatestDerogation().getFinishAt() == -1) current.setEndDate(Long.MAX_VALUE);
            else current.setEndDate(information.getLatestDerogation().getFinishAt() * 1000L);
            current.setModeType(information.getLatestDerogation().getHeatingMode());
            current.setDerogation(true);
            // A manuel derogation carries its own temperature, which is stored on the manuel mode
            // before the programming is applied.
            if(information.getLatestDerogation().getHeatingMode().equals("manuel")) setModeTemperature("manuel", information.getLatestDerogation().getTemperature());
            // Server type to local time type: "date" gives WAKE_UP for sleep, TIME under 24 hours and DATE
            // otherwise; "next_mode" gives NEXT_MODE; "further_notice" gives NEXT_ACTION. Any other type leaves the
            // default time type.
            switch (information.getLatestDerogation().getDerogationType()){
               case "date":
                  if("sleep".equals(information.getLatestDerogation().getHeatingMode())) current.setTimeType(ThermostatProgramming.TIME_TYPE_WAKE_UP);
                  else if(current.getEndDate() - now() < 24 * 60 * 60 * 1000) current.setTimeType(ThermostatProgramming.TIME_TYPE_TIME);
                  else current.setTimeType(ThermostatProgramming.TIME_TYPE_DATE);
                  break;
               case "next_mode":
                  current.setTimeType(ThermostatProgramming.TIME_TYPE_NEXT_MODE);
                  break;
               case "further_notice":
                  current.setTimeType(ThermostatProgramming.TIME_TYPE_NEXT_ACTION);
                  break;
            }
            updateHeatingProgramming(current,false, true);
         }
      }
      // Same sync for dhw, except that the date mapping has no wake-up case and no temperature is
      // stored.
      if(information.getDhwLatestDerogation() != null && dhwProgramming != null) {
         if(dhwProgramming.isDerogation() && (now() >= (information.getDhwLatestDerogation().getFinishAt() * 1000L) || information.getDhwLatestDerogation().getFinishAt() == information.getDhwLatestDerogation().getStartedAt()) &&
               information.getDhwLatestDerogation().getFinishAt() != -1) {
            endDhwDerogation();
         } else if(information.getDhwLatestDerogation().getStartedAt() != information.getDhwLatestDerogation().getFinishAt() && (now() < (information.getDhwLatestDerogation().getFinishAt() * 1000L) || information.getDhwLatestDerogation().getFinishAt() == -1)){
            ThermostatProgramming current = new ThermostatProgramming();
            current.setStartDate(information.getDhwLatestDerogation().getStartedAt() * 1000L);
            if(information.getDhwLatestDerogation().getFinishAt() == -1) current.setEndDate(Long.MAX_VALUE);
            else current.setEndDate(information.getDhwLatestDerogation().getFinishAt() * 1000L);
            current.setModeType(information.getDhwLatestDerogation().getHeatingMode());
            current.setDerogation(true);
            switch (information.getDhwLatestDerogation().getDerogationType()){
               case "date":
                  if(current.getEndDate() - now() < 24 * 60 * 60 * 1000) current.setTimeType(ThermostatProgramming.TIME_TYPE_TIME);
                  else current.setTimeType(ThermostatProgramming.TIME_TYPE_DATE);
                  break;
               case "next_mode":
                  current.setTimeType(ThermostatProgramming.TIME_TYPE_NEXT_MODE);
                  break;
               case "further_notice":
                  current.setTimeType(ThermostatProgramming.TIME_TYPE_NEXT_ACTION);
                  break;
            }
            updateDhwProgramming(current,false, true);
         }
      }

      // Counts messages whose status is unread; the count is emitted when none was emitted before
      // or when it changed.
      if(information.getMessages() != null) {
         int newMessages = 0;
         for (Message message : information.getMessages()) {
            if (message.getStatus().equals("unread")) {
               newMessages++;
            }
         }
         if (unreadMessagesSubject.getValue() == null || newMessages != unreadMessagesSubject.getValue()) {
            unreadMessagesSubject.onNext(newMessages);
         }
      }

      // Geofencing settings are stored and emitted whenever present, whether or not they changed.
      if(information.getGeofencingDeltas() != null){
         this.geofencingDeltas = information.getGeofencingDeltas();
         geofencingDeltasSubject.onNext(information.getGeofencingDeltas());
      }
      if(information.getGeofencingDistance() != null){
         this.geofencingDistance = information.getGeofencingDistance();
         geofencingDistanceSubject.onNext(information.getGeofencingDistance());
      }
   }

   public ThermostatProgramming getDhwProgramming() {
      // Returns a clone, so callers cannot change the stored programming; null when none is set.
      return dhwProgramming != null ? dhwProgramming.clone() : null;
   }

   /**
    * Also false while no thermostat is selected.
    */
   public boolean isConnected() {
      return recentlyConnected && thermostat != null;
   }

   public ThermostatWeekProgrammings getDhwSchedule() {
      return dhwSchedule;
   }

   /**
    * True when the chosen schedule is missing or the current block has no end, which
    * getNthProgramming sets when the searched span holds a single block. Example: a uniform
    * at_home schedule merges into one block, so it counts as indefinite.
    */
   public boolean isIndefinite(boolean isDhw) {
      return (!isDhw && heatingSchedule == null) || (isDhw && dhwSchedule == null) ||
            getCurrentProgramming(now(), isDhw).getEndDate() == Long.MAX_VALUE;
   }

   public ThermostatProgramming getHeatingProgramming() {
      return heatingProgramming != null ? heatingProgramming.clone() : null;
   }

   public Thermostat getThermostat() {
      return thermostat;
   }

   public ThermostatWeekProgrammings getHeatingSchedule() {
      return heatingSchedule;
   }

   /**
    * Takes the weekday of the given instant in the thermostat's time zone, or its default zone,
    * and asks that day of the active heating or dhw schedule for its blocks at that instant. A
    * selected thermostat and the chosen schedule are both required.
    */
   public List<ThermostatProgramming> getProgrammingsAt(long currentTimeMillis, boolean isDhw) {
      TimeZone timezone = TimeZone.getTimeZone(thermostat.getTimezoneDefaultIfNull());
      Calendar calendar = Calendar.getInstance(timezone);
      calendar.setTimeInMillis(currentTimeMillis);
      ThermostatWeekProgrammings weekProgrammings = isDhw ? dhwSchedule : heatingSchedule;
      return weekProgrammings.getDay(calendar.get(Calendar.DAY_OF_WEEK)).getProgrammingsForTime(currentTimeMillis, timezone);
   }

   public Observable<ThermostatProgramming> observeHeatingDerogationEnded() {
      return heatingDerogationEndedSubject.subscribeOn(Schedulers.io());
   }

   public Observable<ThermostatProgramming> observeDhwDerogationEnded() {
      return dhwDerogationEndedSubject.subscribeOn(Schedulers.io());
   }

   public Observable<ProgrammingChanged> observeDhwProgrammingChanges() {
      return dhwProgrammingSubject.subscribeOn(Schedulers.io());
   }

   /**
    * Offset 0 gives the current dhw programming as found in the schedule, and n gives the n-th
    * block after it.
    */
   public ThermostatProgramming getDhwProgrammingAt(int offset) {
      return getNthProgramming(dhwProgramming, offset, true);
   }

   public Observable<Float> observeDhwProgress() {
      return dhwProgressSubject.subscribeOn(Schedulers.io());
   }

   public Observable<Integer> observeDhwScheduleIndex() {
      return dhwScheduleIndexSubject.subscribeOn(Schedulers.io());
   }

   public List<ThermostatWeekProgrammings> getDhwSchedules() {
      return dhwSchedules;
   }

   public List<ThermostatMode> getAvailableModes() {
      return availableModes;
   }

   public Observable<GeofencingDeltaZoneSettings> observeGeofencingDeltas() {
      return geofencingDeltasSubject.subscribeOn(Schedulers.io());
   }

   public GeofencingDeltaZoneSettings getGeofencingDeltas() {
      return geofencingDeltas;
   }

   public Observable<GeofencingDistanceZoneSettings> observeGeofencingDistance() {
      return geofencingDistanceSubject.subscribeOn(Schedulers.io());
   }

   public GeofencingDistanceZoneSettings getGeofencingDistance() {
      return geofencingDistance;
   }

   public Float getHumidity() {
      return humidity;
   }

   public Observable<Float> observeHumidity() {
      return humiditySubject.subscribeOn(Schedulers.io());
   }

   /**
    * Classifies the displayed temperature and the humidity into bands, checked in order: healthy,
    * humid, dry, too humid and too dry; the last two set alert. Each temperature row splits
    * humidity into adjacent ranges. Example: 20 and 50 are healthy (19 to 21, 35 to 75), and 24
    * and 70 are too humid (23 to 25, at least 65). With either value null, as for a delegated
    * account, the strings stay empty and alert is false.
    */
   public HumidityStatus getHumidityStatus() {
      String title = "";
      String description = "";
      String feel = "";
      Float temperature = getDisplayTemperature();
      Float humidity = getHumidity();
      boolean alert = false;
      if (temperature != null && humidity != null) {
         if (        temperature < 17 && 75 > humidity && humidity >= 65 ||
               17 <= temperature && temperature < 19 && 75 > humidity && humidity >= 55 ||
               19 <= temperature && temperature < 21 && 75 > humidity && humidity >= 35 ||
               21 <= temperature && temperature < 23 && 65 > humidity && humidity >= 35) {
            // Healthy air
            title = context.getString(R.string.home_air_healthy);
            description = context.getString(R.string.home_air_healthy_info);
            feel = context.getString(R.string.home_feel_temperature_healthy);
         } else if (temperature < 17 && 85 > humidity && humidity >= 75 ||
               17 <= temperature && temperature < 19 && 85 > humidity && humidity >= 75 ||
               19 <= temperature && temperature < 21 && 85 > humidity && humidity >= 75 ||
               21 <= temperature && temperature < 23 && 75 > humidity && humidity >= 65 ||
               23 <= temperature && temperature < 25 && 65 > humidity && humidity >= 35 ||
               25 <= temperature && temperature < 27 && 45 > humidity && humidity >= 35) {
            // Humid air
            title = context.getString(R.string.home_air_humid);
            description = context.getString(R.string.home_air_humid_info);
            feel = context.getString(R.string.home_feel_temperature_humid);
         } else if (temperature < 17 && 65 > humidity && humidity >= 45 ||
               17 <= temperature && temperature < 19 && 55 > humidity && humidity >= 35 ||
               19 <= temperature && temperature < 21 && 35 > humidity && humidity >= 15 ||
               21 <= temperature && temperature < 23 && 35 > humidity && humidity >= 15 ||
               23 <= temperature && temperature < 25 && 35 > humidity && humidity >= 15 ||
               25 <= temperature && temperature < 27 && 35 > humidity && humidity >= 25 ||
               27 <= temperature && 45 > humidity && humidity >= 35) {
            // Dry air
            title = context.getString(R.string.home_air_dry);
            description = context.getString(R.string.home_air_dry_info);
            feel = context.getString(R.string.home_feel_temperature_dry);
         } else if (temperature < 17 && humidity >= 85 ||
               17 <= temperature && temperature < 19 && humidity >= 85 ||
               19 <= temperature && temperature < 21 && humidity >= 85 ||
               21 <= temperature && temperature < 23 && humidity >= 75 ||
               23 <= temperature && temperature < 25 && humidity >= 65 ||
               25 <= temperature && temperature < 27 && humidity >= 45 ||
               27 <= temperature && humidity >= 45) {
            // Too humid air
            title = context.getString(R.string.home_air_too_humid);
            description = context.getString(R.string.home_air_too_humid_info);
            feel = context.getString(R.string.home_feel_temperature_humid);
            alert = true;
         } else if (temperature < 17 && humidity < 45 ||
               17 <= temperature && temperature < 19 && humidity < 35 ||
               19 <= temperature && temperature < 21 && humidity < 15 ||
               21 <= temperature && temperature < 23 && humidity < 15 ||
               23 <= temperature && temperature < 25 && humidity < 15 ||
               25 <= temperature && temperature < 27 && humidity < 25 ||
               27 <= temperature && humidity < 35) {
            // Too dry air
            title = context.getString(R.string.home_air_too_dry);
            description = context.getString(R.string.home_air_too_dry_info);
            feel = context.getString(R.string.home_feel_temperature_dry);
            alert = true;
         }
      }
      return new HumidityStatus(title, description, feel, alert);
   }

   public long getLastInformationTime() {
      return lastInformationTime;
   }

   /**
    * Limits come from integer resources and are returned as floats.
    */
   public float getMaxTemperature() {
      return context.getResources().getInteger(R.integer.max_temperature);
   }

   public Observable<Integer> observeUnreadMessages() {
      return unreadMessagesSubject.subscribeOn(Schedulers.io());
   }

   public float getMinAtHomeTemperature() {
      return context.getResources().getInteger(R.integer.min_at_home_temperature);
   }

   public float getMinTemperature() {
      return context.getResources().getInteger(R.integer.min_temperature);
   }

   public float getMaxFreezeTemperature() {
      return context.getResources().getInteger(R.integer.max_freeze_temperature) + 1;
   }

   /**
    * Fetches the thermostat list without forcing a new selection.
    */
   public Single<Thermostat.List> fetchThermostats() {
      return fetchThermostatsForced(false);
   }

   /**
    * Linear search by type; null when no mode matches.
    */
   public ThermostatMode getMode(String mode) {
      for (ThermostatMode current : modes) {
         if (current.getType().equals(mode)) return current;
      }
      return null;
   }

   public Single<Thermostat.List> fetchThermostatsForced(boolean force) {
      // On success, updateThermostats runs before the Single's subscriber receives the list; with
      // force, the selection is made again even when one exists.
      return api.getThermostats().doOnSuccess(list -> onThermostatsLoaded(force, list));
   }

   public Observable<ThermostatMode> observeModes() {
      return modeSubject.subscribeOn(Schedulers.io());
   }

   /**
    * Drops the selected thermostat and its heating state, marks the thermostat as connected again
    * and turns refresh off. Dhw state, schedule lists and mode temperatures are left as they are.
    */
   public void reset() {
      thermostat = null;
      heatingSchedule = null;
      heatingProgramming = null;
      temperature = null;
      humidity = null;
      recentlyConnected = true;
      initialized = false;
      connectionState = "0";
      disableRefresh();
   }

   public List<ThermostatMode> getModes() {
      return modes;
   }

   public Completable setDhwActiveSchedule(final int index) {
      // Returns null, not a Completable, when index is already the active dhw schedule, so callers
      // have to check the result before subscribing.
      if (dhwSchedule.getMode() == index) return null;
      // send week programming list to server
      WeekProgramming.List weekProgrammings = new WeekProgramming.List();
      List<WeekProgramming> serverSchedules = new ArrayList<>();
      // The server receives every stored schedule, numbered from 1, with only index marked active;
      // the local schedule changes only after the server completes.
      for (int i = 0, dhwSchedulesSize = dhwSchedules.size(); i < dhwSchedulesSize; i++) {
         ThermostatWeekProgrammings theme = dhwSchedules.get(i);
         WeekProgramming schedule = theme.toWeekProgramming();
         schedule.setProgrammingNumber(i + 1);
         schedule.setActive(index == i);
         serverSchedules.add(schedule);
      }
      weekProgrammings.setWeekProgrammings(serverSchedules);
      return api.updateDhwWeekProgramming(thermostat.getId(), weekProgrammings)
      .doOnComplete(() -> applyDhwSchedule(index));
   }

   /**
    * Finds the first block of the day at now that ends after now, then passes it through
    * getNthProgramming at age 0, which joins it with same-mode blocks of the following days so it
    * carries its real end. Example: a sleep block 22:00–24:00 followed by sleep 00:00–07:00 comes
    * back ending at 07:00. When no block qualifies, the stored programming is returned, which may
    * be null or a derogation.
    */
   public ThermostatProgramming getCurrentProgramming(long now, final boolean isDhw) {
      List<ThermostatProgramming> programmings = getProgrammingsAt(now, isDhw);
      for (ThermostatProgramming current : programmings) {
         if (current.getEndDate() > now) {
            return getNthProgramming(current, 0, isDhw);
         }
      }
      return isDhw ? dhwProgramming : heatingProgramming;
   }

   public Completable setHeatingActiveSchedule(final int index) {
      // Returns null, not a Completable, when index is already the active heating schedule; the
      // check is skipped while no schedule is set.
      if (heatingSchedule != null && heatingSchedule.getMode() == index) return null;
      WeekProgramming.List weekProgrammings = new WeekProgramming.List();
      List<WeekProgramming> serverSchedules = new ArrayList<>();
      for (int i = 0, heatingSchedulesSize = heatingSchedules.size(); i < heatingSchedulesSize; i++) {
         ThermostatWeekProgrammings theme = heatingSchedules.get(i);
         WeekProgramming schedule = theme.toWeekProgramming();
         schedule.setProgrammingNumber(i + 1);
         schedule.setActive(index == i);
         serverSchedules.add(schedule);
      }
      weekProgrammings.setWeekProgrammings(serverSchedules);
      return api.updateWeekProgramming(thermostat.getId(), weekProgrammings)
            .doOnComplete(() -> applyHeatingSchedule(index));
   }

   public Observable<ProgrammingChanged> observeHeatingProgrammingChanges() {
      return heatingProgrammingSubject.subscribeOn(Schedulers.io());
   }

   /**
    * Prepares a heating derogation and sends it, or returns an error Completable for a
    * non-derogation. initDerogation completes it, a sleep derogation on a schedule without an end
    * becomes wake-up, a long enough away derogation becomes freeze, and adjustDerogation then fits
    * it to the schedule. The argument is changed in place.
    */
   @SuppressLint("SwitchIntDef")
   public Completable setHeatingDerogation(final ThermostatProgramming desired) {
      if (!desired.isDerogation()) {
         return Completable.error(new Throwable("not a derogation"));
      }
      initDerogation(desired, false);
      // sleep derogation while the heating schedule has no end
      if (desired.getModeType().equals("sleep") && isIndefinite(false)) {
         desired.setTimeType(ThermostatProgramming.TIME_TYPE_WAKE_UP);
      }
      // a long enough away derogation becomes a freeze derogation
      if (desired.getModeType().equals("away") &&
            desired.getTimeType() != ThermostatProgramming.TIME_TYPE_NEXT_ACTION &&
            desired.getEndDate() - desired.getStartDate() >= freezeFromAwayDays * 24 * 60 * 60 * 1000L &&
            thermostat.getReversibility().getFunctioningMode().equals("he") &&
            thermostat.getReversibility().getFunctioningMode().equals("he")) {
         if (desired.getTimeType() == ThermostatProgramming.TIME_TYPE_NEXT_MODE)
            desired.setTimeType(ThermostatProgramming.TIME_TYPE_DATE);
         desired.setModeType("freeze");
      }
      adjustDerogation(desired, false);
      // Time type to server mode: time, date and wake-up send "date", next mode sends "next_mode",
      // next action sends "further_notice", and any other type keeps "none".
      String timeMode = "none";
      switch (desired.getTimeType()) {
         case ThermostatProgramming.TIME_TYPE_TIME:
         case ThermostatProgramming.TIME_TYPE_DATE:
            timeMode = "date";
            break;
         case ThermostatProgramming.TIME_TYPE_NEXT_MODE:
            timeMode = "next_mode";
            break;
         case ThermostatProgramming.TIME_TYPE_NEXT_ACTION:
            timeMode = "further_notice";
            break;
         case ThermostatProgramming.TIME_TYPE_WAKE_UP:
            timeMode = "date";
      }
      // Times go to the server as rounded seconds, with -1 for no end. Example: an end of 1,500 ms
      // becomes 2. The mode's stored temperature is sent as the target.
      TargetTemperature targetTemperature = new TargetTemperature(getMode(desired.getModeType()).getProgress(), desired.getModeType(),
            Math.round((desired.getStartDate() / 1000d)),
            desired.getEndDate() == Long.MAX_VALUE ? -1L : Math.round((desired.getEndDate() / 1000d)), timeMode);
      // The delay holds completion for one second after the server answers. The pending event
      // fires on subscription; on success onHeatingProgrammingSet runs first and the ended event
      // follows, and the ended event also follows an error.
      return api.updateTargetTemperature(thermostat.getId(), targetTemperature).delay(1000, TimeUnit.MILLISECONDS)
            .doOnSubscribe(disposable -> emitHeatingSetPending(desired, disposable))
            .doAfterTerminate(() -> emitHeatingSetDone(desired))
            .doOnComplete(() -> onHeatingProgrammingSet(desired));
   }

   public ThermostatProgramming getHeatingProgrammingAt(int age) {
      // Age 0 gives the current heating programming as found in the schedule, and n gives the n-th
      // block after it.
      return getNthProgramming(heatingProgramming, age, false);
   }

   /**
    * Dhw counterpart of setHeatingDerogation, without the sleep and freeze rules.
    */
   @SuppressLint("SwitchIntDef")
   public Completable setDhwDerogation(final ThermostatProgramming desired) {
      if (!desired.isDerogation()) {
         return Completable.error(new Throwable("not a derogation"));
      }
      initDerogation(desired, true);
      adjustDerogation(desired, true);
      String timeMode = "none";
      switch (desired.getTimeType()) {
         case ThermostatProgramming.TIME_TYPE_TIME:
         case ThermostatProgramming.TIME_TYPE_DATE:
            timeMode = "date";
            break;
         case ThermostatProgramming.TIME_TYPE_NEXT_MODE:
            timeMode = "next_mode";
            break;
         case ThermostatProgramming.TIME_TYPE_NEXT_ACTION:
            timeMode = "further_notice";
            break;
         case ThermostatProgramming.TIME_TYPE_WAKE_UP:
            timeMode = "date";
      }
      // Any derogation mapped to "date", wake-up included, gets its end replaced by now plus the
      // default duration resource, read as hours, whatever end the caller chose.
      if(timeMode.equals("date")){
         desired.setEndDate(now() + context.getResources().getInteger(R.integer.derogation_default_duration) * 60 * 60 * 1000);
      }
      TargetTemperature targetTemperature = new TargetTemperature(getMode(desired.getModeType()).getProgress(), desired.getModeType(),
            Math.round((desired.getStartDate() / 1000d)),
            desired.getEndDate() == Long.MAX_VALUE ? -1L : Math.round((desired.getEndDate() / 1000d)), timeMode);
      return api.updateDhwTargetTemperature(thermostat.getId(), targetTemperature).delay(1000, TimeUnit.MILLISECONDS)
            .doOnSubscribe(disposable -> emitDhwSetPending(desired, disposable))
            .doAfterTerminate(() -> emitDhwSetDone(desired))
            .doOnComplete(() -> onDhwProgrammingSet(desired));
   }

   /**
    * Returns the block that comes age steps after source in the active schedule, where age 0 is
    * source itself as found in the schedule. A derogation at age 0, or a missing schedule, gives
    * source back unchanged. Blocks are gathered day by day from source's end, or from its start
    * for age 0 or a source without an end. Same-mode blocks are joined across midnight, and the
    * search covers at most seven further days.
    */
   public ThermostatProgramming getNthProgramming(ThermostatProgramming source, int age, boolean isDhw) {
      ThermostatWeekProgrammings weekProgrammings = isDhw ? dhwSchedule : heatingSchedule;
      if ((source.isDerogation() && age == 0) || weekProgrammings == null) {
         // if current programming is derogation and age == 0 return derogation object
         return source;
      }
      List<ThermostatProgramming> programmings = new ArrayList<>();
      Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(thermostat.getTimezoneDefaultIfNull()));
      if (source.getEndDate() != Long.MAX_VALUE && age != 0) {
         calendar.setTimeInMillis(source.getEndDate());
      } else {
         calendar.setTimeInMillis(source.getStartDate());
      }
      List<ThermostatProgramming> dayProgrammings = getProgrammingsAt(calendar.getTimeInMillis(), isDhw);
      boolean lastMerged = mergeProgrammings(programmings, dayProgrammings) &&
            dayProgrammings.size() == 1;
      int firstDayCount = programmings.size();
      int dayOffset = 0;
      // look at the following days, at most a week, until enough programmings are known
      while ((programmings.size() - firstDayCount <= age || lastMerged) && dayOffset < 7) {
         calendar.add(Calendar.DAY_OF_MONTH, 1);
         dayProgrammings = getProgrammingsAt(calendar.getTimeInMillis(), isDhw);
         lastMerged = mergeProgrammings(programmings, dayProgrammings) &&
               dayProgrammings.size() == 1;
         ++dayOffset;
      }
      // A single block over the whole searched span means the schedule never changes, so that
      // block gets no end; isIndefinite relies on this.
      if (programmings.size() == 1)
         programmings.get(0).setEndDate(Long.MAX_VALUE);
      int nthAge = 1;
      ThermostatProgramming nthProgramming = null;
      // For age 0, the block with the same start and end as source is returned. Otherwise, blocks
      // ending after source are counted from 1 and the age-th one is returned. Example: source
      // at_home 07:00–22:00 with age 1, where the 22:00 sleep block is joined to the next day's
      // sleep until 07:00: that sleep block is the first one ending after 22:00, so it is
      // returned. If no block qualifies, the last one gathered is returned, or null when none was
      // gathered.
      for (ThermostatProgramming programming : programmings) {
         nthProgramming = programming;
         if (age == 0 && programming.getStartDate() == source.getStartDate() &&
               programming.getEndDate() == source.getEndDate()) {
            break;
         }
         if (programming.getEndDate() > source.getEndDate()) {
            if (nthAge >= age) {
               break;
            } else {
               ++nthAge;
            }
         }
      }
      return nthProgramming;
   }

   public Completable saveDhwSchedule(int index, ThermostatWeekProgrammings schedule) {
      // Captured before saving, so onDhwScheduleSaved can tell whether the edited entry was the
      // active schedule; index must lie within the list.
      ThermostatWeekProgrammings lastSchedule = dhwSchedules.get(index);
      // Stamping the index as the mode keeps getMode equal to the schedule's list position.
      schedule.setMode(index);
      WeekProgramming.List weekProgrammings = new WeekProgramming.List();
      List<WeekProgramming> serverSchedules = new ArrayList<>();
      for (int i = 0, dhwSchedulesSize = dhwSchedules.size(); i < dhwSchedulesSize; i++) {
         ThermostatWeekProgrammings theme = dhwSchedules.get(i);
         if (index == i) theme = schedule;
         WeekProgramming weekProgramming = theme.toWeekProgramming();
         weekProgramming.setProgrammingNumber(i + 1);
         // The active flag stays on the currently active schedule, or on the first one when none
         // is active.
         weekProgramming.setActive(dhwSchedule != null ? dhwSchedule.getMode() == i : i == 0);
         serverSchedules.add(weekProgramming);
      }
      weekProgrammings.setWeekProgrammings(serverSchedules);
      // defer runs the local update only after the server completes, and the Completable it
      // returns continues the chain.
      return api.updateDhwWeekProgramming(thermostat.getId(), weekProgrammings)
            .andThen(Completable.defer(() -> onDhwScheduleSaved(index, schedule, lastSchedule)));
   }

   public Observable<Float> observeHeatingProgress() {
      return heatingProgressSubject.subscribeOn(Schedulers.io());
   }

   /**
    * The local mode temperatures change only after the server accepted the new heating modes.
    */
   public Completable saveHeatingModes(HeatingModes heatingModes) {
      return api.updateHeatingModes(thermostat.getId(), heatingModes)
            .doOnComplete(() -> applyHeatingModes(heatingModes));
   }

   public Observable<ThermostatProgramming> observeHeatingDerogationPending() {
      return heatingDerogationPendingSubject.subscribeOn(Schedulers.io());
   }

   /**
    * Heating counterpart of saveDhwSchedule, with the same active-flag rule and the same deferred
    * local update.
    */
   public Completable saveHeatingSchedule(int index, ThermostatWeekProgrammings schedule) {
      ThermostatWeekProgrammings lastSchedule = heatingSchedules.get(index);
      schedule.setMode(index);
      WeekProgramming.List weekProgrammings = new WeekProgramming.List();
      List<WeekProgramming> serverSchedules = new ArrayList<>();
      for (int i = 0, heatingSchedulesSize = heatingSchedules.size(); i < heatingSchedulesSize; i++) {
         ThermostatWeekProgrammings theme = heatingSchedules.get(i);
         if (index == i) theme = schedule;
         WeekProgramming weekProgramming = theme.toWeekProgramming();
         weekProgramming.setProgrammingNumber(i + 1);
         weekProgramming.setActive(heatingSchedule != null ? heatingSchedule.getMode() == i : i == 0);
         serverSchedules.add(weekProgramming);
      }
      weekProgrammings.setWeekProgrammings(serverSchedules);
      return api.updateWeekProgramming(thermostat.getId(), weekProgrammings)
            .andThen(Completable.defer(() -> onHeatingScheduleSaved(index, schedule, lastSchedule)));
   }

   public Observable<ThermostatProgramming> observeDhwDerogationPending() {
      return dhwDerogationPendingSubject.subscribeOn(Schedulers.io());
   }

   public void setFreezeFromAwayDays(int freezeFromAwayDays) {
      // Stores the new threshold only when it differs from the current one.
      if (this.freezeFromAwayDays == freezeFromAwayDays) return;
      this.freezeFromAwayDays = freezeFromAwayDays;
   }

   /**
    * The last temperature the thermostat reported, whatever the user's access: a thermostat with
    * one is installed and reporting, also for a delegated account, whose display hides it.
    */
   public Float getReportedTemperature() {
      return temperature;
   }

   public Float getDisplayTemperature() {
      // Returns null when the selected thermostat's access level maps to a delegate account;
      // otherwise returns the last reported value.
      return getThermostat() != null &&
            "delegate".equals(User.getAccountType(getThermostat().getUserAccessLevel())) ? null :
            this.temperature;
   }

   public void setDhwProgramming(ThermostatProgramming dhwProgramming, boolean isByUser) {
      // A forced update, so the given programming replaces even a derogation in force.
      updateDhwProgramming(dhwProgramming, isByUser, true);
   }

   public Observable<Float> observeTemperature() {
      return temperatureSubject.subscribeOn(Schedulers.io());
   }

   /**
    * Same flow as updateHeatingProgramming, applied to the dhw programming and its subject.
    */
   public void updateDhwProgramming(ThermostatProgramming dhwProgramming, boolean isByUser, boolean force) {
      if (dhwProgramming.isDerogation()) {
         initDerogation(dhwProgramming, true);
      }
      ThermostatProgramming lastProgramming = this.dhwProgramming;
      if (force || lastProgramming == null || !lastProgramming.isDerogation()) {
         this.dhwProgramming = dhwProgramming;
      }
      if (this.dhwProgramming.isDerogation()) {
         adjustDerogation(this.dhwProgramming, true);
      }
      long start = this.dhwProgramming.getStartDate();
      long end = this.dhwProgramming.getEndDate();
      float progress = (float) (now() - start) / (end - start);
      this.dhwProgramming.setProgress(progress);
      if (!this.dhwProgramming.equals(lastProgramming)) {
         dhwProgrammingSubject.onNext(new ProgrammingChanged(this.dhwProgramming, lastProgramming, isByUser));
      }
   }

   public Observable<Float> observeBattery() {
      return batterySubject.subscribeOn(Schedulers.io());
   }

   /**
    * Ignores a schedule equal to the current one. Otherwise it publishes the schedule's index and
    * recomputes the current dhw block, which replaces the programming only when no derogation is
    * in force; the event is flagged as by user.
    */
   public void setDhwSchedule(ThermostatWeekProgrammings schedule) {
      if (dhwSchedule != null && dhwSchedule.equals(schedule)) return;
      dhwSchedule = schedule;
      dhwScheduleIndexSubject.onNext(schedule.getMode());
      updateDhwProgramming(getCurrentProgramming(now(), true), true, false);
   }

   public Observable<Thermostat> observeThermostat() {
      return thermostatSubject.subscribeOn(Schedulers.io());
   }

   public void setHeatingProgramming(ThermostatProgramming heatingProgramming, boolean isByUser) {
      // A forced update, so the given programming replaces even a derogation in force.
      updateHeatingProgramming(heatingProgramming, isByUser, true);
   }

   public Observable<Boolean> observeDisconnected() {
      return disconnectedSubject.subscribeOn(Schedulers.io());
   }

   /**
    * Sets the heating programming and notifies observers. A new derogation is first completed by
    * initDerogation. Without force, a derogation already in force is kept and only refreshed, so
    * schedule changes do not end it. The kept or new programming is fitted to the schedule, its
    * progress is recomputed, and a change event is sent only when it differs from the previous
    * one.
    */
   public void updateHeatingProgramming(ThermostatProgramming heatingProgramming, boolean isByUser, boolean force) {
      if (heatingProgramming.isDerogation()) {
         initDerogation(heatingProgramming, false);
      }
      ThermostatProgramming lastProgramming = this.heatingProgramming;
      if (force || lastProgramming == null || !lastProgramming.isDerogation()) {
         this.heatingProgramming = heatingProgramming;
      }
      if (this.heatingProgramming.isDerogation()) {
         adjustDerogation(this.heatingProgramming, false);
      }
      long start = this.heatingProgramming.getStartDate();
      long end = this.heatingProgramming.getEndDate();
      // Same elapsed share as in onTick, but not clamped to 0..1.
      float progress = (float) (now() - start) / (end - start);
      this.heatingProgramming.setProgress(progress);
      if (!this.heatingProgramming.equals(lastProgramming)) {
         heatingProgrammingSubject.onNext(new ProgrammingChanged(this.heatingProgramming, lastProgramming, isByUser));
      }
   }

   public List<Thermostat> getAllThermostats() {
      return thermostats;
   }

   public void selectThermostat(Thermostat thermostat) {
      // Only switches when the id differs from the selected thermostat's id.
      applyThermostat(thermostat, false);
   }

   public long now() {
      return System.currentTimeMillis();
   }

   /**
    * Switches to another thermostat, or applies the same one again when force is set. It sets the
    * user's account type from the access level, restarts the connection state at "0" and clears
    * the temperature until the next information arrives. The id is saved as current only when the
    * thermostat has a time zone and more than one thermostat is known. Unread messages go back to
    * 0 and the thermostat is emitted; schedules and programmings are not cleared here.
    */
   public void applyThermostat(Thermostat thermostat, boolean force) {
      if (this.thermostat == null || !this.thermostat.getId().equals(thermostat.getId()) || force) {
         user.setAccountType(User.getAccountType(thermostat.getUserAccessLevel()));
         connectionState = "0";
         this.thermostat = thermostat;
         this.temperature = null;
         if (this.thermostat.getTimezone() != null && thermostats != null && thermostats.size() > 1)
            preferences.setCurrentThermostat(this.thermostat.getId());
         unreadMessagesSubject.onNext(0);
         thermostatSubject.onNext(thermostat);
      }
   }

   /**
    * Asks the server to return to the schedule by sending the current scheduled mode with start
    * and end 0 and time mode "none". Returns null, not a Completable, when no derogation is in
    * force. Pending and ended events carry the scheduled block, and on success the derogation is
    * flagged canceled and that block is forced in.
    */
   public Completable cancelHeatingDerogationOnServer() {
      if (heatingProgramming.isDerogation()) {
         ThermostatProgramming current = getCurrentProgramming(now(), false);
         TargetTemperature targetTemperature = new TargetTemperature(getMode(current.getModeType()).getProgress(), current.getModeType(),
               0L, 0L, "none");
         return api.updateTargetTemperature(thermostat.getId(), targetTemperature).delay(1000, TimeUnit.MILLISECONDS)
               .doOnSubscribe(disposable -> emitHeatingCancelPending(current, disposable))
               .doAfterTerminate(() -> emitHeatingCancelDone(current))
               .doOnComplete(() -> onHeatingCancelCompleted(current));
      }
      return null;
   }

   public Observable<Object> observeApiErrors() {
      return errorSubject.subscribeOn(Schedulers.io());
   }

   /**
    * Searches only configured thermostats; an unknown id changes nothing.
    */
   public void selectThermostatById(String id) {
      for (Thermostat thermostat : getConfiguredThermostats()) {
         if (thermostat.getId().equals(id)) {
            selectThermostat(thermostat);
            break;
         }
      }
   }

   /**
    * Dhw counterpart of cancelHeatingDerogationOnServer, with the same null result when no
    * derogation is in force.
    */
   public Completable cancelDhwDerogationOnServer() {
      if (dhwProgramming.isDerogation()) {
         ThermostatProgramming current = getCurrentProgramming(now(), true);
         TargetTemperature targetTemperature = new TargetTemperature(getMode(current.getModeType()).getProgress(),
               current.getModeType(), 0L, 0L, "none");
         return api.updateDhwTargetTemperature(thermostat.getId(), targetTemperature).delay(1000, TimeUnit.MILLISECONDS)
               .doOnSubscribe(disposable -> emitDhwCancelPending(current, disposable))
               .doAfterTerminate(() -> emitDhwCancelDone(current))
               .doOnComplete(() -> onDhwCancelCompleted(current));
      }
      return null;
   }

   /**
    * Same filter as getConfiguredThermostats without the time zone condition.
    */
   public List<Thermostat> getValidThermostats() {
      List<Thermostat> list = new ArrayList<>();
      for (Thermostat thermostat : thermostats) {
         if (thermostat.getPartner().isValid() &&
               thermostat.getType().isValid()) {
            list.add(thermostat);
         }
      }
      return list;
   }

   /**
    * Ignores a schedule equal to the current one. Otherwise it publishes the schedule's index and
    * recomputes the current heating block, which replaces the programming only when no derogation
    * is in force.
    */
   public void setHeatingSchedule(ThermostatWeekProgrammings newSchedule) {
      if (heatingSchedule != null && heatingSchedule.equals(newSchedule)) return;
      this.heatingSchedule = newSchedule;
      heatingScheduleIndexSubject.onNext(newSchedule.getMode());
      updateHeatingProgramming(getCurrentProgramming(now(), false), true, false);
   }

   /**
    * Event sent on the heating and dhw programming subjects: the new programming, the one it
    * replaced (null the first time) and whether a user action caused the change. The constructor
    * takes current before previous.
    */
   public static class ProgrammingChanged {

      final private ThermostatProgramming previous, current;
      final private boolean byUser;

      ProgrammingChanged(ThermostatProgramming current, ThermostatProgramming previous, boolean byUser) {
         this.current = current;
         this.previous = previous;
         this.byUser = byUser;
      }

      public ThermostatProgramming getPrevious() {
         return previous;
      }

      public ThermostatProgramming getCurrent() {
         return current;
      }

      public boolean isByUser() {
         return byUser;
      }

   }

}
