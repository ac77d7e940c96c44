/*
 * Wraps the Retrofit service interfaces for OAuth, SSO, users, smart phones, thermostats and legal
 * documents in RxJava Completable and Single calls. Most calls pass through TokenIsValidWithCount,
 * which answers an HTTP 403 by logging in again with the username and password kept in
 * SharedPreferencesManager and replaying the request, followed by a plain retry(2). A successful
 * login writes the OAuth token and credentials to preferences. synchronizeWithCredentials chains
 * login, current user, thermostat list, phone registration and the information load. Other paths
 * pick which legal documents still need validating, mirror the server's geofencing state into
 * LocationServicesManager, and update the shared User and the ThermostatManager passed in.
 */
package com.lorvivik.thermostat.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.google.firebase.iid.FirebaseInstanceId;
import com.lorvivik.thermostat.datas.LocationServicesManager;
import com.lorvivik.thermostat.datas.SharedPreferencesManager;
import com.lorvivik.thermostat.datas.ThermostatManager;
import com.lorvivik.thermostat.models.Location;
import com.lorvivik.thermostat.models.SmartPhone;
import com.lorvivik.thermostat.models.WeatherData;
import com.lorvivik.thermostat.models.thermostat.AccountInvitation;
import com.lorvivik.thermostat.models.thermostat.Analysis;
import com.lorvivik.thermostat.models.thermostat.Coaching;
import com.lorvivik.thermostat.models.thermostat.DashboardEntry;
import com.lorvivik.thermostat.models.thermostat.Document;
import com.lorvivik.thermostat.models.thermostat.DocumentResult;
import com.lorvivik.thermostat.models.thermostat.GeofencingDeltaZoneSettings;
import com.lorvivik.thermostat.models.thermostat.GeofencingDistanceZoneSettings;
import com.lorvivik.thermostat.models.thermostat.HeatingInfo;
import com.lorvivik.thermostat.models.thermostat.HeatingModes;
import com.lorvivik.thermostat.models.thermostat.History;
import com.lorvivik.thermostat.models.thermostat.Information;
import com.lorvivik.thermostat.models.thermostat.Message;
import com.lorvivik.thermostat.models.thermostat.NotificationSetting;
import com.lorvivik.thermostat.models.thermostat.QuickInformation;
import com.lorvivik.thermostat.models.thermostat.Relay;
import com.lorvivik.thermostat.models.thermostat.Reversibility;
import com.lorvivik.thermostat.models.thermostat.Simulation;
import com.lorvivik.thermostat.models.thermostat.SmartPhoneGeoFencing;
import com.lorvivik.thermostat.models.thermostat.TargetTemperature;
import com.lorvivik.thermostat.models.thermostat.Thermostat;
import com.lorvivik.thermostat.models.thermostat.ValidatedDocument;
import com.lorvivik.thermostat.models.thermostat.WeekProgramming;
import com.lorvivik.thermostat.models.user.Account;
import com.lorvivik.thermostat.models.user.NewUser;
import com.lorvivik.thermostat.models.user.Token;
import com.lorvivik.thermostat.models.user.User;
import com.lorvivik.thermostat.models.user.UserAdd;
import com.lorvivik.thermostat.models.user.UserProduct;
import com.lorvivik.thermostat.utils.Device;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.reactivestreams.Publisher;

import retrofit2.HttpException;

import timber.log.Timber;

public class ApiManager {

    private final Context context;
    /**
     * Shared User instance that is changed in place: getCurrentUser copies the whole fetched user
     * into it, and getUserAccount copies only the account status, so any holder of this reference
     * sees the new values.
     */
    private final User user;
    private final OAuthInterface oAuthInterface;
    private final SSOInterface ssoInterface;
    private final UserInterface userInterface;
    private final SmartPhonesInterface smartPhonesInterface;
    private final ThermostatsInterface thermostatsInterface;
    /**
     * Holds the username, password, OAuth token, SSO client id and secret, and the Eqodis flag.
     * Login and relogin read from it; storeAuthToken, clearAuthToken and storeHeatingTypeFlag
     * write to it.
     */
    private final SharedPreferencesManager preferencesManager;
    private final DocumentsInterface documentsInterface;
    private final LocationServicesManager locationServicesManager;

    /**
     * Package-private, so instances are created from within the api package. Every collaborator is
     * stored exactly as given, with no null checks.
     */
    ApiManager(
            Context context,
            User user,
            OAuthInterface oAuthInterface,
            SSOInterface ssoInterface,
            UserInterface userInterface,
            SmartPhonesInterface smartPhonesInterface,
            ThermostatsInterface thermostatsInterface,
            DocumentsInterface documentsInterface,
            SharedPreferencesManager preferencesManager,
            LocationServicesManager locationServicesManager) {
        this.context = context;
        this.user = user;
        this.oAuthInterface = oAuthInterface;
        this.ssoInterface = ssoInterface;
        this.userInterface = userInterface;
        this.smartPhonesInterface = smartPhonesInterface;
        this.thermostatsInterface = thermostatsInterface;
        this.documentsInterface = documentsInterface;
        this.preferencesManager = preferencesManager;
        this.locationServicesManager = locationServicesManager;
    }

    // Retry if forbidden 403 => login & replay request
    private class TokenIsValidWithCount implements Function<Flowable<Throwable>, Publisher<Object>> {

        /**
         * Relogin counter, held per handler instance. The instance is captured when a chain is
         * built, so the count survives the outer retry(2) resubscriptions and every subscription
         * to the same returned stream. Two relogins is the total for that stream, not a
         * per-attempt limit.
         */
        private int retryCount = 0;

        @Override
        public Publisher<Object> apply(Flowable<Throwable> throwableFlowable) {
            // Each error from the source becomes one inner stream. An emitted item makes retryWhen
            // resubscribe, and so resend the request. An error ends the chain with that error.
            return throwableFlowable.flatMap(throwable -> {
                if (throwable instanceof HttpException && ((HttpException) throwable).code() == 403) {
                    // Returns null when either stored credential is empty. Building the
                    // Completable does not log in yet; the login runs only when the returned
                    // stream is subscribed.
                    Completable relogin = reloginWithStoredCredentials(ApiManager.this);
                    // Persistent 403 trace: attempt 1 fails and the count goes from 0 to 1,
                    // relogin; attempt 2 fails, count 1 to 2, relogin; attempt 3 fails and the 403
                    // passes on. The outer retry(2) then resubscribes twice, and each of those
                    // sends the request once and fails immediately, for five requests in total.
                    if (relogin != null && retryCount < 2) {
                        ++retryCount;
                        // Emits one dummy object once the login completes, which triggers the
                        // replay. If the login fails, that login error ends the chain in place of
                        // the original 403.
                        return relogin.toSingle(Object::new).toFlowable();
                    }
                }
                // Errors other than 403, a 403 with no stored credentials, and a 403 after two
                // relogins all reach the caller unchanged.
                return Single.error(throwable).toFlowable();
            });
        }
    }

    /**
     * Registers this phone with the device model, the device id, 0 and the current Firebase push
     * token. That token is read when this method is called, not at subscription. The operator
     * order matters: 403 gets relogin, then a 409 conflict is turned into success by
     * errorToCompletable, then any remaining error is retried twice.
     */
    public Completable registerSmartPhone(String deviceId, String deviceModel) {
        return smartPhonesInterface
                .createSmartPhone(new SmartPhone(
                        deviceModel,
                        deviceId,
                        0,
                        FirebaseInstanceId.getInstance().getToken(),
                        null
                ))
                .retryWhen(new TokenIsValidWithCount())
                .onErrorResumeNext(errorToCompletable())
                .retry(2L);
    }

    /**
     * Links this phone to one thermostat. As in registerSmartPhone, a 409 conflict response counts
     * as success.
     */
    public Completable registerSmartPhoneOnThermostat(String thermostatId, String deviceId, String deviceModel) {
        return thermostatsInterface
                .addSmartPhone(thermostatId, new SmartPhone(
                        deviceModel,
                        deviceId,
                        null, null, null))
                .retryWhen(new TokenIsValidWithCount())
                .onErrorResumeNext(errorToCompletable())
                .retry(2L);
    }

    /**
     * Has only retry(2) and no relogin handler. It runs inside loginWithCredentials, where that
     * handler would start another login.
     */
    public Completable addUser(String userId) {
        return userInterface
                .addUser(new UserAdd(userId, false))
                .retry(2L);
    }

    /**
     * Yields true only when the response body text is exactly "true". See parseBooleanResponse.
     */
    public Single<Boolean> checkAccountExists(String email) {
        return ssoInterface
                .userExists(email)
                .map(ApiManager::parseBooleanResponse);
    }

    /**
     * Calls the given URL as-is, with no relogin and no retry.
     */
    public Completable confirmRegistration(String url) {
        return userInterface
                .getFromUrl(url);
    }

    /**
     * Retries any error up to two more times, with no relogin step.
     */
    public Completable createUser(NewUser newUser) {
        return userInterface
                .createUser(newUser)
                .retry(2L);
    }

    public Completable deleteRelay(String thermostatId, String ioIndex) {
        return thermostatsInterface
                .deleteHib(thermostatId, ioIndex)
                .retryWhen(new TokenIsValidWithCount())
                .retry(2L);
    }

    public Completable removeSmartPhone(String deviceId) {
        return smartPhonesInterface
                .deleteSmartPhone(deviceId)
                .retryWhen(new TokenIsValidWithCount())
                .retry(2L);
    }

    public Completable deleteAccount(String thermostatId, String accountId) {
        return thermostatsInterface
                .deleteAccount(thermostatId, accountId)
                .retryWhen(new TokenIsValidWithCount())
                .retry(2L);
    }

    public Completable deleteMessage(String thermostatId, String messageId) {
        return thermostatsInterface
                .deleteMessage(thermostatId, messageId)
                .retryWhen(new TokenIsValidWithCount())
                .retry(2L);
    }

    /**
     * retryWhen and retry sit after flatMap and map. A server answer with no documents becomes the
     * "no document to validate" error, so it still causes two more fetches before failing. A
     * non-empty answer is reduced to at most one CGS and one other document.
     */
    public Single<List<Document>> getCurrentDocuments(String language) {
        return documentsInterface
                .getLegalDocuments(language)
                .flatMap(ApiManager::checkDocumentsNotEmpty)
                .map(ApiManager::selectCurrentDocuments)
                .retryWhen(new TokenIsValidWithCount())
                .retry(2L);
    }

    /**
     * Fails without any network call when either stored credential is empty. The "no user
     * information found" message is one of the texts isAuthError recognises.
     */
    public Completable synchronizeWithStoredCredentials(ThermostatManager thermostatManager){
        String username = preferencesManager.getUsername();
        String password = preferencesManager.getPassword();
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            return Completable.error(new Throwable("no user information found"));
        }

        return synchronizeWithCredentials(thermostatManager, username, password);
    }

    /**
     * An empty or null language returns an empty list with no request. Otherwise both requests run
     * through zip, and a failure in either one fails the result.
     */
    public Single<List<Document>> getPendingDocuments(String language) {
        if (TextUtils.isEmpty(language)) {
            return Single.just(new ArrayList<>());
        }
        return Single.zip(
                        getCurrentDocuments(language),
                        getValidatedDocuments(),
                        Pair::new)
                .map(ApiManager::excludeValidatedDocuments);
    }

    /**
     * Steps run strictly in sequence, and the first failure aborts the rest. A list with no usable
     * thermostat still registers the phone, then fails with "no thermostat".
     */
    public Completable synchronizeWithCredentials(ThermostatManager thermostatManager, String username, String password) {
        // Turns login completion into a dummy item so that the flatMap chain can start.
        // loadCurrentUser ignores that item.
        return loginWithCredentials(username, password)
                .toSingle(Object::new)
                // Get current user
                .flatMap(this::loadCurrentUser)
                // Load thermostats for user
                .flatMap(this::loadThermostatsForUser)
                // Register smart phone on a thermostat
                .flatMap(thermostats -> registerSmartPhoneWithThermostats(thermostatManager, thermostats))
                // Re-register on all thermostats
                .flatMapCompletable(this::registerSmartPhoneOnAllThermostats)
                // Get thermostat information
                .andThen(Single.defer(() -> loadCurrentThermostatInformation(thermostatManager)))
                .ignoreElement();
    }

    /**
     * getThermostats already relogs once on 403, so this mapping only fires when 403 persists. The
     * error then becomes the "no thermostat" error that isAuthError recognises. The user argument
     * is only there to fit the chain.
     */
    private SingleSource<Thermostat.List> loadThermostatsForUser(User user) {
        return getThermostats().onErrorResumeNext(ApiManager::mapNoThermostatError);
    }

    /**
     * Looks for the first thermostat whose partner and type are both valid. When one exists, the
     * whole list, including invalid entries, is stored in the manager, the phone is registered,
     * and the full list is passed on. A null or empty list, or one with no valid entry, still
     * registers the phone but then fails with "no thermostat".
     */
    private SingleSource<List<Thermostat>> registerSmartPhoneWithThermostats(ThermostatManager thermostatManager, Thermostat.List thermostats) {
        if (thermostats.getResults() != null && thermostats.getResults().size() > 0) {
            for (Thermostat thermostat : thermostats.getResults()) {
                if (thermostat.getPartner().isValid() && thermostat.getType().isValid()) {
                    thermostatManager.setThermostats(thermostats.getResults());

                    return registerSmartPhone(
                            Device.getDeviceId(context),
                            Device.getDeviceName())
                            .andThen(Single.just(thermostats.getResults()));
                }
            }
        }
        return registerSmartPhone(Device.getDeviceId(context),
                Device.getDeviceName())
                .andThen(Single.error(new Throwable("no thermostat")));
    }

    /**
     * Builds the registrations as one sequential chain, so each thermostat is linked only after
     * the previous one completes, and an error stops the remaining links. An empty list yields an
     * already completed Completable. The raw List parameter is cast to List<Thermostat> without a
     * check.
     */
    private CompletableSource registerSmartPhoneOnAllThermostats(List thermostats) {
        Completable completable = Completable.complete();
        for (Thermostat thermostat : (List<Thermostat>) thermostats) {
            completable = completable.andThen(registerSmartPhoneOnThermostat(
                    thermostat.getId(),
                    Device.getDeviceId(context),
                    Device.getDeviceName())
                    .toSingle(Object::new)).ignoreElement();
        }
        return completable;
    }

    /**
     * Requests information with the selector "0" for the manager's current thermostat and pushes
     * the result into the manager on success.
     */
    private SingleSource loadCurrentThermostatInformation(ThermostatManager thermostatManager) {
        return getInformation(
                Device.getDeviceId(context),
                thermostatManager.getThermostat().getId(),
                "0")
                .doOnSuccess(information -> thermostatManager.updateFromInformation(information));
    }

    /**
     * Used after relogin handling in the phone registrations, so a 409 from the server is reported
     * as a normal completion.
     */
    private Function<Throwable, CompletableSource> errorToCompletable() {
        return ApiManager::ignoreConflictError;
    }

    /**
     * Finds the entry whose id equals the manager's current thermostat id. If several match, the
     * last one wins. Only its timezone is copied onto the manager's thermostat; nothing else in
     * the list is applied.
     */
    private static void updateTimezone(ThermostatManager thermostatManager, Thermostat.List result) {
        if (result.getResults() != null && result.getResults().size() > 0) {
            String id = thermostatManager.getThermostat().getId();
            Thermostat thermo = null;
            for (Thermostat thermostat : result.getResults()) {
                if (thermostat.getId().equals(id)) {
                    thermo = thermostat;
                }
            }
            if (thermo != null && thermostatManager.getThermostat() != null) {
                thermostatManager.getThermostat().setTimezone(thermo.getTimezone());
            }
        }
    }

    private static CompletableSource ignoreConflictError(Throwable error) {
        if (error instanceof HttpException && ((HttpException) error).code() == 409) {
            return Completable.complete();
        }
        return Completable.error(error);
    }

    /**
     * Treats two in-class error texts, "no user information found" and "no thermostat", as auth
     * errors, along with HTTP 401 and 403. A null message is read as "". Example: an HttpException
     * with code 500 and no message gives false.
     */
    public static boolean isAuthError(Throwable throwable) {
        // Detect NO_USER_INFORMATION error
        String error = throwable.getMessage() != null ? throwable.getMessage() : "";
        if (error.contains("no user information found") || error.contains("no thermostat")) {
            return true;
        }
        // Detect Not authorized error
        if (throwable instanceof HttpException) {
            return ((HttpException) throwable).code() == 403 ||
                    ((HttpException) throwable).code() == 401;
        }
        return false;
    }

    /**
     * Requests a password-grant token with the SSO client id and secret. doOnError sits before
     * retry(2), so the stored token is cleared after each failed attempt, out of up to three.
     * After a token is obtained, the user is added with its errors swallowed, so addUser cannot
     * fail the login.
     */
    private Completable loginWithCredentials(String username, String password) {
        return oAuthInterface
                .getToken(username,
                        password,
                        preferencesManager.getSsoClientId(),
                        preferencesManager.getSsoClientSecret(),
                        "password")
                .doOnSuccess(token -> this.storeAuthToken(username, password, token))
                .doOnError(this::clearAuthToken)
                .retry(2L)
                .ignoreElement()
                .andThen(addUser(username).onErrorComplete());
    }

    /**
     * Returns null, not an error, when credentials are missing. TokenIsValidWithCount checks for
     * that null.
     */
    private Completable loginWithStoredCredentials() {
        String username = preferencesManager.getUsername();
        String password = preferencesManager.getPassword();
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            return loginWithCredentials(username, password);
        }
        return null;
    }

    /**
     * ResponseBody.string() reads and consumes the whole body. The comparison is exact and
     * case-sensitive, so "True" or "true" followed by a newline gives false.
     */
    private static Boolean parseBooleanResponse(ResponseBody responseBody) throws IOException {
        return responseBody != null && "true".equals(responseBody.string());
    }

    /**
     * An empty result list becomes an error instead of an empty selection, which the retry in
     * getCurrentDocuments then acts on.
     */
    private static SingleSource<DocumentResult> checkDocumentsNotEmpty(DocumentResult documentResult) {
        if (documentResult.getResults().size() == 0) {
            return Single.error(new Throwable("no document to validate"));
        }
        return Single.just(documentResult);
    }

    /**
     * Keeps documents whose expiry time in milliseconds is later than now, and splits them into
     * "CGS" and everything else. In each group it picks the document in the device language with
     * the largest activated date; on a tie the earlier one is kept. Example: CGS fr at 100, fr at
     * 200 and en at 300 on a French device gives fr at 200; on a German device it falls back to
     * the first non-expired CGS in server order. The result holds at most two documents, CGS
     * first.
     */
    private static List<Document> selectCurrentDocuments(DocumentResult documentResult) {
        List selectedDocuments = new ArrayList<>();
        Document cgs = null;
        Document pp = null;
        List<Document> cgsList = new ArrayList<>();
        List<Document> ppList = new ArrayList<>();
        for (Document document : documentResult.getResults()) {
            if (document.getExpireDate() > System.currentTimeMillis()) {
                // Any type other than exactly "CGS", including unknown ones, goes into the second
                // group.
                if(document.getDocumentType().equals("CGS")){
                    cgsList.add(document);
                } else {
                    ppList.add(document);
                }
            }
        }
        for (Document d : cgsList) {
            if (d.getLanguage().equals(Locale.getDefault().getLanguage())) {
                if (cgs == null || d.getActivatedDate() > cgs.getActivatedDate()) {
                    cgs = d;
                }
            }
        }
        // Fallback used when no document in the group matches the device language.
        if (cgs == null && cgsList.size() > 0) {
            cgs = cgsList.get(0);
        }
        if(cgs != null) {
            selectedDocuments.add(cgs);
        }
        for(Document d : ppList){
            if (d.getLanguage().equals(Locale.getDefault().getLanguage())) {
                if (pp == null || d.getActivatedDate() > pp.getActivatedDate()) {
                    pp = d;
                }
            }
        }
        if (pp == null && ppList.size() > 0) {
            pp = ppList.get(0);
        }
        if (pp != null) {
            selectedDocuments.add(pp);
        }
        return selectedDocuments;
    }

    /**
     * Drops every current document whose id matches the document id of any validated entry. The
     * inner loop stops at the first match. For n documents and m validations this is at most n
     * times m comparisons.
     */
    private static List<Document> excludeValidatedDocuments(Pair documentsAndValidatedDocuments) {
        List<Document> documents = (List<Document>) documentsAndValidatedDocuments.first;
        List<ValidatedDocument> validatedDocuments = (List<ValidatedDocument>) documentsAndValidatedDocuments.second;
        List filteredDocuments = new ArrayList<>();
        boolean validated;
        for (Document document : documents) {
            validated = false;
            for (ValidatedDocument validatedDocument : validatedDocuments) {
                validated |= document.getId() == validatedDocument.getDocumentId();
                if (validated) {
                    break;
                }
            }
            if (!validated) {
                filteredDocuments.add(document);
            }
        }
        return filteredDocuments;
    }

    /**
     * An empty list completes with no request. Otherwise all validations are subscribed together
     * through flatMapCompletable, and the first failure ends the whole Completable.
     */
    public Completable validateDocuments(List<Document> documents) {
        if (documents.size() == 0) {
            return Completable.complete();
        }
        return Observable.fromIterable(documents).flatMapCompletable(this::validateDocument);
    }

    private CompletableSource validateDocument(Document document) {
        return documentsInterface
                .validateDocument(String.valueOf(document.getId()))
                .retryWhen(new TokenIsValidWithCount())
                .retry(2L);
    }

    public Single<List<ValidatedDocument>> getValidatedDocuments() {
        return documentsInterface
                .getValidatedDocuments()
                .map(this::keepLatestValidatedDocuments)
                .retryWhen(new TokenIsValidWithCount())
                .retry(2L);
    }

    /**
     * Reduces the list to one entry per partner, language and document type, keeping the latest
     * validation date at the position where that key first appeared. Example: [A at 10, B of
     * another type, A' at 20, same key as A] gives [A', B]. An equal date keeps the entry already
     * in the list.
     */
    private List<ValidatedDocument> keepLatestValidatedDocuments(List<ValidatedDocument> validatedDocuments) {
        List latest = new ArrayList<>();
        ValidatedDocument documentAlreadyInList;
        for (ValidatedDocument validatedDocument : validatedDocuments) {
            documentAlreadyInList = findValidatedDocument(latest,
                    validatedDocument.getPartner(),
                    validatedDocument.getLanguage(),
                    validatedDocument.getDocumentType());
            if (documentAlreadyInList == null) {
                latest.add(validatedDocument);
            } else if (documentAlreadyInList.getValidationDate() < validatedDocument.getValidationDate()) {
                // Inserting at the old index pushes the old entry one slot later, and it is then
                // removed, so the new entry takes its place in the order.
                latest.add(latest.indexOf(documentAlreadyInList), validatedDocument);
                latest.remove(documentAlreadyInList);
            }
        }
        return latest;
    }

    /**
     * Linear search returning the first entry equal on all three fields, or null. The fields of
     * the entry in the list are the receivers of equals.
     */
    private ValidatedDocument findValidatedDocument(List<ValidatedDocument> validatedDocuments,
                                                    String partner,
                                                    String language,
                                                    String documentType) {
        for (ValidatedDocument validatedDocument : validatedDocuments) {
            if (validatedDocument.getPartner().equals(partner) &&
                    validatedDocument.getLanguage().equals(language) &&
                    validatedDocument.getDocumentType().equals(documentType)) {
                return validatedDocument;
            }
        }
        return null;
    }

    /**
     * The token item from the login step is ignored; it only lets this method serve as a flatMap
     * stage.
     */
    private SingleSource<User> loadCurrentUser(Object token) {
        return getCurrentUser();
    }

    public Completable confirmEmail() {
        return userInterface
                .confirmEmail()
                .retry(2L);
    }

    /**
     * The fetched user is copied into the shared User only after relogin and retries have
     * succeeded.
     */
    public Single<User> getCurrentUser() {
        return userInterface
                .getCurrentUser()
                .retryWhen(new TokenIsValidWithCount())
                .retry(2L)
                .doOnSuccess(user::copyFrom);
    }

    /**
     * Copies only the account status into the shared User and returns the freshly fetched object,
     * not the shared one.
     */
    public Single<User> getUserAccount() {
        return userInterface
                .getAccountStatus()
                .retryWhen(new TokenIsValidWithCount())
                .retry(2L)
                .map(this::updateUserAccountStatus);
    }

    public Single<SmartPhone.List> getSmartPhones() {
        return smartPhonesInterface
                .getSmartPhones()
                .retryWhen(new TokenIsValidWithCount())
                .retry(2L);
    }

    /**
     * The information selector is passed through unchanged. Callers in this class use "0" after
     * sync and "1" after a temperature type change.
     */
    public Single<Information> getInformation(String deviceId, String thermostatId, String information) {
        return smartPhonesInterface
                .getAllInformations(deviceId, thermostatId, information)
                .retryWhen(new TokenIsValidWithCount())
                .retry(2L);
    }

    /**
     * Has only the relogin handler and no retry(2), so any error other than 403 fails immediately.
     * Only the geofencing zone field of the SmartPhone body is set.
     */
    public Completable updateGeofencingZone(String thermostatId, String deviceId, int geofencingZone) {
        return thermostatsInterface
                .updateGeofencingZone(thermostatId, deviceId,
                        new SmartPhone(
                                null,
                                null,
                                null,
                                null,
                                geofencingZone))
                .retryWhen(new TokenIsValidWithCount());
    }

    /**
     * The body carries only the push token. The device id goes into the request path.
     */
    public Completable updateSmartPhonePushToken(String deviceId, String pushToken) {
        return smartPhonesInterface
                .updatePushToken(deviceId,
                        new SmartPhone(
                                null,
                                null,
                                null,
                                pushToken,
                                null))
                .retryWhen(new TokenIsValidWithCount())
                .retry(2L);
    }

    private User updateUserAccountStatus(User userAccount) {
        user.setUserAccountStatus(userAccount.getUserAccountStatus());
        return userAccount;
    }

    /**
     * The thermostat id is read from the manager when this method is called. The information
     * reload with "1" starts only after the update succeeds, and its result is pushed into the
     * manager.
     */
    public Completable updateTemperatureType(String temperatureType, ThermostatManager thermostatManager) {
        return thermostatsInterface.updateTemperatureType(
                thermostatManager.getThermostat().getId(),
                new Thermostat(
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        temperatureType,
                        null, null))
                .retryWhen(new TokenIsValidWithCount())
                .retry(2L)
                .concatWith(getInformation(Device.getDeviceId(context),
                        thermostatManager.getThermostat().getId(),
                        "1")
                        .doOnSuccess(information -> thermostatManager.updateFromInformation(information))
                        .ignoreElement());
    }

    public Completable winkRelay(String thermostatId, String ioIndex) {
        return thermostatsInterface.winkHib(thermostatId, ioIndex)
                .retryWhen(new TokenIsValidWithCount())
                .retry(2L);
    }

    public Single<Account.List> getAccounts(String thermostatId) {
        return thermostatsInterface
                .getAccounts(thermostatId)
                .retryWhen(new TokenIsValidWithCount())
                .retry(2L);
    }

    /**
     * Sends an Account holding only the access level. The account id travels in the path.
     */
    public Completable updateAccountAccessLevel(String thermostatId, Account account) {
        return thermostatsInterface
                .updateUserAccessLevel(thermostatId,
                        account.getId(),
                        new Account(null, null, null, null, null,
                                account.getUserAccessLevel()))
                .retryWhen(new TokenIsValidWithCount())
                .retry(2L);
    }

    public Single<Analysis> getAnalysis(String thermostatId) {
        return thermostatsInterface
                .getAnalysis(thermostatId)
                .retryWhen(new TokenIsValidWithCount())
                .retry(2L);
    }

    public Completable updateAnalysis(String thermostatId, Analysis analysis) {
        return thermostatsInterface
                .updateAnalysis(thermostatId, analysis)
                .retryWhen(new TokenIsValidWithCount())
                .retry(2L);
    }

    public Single<Coaching> getCoaching(String thermostatId) {
        return thermostatsInterface
                .getCoaching(thermostatId)
                .retryWhen(new TokenIsValidWithCount())
                .retry(2L);
    }

    public Completable updateTargetTemperature(String thermostatId, TargetTemperature targetTemperature) {
        return thermostatsInterface
                .updateTargetTemperature(thermostatId, targetTemperature)
                .retryWhen(new TokenIsValidWithCount())
                .retry(2L);
    }

    public Completable updateRelay(String thermostatId, Relay relay) {
        return thermostatsInterface
                .updateHib(thermostatId, relay.getIoIndex(), relay)
                .retryWhen(new TokenIsValidWithCount())
                .retry(2L);
    }

    public Single<DashboardEntry.List> getDashboardEntries(String thermostatId) {
        return thermostatsInterface
                .getDashboard(thermostatId)
                .retryWhen(new TokenIsValidWithCount())
                .retry(2L);
    }

    public Completable updateWeekProgramming(String thermostatId, WeekProgramming.List weekProgramming) {
        return thermostatsInterface.updateWeekProgrammings(thermostatId, weekProgramming)
                .retryWhen(new TokenIsValidWithCount())
                .retry(2L);
    }

    public Single<History> getHistory(String thermostatId) {
        return thermostatsInterface
                .getFullHistory(thermostatId)
                .retryWhen(new TokenIsValidWithCount())
                .retry(2L);
    }

    /**
     * Pollen alerts are always sent as disabled. The six updates run in order, and a failure stops
     * the remaining ones while earlier ones stay applied on the server. The push token is sent
     * only when at least one of the three notification flags is on. hysteresisThreshold must be
     * non-null, because it is unboxed into a float as the chain is built.
     */
    public Completable updateAllThermostatSettings(ThermostatManager thermostatManager, String thermostatId,
                                                   String name, Location location,
                                                   String regulationType, Float hysteresisThreshold, boolean suddenDropActivation,
                                                   boolean sendDailyNotification, boolean sendWeeklyNotification,
                                                   boolean sendOpenWindowNotification) {
        NotificationSetting.List notificationSettings = null;
        notificationSettings = new NotificationSetting.List();
        notificationSettings.setDailyReport(NotificationSetting.get(context, sendDailyNotification));
        notificationSettings.setWeeklyReport(NotificationSetting.get(context, sendWeeklyNotification));
        notificationSettings.setOpeningDetection(NotificationSetting.get(context, sendOpenWindowNotification));
        notificationSettings.setPollenAlerts(NotificationSetting.get(context, false));

        return updateThermostatName(thermostatId, name)
                .concatWith(updateThermostatLocation(thermostatManager, thermostatId, location)) // update lat/long and timezone
                .concatWith(updateRegulationType(thermostatId, regulationType))
                .concatWith(updateHysteresisThreshold(thermostatId, hysteresisThreshold))
                .concatWith(updateSuddenDropActivation(thermostatId, suddenDropActivation))
                .concatWith(updateNotificationSettings(thermostatId, notificationSettings,
                        sendOpenWindowNotification || sendDailyNotification || sendWeeklyNotification));
    }

    /**
     * Only the second constructor argument, the short name, is set; every other field is null.
     */
    public Completable updateThermostatName(String thermostatId, String shortName) {
        Thermostat thermostat = new Thermostat(
                null,
                shortName,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null);
        return thermostatsInterface
                .updateName(thermostatId, thermostat)
                .retryWhen(new TokenIsValidWithCount())
                .retry(2L);
    }

    public Completable updateSuddenDropActivation(String thermostatId, boolean suddenDropActivation) {
        Thermostat thermostat = new Thermostat(
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                suddenDropActivation,
                null);
        return thermostatsInterface
                .updateSuddendropActivation(thermostatId, thermostat)
                .retryWhen(new TokenIsValidWithCount())
                .retry(2L);
    }

    public Completable updateRegulationType(String thermostatId, String regulationType) {
        Thermostat thermostat = new Thermostat(
                null,
                null,
                null,
                regulationType,
                null,
                null,
                null,
                null,
                null,
                null,
                null);
        return thermostatsInterface
                .updateRegulationType(thermostatId, thermostat)
                .retryWhen(new TokenIsValidWithCount())
                .retry(2L);
    }

    /**
     * After the geolocation update, the thermostat list is reloaded to copy the new timezone into
     * the manager, and then a geofencing sync is started. That sync runs on its own, and its
     * result does not affect this Completable. retryWhen and retry cover the whole concatenation,
     * so a failure in the reload sends the location update again.
     */
    public Completable updateThermostatLocation(ThermostatManager thermostatManager, String thermostatId, Location location) {
        Thermostat thermostat = new Thermostat(
                null,
                null,
                location,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null);
        return thermostatsInterface
                .updateGeolocation(thermostatId, thermostat)
                .concatWith(getThermostats()
                        .doOnSuccess(result -> updateTimezone(thermostatManager, result)).ignoreElement()
                        .doOnComplete(() -> synchronizeGeoFencingForManager(thermostatManager)))
                .retryWhen(new TokenIsValidWithCount())
                .retry(2L);
    }

    /**
     * Passes the context stored at construction, not one supplied by the caller.
     */
    private void synchronizeGeoFencingForManager(ThermostatManager thermostatManager) {
        this.synchronizeGeoFencing(context, thermostatManager);
    }

    public Completable updateHysteresisThreshold(String thermostatId, float hysteresisThreshold) {
        Thermostat thermostat = new Thermostat(
                null,
                null,
                null,
                null,
                hysteresisThreshold,
                null,
                null,
                null,
                null,
                null,
                null);
        return thermostatsInterface
                .updateHysteresisThreshold(thermostatId, thermostat)
                .retryWhen(new TokenIsValidWithCount())
                .retry(2L);
    }

    public Single<Thermostat> getThermostat(String thermostatId) {
        return thermostatsInterface
                .getThermostat(thermostatId)
                .retryWhen(new TokenIsValidWithCount())
                .retry(2L);
    }

    /**
     * storeHeatingTypeFlag runs after every successful load, so each list fetch refreshes the
     * stored flag.
     */
    public Single<Thermostat.List> getThermostats() {
        return thermostatsInterface
                .getThermostats()
                .retryWhen(new TokenIsValidWithCount())
                .retry(2L).doOnSuccess(this::storeHeatingTypeFlag);
    }

    /**
     * Loads the whole message list, with the same 0L argument as getMessages, and then searches it
     * on the client by id.
     */
    public Single<Message> getMessage(String thermostatId, String messageId) {
        return thermostatsInterface
                .getMessages(thermostatId, 0L)
                .retryWhen(new TokenIsValidWithCount())
                .retry(2L)
                .flatMap(result -> findMessageById(messageId, result));
    }

    /**
     * Ids are compared as strings. A null messageId never matches, so it always yields the "not
     * found" error.
     */
    private static SingleSource findMessageById(String messageId, Message.List result) {
        for (Message message : result.getMessages()) {
            if (messageId != null && messageId.equals(String.valueOf(message.getId()))) {
                return Single.just(message);
            }
        }
        return Single.error(new Throwable("Message id = "+ messageId + " not found"));
    }

    public Single<Message.List> getMessages(String thermostatId) {
        return thermostatsInterface
                .getMessages(thermostatId, 0L)
                .retryWhen(new TokenIsValidWithCount())
                .retry(2L);
    }

    /**
     * Only the status is meaningful in this body; the other fields are zero or null. The message
     * id goes in the path.
     */
    public Completable updateMessageStatus(String thermostatId, String messageId, @Message.Status String status) {
        return thermostatsInterface
                .updateMessage(thermostatId, messageId, new Message(0, null, null, 0L, status))
                .retryWhen(new TokenIsValidWithCount())
                .retry(2L);
    }

    public Completable updateHeatingModes(String thermostatId, HeatingModes heatingModes) {
        return thermostatsInterface
                .updateHeatingModes(thermostatId, heatingModes)
                .retryWhen(new TokenIsValidWithCount())
                .retry(2L);
    }

    public Single<QuickInformation> getQuickInformation(String thermostatId) {
        return thermostatsInterface
                .getQuickInformations(thermostatId)
                .retryWhen(new TokenIsValidWithCount())
                .retry(2L);
    }

    public Single<Simulation> getSimulation(String thermostatId) {
        return thermostatsInterface
                .getSimulation(thermostatId)
                .retryWhen(new TokenIsValidWithCount())
                .retry(2L);
    }

    public Completable updateHeatingInfo(String thermostatId, HeatingInfo heatingInfo) {
        return thermostatsInterface.updateHeatingInfo(thermostatId, heatingInfo)
                .retryWhen(new TokenIsValidWithCount())
                .retry(2L);
    }

    public Single<NotificationSetting.List> getNotificationSettings(String thermostatId) {
        return thermostatsInterface
                .getNotificationSettings(thermostatId)
                .retryWhen(new TokenIsValidWithCount())
                .retry(2L);
    }

    /**
     * When push is activated, the current Firebase token is sent after the settings succeed. That
     * token is read when this method is called, not at subscription.
     */
    public Completable updateNotificationSettings(String thermostatId, NotificationSetting.List notificationSettings,
                                                  boolean pushNotificationActivated) {
        if ( pushNotificationActivated) {
            return thermostatsInterface
                    .updateNotificationSettings(thermostatId, notificationSettings)
                    .retryWhen(new TokenIsValidWithCount())
                    .retry(2L).concatWith(updateSmartPhonePushToken(
                            Device.getDeviceId(context),
                            FirebaseInstanceId.getInstance().getToken()));
        } else {
            return thermostatsInterface
                    .updateNotificationSettings(thermostatId, notificationSettings)
                    .retryWhen(new TokenIsValidWithCount())
                    .retry(2L);
        }
    }

    public Single<SmartPhoneGeoFencing> getSmartPhoneGeofencingActivated(String thermostatId, String deviceId) {
        return thermostatsInterface.getSmartPhoneGeofencingActivated(thermostatId, deviceId)
                .retryWhen(new TokenIsValidWithCount())
                .retry(2L);
    }

    public Completable updateGeofencingSettings(String thermostatId, String deviceId, boolean geofencingActivated) {
        SmartPhoneGeoFencing smartPhoneGeoFencing = new SmartPhoneGeoFencing(geofencingActivated);
        return thermostatsInterface
                .updateSmartPhoneGeofencingActivated(thermostatId, deviceId, smartPhoneGeoFencing)
                .retryWhen(new TokenIsValidWithCount())
                .retry(2L);
    }

    public Single<GeofencingDistanceZoneSettings> getGeofencingDistanceZone(String thermostatId) {
        return thermostatsInterface.getGeofencingDistance(thermostatId)
                .retryWhen(new TokenIsValidWithCount())
                .retry(2L);
    }

    public Completable updateGeofencingDistanceZone(String thermostatId, GeofencingDistanceZoneSettings geoFencingZone) {
        return thermostatsInterface.updateGeofencingDistance(thermostatId, geoFencingZone)
                .retryWhen(new TokenIsValidWithCount())
                .retry(2L);
    }

    public Completable updateGeofencingDeltaZone(String thermostatId, GeofencingDeltaZoneSettings zone) {
        return thermostatsInterface.updateGeofencingDeltas(thermostatId, zone)
                .retryWhen(new TokenIsValidWithCount())
                .retry(2L);
    }

    public Single<WeatherData> getWeatherData(String thermostatId) {
        return thermostatsInterface.getWeatherData(thermostatId)
                .retryWhen(new TokenIsValidWithCount())
                .retry(2L);
    }

    public Completable updateReversibility(String thermostatId, boolean autoDetect, String reversibility) {
        return thermostatsInterface.updateReversibility(thermostatId, new Reversibility(autoDetect, reversibility))
                .retryWhen(new TokenIsValidWithCount())
                .retry(2L);
    }

    public Completable updateDhwTargetTemperature(String thermostatId, TargetTemperature targetTemperature) {
        return thermostatsInterface.updateDhwTargetTemperature(thermostatId, targetTemperature)
                .retryWhen(new TokenIsValidWithCount())
                .retry(2L);
    }

    public Completable addUserProduct(String productSerial, String partner) {
        return userInterface.associateProduct(new UserProduct(productSerial, partner))
                .retry(2L);
    }

    public Completable removeUserProduct(String productSerial) {
        return userInterface.dissociateProduct(new UserProduct(productSerial))
                .retry(2L);
    }

    public Completable sendAccountInvitation(String thermostatId, AccountInvitation accountInvitation) {
        return thermostatsInterface.inviteAccount(thermostatId, accountInvitation)
                .retryWhen(new TokenIsValidWithCount())
                .retry(2L);
    }

    public Completable updateDhwWeekProgramming(String thermostatId, WeekProgramming.List weekProgramming) {
        return thermostatsInterface.updateDhwWeekProgrammings(thermostatId, weekProgramming)
                .retryWhen(new TokenIsValidWithCount())
                .retry(2L);
    }

    /**
     * values comes from the zip in applyGeoFencingToThermostats: first is the phone's activation
     * flag, second is the distance zone settings. Activation enables the geofence with those
     * settings; otherwise the geofence for this thermostat id is removed.
     */
    private CompletableSource applyGeoFencingStatus(Context context, Thermostat thermostat, Pair values) {
        Timber.tag("geoFencingLog").e("[Synchronise geoFencing] cloud status received, is activated? %b",  ((SmartPhoneGeoFencing)values.first).isGeoFencingActivated());
        if (((SmartPhoneGeoFencing)values.first).isGeoFencingActivated()) {
            Timber.tag("geoFencingLog").e("[Synchronise geoFencing] activating geoFencing locally");
            return locationServicesManager.enableGeofencing(context, thermostat, (GeofencingDistanceZoneSettings)values.second);
        } else {
            Timber.tag("geoFencingLog").e("[Synchronise geoFencing] deactivating geoFencing locally");
            return locationServicesManager.removeGeofence(context, thermostat.getId());
        }
    }


    /**
     * Static bridge that the inner retry handler calls. It passes on the null returned when
     * credentials are missing.
     */
    static Completable reloginWithStoredCredentials(ApiManager apiManager) {
        return apiManager.loginWithStoredCredentials();
    }

    /**
     * Fire-and-forget: the list comes from the manager when one is given, otherwise from
     * getThermostats. It is fetched on the io scheduler and applied on the main thread. The
     * Disposable is dropped, so callers cannot cancel it, and errors are only logged.
     */
    @SuppressLint("CheckResult")
    public void synchronizeGeoFencing(final Context context, ThermostatManager thermostatManager) {
        Timber.tag("geoFencingLog").e("[Synchronise geoFencing] request started to synchronize geoFencing status between device and server");
        Single<Thermostat.List> request = null;
        if (thermostatManager!=null) {
            request = thermostatManager.fetchThermostats();
        } else {
            request = getThermostats();
        }
        request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        thermostatList -> applyGeoFencingToThermostats(context, thermostatList),
                        ApiManager::logSynchronizeError);
    }

    private static void logSynchronizeError(Throwable throwable) {
        Timber.tag("geoFencingLog").e("synchronizeGeoFencingStatus error %s", throwable.getMessage());
    }

    private static void logGeoFencingError(Throwable throwable) {
        Timber.tag("geoFencingLog").e("[Synchronise geoFencing] completed with error : %s", throwable.getMessage());
    }

    private static void logGeoFencingSuccess() {
        Timber.tag("geoFencingLog").e("[Synchronise geoFencing] completed successfully");
    }

    /**
     * Looks only at the first thermostat in the list: a subtype type id of 3 or 4 sets the flag to
     * true, and any other id sets it to false. A null or empty list also stores false.
     */
    private void storeHeatingTypeFlag(Thermostat.List result) {
        if (result.getResults() != null && result.getResults().size() > 0) {
            int type = result.getResults().get(0).getSubtype().getTypeId();
            preferencesManager.setEqodis(
                    type == 3 ||
                            type == 4);
        } else {
            preferencesManager.setEqodis(false);
        }
    }


    /**
     * Stores the token type and access token joined by a space; for example "Bearer" and "abc"
     * give "Bearer abc". Username and password are kept so that relogin can run later.
     */
    private void storeAuthToken(String username, String password, Token token) {
        preferencesManager.setOauthToken(token.getTokenType() + " " + token.getAccessToken());
        preferencesManager.setUsername(username);
        preferencesManager.setPassword(password);
    }

    /**
     * Clears only the token. The stored username and password stay, so a later relogin can still
     * try them.
     */
    private void clearAuthToken(Throwable throwable) {
        preferencesManager.setOauthToken(null);
    }

    /**
     * Turns a 403 into the "no thermostat" error. Every other error passes through unchanged.
     */
    private static SingleSource mapNoThermostatError(Throwable throwable) {
        if (throwable instanceof HttpException && ((HttpException) throwable).code() == 403) {
            return Single.error(new Throwable("no thermostat"));
        }
        return Single.error(throwable);
    }

    /**
     * Each thermostat gets its own pair of requests and its own subscription, so one failure is
     * logged without stopping the others. zip needs both the activation flag and the distance
     * settings to succeed before anything is applied. Local changes run on the main thread.
     */
    private void applyGeoFencingToThermostats(final Context context, Thermostat.List thermostatList) {
        for (Thermostat thermostat : thermostatList.getResults()) {
            final String id = thermostat.getId();

            getSmartPhoneGeofencingActivated(id,
                    Device.getDeviceId(context))
                    .zipWith(getGeofencingDistanceZone(id), Pair::new)
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMapCompletable(values -> applyGeoFencingStatus(context, thermostat, values))
                    .subscribe(ApiManager::logGeoFencingSuccess, ApiManager::logGeoFencingError);
        }
    }

    /**
     * Blocks the calling thread until every thermostat is handled. Only the list fetch is moved to
     * the io scheduler. Thermostats are processed one after another, and the first error skips the
     * rest. Every Throwable is caught and logged, so nothing reaches the caller.
     */
    @SuppressLint("CheckResult")
    public void synchronizeGeoFencingBlocking(final Context context, ThermostatManager thermostatManager) {
        Timber.tag("geoFencingLog").e("[Synchronise geoFencing] request started to synchronize geoFencing status between device and server");
        Single<Thermostat.List> request = null;
        if (thermostatManager!=null) {
            request = thermostatManager.fetchThermostats();
        } else {
            request = getThermostats();
        }
        try {
            Thermostat.List thermostatList = request.subscribeOn(Schedulers.io()).blockingGet();

            for (Thermostat thermostat : thermostatList.getResults()) {
                final String id = thermostat.getId();
                // Completable.blockingGet returns the error, or null on success, instead of
                // throwing. No observeOn is used, so the local geofence change runs on the thread
                // that delivers the zipped results.
                Throwable throwable = getSmartPhoneGeofencingActivated(id, Device.getDeviceId(context))
                        .zipWith(getGeofencingDistanceZone(id), Pair::new)
                        .flatMapCompletable(values -> applyGeoFencingFromCloud(context, thermostat, values))
                        .blockingGet();
                if (throwable!=null) {
                    // Rethrown so that the catch below logs it and the loop stops before the
                    // remaining thermostats.
                    throw throwable;
                }
                Timber.tag("geoFencingLog").e("[Synchronise geoFencing] completed successfully");
            }
        } catch (Throwable throwable) {
            Timber.tag("geoFencingLog").e("synchronizeGeoFencingStatus error %s", throwable.getMessage());
        }
    }

    /**
     * Same decision as applyGeoFencingStatus: first is the activation flag and second is the
     * distance zone settings. Activation enables the geofence; otherwise the geofence for this
     * thermostat id is removed.
     */
    private CompletableSource applyGeoFencingFromCloud(Context context, Thermostat thermostat, Pair pair) {
        Timber.tag("geoFencingLog").e("[Synchronise geoFencing] cloud status received, is activated? %b", ((SmartPhoneGeoFencing)pair.first).isGeoFencingActivated());
        if (((SmartPhoneGeoFencing)pair.first).isGeoFencingActivated()) {
            Timber.tag("geoFencingLog").e("[Synchronise geoFencing] activating geoFencing locally");
            return locationServicesManager.enableGeofencing(context, thermostat, (GeofencingDistanceZoneSettings)pair.second);
        } else {
            Timber.tag("geoFencingLog").e("[Synchronise geoFencing] deactivating geoFencing locally");
            return locationServicesManager.removeGeofence(context, thermostat.getId());
        }
    }
}
