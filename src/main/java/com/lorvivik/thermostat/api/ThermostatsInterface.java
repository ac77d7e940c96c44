/*
 * Retrofit client for per-thermostat resources. Every path except the thermostats collection
 * starts with thermostats/{thermostat_id}, so all methods but getThermostats take that id first.
 * GETs return a parsed Single, and each write is a Completable that reports only success or
 * failure, with no response body. Several settings are read and written at the same path with the
 * same model type, so a fetched value can be edited and sent back.
 */
package com.lorvivik.thermostat.api;

import com.lorvivik.thermostat.models.SmartPhone;
import com.lorvivik.thermostat.models.WeatherData;
import com.lorvivik.thermostat.models.thermostat.AccountInvitation;
import com.lorvivik.thermostat.models.thermostat.Analysis;
import com.lorvivik.thermostat.models.thermostat.Coaching;
import com.lorvivik.thermostat.models.thermostat.DashboardEntry;
import com.lorvivik.thermostat.models.thermostat.GeofencingDeltaZoneSettings;
import com.lorvivik.thermostat.models.thermostat.GeofencingDistanceZoneSettings;
import com.lorvivik.thermostat.models.thermostat.HeatingInfo;
import com.lorvivik.thermostat.models.thermostat.HeatingModes;
import com.lorvivik.thermostat.models.thermostat.History;
import com.lorvivik.thermostat.models.thermostat.Message;
import com.lorvivik.thermostat.models.thermostat.NotificationSetting;
import com.lorvivik.thermostat.models.thermostat.QuickInformation;
import com.lorvivik.thermostat.models.thermostat.Relay;
import com.lorvivik.thermostat.models.thermostat.Reversibility;
import com.lorvivik.thermostat.models.thermostat.Simulation;
import com.lorvivik.thermostat.models.thermostat.SmartPhoneGeoFencing;
import com.lorvivik.thermostat.models.thermostat.TargetTemperature;
import com.lorvivik.thermostat.models.thermostat.Thermostat;
import com.lorvivik.thermostat.models.thermostat.WeekProgramming;
import com.lorvivik.thermostat.models.user.Account;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ThermostatsInterface {
    /**
     * Posts a SmartPhone body to link a phone to this thermostat. The geofencing paths below then
     * address that phone inside the same thermostat path.
     */
    @POST("thermostats/{thermostat_id}/smartphones")
    Completable addSmartPhone(@Path("thermostat_id") String thermostatId, @Body SmartPhone smartPhone);

    /**
     * Deletes the account entry under this thermostat. accountId is the same path value that
     * updateUserAccessLevel uses.
     */
    @DELETE("thermostats/{thermostat_id}/accounts/{account_id}")
    Completable deleteAccount(@Path("thermostat_id") String thermostatId, @Path("account_id") String accountId);

    /**
     * hibIoIndex is a String here and in winkHib but an int in updateHib. All three fill the same
     * hib_io_index segment, so index 3 becomes hibs/3 either way.
     */
    @DELETE("thermostats/{thermostat_id}/hibs/{hib_io_index}")
    Completable deleteHib(@Path("thermostat_id") String thermostatId, @Path("hib_io_index") String hibIoIndex);

    /**
     * deleteMessage and updateMessage both address one message by messageId under this thermostat.
     */
    @DELETE("thermostats/{thermostat_id}/messages/{message_id}")
    Completable deleteMessage(@Path("thermostat_id") String thermostatId, @Path("message_id") String messageId);

    @GET("thermostats/{thermostat_id}/accounts")
    Single<Account.List> getAccounts(@Path("thermostat_id") String thermostatId);

    /**
     * Analysis is read here and written back as the same type by updateAnalysis at the same path.
     */
    @GET("thermostats/{thermostat_id}/analysis")
    Single<Analysis> getAnalysis(@Path("thermostat_id") String thermostatId);

    @GET("thermostats/{thermostat_id}/coaching")
    Single<Coaching> getCoaching(@Path("thermostat_id") String thermostatId);

    @GET("thermostats/{thermostat_id}/dashboard")
    Single<DashboardEntry.List> getDashboard(@Path("thermostat_id") String thermostatId);

    /**
     * Uses the same path as updateGeofencingDistance, which PUTs the same
     * GeofencingDistanceZoneSettings type this returns.
     */
    @GET("thermostats/{thermostat_id}/geofencing_distance")
    Single<GeofencingDistanceZoneSettings> getGeofencingDistance(@Path("thermostat_id") String thermostatId);

    @GET("thermostats/{thermostat_id}/history/full")
    Single<History> getFullHistory(@Path("thermostat_id") String thermostatId);

    /**
     * afterTimestamp is a primitive long, so after_timestamp is always sent. Passing 0 still sends
     * after_timestamp=0 rather than dropping the filter.
     */
    @GET("thermostats/{thermostat_id}/messages")
    Single<Message.List> getMessages(@Path("thermostat_id") String thermostatId, @Query("after_timestamp") long afterTimestamp);

    @GET("thermostats/{thermostat_id}/notification_settings")
    Single<NotificationSetting.List> getNotificationSettings(@Path("thermostat_id") String thermostatId);

    @GET("thermostats/{thermostat_id}/quick_informations")
    Single<QuickInformation> getQuickInformations(@Path("thermostat_id") String thermostatId);

    @GET("thermostats/{thermostat_id}/simulation")
    Single<Simulation> getSimulation(@Path("thermostat_id") String thermostatId);

    /**
     * smartPhoneId fills the smartphone_id segment. updateSmartPhoneGeofencingActivated PUTs the
     * same SmartPhoneGeoFencing type back to this path.
     */
    @GET("thermostats/{thermostat_id}/smartphones/{smartphone_id}/geofencing_activated")
    Single<SmartPhoneGeoFencing> getSmartPhoneGeofencingActivated(@Path("thermostat_id") String thermostatId, @Path("smartphone_id") String smartPhoneId);

    @GET("thermostats/{thermostat_id}")
    Single<Thermostat> getThermostat(@Path("thermostat_id") String thermostatId);

    /**
     * This is the only method without a thermostat id. It returns the whole list at the collection
     * path.
     */
    @GET("thermostats")
    Single<Thermostat.List> getThermostats();

    @GET("thermostats/{thermostat_id}/weather_data")
    Single<WeatherData> getWeatherData(@Path("thermostat_id") String thermostatId);

    /**
     * The AccountInvitation is posted to invite_account, and nothing about the invited account
     * comes back because the result is a Completable.
     */
    @POST("thermostats/{thermostat_id}/invite_account")
    Completable inviteAccount(@Path("thermostat_id") String thermostatId, @Body AccountInvitation accountInvitation);

    @PUT("thermostats/{thermostat_id}/analysis")
    Completable updateAnalysis(@Path("thermostat_id") String thermostatId, @Body Analysis analysis);

    /**
     * The DHW target temperature and DHW week programmings take the same body types as
     * updateTargetTemperature and updateWeekProgrammings but go to separate paths, so the two
     * settings are written separately.
     */
    @PUT("thermostats/{thermostat_id}/DHW_target_temperature")
    Completable updateDhwTargetTemperature(@Path("thermostat_id") String thermostatId, @Body TargetTemperature targetTemperature);

    @PUT("thermostats/{thermostat_id}/DHW_week_programmings")
    Completable updateDhwWeekProgrammings(@Path("thermostat_id") String thermostatId, @Body WeekProgramming.List list);

    /**
     * Deltas are only written in this interface, and there is no GET for geofencing_deltas here.
     */
    @PUT("thermostats/{thermostat_id}/geofencing_deltas")
    Completable updateGeofencingDeltas(@Path("thermostat_id") String thermostatId, @Body GeofencingDeltaZoneSettings geofencingDeltaZoneSettings);

    @PUT("thermostats/{thermostat_id}/geofencing_distance")
    Completable updateGeofencingDistance(@Path("thermostat_id") String thermostatId, @Body GeofencingDistanceZoneSettings geofencingDistanceZoneSettings);

    /**
     * Geolocation, hysteresis_threshold, name, regulation_type, suddendrop_activation and
     * temperature_type all send a full Thermostat body. The path segment is the only thing that
     * differs between these calls.
     */
    @PUT("thermostats/{thermostat_id}/geolocation")
    Completable updateGeolocation(@Path("thermostat_id") String thermostatId, @Body Thermostat thermostat);

    /**
     * Here the hib index is an int, which Retrofit turns into its decimal text in the path; see
     * deleteHib for the String form.
     */
    @PUT("thermostats/{thermostat_id}/hibs/{hib_io_index}")
    Completable updateHib(@Path("thermostat_id") String thermostatId, @Path("hib_io_index") int hibIoIndex, @Body Relay relay);

    @PUT("thermostats/{thermostat_id}/heating_info")
    Completable updateHeatingInfo(@Path("thermostat_id") String thermostatId, @Body HeatingInfo heatingInfo);

    @PUT("thermostats/{thermostat_id}/heating_modes")
    Completable updateHeatingModes(@Path("thermostat_id") String thermostatId, @Body HeatingModes heatingModes);

    @PUT("thermostats/{thermostat_id}/hysteresis_threshold")
    Completable updateHysteresisThreshold(@Path("thermostat_id") String thermostatId, @Body Thermostat thermostat);

    /**
     * The Message body is sent to the same path that deleteMessage uses.
     */
    @PUT("thermostats/{thermostat_id}/messages/{message_id}")
    Completable updateMessage(@Path("thermostat_id") String thermostatId, @Path("message_id") String messageId, @Body Message message);

    @PUT("thermostats/{thermostat_id}/name")
    Completable updateName(@Path("thermostat_id") String thermostatId, @Body Thermostat thermostat);

    /**
     * Sends the whole NotificationSetting.List in one PUT, the same type that
     * getNotificationSettings returns.
     */
    @PUT("thermostats/{thermostat_id}/notification_settings")
    Completable updateNotificationSettings(@Path("thermostat_id") String thermostatId, @Body NotificationSetting.List list);

    @PUT("thermostats/{thermostat_id}/regulation_type")
    Completable updateRegulationType(@Path("thermostat_id") String thermostatId, @Body Thermostat thermostat);

    @PUT("thermostats/{thermostat_id}/reversibility")
    Completable updateReversibility(@Path("thermostat_id") String thermostatId, @Body Reversibility reversibility);

    @PUT("thermostats/{thermostat_id}/smartphones/{smartphone_id}/geofencing_activated")
    Completable updateSmartPhoneGeofencingActivated(@Path("thermostat_id") String thermostatId, @Path("smartphone_id") String smartPhoneId, @Body SmartPhoneGeoFencing smartPhoneGeoFencing);

    /**
     * This path names the phone segment vendor_id, while the geofencing_activated paths name it
     * smartphone_id. The caller chooses which value fills each.
     */
    @PUT("thermostats/{thermostat_id}/smartphones/{vendor_id}/geofencing_zone")
    Completable updateGeofencingZone(@Path("thermostat_id") String thermostatId, @Path("vendor_id") String vendorId, @Body SmartPhone smartPhone);

    @PUT("thermostats/{thermostat_id}/suddendrop_activation")
    Completable updateSuddendropActivation(@Path("thermostat_id") String thermostatId, @Body Thermostat thermostat);

    @PUT("thermostats/{thermostat_id}/target_temperature")
    Completable updateTargetTemperature(@Path("thermostat_id") String thermostatId, @Body TargetTemperature targetTemperature);

    @PUT("thermostats/{thermostat_id}/temperature_type")
    Completable updateTemperatureType(@Path("thermostat_id") String thermostatId, @Body Thermostat thermostat);

    /**
     * The Account body goes to the user_access_level path of the account given by accountId.
     */
    @PUT("thermostats/{thermostat_id}/accounts/{account_id}/user_access_level")
    Completable updateUserAccessLevel(@Path("thermostat_id") String thermostatId, @Path("account_id") String accountId, @Body Account account);

    /**
     * PUTs the whole WeekProgramming.List at once, the same list type the DHW variant takes.
     */
    @PUT("thermostats/{thermostat_id}/week_programmings")
    Completable updateWeekProgrammings(@Path("thermostat_id") String thermostatId, @Body WeekProgramming.List list);

    /**
     * Wink is a bodiless POST on the same hib path that updateHib writes with a PUT.
     */
    @POST("thermostats/{thermostat_id}/hibs/{hib_io_index}/wink")
    Completable winkHib(@Path("thermostat_id") String thermostatId, @Path("hib_io_index") String hibIoIndex);
}
