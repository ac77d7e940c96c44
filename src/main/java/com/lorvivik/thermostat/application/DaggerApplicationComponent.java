/*
 * Wires the app's shared services into its application object, activities, fragments, views,
 * dialogs, adapters, view holders, services and receiver. Factory.create builds fresh NetModule
 * and DataModule objects and passes them, with the application, to the constructor. The
 * constructor calls initialize, which links one Provider per service; most are wrapped in
 * DoubleCheck, so each object is built on its first get() and then reused. Each public inject
 * method hands its argument to a private helper, which reads those providers and passes the values
 * to the matching MembersInjector setters. Providers are only wired, not built, until some inject
 * call first asks for a value.
 */
package com.lorvivik.thermostat.application;

import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.PowerManager;
import android.view.inputmethod.InputMethodManager;

import androidx.work.ListenableWorker;
import androidx.work.WorkManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.lorvivik.thermostat.activities.BaseActivity_MembersInjector;
import com.lorvivik.thermostat.activities.HistoryActivity;
import com.lorvivik.thermostat.activities.HistoryActivity_MembersInjector;
import com.lorvivik.thermostat.activities.LaunchActivity;
import com.lorvivik.thermostat.activities.LaunchActivity_MembersInjector;
import com.lorvivik.thermostat.activities.MainActivity;
import com.lorvivik.thermostat.activities.MainActivity_MembersInjector;
import com.lorvivik.thermostat.activities.WelcomeActivity;
import com.lorvivik.thermostat.activities.WelcomeActivity_MembersInjector;
import com.lorvivik.thermostat.api.ApiManager;
import com.lorvivik.thermostat.api.ApiModule_ProvideApiManagerFactory;
import com.lorvivik.thermostat.api.ApiModule_ProvideCreateAccountInterfaceFactory;
import com.lorvivik.thermostat.api.ApiModule_ProvideDocumentsInterfaceFactory;
import com.lorvivik.thermostat.api.ApiModule_ProvideOAuthInterfaceFactory;
import com.lorvivik.thermostat.api.ApiModule_ProvideSmartPhonesInterfaceFactory;
import com.lorvivik.thermostat.api.ApiModule_ProvideThermostatInterfaceFactory;
import com.lorvivik.thermostat.api.ApiModule_ProvideUserInterfaceFactory;
import com.lorvivik.thermostat.api.DocumentsInterface;
import com.lorvivik.thermostat.api.OAuthInterface;
import com.lorvivik.thermostat.api.SSOInterface;
import com.lorvivik.thermostat.api.SmartPhonesInterface;
import com.lorvivik.thermostat.api.ThermostatsInterface;
import com.lorvivik.thermostat.api.UserInterface;
import com.lorvivik.thermostat.datas.AppRatingManager;
import com.lorvivik.thermostat.datas.AppRatingManager_Factory;
import com.lorvivik.thermostat.datas.CameraManager;
import com.lorvivik.thermostat.datas.DataModule;
import com.lorvivik.thermostat.datas.DataModule_ProvideCameraManagerFactory;
import com.lorvivik.thermostat.datas.DataModule_ProvideConnectivityManagerFactory;
import com.lorvivik.thermostat.datas.DataModule_ProvideFeatureDiscoveryManagerFactory;
import com.lorvivik.thermostat.datas.DataModule_ProvideInputMethodManagerFactory;
import com.lorvivik.thermostat.datas.DataModule_ProvideLocationServicesManagerFactory;
import com.lorvivik.thermostat.datas.DataModule_ProvideNotificationManagerFactory;
import com.lorvivik.thermostat.datas.DataModule_ProvidePowerManagerFactory;
import com.lorvivik.thermostat.datas.DataModule_ProvideSharedPreferencesFactory;
import com.lorvivik.thermostat.datas.DataModule_ProvideSharedPreferencesManagerFactory;
import com.lorvivik.thermostat.datas.DataModule_ProvideTelephonyManagerFactory;
import com.lorvivik.thermostat.datas.DataModule_ProvideThermostatManagerFactory;
import com.lorvivik.thermostat.datas.DataModule_ProvideWifiManagerFactory;
import com.lorvivik.thermostat.datas.FeatureDiscoveryManager;
import com.lorvivik.thermostat.datas.GatewayManager;
import com.lorvivik.thermostat.datas.KeyboardManager;
import com.lorvivik.thermostat.datas.KeyboardManager_Factory;
import com.lorvivik.thermostat.datas.LocationServicesManager;
import com.lorvivik.thermostat.datas.NotificationManager_Factory;
import com.lorvivik.thermostat.datas.SharedPreferencesManager;
import com.lorvivik.thermostat.datas.TelephonyManager;
import com.lorvivik.thermostat.datas.ThermostatManager;
import com.lorvivik.thermostat.dialogs.BaseDialog;
import com.lorvivik.thermostat.dialogs.BaseDialog_MembersInjector;
import com.lorvivik.thermostat.dialogs.RatingDialog;
import com.lorvivik.thermostat.dialogs.RatingDialog_MembersInjector;
import com.lorvivik.thermostat.dialogs.ThermostatSelectorDialog;
import com.lorvivik.thermostat.dialogs.ThermostatSelectorDialog_MembersInjector;
import com.lorvivik.thermostat.dialogs.features.DerogationButtonFeatureDialog;
import com.lorvivik.thermostat.dialogs.features.DerogationButtonFeatureDialog_MembersInjector;
import com.lorvivik.thermostat.fragments.BaseApiGetFragment_MembersInjector;
import com.lorvivik.thermostat.fragments.BaseApiPutFragment_MembersInjector;
import com.lorvivik.thermostat.fragments.BaseFragment_MembersInjector;
import com.lorvivik.thermostat.fragments.CoachingHistoryFragment;
import com.lorvivik.thermostat.fragments.CoachingHistoryFragment_MembersInjector;
import com.lorvivik.thermostat.fragments.HistoryFragment;
import com.lorvivik.thermostat.fragments.HistoryFragment_MembersInjector;
import com.lorvivik.thermostat.fragments.LogsFragment;
import com.lorvivik.thermostat.fragments.LogsFragment_MembersInjector;
import com.lorvivik.thermostat.fragments.MainCoachingFragment;
import com.lorvivik.thermostat.fragments.MainDhwFragment;
import com.lorvivik.thermostat.fragments.MainDhwPeakRelayInfoFragment;
import com.lorvivik.thermostat.fragments.MainDhwProgrammingFragment;
import com.lorvivik.thermostat.fragments.MainDhwProgrammingFragment_MembersInjector;
import com.lorvivik.thermostat.fragments.MainFragment;
import com.lorvivik.thermostat.fragments.MainHomeFragment;
import com.lorvivik.thermostat.fragments.MainHomeTemperatureTypeFragment;
import com.lorvivik.thermostat.fragments.MainModeGeofencingSettingsFragment;
import com.lorvivik.thermostat.fragments.MainModeGeofencingSettingsFragment_MembersInjector;
import com.lorvivik.thermostat.fragments.MainModeGeofencingSettingsZonesFragment;
import com.lorvivik.thermostat.fragments.MainModesEditionFragment;
import com.lorvivik.thermostat.fragments.MainModesEditionFragment_MembersInjector;
import com.lorvivik.thermostat.fragments.MainModesFragment;
import com.lorvivik.thermostat.fragments.MainModesFragment_MembersInjector;
import com.lorvivik.thermostat.fragments.MainProgrammingEditionFragment;
import com.lorvivik.thermostat.fragments.MainProgrammingEditionFragment_MembersInjector;
import com.lorvivik.thermostat.fragments.MainProgrammingEditionPagerPieFragment;
import com.lorvivik.thermostat.fragments.MainProgrammingFragment;
import com.lorvivik.thermostat.fragments.MainProgrammingFragment_WeekProgrammingFragment_MembersInjector;
import com.lorvivik.thermostat.fragments.ThermostatDisconnectedBatteryFragment;
import com.lorvivik.thermostat.fragments.ThermostatDisconnectedFragment;
import com.lorvivik.thermostat.fragments.ThermostatDisconnectedFragment_MembersInjector;
import com.lorvivik.thermostat.fragments.ThermostatDisconnectedPersistFragment;
import com.lorvivik.thermostat.fragments.coaching.CoachingDetailsFragment;
import com.lorvivik.thermostat.fragments.coaching.CoachingDetailsFragment_ListDetailsWeatherViewHolder_MembersInjector;
import com.lorvivik.thermostat.fragments.coaching.CoachingFirstTimeFragment;
import com.lorvivik.thermostat.fragments.coaching.CoachingFirstTimeFragment_MembersInjector;
import com.lorvivik.thermostat.fragments.coaching.CoachingFragment;
import com.lorvivik.thermostat.fragments.coaching.CoachingFragment_MembersInjector;
import com.lorvivik.thermostat.fragments.coaching.CoachingLearningFragment;
import com.lorvivik.thermostat.fragments.coaching.CoachingLearningFragment_MembersInjector;
import com.lorvivik.thermostat.fragments.coaching.CoachingQuestionStep1Fragment;
import com.lorvivik.thermostat.fragments.coaching.CoachingQuestionStep1bisFragment;
import com.lorvivik.thermostat.fragments.coaching.CoachingQuestionStep5Fragment;
import com.lorvivik.thermostat.fragments.coaching.CoachingQuestionsFragment;
import com.lorvivik.thermostat.fragments.coaching.CoachingResultsFragment;
import com.lorvivik.thermostat.fragments.install.ActivationCountryFragment;
import com.lorvivik.thermostat.fragments.install.ActivationCountryFragment_MembersInjector;
import com.lorvivik.thermostat.fragments.install.ActivationEmailFragment;
import com.lorvivik.thermostat.fragments.install.ActivationEmailFragment_MembersInjector;
import com.lorvivik.thermostat.fragments.install.ActivationManualPinFragment;
import com.lorvivik.thermostat.fragments.install.ActivationManualPinFragment_MembersInjector;
import com.lorvivik.thermostat.fragments.install.ActivationPinExistsFragment;
import com.lorvivik.thermostat.fragments.install.ActivationPinExistsFragment_MembersInjector;
import com.lorvivik.thermostat.fragments.install.ActivationPinResetFragment;
import com.lorvivik.thermostat.fragments.install.ActivationPinResetFragment_MembersInjector;
import com.lorvivik.thermostat.fragments.install.ActivationQRCodeFragment;
import com.lorvivik.thermostat.fragments.install.ActivationQRCodeFragment_MembersInjector;
import com.lorvivik.thermostat.fragments.install.ActivationWaitingThermostatFragment;
import com.lorvivik.thermostat.fragments.install.ActivationWaitingThermostatFragment_MembersInjector;
import com.lorvivik.thermostat.fragments.install.BaseActivationPinFragment_MembersInjector;
import com.lorvivik.thermostat.fragments.install.DocumentsValidationFragment;
import com.lorvivik.thermostat.fragments.install.DocumentsValidationFragment_MembersInjector;
import com.lorvivik.thermostat.fragments.install.InstallLocationFragment;
import com.lorvivik.thermostat.fragments.install.InstallLocationFragment_MembersInjector;
import com.lorvivik.thermostat.fragments.install.NamingThermostatFragment;
import com.lorvivik.thermostat.fragments.install.NamingThermostatFragment_MembersInjector;
import com.lorvivik.thermostat.fragments.install.notice.NoticePairingReceptorLedFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticePairingReceptorLedFragment_MembersInjector;
import com.lorvivik.thermostat.fragments.install.notice.NoticePairingReceptorNamingFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticePairingReceptorNamingFragment_MembersInjector;
import com.lorvivik.thermostat.fragments.install.notice.NoticeReceptorDeleteFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticeReceptorDeleteFragment_MembersInjector;
import com.lorvivik.thermostat.fragments.install.notice.NoticeReceptorDeleteWakeFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticeReceptorDeleteWakeFragment_MembersInjector;
import com.lorvivik.thermostat.fragments.install.notice.NoticeReceptorIdentifyWakeFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticeReceptorIdentifyWakeFragment_MembersInjector;
import com.lorvivik.thermostat.fragments.install.notice.NoticeReceptorOpenProtection;
import com.lorvivik.thermostat.fragments.install.notice.NoticeReceptorPairingWake;
import com.lorvivik.thermostat.fragments.install.notice.NoticeReceptorSummaryFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticeSummaryFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticeSummaryFragment_MembersInjector;
import com.lorvivik.thermostat.fragments.install.notice.pairing.PairingConnectGatewayManuallyFragment;
import com.lorvivik.thermostat.fragments.install.notice.pairing.PairingConnectGatewayManuallyFragment_MembersInjector;
import com.lorvivik.thermostat.fragments.install.notice.pairing.PairingConnectGatewayToServerFragment;
import com.lorvivik.thermostat.fragments.install.notice.pairing.PairingConnectGatewayToServerFragment_MembersInjector;
import com.lorvivik.thermostat.fragments.install.notice.pairing.PairingConnectGatewayToWifiFragment;
import com.lorvivik.thermostat.fragments.install.notice.pairing.PairingConnectGatewayToWifiFragment_MembersInjector;
import com.lorvivik.thermostat.fragments.install.notice.pairing.PairingConnectToGatewayFragment;
import com.lorvivik.thermostat.fragments.install.notice.pairing.PairingConnectToGatewayFragment_MembersInjector;
import com.lorvivik.thermostat.fragments.install.notice.pairing.PairingPlugGatewayFragment;
import com.lorvivik.thermostat.fragments.install.notice.pairing.PairingPlugGatewayFragment_MembersInjector;
import com.lorvivik.thermostat.fragments.install.notice.pairing.PairingSuccessFragment;
import com.lorvivik.thermostat.fragments.install.notice.pairing.PairingSuccessFragment_MembersInjector;
import com.lorvivik.thermostat.fragments.install.notice.pairing.PairingWifiPasswordFragment;
import com.lorvivik.thermostat.fragments.install.notice.pairing.PairingWifiSsidPasswordFragment;
import com.lorvivik.thermostat.fragments.install.notice.pairing.PairingWifiSsidPasswordFragment_MembersInjector;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingBackWorkFragment;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingCompleteFragment;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingCompleteFragment_MembersInjector;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingCompleteModesFragment;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingCompleteModesFragment_MembersInjector;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingCompleteProgrammingFragment;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingCompleteProgrammingFragment_MembersInjector;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingContractFragment;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingFragment;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingGeolocationActivateDeviceFragment;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingGeolocationActivateDeviceFragment_MembersInjector;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingGeolocationFragment;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingGeolocationModeFragment;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingGoWorkFragment;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingHeatingSystemEquipmentsFragment;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingHeatingSystemFragment;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingHomeAllDayFragment;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingHomeNoonFragment;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingHomeTemperatureFragment;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingSleepFragment;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingWakeUpFragment;
import com.lorvivik.thermostat.fragments.menu.AccountDevicesFragment;
import com.lorvivik.thermostat.fragments.menu.AccountFragment;
import com.lorvivik.thermostat.fragments.menu.DashboardFragment;
import com.lorvivik.thermostat.fragments.menu.MessagesFragment;
import com.lorvivik.thermostat.fragments.menu.RatingComment;
import com.lorvivik.thermostat.fragments.menu.SettingsCoolingFragment;
import com.lorvivik.thermostat.fragments.menu.SettingsFragment;
import com.lorvivik.thermostat.fragments.menu.SettingsFragment_MembersInjector;
import com.lorvivik.thermostat.fragments.menu.SettingsThermostatFragment;
import com.lorvivik.thermostat.fragments.menu.SettingsThermostatFragment_MembersInjector;
import com.lorvivik.thermostat.fragments.menu.SharedAccessAccountFragment;
import com.lorvivik.thermostat.fragments.menu.SharedAccessFragment;
import com.lorvivik.thermostat.fragments.menu.SharedAccessFragment_AddAccountViewHolder_MembersInjector;
import com.lorvivik.thermostat.fragments.menu.TutorialFragment;
import com.lorvivik.thermostat.fragments.menu.help.FaqFragment;
import com.lorvivik.thermostat.fragments.menu.help.FaqFragment_MembersInjector;
import com.lorvivik.thermostat.fragments.menu.help.HelpFragment;
import com.lorvivik.thermostat.fragments.menu.help.HelpFragment_MembersInjector;
import com.lorvivik.thermostat.fragments.menu.help.NoticeProductFragment;
import com.lorvivik.thermostat.fragments.menu.help.NoticeProductFragment_MembersInjector;
import com.lorvivik.thermostat.fragments.welcome.ApiServerFragment;
import com.lorvivik.thermostat.fragments.welcome.ApiServerFragment_MembersInjector;
import com.lorvivik.thermostat.fragments.welcome.LoginFragment;
import com.lorvivik.thermostat.fragments.welcome.LoginFragment_MembersInjector;
import com.lorvivik.thermostat.fragments.welcome.WelcomeFragment;
import com.lorvivik.thermostat.fragments.welcome.WelcomeFragment_MembersInjector;
import com.lorvivik.thermostat.fragments.welcome.onboarding.OnboardingFragment;
import com.lorvivik.thermostat.fragments.welcome.onboarding.OnboardingFragment_MembersInjector;
import com.lorvivik.thermostat.models.user.User;
import com.lorvivik.thermostat.models.user.UserModule_ProvideUserFactory;
import com.lorvivik.thermostat.receivers.GeoFencingUnregisteredReceiver;
import com.lorvivik.thermostat.receivers.GeoFencingUnregisteredReceiver_MembersInjector;
import com.lorvivik.thermostat.services.geoFencing.GeoFencingEventIntentService;
import com.lorvivik.thermostat.services.geoFencing.GeoFencingEventIntentService_MembersInjector;
import com.lorvivik.thermostat.services.geoFencing.GeoFencingSendZoneWorker;
import com.lorvivik.thermostat.services.geoFencing.GeoFencingSendZoneWorker_Factory;
import com.lorvivik.thermostat.services.geoFencing.GeoFencingSendZoneWorker_Factory_Impl;
import com.lorvivik.thermostat.services.geoFencing.GeoFencingSynchronizeStatusWorker;
import com.lorvivik.thermostat.services.geoFencing.GeoFencingSynchronizeStatusWorker_Factory;
import com.lorvivik.thermostat.services.geoFencing.GeoFencingSynchronizeStatusWorker_Factory_Impl;
import com.lorvivik.thermostat.services.notification.NotificationMessageService;
import com.lorvivik.thermostat.services.notification.NotificationMessageService_MembersInjector;
import com.lorvivik.thermostat.services.notification.NotificationRefreshTokenWorker;
import com.lorvivik.thermostat.services.notification.NotificationRefreshTokenWorker_Factory;
import com.lorvivik.thermostat.services.notification.NotificationRefreshTokenWorker_Factory_Impl;
import com.lorvivik.thermostat.views.AnimModeView;
import com.lorvivik.thermostat.views.AnimModeView_MembersInjector;
import com.lorvivik.thermostat.views.CoachingResultsChartView;
import com.lorvivik.thermostat.views.CoachingResultsChartView_MembersInjector;
import com.lorvivik.thermostat.views.CoachingRunningChartView;
import com.lorvivik.thermostat.views.CoachingRunningChartView_MembersInjector;
import com.lorvivik.thermostat.views.DayProgrammingHourButton;
import com.lorvivik.thermostat.views.DayProgrammingHourButton_MembersInjector;
import com.lorvivik.thermostat.views.DayProgrammingPieView;
import com.lorvivik.thermostat.views.DayProgrammingPieView_MembersInjector;
import com.lorvivik.thermostat.views.DayProgrammingView;
import com.lorvivik.thermostat.views.DayProgrammingView_MembersInjector;
import com.lorvivik.thermostat.views.DrawerDerogationContentView;
import com.lorvivik.thermostat.views.DrawerDerogationContentView_MembersInjector;
import com.lorvivik.thermostat.views.DrawerDerogationView;
import com.lorvivik.thermostat.views.DrawerDerogationView_MembersInjector;
import com.lorvivik.thermostat.views.DrawerNavigationListItemView;
import com.lorvivik.thermostat.views.DrawerNavigationListItemView_MembersInjector;
import com.lorvivik.thermostat.views.DrawerNavigationListView;
import com.lorvivik.thermostat.views.DrawerNavigationListView_MembersInjector;
import com.lorvivik.thermostat.views.HomeTemperaturePicker;
import com.lorvivik.thermostat.views.HomeTemperaturePickerView;
import com.lorvivik.thermostat.views.HomeTemperaturePickerView_MembersInjector;
import com.lorvivik.thermostat.views.HomeTemperaturePicker_MembersInjector;
import com.lorvivik.thermostat.views.LoaderView;
import com.lorvivik.thermostat.views.LoaderView_MembersInjector;
import com.lorvivik.thermostat.views.ModeButton;
import com.lorvivik.thermostat.views.ModeButton_MembersInjector;
import com.lorvivik.thermostat.views.ModeSelectorView;
import com.lorvivik.thermostat.views.ModeSelectorView_MembersInjector;
import com.lorvivik.thermostat.views.ModeTimelineItemView;
import com.lorvivik.thermostat.views.ModeTimelineItemView_MembersInjector;
import com.lorvivik.thermostat.views.ModeTimelineView;
import com.lorvivik.thermostat.views.ModeTimelineView_MembersInjector;
import com.lorvivik.thermostat.views.ProgrammingEditionAddView;
import com.lorvivik.thermostat.views.ProgrammingEditionAddView_MembersInjector;
import com.lorvivik.thermostat.views.ProgrammingEditionDuplicateView;
import com.lorvivik.thermostat.views.ProgrammingEditionDuplicateView_MembersInjector;
import com.lorvivik.thermostat.views.TabMenuView;
import com.lorvivik.thermostat.views.TabMenuView_MembersInjector;
import com.lorvivik.thermostat.views.TemperaturePicker;
import com.lorvivik.thermostat.views.TemperaturePicker_MembersInjector;
import com.lorvivik.thermostat.views.TemperatureSettingsView;
import com.lorvivik.thermostat.views.TemperatureSettingsView_MembersInjector;
import com.lorvivik.thermostat.views.TemperatureView;
import com.lorvivik.thermostat.views.TemperatureView_MembersInjector;
import com.lorvivik.thermostat.views.WeatherView;
import com.lorvivik.thermostat.views.WeatherView_MembersInjector;
import com.lorvivik.thermostat.views.WeekProgrammingRecyclerView;
import com.lorvivik.thermostat.views.WeekProgrammingRecyclerView_WeekProgrammingAdapter_MembersInjector;

import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * ApplicationComponent implementation whose constructor is private, so the only way to get one is
 * factory().create(application). Every instance has therefore run initialize before any inject
 * method can be called on it.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
    private final DaggerApplicationComponent component;

    /**
     * Holds the ThermostatApplication passed to Factory.create. Many factories below take it
     * through a raw Provider cast, and they all receive this same application object.
     */
    private Provider<ThermostatApplication> application;

    /**
     * Scoped SharedPreferences built from the application on first get(). Within this class its
     * only consumer is sharedPreferencesManager, so every other class reaches preferences through
     * that manager.
     */
    private Provider<SharedPreferences> sharedPreferences;

    /**
     * One preferences manager shared by every holder in the app. It feeds locationServicesManager,
     * okHttpClient, apiManager, the send-zone worker factory, thermostatManager,
     * featureDiscoveryManager and appRatingManager, and many injection targets also receive it
     * directly, so they all read and write through the same object.
     */
    private Provider<SharedPreferencesManager> sharedPreferencesManager;

    /**
     * Scoped Crashlytics handle from CrashlyticsModule, which needs no inputs. It is passed to
     * locationServicesManager and injected into ThermostatApplication and
     * GeoFencingEventIntentService.
     */
    private Provider<FirebaseCrashlytics> crashlytics;

    /**
     * Built from the application, the preferences manager and crashlytics. Both apiManager and the
     * send-zone worker factory take it as an input, so it has to be wired before either of them.
     */
    private Provider<LocationServicesManager> locationServicesManager;

    /**
     * Android ConnectivityManager obtained through the DataModule instance. In this class its only
     * reader is the send-zone worker factory.
     */
    private Provider<ConnectivityManager> connectivityManager;

    /**
     * Android PowerManager obtained through the DataModule instance. Like connectivityManager, it
     * is read only by the send-zone worker factory.
     */
    private Provider<PowerManager> powerManager;

    /**
     * Single User object from UserModule, which takes no inputs. apiManager, thermostatManager and
     * every target injected with a User all hold this same instance.
     */
    private Provider<User> user;

    /**
     * One Gson from the NetModule instance. It is shared by all three Retrofit bindings and
     * injected into LoginFragment, ActivationCountryFragment, NoticeProductFragment, HelpFragment
     * and FaqFragment.
     */
    private Provider<Gson> gson;

    /**
     * OkHttp Cache built from the NetModule instance and the application. okHttpClient is its only
     * consumer.
     */
    private Provider<Cache> cache;

    /**
     * One OkHttpClient, built from cache and sharedPreferencesManager. All three Retrofit bindings
     * are given this same provider.
     */
    private Provider<OkHttpClient> okHttpClient;

    /**
     * First of three separate Retrofit bindings over the same gson and okHttpClient. This one
     * backs only oAuthInterface.
     */
    private Provider<Retrofit> ssoLoginRetrofit;

    /**
     * Created from ssoLoginRetrofit. It is one of the ten providers that apiManager takes.
     */
    private Provider<OAuthInterface> oAuthInterface;

    /**
     * Second Retrofit binding. Its only consumer is ssoInterface.
     */
    private Provider<Retrofit> ssoCreateAccountRetrofit;

    /**
     * SSOInterface, produced by ApiModule's create-account method over ssoCreateAccountRetrofit
     * rather than the main retrofit.
     */
    private Provider<SSOInterface> ssoInterface;

    /**
     * Main Retrofit binding. It backs the user, smartphones, thermostats and documents interfaces.
     */
    private Provider<Retrofit> retrofit;

    /**
     * The user, smartphones, thermostats and documents interfaces are each cached separately.
     * Every one of them is built from the main retrofit, and each goes only into apiManager.
     */
    private Provider<UserInterface> userInterface;

    private Provider<SmartPhonesInterface> smartPhonesInterface;

    private Provider<ThermostatsInterface> thermostatsInterface;

    private Provider<DocumentsInterface> documentsInterface;

    /**
     * API facade built from the application, user, both SSO interfaces, the four main interfaces,
     * the preferences manager and the location services manager. It is injected directly, or
     * through BaseApiGetFragment and BaseApiPutFragment, into many targets. It is also an input to
     * thermostatManager and all three worker factories.
     */
    private Provider<ApiManager> apiManager;

    /**
     * Send-zone worker factory, built from five providers and not wrapped in DoubleCheck. It is
     * kept only so sendZoneWorkerFactoryImpl can wrap it.
     */
    private GeoFencingSendZoneWorker_Factory sendZoneWorkerFactory;

    /**
     * Typed as Provider<Object>, which is why a raw cast is needed when it is turned into the
     * ChildWorkerFactory provider below.
     */
    private Provider<Object> sendZoneWorkerFactoryImpl;

    /**
     * Cached ChildWorkerFactory provider for GeoFencingSendZoneWorker, stored under that worker
     * class in workerFactoryMap.
     */
    private Provider<ChildWorkerFactory> sendZoneChildWorkerFactory;

    /**
     * Same factory, Impl, cached-provider chain as the send-zone worker, but its only input is
     * apiManager.
     */
    private GeoFencingSynchronizeStatusWorker_Factory synchronizeStatusWorkerFactory;

    private Provider<Object> synchronizeStatusWorkerFactoryImpl;

    /**
     * Map entry value for GeoFencingSynchronizeStatusWorker.
     */
    private Provider<ChildWorkerFactory> synchronizeStatusChildWorkerFactory;

    /**
     * Refresh-token worker chain, which again takes apiManager as its only input.
     */
    private NotificationRefreshTokenWorker_Factory refreshTokenWorkerFactory;

    private Provider<Object> refreshTokenWorkerFactoryImpl;

    /**
     * Map entry value for NotificationRefreshTokenWorker.
     */
    private Provider<ChildWorkerFactory> refreshTokenChildWorkerFactory;

    /**
     * Three-entry map from worker class to the provider of its ChildWorkerFactory. The values stay
     * providers, so no child factory is built until someone calls get() on its entry.
     */
    private Provider<Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>> workerFactoryMap;

    /**
     * Scoped AppWorkerFactory built from workerFactoryMap. Its only injection target is
     * ThermostatApplication, through injectWorkerFactory.
     */
    private Provider<AppWorkerFactory> appWorkerFactory;

    /**
     * System NotificationManager from the DataModule instance. Its only use is as an input to the
     * app's own notificationManager. Because the android class is the one imported, that field
     * needs its fully qualified type.
     */
    private Provider<NotificationManager> androidNotificationManager;

    /**
     * App-level notification class from the datas package, built from the application and the
     * system manager. It is injected into ThermostatApplication and NotificationMessageService.
     */
    private Provider<com.lorvivik.thermostat.datas.NotificationManager> notificationManager;

    /**
     * InputMethodManager from the DataModule instance. It only feeds keyboardManager.
     */
    private Provider<InputMethodManager> inputMethodManager;

    /**
     * Built by KeyboardManager_Factory from inputMethodManager. It reaches all four activities
     * through BaseActivity_MembersInjector, plus LoginFragment, ActivationManualPinFragment,
     * SettingsThermostatFragment and NamingThermostatFragment.
     */
    private Provider<KeyboardManager> keyboardManager;

    /**
     * Most widely injected binding: every fragment filled through BaseFragment_MembersInjector and
     * most views and dialogs here receive it. It depends on the application, apiManager, the
     * preferences manager and user, so its first get() can pull in much of the network chain.
     */
    private Provider<ThermostatManager> thermostatManager;

    /**
     * Built from the DataModule instance, the application and the preferences manager. Fragments
     * receive it through BaseFragment_MembersInjector, and a few views and the week programming
     * adapter receive it directly.
     */
    private Provider<FeatureDiscoveryManager> featureDiscoveryManager;

    /**
     * Camera helper built from the application. ActivationQRCodeFragment is its only injection
     * target.
     */
    private Provider<CameraManager> cameraManager;

    /**
     * Built from the preferences manager alone. Nine targets receive it, among them MainActivity,
     * the help screens and the history screens.
     */
    private Provider<AppRatingManager> appRatingManager;

    /**
     * WorkManager from WorkerModule's companion. It is injected into the geofencing event service,
     * the geofencing receiver and the notification message service.
     */
    private Provider<WorkManager> workManager;

    /**
     * Telephony helper from the app's datas package, not android.telephony. It goes to the two
     * activation PIN fragments, HelpFragment and FaqFragment.
     */
    private Provider<TelephonyManager> telephonyManager;

    /**
     * Typed GatewayManager but supplied by the DataModule Wi-Fi manager factory. It is used by
     * WelcomeFragment and four gateway pairing fragments.
     */
    private Provider<GatewayManager> gatewayManager;

    /**
     * Only Factory.create calls this, passing newly built modules and an application that has
     * already been null-checked.
     */
    private DaggerApplicationComponent(NetModule netModuleParam, DataModule dataModuleParam,
            ThermostatApplication applicationParam) {
        // Holds this same instance, stored before initialize runs.
        this.component = this;
        // Links every provider but builds no scoped object: DoubleCheck, InstanceFactory and
        // MapProviderFactory only wrap providers. Real instances appear on the first get().
        initialize(netModuleParam, dataModuleParam, applicationParam);
    }

    /**
     * Builds a DispatchingAndroidInjector from two empty maps, so it has no injector factories
     * registered. The classes in this component are filled through the explicit inject methods
     * below instead. A new injector is created on each call, and the only caller is
     * injectThermostatApplication.
     */
    private DispatchingAndroidInjector<Object> createDispatchingInjector() {
        return DispatchingAndroidInjector_Factory.newInstance(Collections.emptyMap(), Collections.emptyMap());
    }

    // Builds the scoped providers in dependency order.
    @SuppressWarnings("unchecked")
    private void initialize(final NetModule netModuleParam, final DataModule dataModuleParam,
            final ThermostatApplication applicationParam) {
        // InstanceFactory returns the stored application on every get(), so this binding needs no
        // DoubleCheck.
        this.application = InstanceFactory.create(applicationParam);
        // The factories that take the application provider use a raw (Provider) cast to bridge the
        // type parameter. Those casts are unchecked, which is why this method carries
        // @SuppressWarnings("unchecked").
        this.sharedPreferences = DoubleCheck.provider(DataModule_ProvideSharedPreferencesFactory.create((Provider) application));
        // Reads the sharedPreferences field assigned in the previous step. Fields are read at the
        // moment they are passed, so a provider wired later than its consumer would be handed in
        // as null and fail only when get() runs.
        this.sharedPreferencesManager = DoubleCheck.provider(DataModule_ProvideSharedPreferencesManagerFactory.create((Provider) application, sharedPreferences));
        // Takes no inputs, so its only ordering need is to come before locationServicesManager.
        this.crashlytics = DoubleCheck.provider(CrashlyticsModule_ProvideCrashlyticsFactory.create());
        // Needs sharedPreferencesManager and crashlytics, both assigned just above.
        this.locationServicesManager = DoubleCheck.provider(DataModule_ProvideLocationServicesManagerFactory.create((Provider) application, sharedPreferencesManager, crashlytics));
        // Unlike the preference factories, this one is passed the DataModule object itself, so the
        // binding comes from that module instance. The power, notification, input-method and
        // feature-discovery bindings follow the same pattern.
        this.connectivityManager = DoubleCheck.provider(DataModule_ProvideConnectivityManagerFactory.create(dataModuleParam, (Provider) application));
        this.powerManager = DoubleCheck.provider(DataModule_ProvidePowerManagerFactory.create(dataModuleParam, (Provider) application));
        // User has no dependencies. DoubleCheck makes the whole component share one User.
        this.user = DoubleCheck.provider(UserModule_ProvideUserFactory.create());
        // Gson and the bindings below that take netModuleParam use the NetModule instance made in
        // Factory.create.
        this.gson = DoubleCheck.provider(NetModule_ProvideGsonFactory.create(netModuleParam));
        // The cache needs the application, and it must exist before okHttpClient is wired.
        this.cache = DoubleCheck.provider(NetModule_ProvideCacheFactory.create(netModuleParam, (Provider) application));
        // Depends on cache and sharedPreferencesManager, so both are assigned first. Each Retrofit
        // binding below receives this same client provider.
        this.okHttpClient = DoubleCheck.provider(NetModule_ProvideOkHttpClientFactory.create(netModuleParam, cache, sharedPreferencesManager));
        // Each Retrofit binding has its own DoubleCheck, so the component ends up with three
        // distinct Retrofit objects that share gson and okHttpClient.
        this.ssoLoginRetrofit = DoubleCheck.provider(NetModule_ProvideSSOLoginRetrofitFactory.create(netModuleParam, gson, okHttpClient));
        // Each interface is wired after its Retrofit; if a pair were reversed, the interface
        // factory would receive a null provider.
        this.oAuthInterface = DoubleCheck.provider(ApiModule_ProvideOAuthInterfaceFactory.create(ssoLoginRetrofit));
        this.ssoCreateAccountRetrofit = DoubleCheck.provider(NetModule_ProvideSSOCreateAccountRetrofitFactory.create(netModuleParam, gson, okHttpClient));
        // The SSOInterface binding goes through ApiModule's create-account method and the
        // create-account Retrofit.
        this.ssoInterface = DoubleCheck.provider(ApiModule_ProvideCreateAccountInterfaceFactory.create(ssoCreateAccountRetrofit));
        // The main Retrofit binding also uses the shared gson and okHttpClient.
        this.retrofit = DoubleCheck.provider(NetModule_ProvideRetrofitFactory.create(netModuleParam, gson, okHttpClient));
        // The user, smartphones, thermostats and documents interfaces all use the main retrofit,
        // not either SSO one.
        this.userInterface = DoubleCheck.provider(ApiModule_ProvideUserInterfaceFactory.create(retrofit));
        this.smartPhonesInterface = DoubleCheck.provider(ApiModule_ProvideSmartPhonesInterfaceFactory.create(retrofit));
        this.thermostatsInterface = DoubleCheck.provider(ApiModule_ProvideThermostatInterfaceFactory.create(retrofit));
        this.documentsInterface = DoubleCheck.provider(ApiModule_ProvideDocumentsInterfaceFactory.create(retrofit));
        // End of the network chain: apiManager needs all six interfaces plus the application,
        // user, preferences manager and locationServicesManager, so nothing it uses can be wired
        // after it. For example, a first get() here can build sharedPreferences, the preferences
        // manager, cache, okHttpClient, three Retrofit objects and six interfaces before the
        // ApiManager itself.
        this.apiManager = DoubleCheck.provider(ApiModule_ProvideApiManagerFactory.create((Provider) application, user, oAuthInterface, ssoInterface, userInterface, smartPhonesInterface, thermostatsInterface, documentsInterface, sharedPreferencesManager, locationServicesManager));
        // Send-zone worker factory over location services, preferences, connectivity, power and
        // apiManager. It is not scoped; only the wrapper built from it is cached.
        this.sendZoneWorkerFactory = GeoFencingSendZoneWorker_Factory.create(locationServicesManager, sharedPreferencesManager, connectivityManager, powerManager, apiManager);
        // The Impl wraps the worker factory and comes back typed as Provider<Object>.
        this.sendZoneWorkerFactoryImpl = GeoFencingSendZoneWorker_Factory_Impl.create(sendZoneWorkerFactory);
        // The raw cast is unchecked, so the compiler does not verify the type: get() must yield a
        // ChildWorkerFactory for the map entry to work. DoubleCheck then keeps one instance.
        this.sendZoneChildWorkerFactory = DoubleCheck.provider((Provider) sendZoneWorkerFactoryImpl);
        // Same three steps as the send-zone worker, with apiManager as the only input.
        this.synchronizeStatusWorkerFactory = GeoFencingSynchronizeStatusWorker_Factory.create(apiManager);
        this.synchronizeStatusWorkerFactoryImpl = GeoFencingSynchronizeStatusWorker_Factory_Impl.create(synchronizeStatusWorkerFactory);
        // The raw cast and DoubleCheck serve the same purpose as for the send-zone entry.
        this.synchronizeStatusChildWorkerFactory = DoubleCheck.provider((Provider) synchronizeStatusWorkerFactoryImpl);
        // The refresh-token chain also takes only apiManager, so it must follow the apiManager
        // assignment.
        this.refreshTokenWorkerFactory = NotificationRefreshTokenWorker_Factory.create(apiManager);
        this.refreshTokenWorkerFactoryImpl = NotificationRefreshTokenWorker_Factory_Impl.create(refreshTokenWorkerFactory);
        // Last cached child factory; all three must be assigned before the map is built below.
        this.refreshTokenChildWorkerFactory = DoubleCheck.provider((Provider) refreshTokenWorkerFactoryImpl);
        // Worker factories keyed by worker class, handed to AppWorkerFactory
        this.workerFactoryMap = MapProviderFactory.<Class<? extends ListenableWorker>, ChildWorkerFactory>builder(3).put(GeoFencingSendZoneWorker.class, sendZoneChildWorkerFactory).put(GeoFencingSynchronizeStatusWorker.class, synchronizeStatusChildWorkerFactory).put(NotificationRefreshTokenWorker.class, refreshTokenChildWorkerFactory).build();
        // AppWorkerFactory receives the map provider, so it must come after the map.
        // ThermostatApplication is its only injection target.
        this.appWorkerFactory = DoubleCheck.provider(AppWorkerFactory_Factory.create(workerFactoryMap));
        // None of the remaining bindings after this point is read by the network chain. The one
        // ordering rule among them is that each consumer follows its inputs.
        this.androidNotificationManager = DoubleCheck.provider(DataModule_ProvideNotificationManagerFactory.create(dataModuleParam, (Provider) application));
        // The app's notification class combines the application with the system manager from the
        // previous step.
        this.notificationManager = DoubleCheck.provider(NotificationManager_Factory.create((Provider) application, androidNotificationManager));
        // inputMethodManager must be assigned before keyboardManager, which wraps it.
        this.inputMethodManager = DoubleCheck.provider(DataModule_ProvideInputMethodManagerFactory.create(dataModuleParam, (Provider) application));
        // Built from inputMethodManager only; it has no other dependencies.
        this.keyboardManager = DoubleCheck.provider(KeyboardManager_Factory.create(inputMethodManager));
        // Depends on apiManager, so it has to follow the whole network chain. Most inject helpers
        // read this provider first.
        this.thermostatManager = DoubleCheck.provider(DataModule_ProvideThermostatManagerFactory.create((Provider) application, apiManager, sharedPreferencesManager, user));
        // Feature discovery needs the preferences manager, which was assigned near the top.
        this.featureDiscoveryManager = DoubleCheck.provider(DataModule_ProvideFeatureDiscoveryManagerFactory.create(dataModuleParam, (Provider) application, sharedPreferencesManager));
        // The camera helper needs only the application.
        this.cameraManager = DoubleCheck.provider(DataModule_ProvideCameraManagerFactory.create((Provider) application));
        // The rating manager depends on the preferences manager and nothing else.
        this.appRatingManager = DoubleCheck.provider(AppRatingManager_Factory.create(sharedPreferencesManager));
        // WorkManager comes from WorkerModule's companion with only the application. This class
        // does not pass appWorkerFactory to it; that factory reaches the app through
        // ThermostatApplication injection.
        this.workManager = DoubleCheck.provider(WorkerModule_Companion_ProvideWorkManagerFactory.create((Provider) application));
        // The telephony helper needs only the application.
        this.telephonyManager = DoubleCheck.provider(DataModule_ProvideTelephonyManagerFactory.create((Provider) application));
        // gatewayManager is filled from the Wi-Fi manager factory and is the last provider wired.
        this.gatewayManager = DoubleCheck.provider(DataModule_ProvideWifiManagerFactory.create((Provider) application));
    }

    /**
     * A nested view holder that takes only thermostatManager. get() returns the scoped instance,
     * so every holder shares one manager with the fragments.
     */
    private CoachingDetailsFragment.ListDetailsWeatherViewHolder injectListDetailsWeatherViewHolder2(
            CoachingDetailsFragment.ListDetailsWeatherViewHolder instance) {
        CoachingDetailsFragment_ListDetailsWeatherViewHolder_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        return instance;
    }

    /**
     * Views have no base-class injector, so this add view receives only its own thermostatManager
     * setter.
     */
    private ProgrammingEditionAddView injectProgrammingEditionAddView2(ProgrammingEditionAddView instance) {
        ProgrammingEditionAddView_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        return instance;
    }

    /**
     * LoaderView also receives only thermostatManager, the same instance the screens around it
     * hold.
     */
    private LoaderView injectLoaderView2(LoaderView instance) {
        LoaderView_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        return instance;
    }

    /**
     * Same single-field injection as the add view; both programming edition views share one
     * thermostatManager.
     */
    private ProgrammingEditionDuplicateView injectProgrammingEditionDuplicateView2(
            ProgrammingEditionDuplicateView instance) {
        ProgrammingEditionDuplicateView_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        return instance;
    }

    /**
     * BaseFragment fields first, then LoginFragment's own: apiManager, the preferences manager
     * (through a setter named injectSharedPreferences), gson, keyboardManager and user.
     */
    private LoginFragment injectLoginFragment2(LoginFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        LoginFragment_MembersInjector.injectApiManager(instance, apiManager.get());
        LoginFragment_MembersInjector.injectSharedPreferences(instance, sharedPreferencesManager.get());
        LoginFragment_MembersInjector.injectGson(instance, gson.get());
        LoginFragment_MembersInjector.injectKeyboardManager(instance, keyboardManager.get());
        LoginFragment_MembersInjector.injectUser(instance, user.get());
        return instance;
    }

    /**
     * Receives only the two BaseFragment fields; ProgrammingFragment has no setters of its own
     * here.
     */
    private ProgrammingFragment injectProgrammingFragment2(ProgrammingFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        return instance;
    }

    /**
     * Three levels: BaseFragment, then BaseApiGetFragment for apiManager, then LogsFragment's own
     * preferences manager.
     */
    private LogsFragment injectLogsFragment2(LogsFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        BaseApiGetFragment_MembersInjector.injectApiManager(instance, apiManager.get());
        LogsFragment_MembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManager.get());
        return instance;
    }

    /**
     * BaseApiPutFragment supplies apiManager, then the fragment's own injector adds user and
     * locationServicesManager.
     */
    private ProgrammingGeolocationActivateDeviceFragment injectProgrammingGeolocationActivateDeviceFragment2(
            ProgrammingGeolocationActivateDeviceFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        BaseApiPutFragment_MembersInjector.injectApiManager(instance, apiManager.get());
        ProgrammingGeolocationActivateDeviceFragment_MembersInjector.injectUser(instance, user.get());
        ProgrammingGeolocationActivateDeviceFragment_MembersInjector.injectLocationServicesManager(instance, locationServicesManager.get());
        return instance;
    }

    /**
     * Each call returns a new, stateless Factory; callers pass the application to its create
     * method.
     */
    public static ApplicationComponent.Factory factory() {
        return new Factory();
    }

    /**
     * Activities use BaseActivity_MembersInjector, which supplies only keyboardManager.
     * MainActivity then takes six more bindings, including appRatingManager and
     * locationServicesManager.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
        BaseActivity_MembersInjector.injectKeyboardManager(instance, keyboardManager.get());
        MainActivity_MembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManager.get());
        MainActivity_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        MainActivity_MembersInjector.injectApiManager(instance, apiManager.get());
        MainActivity_MembersInjector.injectLocationServicesManager(instance, locationServicesManager.get());
        MainActivity_MembersInjector.injectUser(instance, user.get());
        MainActivity_MembersInjector.injectAppRatingManager(instance, appRatingManager.get());
        return instance;
    }

    /**
     * Only the two BaseFragment fields, as for the other programming setup steps that take nothing
     * of their own.
     */
    private ProgrammingGeolocationFragment injectProgrammingGeolocationFragment2(
            ProgrammingGeolocationFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        return instance;
    }

    /**
     * The service receives the preferences manager, WorkManager and crashlytics. It never reads
     * apiManager, so injecting it does not call get() on the network chain.
     */
    private GeoFencingEventIntentService injectGeoFencingEventIntentService2(
            GeoFencingEventIntentService instance) {
        GeoFencingEventIntentService_MembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManager.get());
        GeoFencingEventIntentService_MembersInjector.injectWorkManager(instance, workManager.get());
        GeoFencingEventIntentService_MembersInjector.injectCrashlytics(instance, crashlytics.get());
        return instance;
    }

    /**
     * BaseApiGetFragment supplies apiManager on top of the BaseFragment pair.
     */
    private MainCoachingFragment injectMainCoachingFragment2(MainCoachingFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        BaseApiGetFragment_MembersInjector.injectApiManager(instance, apiManager.get());
        return instance;
    }

    /**
     * Geolocation mode step: BaseFragment fields only.
     */
    private ProgrammingGeolocationModeFragment injectProgrammingGeolocationModeFragment2(
            ProgrammingGeolocationModeFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        return instance;
    }

    /**
     * The hot-water screen needs only the BaseFragment pair.
     */
    private MainDhwFragment injectMainDhwFragment2(MainDhwFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        return instance;
    }

    /**
     * Go-to-work step: BaseFragment fields only.
     */
    private ProgrammingGoWorkFragment injectProgrammingGoWorkFragment2(ProgrammingGoWorkFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        return instance;
    }

    /**
     * Uses the Put base injector for apiManager, not the Get one.
     */
    private AccountDevicesFragment injectAccountDevicesFragment2(AccountDevicesFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        BaseApiPutFragment_MembersInjector.injectApiManager(instance, apiManager.get());
        return instance;
    }

    /**
     * Peak relay info screen: BaseFragment fields only.
     */
    private MainDhwPeakRelayInfoFragment injectMainDhwPeakRelayInfoFragment2(
            MainDhwPeakRelayInfoFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        return instance;
    }

    /**
     * Equipment step: BaseFragment pair plus apiManager through BaseApiPutFragment.
     */
    private ProgrammingHeatingSystemEquipmentsFragment injectProgrammingHeatingSystemEquipmentsFragment2(
            ProgrammingHeatingSystemEquipmentsFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        BaseApiPutFragment_MembersInjector.injectApiManager(instance, apiManager.get());
        return instance;
    }

    /**
     * Account screen: BaseFragment pair plus apiManager through BaseApiGetFragment.
     */
    private AccountFragment injectAccountFragment2(AccountFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        BaseApiGetFragment_MembersInjector.injectApiManager(instance, apiManager.get());
        return instance;
    }

    /**
     * Adds user through the fragment's own injector after the BaseFragment pair.
     */
    private MainDhwProgrammingFragment injectMainDhwProgrammingFragment2(MainDhwProgrammingFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        MainDhwProgrammingFragment_MembersInjector.injectUser(instance, user.get());
        return instance;
    }

    /**
     * Heating system step: BaseFragment fields only.
     */
    private ProgrammingHeatingSystemFragment injectProgrammingHeatingSystemFragment2(
            ProgrammingHeatingSystemFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        return instance;
    }

    /**
     * Like the geofencing service, the receiver gets WorkManager and the preferences manager and
     * no apiManager.
     */
    private GeoFencingUnregisteredReceiver injectGeoFencingUnregisteredReceiver2(
            GeoFencingUnregisteredReceiver instance) {
        GeoFencingUnregisteredReceiver_MembersInjector.injectWorkManager(instance, workManager.get());
        GeoFencingUnregisteredReceiver_MembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManager.get());
        return instance;
    }

    /**
     * Besides the BaseFragment pair, it takes gson and user from its own injector.
     */
    private ActivationCountryFragment injectActivationCountryFragment2(ActivationCountryFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        ActivationCountryFragment_MembersInjector.injectGson(instance, gson.get());
        ActivationCountryFragment_MembersInjector.injectUser(instance, user.get());
        return instance;
    }

    /**
     * MainFragment: the BaseFragment pair and nothing else.
     */
    private MainFragment injectMainFragment2(MainFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        return instance;
    }

    /**
     * Home-all-day step: BaseFragment fields only.
     */
    private ProgrammingHomeAllDayFragment injectProgrammingHomeAllDayFragment2(
            ProgrammingHomeAllDayFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        return instance;
    }

    /**
     * BaseApiGetFragment supplies apiManager, then the fragment's own injector sets user.
     */
    private ActivationEmailFragment injectActivationEmailFragment2(ActivationEmailFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        BaseApiGetFragment_MembersInjector.injectApiManager(instance, apiManager.get());
        ActivationEmailFragment_MembersInjector.injectUser(instance, user.get());
        return instance;
    }

    /**
     * Home screen fragment: BaseFragment pair only.
     */
    private MainHomeFragment injectMainHomeFragment2(MainHomeFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        return instance;
    }

    /**
     * Home-at-noon step: BaseFragment fields only.
     */
    private ProgrammingHomeNoonFragment injectProgrammingHomeNoonFragment2(ProgrammingHomeNoonFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        return instance;
    }

    /**
     * Four injectors in class-hierarchy order: BaseFragment, BaseApiPutFragment,
     * BaseActivationPinFragment for user, then the fragment's own keyboardManager.
     */
    private ActivationManualPinFragment injectActivationManualPinFragment2(ActivationManualPinFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        BaseApiPutFragment_MembersInjector.injectApiManager(instance, apiManager.get());
        BaseActivationPinFragment_MembersInjector.injectUser(instance, user.get());
        ActivationManualPinFragment_MembersInjector.injectKeyboardManager(instance, keyboardManager.get());
        return instance;
    }

    /**
     * Temperature type screen: BaseFragment pair plus apiManager through the Put base injector.
     */
    private MainHomeTemperatureTypeFragment injectMainHomeTemperatureTypeFragment2(
            MainHomeTemperatureTypeFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        BaseApiPutFragment_MembersInjector.injectApiManager(instance, apiManager.get());
        return instance;
    }

    /**
     * Home temperature step: BaseFragment fields only.
     */
    private ProgrammingHomeTemperatureFragment injectProgrammingHomeTemperatureFragment2(
            ProgrammingHomeTemperatureFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        return instance;
    }

    /**
     * Adds the app's telephony helper to the BaseFragment pair.
     */
    private ActivationPinExistsFragment injectActivationPinExistsFragment2(ActivationPinExistsFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        ActivationPinExistsFragment_MembersInjector.injectTelephonyManager(instance, telephonyManager.get());
        return instance;
    }

    /**
     * BaseApiPutFragment apiManager, then locationServicesManager from the fragment's own
     * injector.
     */
    private MainModeGeofencingSettingsFragment injectMainModeGeofencingSettingsFragment2(
            MainModeGeofencingSettingsFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        BaseApiPutFragment_MembersInjector.injectApiManager(instance, apiManager.get());
        MainModeGeofencingSettingsFragment_MembersInjector.injectLocationServicesManager(instance, locationServicesManager.get());
        return instance;
    }

    /**
     * Sleep step: BaseFragment fields only.
     */
    private ProgrammingSleepFragment injectProgrammingSleepFragment2(ProgrammingSleepFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        return instance;
    }

    /**
     * Same shape as ActivationPinExistsFragment: the BaseFragment pair plus telephonyManager.
     */
    private ActivationPinResetFragment injectActivationPinResetFragment2(ActivationPinResetFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        ActivationPinResetFragment_MembersInjector.injectTelephonyManager(instance, telephonyManager.get());
        return instance;
    }

    /**
     * Geofencing zones screen: BaseFragment pair only; unlike the settings screen, it takes no
     * location manager here.
     */
    private MainModeGeofencingSettingsZonesFragment injectMainModeGeofencingSettingsZonesFragment2(
            MainModeGeofencingSettingsZonesFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        return instance;
    }

    /**
     * Wake-up step: BaseFragment fields only.
     */
    private ProgrammingWakeUpFragment injectProgrammingWakeUpFragment2(ProgrammingWakeUpFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        return instance;
    }

    /**
     * user is set twice, once by BaseActivationPinFragment and once by the fragment's own
     * injector. Both calls get the same scoped User, so the second write stores the same object.
     * cameraManager is injected only here.
     */
    private ActivationQRCodeFragment injectActivationQRCodeFragment2(ActivationQRCodeFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        BaseApiPutFragment_MembersInjector.injectApiManager(instance, apiManager.get());
        BaseActivationPinFragment_MembersInjector.injectUser(instance, user.get());
        ActivationQRCodeFragment_MembersInjector.injectCameraManager(instance, cameraManager.get());
        ActivationQRCodeFragment_MembersInjector.injectUser(instance, user.get());
        ActivationQRCodeFragment_MembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManager.get());
        return instance;
    }

    /**
     * The Put base injector for apiManager, then four of its own: location services, preferences
     * manager, user and appRatingManager.
     */
    private MainModesEditionFragment injectMainModesEditionFragment2(MainModesEditionFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        BaseApiPutFragment_MembersInjector.injectApiManager(instance, apiManager.get());
        MainModesEditionFragment_MembersInjector.injectLocationServicesManager(instance, locationServicesManager.get());
        MainModesEditionFragment_MembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManager.get());
        MainModesEditionFragment_MembersInjector.injectUser(instance, user.get());
        MainModesEditionFragment_MembersInjector.injectAppRatingManager(instance, appRatingManager.get());
        return instance;
    }

    /**
     * RatingComment uses the BaseFragment and BaseApiGetFragment injectors.
     */
    private RatingComment injectRatingComment2(RatingComment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        BaseApiGetFragment_MembersInjector.injectApiManager(instance, apiManager.get());
        return instance;
    }

    /**
     * thermostatManager is set by BaseFragment and again by the fragment's own injector. Both
     * get() calls return the one scoped manager.
     */
    private ActivationWaitingThermostatFragment injectActivationWaitingThermostatFragment2(
            ActivationWaitingThermostatFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        ActivationWaitingThermostatFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        ActivationWaitingThermostatFragment_MembersInjector.injectApiManager(instance, apiManager.get());
        return instance;
    }

    /**
     * The BaseFragment pair plus user.
     */
    private MainModesFragment injectMainModesFragment2(MainModesFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        MainModesFragment_MembersInjector.injectUser(instance, user.get());
        return instance;
    }

    /**
     * The BaseDialog injectors supply thermostatManager and user. RatingDialog adds the
     * preferences manager through a setter named injectPreferences.
     */
    private RatingDialog injectRatingDialog2(RatingDialog instance) {
        BaseDialog_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseDialog_MembersInjector.injectUser(instance, user.get());
        RatingDialog_MembersInjector.injectPreferences(instance, sharedPreferencesManager.get());
        return instance;
    }

    /**
     * A nested view holder that receives only thermostatManager.
     */
    private SharedAccessFragment.AddAccountViewHolder injectAddAccountViewHolder2(
            SharedAccessFragment.AddAccountViewHolder instance) {
        SharedAccessFragment_AddAccountViewHolder_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        return instance;
    }

    /**
     * Put base apiManager, then appRatingManager from the fragment's own injector.
     */
    private MainProgrammingEditionFragment injectMainProgrammingEditionFragment2(
            MainProgrammingEditionFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        BaseApiPutFragment_MembersInjector.injectApiManager(instance, apiManager.get());
        MainProgrammingEditionFragment_MembersInjector.injectAppRatingManager(instance, appRatingManager.get());
        return instance;
    }

    /**
     * Cooling settings: BaseFragment pair plus apiManager through the Put base injector.
     */
    private SettingsCoolingFragment injectSettingsCoolingFragment2(SettingsCoolingFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        BaseApiPutFragment_MembersInjector.injectApiManager(instance, apiManager.get());
        return instance;
    }

    /**
     * Animation view with only thermostatManager.
     */
    private AnimModeView injectAnimModeView2(AnimModeView instance) {
        AnimModeView_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        return instance;
    }

    /**
     * Pie pager page: BaseFragment pair only.
     */
    private MainProgrammingEditionPagerPieFragment injectMainProgrammingEditionPagerPieFragment2(
            MainProgrammingEditionPagerPieFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        return instance;
    }

    /**
     * BaseApiGetFragment apiManager, then user from SettingsFragment's own injector.
     */
    private SettingsFragment injectSettingsFragment2(SettingsFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        BaseApiGetFragment_MembersInjector.injectApiManager(instance, apiManager.get());
        SettingsFragment_MembersInjector.injectUser(instance, user.get());
        return instance;
    }

    /**
     * Debug-style server screen that gets the preferences manager through a setter named
     * injectSharedPreferences, like LoginFragment and WelcomeFragment.
     */
    private ApiServerFragment injectApiServerFragment2(ApiServerFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        ApiServerFragment_MembersInjector.injectSharedPreferences(instance, sharedPreferencesManager.get());
        return instance;
    }

    /**
     * MainProgrammingFragment itself takes only the BaseFragment pair; its nested
     * WeekProgrammingFragment has its own helper below.
     */
    private MainProgrammingFragment injectMainProgrammingFragment2(MainProgrammingFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        return instance;
    }

    /**
     * Seven setters: the BaseFragment pair, Put apiManager, then location services, keyboard,
     * preferences manager and appRatingManager.
     */
    private SettingsThermostatFragment injectSettingsThermostatFragment2(SettingsThermostatFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        BaseApiPutFragment_MembersInjector.injectApiManager(instance, apiManager.get());
        SettingsThermostatFragment_MembersInjector.injectLocationServicesManager(instance, locationServicesManager.get());
        SettingsThermostatFragment_MembersInjector.injectKeyboardManager(instance, keyboardManager.get());
        SettingsThermostatFragment_MembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManager.get());
        SettingsThermostatFragment_MembersInjector.injectAppRatingManager(instance, appRatingManager.get());
        return instance;
    }

    /**
     * The two BaseDialog fields; RatingDialog's helper repeats them before adding its own.
     */
    private BaseDialog injectBaseDialog2(BaseDialog instance) {
        BaseDialog_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseDialog_MembersInjector.injectUser(instance, user.get());
        return instance;
    }

    /**
     * Messages screen: BaseFragment pair plus Put apiManager.
     */
    private MessagesFragment injectMessagesFragment2(MessagesFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        BaseApiPutFragment_MembersInjector.injectApiManager(instance, apiManager.get());
        return instance;
    }

    /**
     * Shared access account screen: BaseFragment pair plus Put apiManager.
     */
    private SharedAccessAccountFragment injectSharedAccessAccountFragment2(SharedAccessAccountFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        BaseApiPutFragment_MembersInjector.injectApiManager(instance, apiManager.get());
        return instance;
    }

    /**
     * A nested class of CoachingDetailsFragment that accepts BaseFragment_MembersInjector and gets
     * only that pair.
     */
    private CoachingDetailsFragment.CoachingDetailsHome injectCoachingDetailsHome2(
            CoachingDetailsFragment.CoachingDetailsHome instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        return instance;
    }

    /**
     * Button view with only thermostatManager.
     */
    private ModeButton injectModeButton2(ModeButton instance) {
        ModeButton_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        return instance;
    }

    /**
     * BaseApiGetFragment apiManager; the nested AddAccountViewHolder has its own helper.
     */
    private SharedAccessFragment injectSharedAccessFragment2(SharedAccessFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        BaseApiGetFragment_MembersInjector.injectApiManager(instance, apiManager.get());
        return instance;
    }

    /**
     * BaseFragment pair plus user.
     */
    private CoachingFirstTimeFragment injectCoachingFirstTimeFragment2(CoachingFirstTimeFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        CoachingFirstTimeFragment_MembersInjector.injectUser(instance, user.get());
        return instance;
    }

    /**
     * Views have no base injector, so ModeSelectorView gets five setters directly, including
     * featureDiscoveryManager, which fragments receive through BaseFragment.
     */
    private ModeSelectorView injectModeSelectorView2(ModeSelectorView instance) {
        ModeSelectorView_MembersInjector.injectApiManager(instance, apiManager.get());
        ModeSelectorView_MembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManager.get());
        ModeSelectorView_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        ModeSelectorView_MembersInjector.injectLocationServicesManager(instance, locationServicesManager.get());
        ModeSelectorView_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        return instance;
    }

    /**
     * Tab menu with only thermostatManager.
     */
    private TabMenuView injectTabMenuView2(TabMenuView instance) {
        TabMenuView_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        return instance;
    }

    /**
     * BaseFragment pair plus user and appRatingManager.
     */
    private CoachingFragment injectCoachingFragment2(CoachingFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        CoachingFragment_MembersInjector.injectUser(instance, user.get());
        CoachingFragment_MembersInjector.injectAppRatingManager(instance, appRatingManager.get());
        return instance;
    }

    /**
     * Timeline item: thermostatManager only.
     */
    private ModeTimelineItemView injectModeTimelineItemView2(ModeTimelineItemView instance) {
        ModeTimelineItemView_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        return instance;
    }

    /**
     * Temperature picker: thermostatManager only.
     */
    private TemperaturePicker injectTemperaturePicker2(TemperaturePicker instance) {
        TemperaturePicker_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        return instance;
    }

    /**
     * BaseApiGetFragment apiManager plus appRatingManager.
     */
    private CoachingHistoryFragment injectCoachingHistoryFragment2(CoachingHistoryFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        BaseApiGetFragment_MembersInjector.injectApiManager(instance, apiManager.get());
        CoachingHistoryFragment_MembersInjector.injectAppRatingManager(instance, appRatingManager.get());
        return instance;
    }

    /**
     * Timeline view: thermostatManager only, shared with its item views.
     */
    private ModeTimelineView injectModeTimelineView2(ModeTimelineView instance) {
        ModeTimelineView_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        return instance;
    }

    /**
     * Three direct setters: thermostatManager, apiManager and the preferences manager.
     */
    private TemperatureSettingsView injectTemperatureSettingsView2(TemperatureSettingsView instance) {
        TemperatureSettingsView_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        TemperatureSettingsView_MembersInjector.injectApiManager(instance, apiManager.get());
        TemperatureSettingsView_MembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManager.get());
        return instance;
    }

    /**
     * BaseFragment pair plus user.
     */
    private CoachingLearningFragment injectCoachingLearningFragment2(CoachingLearningFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        CoachingLearningFragment_MembersInjector.injectUser(instance, user.get());
        return instance;
    }

    /**
     * Put base apiManager, then keyboardManager from the fragment's own injector.
     */
    private NamingThermostatFragment injectNamingThermostatFragment2(NamingThermostatFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        BaseApiPutFragment_MembersInjector.injectApiManager(instance, apiManager.get());
        NamingThermostatFragment_MembersInjector.injectKeyboardManager(instance, keyboardManager.get());
        return instance;
    }

    /**
     * Direct thermostatManager and preferences manager.
     */
    private TemperatureView injectTemperatureView2(TemperatureView instance) {
        TemperatureView_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        TemperatureView_MembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManager.get());
        return instance;
    }

    /**
     * First coaching question step: BaseFragment pair only.
     */
    private CoachingQuestionStep1Fragment injectCoachingQuestionStep1Fragment2(
            CoachingQuestionStep1Fragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        return instance;
    }

    /**
     * thermostatManager is set by BaseFragment and again by the fragment's own injector, with the
     * same scoped object both times.
     */
    private NoticePairingReceptorLedFragment injectNoticePairingReceptorLedFragment2(
            NoticePairingReceptorLedFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        NoticePairingReceptorLedFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        return instance;
    }

    /**
     * The only helper without the 2 suffix. The DaggerApplication injector field gets a new
     * dispatching injector with no bindings. Then the app receives the preferences manager,
     * crashlytics, appWorkerFactory and notificationManager. Reading appWorkerFactory gets the map
     * of providers, but none of the worker factories in it are built yet.
     */
    private ThermostatApplication injectThermostatApplication(ThermostatApplication instance) {
        DaggerApplication_MembersInjector.injectAndroidInjector(instance, createDispatchingInjector());
        ThermostatApplication_MembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManager.get());
        ThermostatApplication_MembersInjector.injectCrashlytics(instance, crashlytics.get());
        ThermostatApplication_MembersInjector.injectWorkerFactory(instance, appWorkerFactory.get());
        ThermostatApplication_MembersInjector.injectNotificationManager(instance, notificationManager.get());
        return instance;
    }

    /**
     * Alternate step-1 question: BaseFragment pair only.
     */
    private CoachingQuestionStep1bisFragment injectCoachingQuestionStep1bisFragment2(
            CoachingQuestionStep1bisFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        return instance;
    }

    /**
     * The fragment's own injector supplies apiManager, not a Get or Put base injector.
     */
    private NoticePairingReceptorNamingFragment injectNoticePairingReceptorNamingFragment2(
            NoticePairingReceptorNamingFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        NoticePairingReceptorNamingFragment_MembersInjector.injectApiManager(instance, apiManager.get());
        return instance;
    }

    /**
     * Battery disconnect screen: BaseFragment pair only.
     */
    private ThermostatDisconnectedBatteryFragment injectThermostatDisconnectedBatteryFragment2(
            ThermostatDisconnectedBatteryFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        return instance;
    }

    /**
     * Fifth question step: uses the Put base injector for apiManager.
     */
    private CoachingQuestionStep5Fragment injectCoachingQuestionStep5Fragment2(
            CoachingQuestionStep5Fragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        BaseApiPutFragment_MembersInjector.injectApiManager(instance, apiManager.get());
        return instance;
    }

    /**
     * BaseFragment pair plus gson.
     */
    private NoticeProductFragment injectNoticeProductFragment2(NoticeProductFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        NoticeProductFragment_MembersInjector.injectGson(instance, gson.get());
        return instance;
    }

    /**
     * BaseFragment pair plus user.
     */
    private ThermostatDisconnectedFragment injectThermostatDisconnectedFragment2(
            ThermostatDisconnectedFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        ThermostatDisconnectedFragment_MembersInjector.injectUser(instance, user.get());
        return instance;
    }

    /**
     * Question container: BaseApiGetFragment apiManager.
     */
    private CoachingQuestionsFragment injectCoachingQuestionsFragment2(CoachingQuestionsFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        BaseApiGetFragment_MembersInjector.injectApiManager(instance, apiManager.get());
        return instance;
    }

    /**
     * apiManager comes from the fragment's own injector, as with the other receptor notice steps.
     */
    private NoticeReceptorDeleteFragment injectNoticeReceptorDeleteFragment2(
            NoticeReceptorDeleteFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        NoticeReceptorDeleteFragment_MembersInjector.injectApiManager(instance, apiManager.get());
        return instance;
    }

    /**
     * Persistent disconnect screen: BaseFragment pair only.
     */
    private ThermostatDisconnectedPersistFragment injectThermostatDisconnectedPersistFragment2(
            ThermostatDisconnectedPersistFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        return instance;
    }

    /**
     * Results chart: thermostatManager only.
     */
    private CoachingResultsChartView injectCoachingResultsChartView2(CoachingResultsChartView instance) {
        CoachingResultsChartView_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        return instance;
    }

    /**
     * Its own injector supplies apiManager after the BaseFragment pair.
     */
    private NoticeReceptorDeleteWakeFragment injectNoticeReceptorDeleteWakeFragment2(
            NoticeReceptorDeleteWakeFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        NoticeReceptorDeleteWakeFragment_MembersInjector.injectApiManager(instance, apiManager.get());
        return instance;
    }

    /**
     * A dialog that does not use the BaseDialog injectors; it sets thermostatManager, preferences
     * manager, user and apiManager through its own.
     */
    private ThermostatSelectorDialog injectThermostatSelectorDialog2(ThermostatSelectorDialog instance) {
        ThermostatSelectorDialog_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        ThermostatSelectorDialog_MembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManager.get());
        ThermostatSelectorDialog_MembersInjector.injectUser(instance, user.get());
        ThermostatSelectorDialog_MembersInjector.injectApiManager(instance, apiManager.get());
        return instance;
    }

    /**
     * Coaching results: BaseApiGetFragment apiManager.
     */
    private CoachingResultsFragment injectCoachingResultsFragment2(CoachingResultsFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        BaseApiGetFragment_MembersInjector.injectApiManager(instance, apiManager.get());
        return instance;
    }

    /**
     * apiManager from the fragment's own injector.
     */
    private NoticeReceptorIdentifyWakeFragment injectNoticeReceptorIdentifyWakeFragment2(
            NoticeReceptorIdentifyWakeFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        NoticeReceptorIdentifyWakeFragment_MembersInjector.injectApiManager(instance, apiManager.get());
        return instance;
    }

    /**
     * Tutorial: BaseFragment pair only.
     */
    private TutorialFragment injectTutorialFragment2(TutorialFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        return instance;
    }

    /**
     * Running chart: thermostatManager only.
     */
    private CoachingRunningChartView injectCoachingRunningChartView2(CoachingRunningChartView instance) {
        CoachingRunningChartView_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        return instance;
    }

    /**
     * Receptor protection notice: BaseFragment pair only.
     */
    private NoticeReceptorOpenProtection injectNoticeReceptorOpenProtection2(
            NoticeReceptorOpenProtection instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        return instance;
    }

    /**
     * WeatherView sets apiManager before thermostatManager, both straight from the scoped
     * providers.
     */
    private WeatherView injectWeatherView2(WeatherView instance) {
        WeatherView_MembersInjector.injectApiManager(instance, apiManager.get());
        WeatherView_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        return instance;
    }

    /**
     * Dashboard: BaseFragment pair plus Get apiManager.
     */
    private DashboardFragment injectDashboardFragment2(DashboardFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        BaseApiGetFragment_MembersInjector.injectApiManager(instance, apiManager.get());
        return instance;
    }

    /**
     * Receptor pairing wake notice: BaseFragment pair only.
     */
    private NoticeReceptorPairingWake injectNoticeReceptorPairingWake2(NoticeReceptorPairingWake instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        return instance;
    }

    /**
     * The adapter receives featureDiscoveryManager but not thermostatManager, unlike most views
     * here.
     */
    private WeekProgrammingRecyclerView.WeekProgrammingAdapter injectWeekProgrammingAdapter2(
            WeekProgrammingRecyclerView.WeekProgrammingAdapter instance) {
        WeekProgrammingRecyclerView_WeekProgrammingAdapter_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        return instance;
    }

    /**
     * Hour button: thermostatManager only.
     */
    private DayProgrammingHourButton injectDayProgrammingHourButton2(DayProgrammingHourButton instance) {
        DayProgrammingHourButton_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        return instance;
    }

    /**
     * Receptor summary: BaseFragment pair only.
     */
    private NoticeReceptorSummaryFragment injectNoticeReceptorSummaryFragment2(
            NoticeReceptorSummaryFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        return instance;
    }

    /**
     * Nested fragment: the BaseFragment pair, then user and the preferences manager through a
     * setter named injectPreferencesManager.
     */
    private MainProgrammingFragment.WeekProgrammingFragment injectWeekProgrammingFragment2(
            MainProgrammingFragment.WeekProgrammingFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        MainProgrammingFragment_WeekProgrammingFragment_MembersInjector.injectUser(instance, user.get());
        MainProgrammingFragment_WeekProgrammingFragment_MembersInjector.injectPreferencesManager(instance, sharedPreferencesManager.get());
        return instance;
    }

    /**
     * Pie view: thermostatManager only.
     */
    private DayProgrammingPieView injectDayProgrammingPieView2(DayProgrammingPieView instance) {
        DayProgrammingPieView_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        return instance;
    }

    /**
     * apiManager is set by BaseApiGetFragment and again by the fragment's own injector, with the
     * same scoped instance. It then adds the preferences manager and user.
     */
    private NoticeSummaryFragment injectNoticeSummaryFragment2(NoticeSummaryFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        BaseApiGetFragment_MembersInjector.injectApiManager(instance, apiManager.get());
        NoticeSummaryFragment_MembersInjector.injectApiManager(instance, apiManager.get());
        NoticeSummaryFragment_MembersInjector.injectPreferencesManager(instance, sharedPreferencesManager.get());
        NoticeSummaryFragment_MembersInjector.injectUser(instance, user.get());
        return instance;
    }

    /**
     * BaseActivity keyboard first, then five WelcomeActivity setters in the order shown.
     */
    private WelcomeActivity injectWelcomeActivity2(WelcomeActivity instance) {
        BaseActivity_MembersInjector.injectKeyboardManager(instance, keyboardManager.get());
        WelcomeActivity_MembersInjector.injectLocationServicesManager(instance, locationServicesManager.get());
        WelcomeActivity_MembersInjector.injectUser(instance, user.get());
        WelcomeActivity_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        WelcomeActivity_MembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManager.get());
        WelcomeActivity_MembersInjector.injectApiManager(instance, apiManager.get());
        return instance;
    }

    /**
     * Day programming view: thermostatManager only.
     */
    private DayProgrammingView injectDayProgrammingView2(DayProgrammingView instance) {
        DayProgrammingView_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        return instance;
    }

    /**
     * Receives the app's notification class and WorkManager, but no apiManager.
     */
    private NotificationMessageService injectNotificationMessageService2(NotificationMessageService instance) {
        NotificationMessageService_MembersInjector.injectNotificationManager(instance, notificationManager.get());
        NotificationMessageService_MembersInjector.injectWorkManager(instance, workManager.get());
        return instance;
    }

    /**
     * BaseFragment pair, then gatewayManager and the preferences manager, the latter through
     * injectSharedPreferences.
     */
    private WelcomeFragment injectWelcomeFragment2(WelcomeFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        WelcomeFragment_MembersInjector.injectGatewayManager(instance, gatewayManager.get());
        WelcomeFragment_MembersInjector.injectSharedPreferences(instance, sharedPreferencesManager.get());
        return instance;
    }

    /**
     * Feature dialog that takes thermostatManager from its own injector and no BaseDialog fields.
     */
    private DerogationButtonFeatureDialog injectDerogationButtonFeatureDialog2(
            DerogationButtonFeatureDialog instance) {
        DerogationButtonFeatureDialog_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        return instance;
    }

    /**
     * BaseFragment pair plus the preferences manager.
     */
    private OnboardingFragment injectOnboardingFragment2(OnboardingFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        OnboardingFragment_MembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManager.get());
        return instance;
    }

    /**
     * Put base apiManager plus user.
     */
    private DocumentsValidationFragment injectDocumentsValidationFragment2(
            DocumentsValidationFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        BaseApiPutFragment_MembersInjector.injectApiManager(instance, apiManager.get());
        DocumentsValidationFragment_MembersInjector.injectUser(instance, user.get());
        return instance;
    }

    /**
     * Nested pager page of MainModesEditionFragment filled only through BaseFragment.
     */
    private MainModesEditionFragment.PagerNumberPickerFragment injectPagerNumberPickerFragment2(
            MainModesEditionFragment.PagerNumberPickerFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        return instance;
    }

    /**
     * Derogation drawer content: thermostatManager only.
     */
    private DrawerDerogationContentView injectDrawerDerogationContentView2(DrawerDerogationContentView instance) {
        DrawerDerogationContentView_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        return instance;
    }

    /**
     * Second nested pager page, same two BaseFragment fields.
     */
    private MainModesEditionFragment.PagerSwitchFragment injectPagerSwitchFragment2(
            MainModesEditionFragment.PagerSwitchFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        return instance;
    }

    /**
     * Drawer view with thermostatManager and featureDiscoveryManager.
     */
    private DrawerDerogationView injectDrawerDerogationView2(DrawerDerogationView instance) {
        DrawerDerogationView_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        DrawerDerogationView_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        return instance;
    }

    /**
     * BaseFragment pair, then gatewayManager and locationServicesManager.
     */
    private PairingConnectGatewayManuallyFragment injectPairingConnectGatewayManuallyFragment2(
            PairingConnectGatewayManuallyFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        PairingConnectGatewayManuallyFragment_MembersInjector.injectGatewayManager(instance, gatewayManager.get());
        PairingConnectGatewayManuallyFragment_MembersInjector.injectLocationServicesManager(instance, locationServicesManager.get());
        return instance;
    }

    /**
     * List item: thermostatManager only.
     */
    private DrawerNavigationListItemView injectDrawerNavigationListItemView2(
            DrawerNavigationListItemView instance) {
        DrawerNavigationListItemView_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        return instance;
    }

    /**
     * BaseFragment pair, then apiManager and user from the fragment's own injector.
     */
    private PairingConnectGatewayToServerFragment injectPairingConnectGatewayToServerFragment2(
            PairingConnectGatewayToServerFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        PairingConnectGatewayToServerFragment_MembersInjector.injectApiManager(instance, apiManager.get());
        PairingConnectGatewayToServerFragment_MembersInjector.injectUser(instance, user.get());
        return instance;
    }

    /**
     * thermostatManager is set through a setter named injectManager, after user.
     */
    private DrawerNavigationListView injectDrawerNavigationListView2(DrawerNavigationListView instance) {
        DrawerNavigationListView_MembersInjector.injectUser(instance, user.get());
        DrawerNavigationListView_MembersInjector.injectManager(instance, thermostatManager.get());
        return instance;
    }

    /**
     * Five setters: the BaseFragment pair, then apiManager, gatewayManager and user.
     */
    private PairingConnectGatewayToWifiFragment injectPairingConnectGatewayToWifiFragment2(
            PairingConnectGatewayToWifiFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        PairingConnectGatewayToWifiFragment_MembersInjector.injectApiManager(instance, apiManager.get());
        PairingConnectGatewayToWifiFragment_MembersInjector.injectGatewayManager(instance, gatewayManager.get());
        PairingConnectGatewayToWifiFragment_MembersInjector.injectUser(instance, user.get());
        return instance;
    }

    /**
     * FaqFragment is accepted by the HelpFragment injectors, so it gets HelpFragment's four fields
     * first. Its own injector then sets telephonyManager again, with the same scoped object.
     */
    private FaqFragment injectFaqFragment2(FaqFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        HelpFragment_MembersInjector.injectGson(instance, gson.get());
        HelpFragment_MembersInjector.injectTelephonyManager(instance, telephonyManager.get());
        HelpFragment_MembersInjector.injectUser(instance, user.get());
        HelpFragment_MembersInjector.injectAppRatingManager(instance, appRatingManager.get());
        FaqFragment_MembersInjector.injectTelephonyManager(instance, telephonyManager.get());
        return instance;
    }

    /**
     * BaseFragment pair plus gatewayManager.
     */
    private PairingConnectToGatewayFragment injectPairingConnectToGatewayFragment2(
            PairingConnectToGatewayFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        PairingConnectToGatewayFragment_MembersInjector.injectGatewayManager(instance, gatewayManager.get());
        return instance;
    }

    /**
     * BaseFragment pair plus locationServicesManager.
     */
    private PairingPlugGatewayFragment injectPairingPlugGatewayFragment2(PairingPlugGatewayFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        PairingPlugGatewayFragment_MembersInjector.injectLocationServicesManager(instance, locationServicesManager.get());
        return instance;
    }

    /**
     * Pairing success: user then apiManager from the fragment's own injector.
     */
    private PairingSuccessFragment injectPairingSuccessFragment2(PairingSuccessFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        PairingSuccessFragment_MembersInjector.injectUser(instance, user.get());
        PairingSuccessFragment_MembersInjector.injectApiManager(instance, apiManager.get());
        return instance;
    }

    /**
     * HelpFragment's own four setters follow the BaseFragment pair; FaqFragment's helper above
     * repeats the same four.
     */
    private HelpFragment injectHelpFragment2(HelpFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        HelpFragment_MembersInjector.injectGson(instance, gson.get());
        HelpFragment_MembersInjector.injectTelephonyManager(instance, telephonyManager.get());
        HelpFragment_MembersInjector.injectUser(instance, user.get());
        HelpFragment_MembersInjector.injectAppRatingManager(instance, appRatingManager.get());
        return instance;
    }

    /**
     * Wi-Fi password step: BaseFragment pair only, with no gatewayManager, unlike the
     * SSID-and-password step.
     */
    private PairingWifiPasswordFragment injectPairingWifiPasswordFragment2(PairingWifiPasswordFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        return instance;
    }

    /**
     * BaseActivity keyboard plus thermostatManager only.
     */
    private HistoryActivity injectHistoryActivity2(HistoryActivity instance) {
        BaseActivity_MembersInjector.injectKeyboardManager(instance, keyboardManager.get());
        HistoryActivity_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        return instance;
    }

    /**
     * BaseFragment pair plus gatewayManager.
     */
    private PairingWifiSsidPasswordFragment injectPairingWifiSsidPasswordFragment2(
            PairingWifiSsidPasswordFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        PairingWifiSsidPasswordFragment_MembersInjector.injectGatewayManager(instance, gatewayManager.get());
        return instance;
    }

    /**
     * Get base apiManager plus appRatingManager.
     */
    private HistoryFragment injectHistoryFragment2(HistoryFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        BaseApiGetFragment_MembersInjector.injectApiManager(instance, apiManager.get());
        HistoryFragment_MembersInjector.injectAppRatingManager(instance, appRatingManager.get());
        return instance;
    }

    /**
     * Back-from-work step: BaseFragment pair only.
     */
    private ProgrammingBackWorkFragment injectProgrammingBackWorkFragment2(ProgrammingBackWorkFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        return instance;
    }

    /**
     * Picker with thermostatManager and featureDiscoveryManager.
     */
    private HomeTemperaturePicker injectHomeTemperaturePicker2(HomeTemperaturePicker instance) {
        HomeTemperaturePicker_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        HomeTemperaturePicker_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        return instance;
    }

    /**
     * Get base apiManager plus user.
     */
    private ProgrammingCompleteFragment injectProgrammingCompleteFragment2(ProgrammingCompleteFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        BaseApiGetFragment_MembersInjector.injectApiManager(instance, apiManager.get());
        ProgrammingCompleteFragment_MembersInjector.injectUser(instance, user.get());
        return instance;
    }

    /**
     * Picker view: thermostatManager only, unlike HomeTemperaturePicker, which also takes feature
     * discovery.
     */
    private HomeTemperaturePickerView injectHomeTemperaturePickerView2(HomeTemperaturePickerView instance) {
        HomeTemperaturePickerView_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        return instance;
    }

    /**
     * Get base apiManager plus user.
     */
    private ProgrammingCompleteModesFragment injectProgrammingCompleteModesFragment2(
            ProgrammingCompleteModesFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        BaseApiGetFragment_MembersInjector.injectApiManager(instance, apiManager.get());
        ProgrammingCompleteModesFragment_MembersInjector.injectUser(instance, user.get());
        return instance;
    }

    /**
     * BaseFragment pair, then location services, user, apiManager and the preferences manager from
     * its own injector.
     */
    private InstallLocationFragment injectInstallLocationFragment2(InstallLocationFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        InstallLocationFragment_MembersInjector.injectLocationServicesManager(instance, locationServicesManager.get());
        InstallLocationFragment_MembersInjector.injectUser(instance, user.get());
        InstallLocationFragment_MembersInjector.injectApiManager(instance, apiManager.get());
        InstallLocationFragment_MembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManager.get());
        return instance;
    }

    /**
     * Get base apiManager, then the preferences manager through injectPreferencesManager, then
     * user.
     */
    private ProgrammingCompleteProgrammingFragment injectProgrammingCompleteProgrammingFragment2(
            ProgrammingCompleteProgrammingFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        BaseApiGetFragment_MembersInjector.injectApiManager(instance, apiManager.get());
        ProgrammingCompleteProgrammingFragment_MembersInjector.injectPreferencesManager(instance, sharedPreferencesManager.get());
        ProgrammingCompleteProgrammingFragment_MembersInjector.injectUser(instance, user.get());
        return instance;
    }

    /**
     * BaseActivity keyboard, then thermostatManager, the preferences manager, apiManager and user.
     */
    private LaunchActivity injectLaunchActivity2(LaunchActivity instance) {
        BaseActivity_MembersInjector.injectKeyboardManager(instance, keyboardManager.get());
        LaunchActivity_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        LaunchActivity_MembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManager.get());
        LaunchActivity_MembersInjector.injectApiManager(instance, apiManager.get());
        LaunchActivity_MembersInjector.injectUser(instance, user.get());
        return instance;
    }

    /**
     * Contract step: BaseFragment pair only.
     */
    private ProgrammingContractFragment injectProgrammingContractFragment2(ProgrammingContractFragment instance) {
        BaseFragment_MembersInjector.injectThermostatManager(instance, thermostatManager.get());
        BaseFragment_MembersInjector.injectFeatureDiscoveryManager(instance, featureDiscoveryManager.get());
        return instance;
    }

    @Override
    public void inject(ThermostatApplication thermostatApplication) {
        // Public entry for the application object. It and every override below delegate to a
        // private helper and drop its return value, because injection changes the argument in
        // place.
        injectThermostatApplication(thermostatApplication);
    }

    @Override
    public void injectActivationCountryFragment(ActivationCountryFragment activationCountryFragment) {
        // Each activation fragment has its own override; the helper encodes which base injectors
        // apply.
        injectActivationCountryFragment2(activationCountryFragment);
    }

    @Override
    public void injectActivationEmailFragment(ActivationEmailFragment activationEmailFragment) {
        injectActivationEmailFragment2(activationEmailFragment);
    }

    @Override
    public void injectActivationManualPinFragment(ActivationManualPinFragment activationManualPinFragment) {
        // Dispatches to the four-level helper for the manual PIN screen.
        injectActivationManualPinFragment2(activationManualPinFragment);
    }

    @Override
    public void injectActivationPinExistsFragment(
            ActivationPinExistsFragment activationPinExistsFragment) {
        injectActivationPinExistsFragment2(activationPinExistsFragment);
    }

    @Override
    public void injectActivationPinResetFragment(ActivationPinResetFragment activationPinResetFragment) {
        injectActivationPinResetFragment2(activationPinResetFragment);
    }

    @Override
    public void injectActivationQRCodeFragment(ActivationQRCodeFragment activationQRCodeFragment) {
        // Dispatches to the helper that sets user twice on the QR code screen.
        injectActivationQRCodeFragment2(activationQRCodeFragment);
    }

    @Override
    public void injectActivationWaitingThermostatFragment(
            ActivationWaitingThermostatFragment activationWaitingThermostatFragment) {
        // Dispatches to the helper that sets thermostatManager twice.
        injectActivationWaitingThermostatFragment2(activationWaitingThermostatFragment);
    }

    @Override
    public void injectModeButton(ModeButton modeButton) {
        // Views are injected through their own overrides, the same as fragments.
        injectModeButton2(modeButton);
    }

    @Override
    public void injectModeSelectorView(ModeSelectorView modeSelectorView) {
        injectModeSelectorView2(modeSelectorView);
    }

    @Override
    public void injectTabMenuView(TabMenuView tabMenuView) {
        injectTabMenuView2(tabMenuView);
    }

    @Override
    public void injectApiServerFragment(ApiServerFragment apiServerFragment) {
        injectApiServerFragment2(apiServerFragment);
    }

    @Override
    public void injectLoginFragment(LoginFragment loginFragment) {
        // Dispatches to the LoginFragment helper with its seven setters.
        injectLoginFragment2(loginFragment);
    }

    @Override
    public void injectWelcomeFragment(WelcomeFragment welcomeFragment) {
        injectWelcomeFragment2(welcomeFragment);
    }

    @Override
    public void injectGeoFencingEventIntentService(
            GeoFencingEventIntentService geoFencingEventIntentService) {
        // The service override; its helper avoids apiManager.
        injectGeoFencingEventIntentService2(geoFencingEventIntentService);
    }

    @Override
    public void injectGeoFencingUnregisteredReceiver(
            GeoFencingUnregisteredReceiver geoFencingUnregisteredReceiver) {
        injectGeoFencingUnregisteredReceiver2(geoFencingUnregisteredReceiver);
    }

    @Override
    public void injectNotificationMessageService(
            NotificationMessageService notificationMessageService) {
        injectNotificationMessageService2(notificationMessageService);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
        // MainActivity's helper fills seven fields.
        injectMainActivity2(mainActivity);
    }

    @Override
    public void injectMainFragment(MainFragment mainFragment) {
        injectMainFragment2(mainFragment);
    }

    @Override
    public void injectMainProgrammingFragment(MainProgrammingFragment mainProgrammingFragment) {
        injectMainProgrammingFragment2(mainProgrammingFragment);
    }

    @Override
    public void injectWeekProgrammingFragment(
            MainProgrammingFragment.WeekProgrammingFragment weekProgrammingFragment) {
        // Nested WeekProgrammingFragment has its own override and helper, separate from
        // MainProgrammingFragment's.
        injectWeekProgrammingFragment2(weekProgrammingFragment);
    }

    @Override
    public void injectMainProgrammingEditionFragment(
            MainProgrammingEditionFragment mainProgrammingEditionFragment) {
        injectMainProgrammingEditionFragment2(mainProgrammingEditionFragment);
    }

    @Override
    public void injectMainProgrammingEditionPagerPieFragment(
            MainProgrammingEditionPagerPieFragment mainProgrammingEditionPagerPieFragment) {
        injectMainProgrammingEditionPagerPieFragment2(mainProgrammingEditionPagerPieFragment);
    }

    @Override
    public void injectMainHomeFragment(MainHomeFragment mainHomeFragment) {
        injectMainHomeFragment2(mainHomeFragment);
    }

    @Override
    public void injectMainHomeTemperatureTypeFragment(
            MainHomeTemperatureTypeFragment mainHomeTemperatureTypeFragment) {
        injectMainHomeTemperatureTypeFragment2(mainHomeTemperatureTypeFragment);
    }

    @Override
    public void injectMainModesFragment(MainModesFragment mainModesFragment) {
        injectMainModesFragment2(mainModesFragment);
    }

    @Override
    public void injectMainModesEditionFragment(MainModesEditionFragment mainModesEditionFragment) {
        injectMainModesEditionFragment2(mainModesEditionFragment);
    }

    @Override
    public void injectPagerNumberPickerFragment(
            MainModesEditionFragment.PagerNumberPickerFragment pagerNumberPickerFragment) {
        // Nested pager page override.
        injectPagerNumberPickerFragment2(pagerNumberPickerFragment);
    }

    @Override
    public void injectPagerSwitchFragment(
            MainModesEditionFragment.PagerSwitchFragment pagerSwitchFragment) {
        // Second nested pager page override.
        injectPagerSwitchFragment2(pagerSwitchFragment);
    }

    @Override
    public void injectMainModeGeofencingSettingsFragment(
            MainModeGeofencingSettingsFragment mainModeGeofencingSettingsFragment) {
        injectMainModeGeofencingSettingsFragment2(mainModeGeofencingSettingsFragment);
    }

    @Override
    public void injectMainModeGeofencingSettingsZonesFragment(
            MainModeGeofencingSettingsZonesFragment mainModeGeofencingSettingsZonesFragment) {
        injectMainModeGeofencingSettingsZonesFragment2(mainModeGeofencingSettingsZonesFragment);
    }

    @Override
    public void injectMainDhwFragment(MainDhwFragment mainDhwFragment) {
        injectMainDhwFragment2(mainDhwFragment);
    }

    @Override
    public void injectMainDhwPeakRelayInfoFragment(
            MainDhwPeakRelayInfoFragment mainDhwPeakRelayInfoFragment) {
        injectMainDhwPeakRelayInfoFragment2(mainDhwPeakRelayInfoFragment);
    }

    @Override
    public void injectMainDhwProgrammingFragment(
            MainDhwProgrammingFragment mainDhwProgrammingFragment) {
        injectMainDhwProgrammingFragment2(mainDhwProgrammingFragment);
    }

    @Override
    public void injectMainCoachingFragment(MainCoachingFragment mainCoachingFragment) {
        injectMainCoachingFragment2(mainCoachingFragment);
    }

    @Override
    public void injectProgrammingFragment(ProgrammingFragment programmingFragment) {
        injectProgrammingFragment2(programmingFragment);
    }

    @Override
    public void injectProgrammingWakeUpFragment(ProgrammingWakeUpFragment programmingWakeUpFragment) {
        injectProgrammingWakeUpFragment2(programmingWakeUpFragment);
    }

    @Override
    public void injectProgrammingHomeAllDayFragment(
            ProgrammingHomeAllDayFragment programmingHomeAllDayFragment) {
        injectProgrammingHomeAllDayFragment2(programmingHomeAllDayFragment);
    }

    @Override
    public void injectProgrammingHomeNoonFragment(
            ProgrammingHomeNoonFragment programmingHomeNoonFragment) {
        injectProgrammingHomeNoonFragment2(programmingHomeNoonFragment);
    }

    @Override
    public void injectProgrammingSleepFragment(ProgrammingSleepFragment programmingSleepFragment) {
        injectProgrammingSleepFragment2(programmingSleepFragment);
    }

    @Override
    public void injectProgrammingGeolocationFragment(
            ProgrammingGeolocationFragment programmingGeolocationFragment) {
        injectProgrammingGeolocationFragment2(programmingGeolocationFragment);
    }

    @Override
    public void injectProgrammingGoWorkFragment(ProgrammingGoWorkFragment programmingGoWorkFragment) {
        injectProgrammingGoWorkFragment2(programmingGoWorkFragment);
    }

    @Override
    public void injectProgrammingGeolocationActivateDeviceFragment(
            ProgrammingGeolocationActivateDeviceFragment programmingGeolocationActivateDeviceFragment) {
        // Dispatches to the helper that also sets user and location services.
        injectProgrammingGeolocationActivateDeviceFragment2(programmingGeolocationActivateDeviceFragment);
    }

    @Override
    public void injectProgrammingGeolocationModeFragment(
            ProgrammingGeolocationModeFragment programmingGeolocationModeFragment) {
        injectProgrammingGeolocationModeFragment2(programmingGeolocationModeFragment);
    }

    @Override
    public void injectProgrammingContractFragment(
            ProgrammingContractFragment programmingContractFragment) {
        injectProgrammingContractFragment2(programmingContractFragment);
    }

    @Override
    public void injectProgrammingBackWorkFragment(
            ProgrammingBackWorkFragment programmingBackWorkFragment) {
        injectProgrammingBackWorkFragment2(programmingBackWorkFragment);
    }

    @Override
    public void injectProgrammingHomeTemperatureFragment(
            ProgrammingHomeTemperatureFragment programmingHomeTemperatureFragment) {
        injectProgrammingHomeTemperatureFragment2(programmingHomeTemperatureFragment);
    }

    @Override
    public void injectProgrammingHeatingSystemFragment(
            ProgrammingHeatingSystemFragment programmingHeatingSystemFragment) {
        injectProgrammingHeatingSystemFragment2(programmingHeatingSystemFragment);
    }

    @Override
    public void injectProgrammingHeatingSystemEquipmentsFragment(
            ProgrammingHeatingSystemEquipmentsFragment programmingHeatingSystemEquipmentsFragment) {
        injectProgrammingHeatingSystemEquipmentsFragment2(programmingHeatingSystemEquipmentsFragment);
    }

    @Override
    public void injectProgrammingCompleteModesFragment(
            ProgrammingCompleteModesFragment programmingCompleteModesFragment) {
        injectProgrammingCompleteModesFragment2(programmingCompleteModesFragment);
    }

    @Override
    public void injectProgrammingCompleteProgrammingFragment(
            ProgrammingCompleteProgrammingFragment programmingCompleteProgrammingFragment) {
        injectProgrammingCompleteProgrammingFragment2(programmingCompleteProgrammingFragment);
    }

    @Override
    public void injectProgrammingCompleteFragment(
            ProgrammingCompleteFragment programmingCompleteFragment) {
        injectProgrammingCompleteFragment2(programmingCompleteFragment);
    }

    @Override
    public void injectSettingsThermostatFragment(
            SettingsThermostatFragment settingsThermostatFragment) {
        // Dispatches to the seven-setter settings helper.
        injectSettingsThermostatFragment2(settingsThermostatFragment);
    }

    @Override
    public void injectNamingThermostatFragment(NamingThermostatFragment namingThermostatFragment) {
        injectNamingThermostatFragment2(namingThermostatFragment);
    }

    @Override
    public void injectAccountDevicesFragment(AccountDevicesFragment accountDevicesFragment) {
        injectAccountDevicesFragment2(accountDevicesFragment);
    }

    @Override
    public void injectSettingsCoolingFragment(SettingsCoolingFragment settingsCoolingFragment) {
        injectSettingsCoolingFragment2(settingsCoolingFragment);
    }

    @Override
    public void injectRatingComment(RatingComment ratingComment) {
        injectRatingComment2(ratingComment);
    }

    @Override
    public void injectSettingsFragment(SettingsFragment settingsFragment) {
        injectSettingsFragment2(settingsFragment);
    }

    @Override
    public void injectAccountFragment(AccountFragment accountFragment) {
        injectAccountFragment2(accountFragment);
    }

    @Override
    public void injectMessagesFragment(MessagesFragment messagesFragment) {
        injectMessagesFragment2(messagesFragment);
    }

    @Override
    public void injectSharedAccessAccountFragment(
            SharedAccessAccountFragment sharedAccessAccountFragment) {
        injectSharedAccessAccountFragment2(sharedAccessAccountFragment);
    }

    @Override
    public void injectSharedAccessFragment(SharedAccessFragment sharedAccessFragment) {
        injectSharedAccessFragment2(sharedAccessFragment);
    }

    @Override
    public void injectTutorialFragment(TutorialFragment tutorialFragment) {
        injectTutorialFragment2(tutorialFragment);
    }

    @Override
    public void injectHelpFragment(HelpFragment helpFragment) {
        injectHelpFragment2(helpFragment);
    }

    @Override
    public void injectFaqFragment(FaqFragment faqFragment) {
        // Dispatches to the helper that fills FaqFragment through the HelpFragment injectors
        // first.
        injectFaqFragment2(faqFragment);
    }

    @Override
    public void injectNoticeProductFragment(NoticeProductFragment noticeProductFragment) {
        injectNoticeProductFragment2(noticeProductFragment);
    }

    @Override
    public void injectThermostatDisconnectedFragment(
            ThermostatDisconnectedFragment thermostatDisconnectedFragment) {
        injectThermostatDisconnectedFragment2(thermostatDisconnectedFragment);
    }

    @Override
    public void injectThermostatDisconnectedPersistFragment(
            ThermostatDisconnectedPersistFragment thermostatDisconnectedPersistFragment) {
        injectThermostatDisconnectedPersistFragment2(thermostatDisconnectedPersistFragment);
    }

    @Override
    public void injectThermostatDisconnectedBatteryFragment(
            ThermostatDisconnectedBatteryFragment thermostatDisconnectedBatteryFragment) {
        injectThermostatDisconnectedBatteryFragment2(thermostatDisconnectedBatteryFragment);
    }

    @Override
    public void injectCoachingQuestionsFragment(
            CoachingQuestionsFragment coachingQuestionsFragment) {
        injectCoachingQuestionsFragment2(coachingQuestionsFragment);
    }

    @Override
    public void injectCoachingQuestionStep5Fragment(
            CoachingQuestionStep5Fragment coachingQuestionStep5Fragment) {
        injectCoachingQuestionStep5Fragment2(coachingQuestionStep5Fragment);
    }

    @Override
    public void injectCoachingQuestionStep1Fragment(
            CoachingQuestionStep1Fragment coachingQuestionStep1Fragment) {
        injectCoachingQuestionStep1Fragment2(coachingQuestionStep1Fragment);
    }

    @Override
    public void injectCoachingQuestionStep1bisFragment(
            CoachingQuestionStep1bisFragment coachingQuestionStep1bisFragment) {
        injectCoachingQuestionStep1bisFragment2(coachingQuestionStep1bisFragment);
    }

    @Override
    public void injectCoachingFirstTimeFragment(CoachingFirstTimeFragment coachingFirstTimeFragment) {
        injectCoachingFirstTimeFragment2(coachingFirstTimeFragment);
    }

    @Override
    public void injectCoachingLearningFragment(CoachingLearningFragment coachingLearningFragment) {
        injectCoachingLearningFragment2(coachingLearningFragment);
    }

    @Override
    public void injectCoachingFragment(CoachingFragment coachingFragment) {
        injectCoachingFragment2(coachingFragment);
    }

    @Override
    public void injectCoachingDetailsHome(CoachingDetailsFragment.CoachingDetailsHome coachingDetailsHome) {
        // Nested coaching details class override.
        injectCoachingDetailsHome2(coachingDetailsHome);
    }

    @Override
    public void injectCoachingResultsFragment(CoachingResultsFragment coachingResultsFragment) {
        injectCoachingResultsFragment2(coachingResultsFragment);
    }

    @Override
    public void injectCoachingHistoryFragment(CoachingHistoryFragment coachingHistoryFragment) {
        injectCoachingHistoryFragment2(coachingHistoryFragment);
    }

    @Override
    public void injectDashboardFragment(DashboardFragment dashboardFragment) {
        injectDashboardFragment2(dashboardFragment);
    }

    @Override
    public void injectLogsFragment(LogsFragment logsFragment) {
        injectLogsFragment2(logsFragment);
    }

    @Override
    public void injectHistoryFragment(HistoryFragment historyFragment) {
        injectHistoryFragment2(historyFragment);
    }

    @Override
    public void injectNoticeReceptorDeleteFragment(
            NoticeReceptorDeleteFragment noticeReceptorDeleteFragment) {
        injectNoticeReceptorDeleteFragment2(noticeReceptorDeleteFragment);
    }

    @Override
    public void injectNoticeReceptorDeleteWakeFragment(
            NoticeReceptorDeleteWakeFragment noticeReceptorDeleteWakeFragment) {
        injectNoticeReceptorDeleteWakeFragment2(noticeReceptorDeleteWakeFragment);
    }

    @Override
    public void injectNoticeReceptorIdentifyWakeFragment(
            NoticeReceptorIdentifyWakeFragment noticeReceptorIdentifyWakeFragment) {
        injectNoticeReceptorIdentifyWakeFragment2(noticeReceptorIdentifyWakeFragment);
    }

    @Override
    public void injectNoticeReceptorOpenProtection(
            NoticeReceptorOpenProtection noticeReceptorOpenProtection) {
        injectNoticeReceptorOpenProtection2(noticeReceptorOpenProtection);
    }

    @Override
    public void injectNoticeReceptorPairingWake(
            NoticeReceptorPairingWake noticeReceptorPairingWake) {
        injectNoticeReceptorPairingWake2(noticeReceptorPairingWake);
    }

    @Override
    public void injectNoticeReceptorSummaryFragment(
            NoticeReceptorSummaryFragment noticeReceptorSummaryFragment) {
        injectNoticeReceptorSummaryFragment2(noticeReceptorSummaryFragment);
    }

    @Override
    public void injectNoticeSummaryFragment(NoticeSummaryFragment noticeSummaryFragment) {
        // Dispatches to the helper that sets apiManager twice.
        injectNoticeSummaryFragment2(noticeSummaryFragment);
    }

    @Override
    public void injectNoticePairingReceptorNamingFragment(
            NoticePairingReceptorNamingFragment noticePairingReceptorNamingFragment) {
        injectNoticePairingReceptorNamingFragment2(noticePairingReceptorNamingFragment);
    }

    @Override
    public void injectNoticePairingReceptorLedFragment(
            NoticePairingReceptorLedFragment noticePairingReceptorLedFragment) {
        injectNoticePairingReceptorLedFragment2(noticePairingReceptorLedFragment);
    }

    @Override
    public void injectInstallLocationFragment(InstallLocationFragment installLocationFragment) {
        injectInstallLocationFragment2(installLocationFragment);
    }

    @Override
    public void injectDocumentsValidationFragment(
            DocumentsValidationFragment documentsValidationFragment) {
        injectDocumentsValidationFragment2(documentsValidationFragment);
    }

    @Override
    public void injectLaunchActivity(LaunchActivity launchActivity) {
        injectLaunchActivity2(launchActivity);
    }

    @Override
    public void injectAnimModeView(AnimModeView animModeView) {
        injectAnimModeView2(animModeView);
    }

    @Override
    public void injectModeTimelineView(ModeTimelineView modeTimelineView) {
        injectModeTimelineView2(modeTimelineView);
    }

    @Override
    public void injectModeTimelineItemView(ModeTimelineItemView modeTimelineItemView) {
        injectModeTimelineItemView2(modeTimelineItemView);
    }

    @Override
    public void injectTemperatureSettingsView(TemperatureSettingsView shortcutView) {
        // The argument is a TemperatureSettingsView, filled with thermostatManager, apiManager and
        // the preferences manager.
        injectTemperatureSettingsView2(shortcutView);
    }

    @Override
    public void injectHomeTemperaturePicker(HomeTemperaturePicker homeTemperaturePicker) {
        injectHomeTemperaturePicker2(homeTemperaturePicker);
    }

    @Override
    public void injectHomeTemperaturePickerView(HomeTemperaturePickerView homeTemperaturePickerView) {
        injectHomeTemperaturePickerView2(homeTemperaturePickerView);
    }

    @Override
    public void injectTemperaturePicker(TemperaturePicker temperaturePicker) {
        injectTemperaturePicker2(temperaturePicker);
    }

    @Override
    public void injectWeatherView(WeatherView weatherView) {
        injectWeatherView2(weatherView);
    }

    @Override
    public void injectListDetailsWeatherViewHolder(
            CoachingDetailsFragment.ListDetailsWeatherViewHolder coachingDetailsHomeListDetailsWeatherViewHolder) {
        // View holder override; only thermostatManager is set.
        injectListDetailsWeatherViewHolder2(coachingDetailsHomeListDetailsWeatherViewHolder);
    }

    @Override
    public void injectDayProgrammingView(DayProgrammingView dayProgrammingView) {
        injectDayProgrammingView2(dayProgrammingView);
    }

    @Override
    public void injectDayProgrammingHourButton(DayProgrammingHourButton dayProgrammingHourButton) {
        injectDayProgrammingHourButton2(dayProgrammingHourButton);
    }

    @Override
    public void injectDayProgrammingPieView(DayProgrammingPieView dayProgrammingPieView) {
        injectDayProgrammingPieView2(dayProgrammingPieView);
    }

    @Override
    public void injectWeekProgrammingAdapter(
            WeekProgrammingRecyclerView.WeekProgrammingAdapter weekProgrammingAdapter) {
        // Adapter override; only featureDiscoveryManager is set.
        injectWeekProgrammingAdapter2(weekProgrammingAdapter);
    }

    @Override
    public void injectCoachingRunningChartView(CoachingRunningChartView coachingRunningChartView) {
        injectCoachingRunningChartView2(coachingRunningChartView);
    }

    @Override
    public void injectCoachingResultsChartView(CoachingResultsChartView coachingResultsChartView) {
        injectCoachingResultsChartView2(coachingResultsChartView);
    }

    @Override
    public void injectTemperatureView(TemperatureView temperatureView) {
        injectTemperatureView2(temperatureView);
    }

    @Override
    public void injectBaseDialog(BaseDialog baseDialog) {
        // BaseDialog override; RatingDialog has its own, which sets these fields plus preferences.
        injectBaseDialog2(baseDialog);
    }

    @Override
    public void injectThermostatSelectorDialog(ThermostatSelectorDialog thermostatSelectorDialog) {
        // The selector dialog's helper does not use the BaseDialog injectors.
        injectThermostatSelectorDialog2(thermostatSelectorDialog);
    }

    @Override
    public void injectProgrammingEditionAddView(
            ProgrammingEditionAddView programmingEditionAddView) {
        injectProgrammingEditionAddView2(programmingEditionAddView);
    }

    @Override
    public void injectProgrammingEditionDuplicateView(
            ProgrammingEditionDuplicateView programmingEditionDuplicateView) {
        injectProgrammingEditionDuplicateView2(programmingEditionDuplicateView);
    }

    @Override
    public void injectHistoryActivity(HistoryActivity historyActivity) {
        injectHistoryActivity2(historyActivity);
    }

    @Override
    public void injectDrawerDerogationContentView(
            DrawerDerogationContentView drawerDerogationContentView) {
        injectDrawerDerogationContentView2(drawerDerogationContentView);
    }

    @Override
    public void injectDrawerDerogationView(DrawerDerogationView drawerDerogationView) {
        injectDrawerDerogationView2(drawerDerogationView);
    }

    @Override
    public void injectDrawerNavigationListItemView(
            DrawerNavigationListItemView drawerNavigationListItemView) {
        injectDrawerNavigationListItemView2(drawerNavigationListItemView);
    }

    @Override
    public void injectDrawerNavigationListView(DrawerNavigationListView drawerNavigationListView) {
        // Its helper sets thermostatManager through injectManager.
        injectDrawerNavigationListView2(drawerNavigationListView);
    }

    @Override
    public void injectWelcomeActivity(WelcomeActivity welcomeActivity) {
        injectWelcomeActivity2(welcomeActivity);
    }

    @Override
    public void injectPairingPlugGatewayFragment(PairingPlugGatewayFragment pairingPlugGatewayFragment) {
        injectPairingPlugGatewayFragment2(pairingPlugGatewayFragment);
    }

    @Override
    public void injectPairingConnectToGatewayFragment(
            PairingConnectToGatewayFragment pairingConnectToGatewayFragment) {
        injectPairingConnectToGatewayFragment2(pairingConnectToGatewayFragment);
    }

    @Override
    public void injectPairingConnectGatewayToServerFragment(
            PairingConnectGatewayToServerFragment pairingConnectGatewayToServerFragment) {
        injectPairingConnectGatewayToServerFragment2(pairingConnectGatewayToServerFragment);
    }

    @Override
    public void injectPairingConnectGatewayToWifiFragment(
            PairingConnectGatewayToWifiFragment pairingConnectGatewayToWifiFragment) {
        injectPairingConnectGatewayToWifiFragment2(pairingConnectGatewayToWifiFragment);
    }

    @Override
    public void injectPairingWifiSsidPasswordFragment(
            PairingWifiSsidPasswordFragment pairingWifiSsidPasswordFragment) {
        injectPairingWifiSsidPasswordFragment2(pairingWifiSsidPasswordFragment);
    }

    @Override
    public void injectPairingWifiPasswordFragment(
            PairingWifiPasswordFragment pairingWifiPasswordFragment) {
        injectPairingWifiPasswordFragment2(pairingWifiPasswordFragment);
    }

    @Override
    public void injectPairingConnectGatewayManuallyFragment(
            PairingConnectGatewayManuallyFragment pairingConnectGatewayManuallyFragment) {
        // Dispatches to the helper that sets gatewayManager and locationServicesManager.
        injectPairingConnectGatewayManuallyFragment2(pairingConnectGatewayManuallyFragment);
    }

    @Override
    public void injectPairingSuccessFragment(PairingSuccessFragment pairingSuccessFragment) {
        injectPairingSuccessFragment2(pairingSuccessFragment);
    }

    @Override
    public void injectLoaderView(LoaderView loaderView) {
        injectLoaderView2(loaderView);
    }

    @Override
    public void injectRatingDialog(RatingDialog ratingDialog) {
        // Dispatches to the RatingDialog helper.
        injectRatingDialog2(ratingDialog);
    }

    @Override
    public void injectAddAccountViewHolder(
            SharedAccessFragment.AddAccountViewHolder addAccountViewHolder) {
        // Nested holder override; only thermostatManager is set.
        injectAddAccountViewHolder2(addAccountViewHolder);
    }

    @Override
    public void injectDerogationButtonFeatureDialog(
            DerogationButtonFeatureDialog derogationButtonFeatureDialog) {
        injectDerogationButtonFeatureDialog2(derogationButtonFeatureDialog);
    }

    @Override
    public void injectOnboardingFragment(OnboardingFragment onboardingFragment) {
        // Last override; its helper adds the preferences manager to the BaseFragment pair.
        injectOnboardingFragment2(onboardingFragment);
    }

    /**
     * Stateless factory. Each create builds a new component with its own module objects and its
     * own scoped instances, so two components would not share any of them.
     */
    private static final class Factory implements ApplicationComponent.Factory {
        @Override
        public ApplicationComponent create(ThermostatApplication application) {
            // A null application is rejected here with a NullPointerException, before any module
            // is built.
            Preconditions.checkNotNull(application);
            // Both modules are built with no-argument constructors here, so callers cannot supply
            // their own module instances through this factory.
            return new DaggerApplicationComponent(new NetModule(), new DataModule(), application);
        }
    }
}
