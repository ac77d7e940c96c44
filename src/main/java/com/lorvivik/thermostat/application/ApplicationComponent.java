/*
 * Declares the injection entry points for the app. Factory.create takes the ThermostatApplication
 * and yields the component. Its methods then fill the injectable members of objects that the
 * Android framework or app code constructs: activities, views, dialogs, fragments, nested holders
 * and pages, an adapter, a receiver and services. Besides the inject(ThermostatApplication)
 * inherited from AndroidInjector, each method here takes one already-built object, returns nothing
 * and works only by assigning into that object. An object's injected members therefore stay unset
 * until its matching method has been called on it.
 */
package com.lorvivik.thermostat.application;

import com.lorvivik.thermostat.activities.HistoryActivity;
import com.lorvivik.thermostat.activities.LaunchActivity;
import com.lorvivik.thermostat.activities.MainActivity;
import com.lorvivik.thermostat.activities.WelcomeActivity;
import com.lorvivik.thermostat.dialogs.BaseDialog;
import com.lorvivik.thermostat.dialogs.RatingDialog;
import com.lorvivik.thermostat.dialogs.ThermostatSelectorDialog;
import com.lorvivik.thermostat.dialogs.features.DerogationButtonFeatureDialog;
import com.lorvivik.thermostat.fragments.CoachingHistoryFragment;
import com.lorvivik.thermostat.fragments.HistoryFragment;
import com.lorvivik.thermostat.fragments.LogsFragment;
import com.lorvivik.thermostat.fragments.MainCoachingFragment;
import com.lorvivik.thermostat.fragments.MainDhwFragment;
import com.lorvivik.thermostat.fragments.MainDhwPeakRelayInfoFragment;
import com.lorvivik.thermostat.fragments.MainDhwProgrammingFragment;
import com.lorvivik.thermostat.fragments.MainFragment;
import com.lorvivik.thermostat.fragments.MainHomeFragment;
import com.lorvivik.thermostat.fragments.MainHomeTemperatureTypeFragment;
import com.lorvivik.thermostat.fragments.MainModeGeofencingSettingsFragment;
import com.lorvivik.thermostat.fragments.MainModeGeofencingSettingsZonesFragment;
import com.lorvivik.thermostat.fragments.MainModesEditionFragment;
import com.lorvivik.thermostat.fragments.MainModesFragment;
import com.lorvivik.thermostat.fragments.MainProgrammingEditionFragment;
import com.lorvivik.thermostat.fragments.MainProgrammingEditionPagerPieFragment;
import com.lorvivik.thermostat.fragments.MainProgrammingFragment;
import com.lorvivik.thermostat.fragments.ThermostatDisconnectedBatteryFragment;
import com.lorvivik.thermostat.fragments.ThermostatDisconnectedFragment;
import com.lorvivik.thermostat.fragments.ThermostatDisconnectedPersistFragment;
import com.lorvivik.thermostat.fragments.coaching.CoachingDetailsFragment;
import com.lorvivik.thermostat.fragments.coaching.CoachingFirstTimeFragment;
import com.lorvivik.thermostat.fragments.coaching.CoachingFragment;
import com.lorvivik.thermostat.fragments.coaching.CoachingLearningFragment;
import com.lorvivik.thermostat.fragments.coaching.CoachingQuestionStep1Fragment;
import com.lorvivik.thermostat.fragments.coaching.CoachingQuestionStep1bisFragment;
import com.lorvivik.thermostat.fragments.coaching.CoachingQuestionStep5Fragment;
import com.lorvivik.thermostat.fragments.coaching.CoachingQuestionsFragment;
import com.lorvivik.thermostat.fragments.coaching.CoachingResultsFragment;
import com.lorvivik.thermostat.fragments.install.ActivationCountryFragment;
import com.lorvivik.thermostat.fragments.install.ActivationEmailFragment;
import com.lorvivik.thermostat.fragments.install.ActivationManualPinFragment;
import com.lorvivik.thermostat.fragments.install.ActivationPinExistsFragment;
import com.lorvivik.thermostat.fragments.install.ActivationPinResetFragment;
import com.lorvivik.thermostat.fragments.install.ActivationQRCodeFragment;
import com.lorvivik.thermostat.fragments.install.ActivationWaitingThermostatFragment;
import com.lorvivik.thermostat.fragments.install.DocumentsValidationFragment;
import com.lorvivik.thermostat.fragments.install.InstallLocationFragment;
import com.lorvivik.thermostat.fragments.install.NamingThermostatFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticePairingReceptorLedFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticePairingReceptorNamingFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticeReceptorDeleteFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticeReceptorDeleteWakeFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticeReceptorIdentifyWakeFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticeReceptorOpenProtection;
import com.lorvivik.thermostat.fragments.install.notice.NoticeReceptorPairingWake;
import com.lorvivik.thermostat.fragments.install.notice.NoticeReceptorSummaryFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticeSummaryFragment;
import com.lorvivik.thermostat.fragments.install.notice.pairing.PairingConnectGatewayManuallyFragment;
import com.lorvivik.thermostat.fragments.install.notice.pairing.PairingConnectGatewayToServerFragment;
import com.lorvivik.thermostat.fragments.install.notice.pairing.PairingConnectGatewayToWifiFragment;
import com.lorvivik.thermostat.fragments.install.notice.pairing.PairingConnectToGatewayFragment;
import com.lorvivik.thermostat.fragments.install.notice.pairing.PairingPlugGatewayFragment;
import com.lorvivik.thermostat.fragments.install.notice.pairing.PairingSuccessFragment;
import com.lorvivik.thermostat.fragments.install.notice.pairing.PairingWifiPasswordFragment;
import com.lorvivik.thermostat.fragments.install.notice.pairing.PairingWifiSsidPasswordFragment;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingBackWorkFragment;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingCompleteFragment;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingCompleteModesFragment;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingCompleteProgrammingFragment;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingContractFragment;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingFragment;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingGeolocationActivateDeviceFragment;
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
import com.lorvivik.thermostat.fragments.menu.SettingsThermostatFragment;
import com.lorvivik.thermostat.fragments.menu.SharedAccessAccountFragment;
import com.lorvivik.thermostat.fragments.menu.SharedAccessFragment;
import com.lorvivik.thermostat.fragments.menu.TutorialFragment;
import com.lorvivik.thermostat.fragments.menu.help.FaqFragment;
import com.lorvivik.thermostat.fragments.menu.help.HelpFragment;
import com.lorvivik.thermostat.fragments.menu.help.NoticeProductFragment;
import com.lorvivik.thermostat.fragments.welcome.ApiServerFragment;
import com.lorvivik.thermostat.fragments.welcome.LoginFragment;
import com.lorvivik.thermostat.fragments.welcome.WelcomeFragment;
import com.lorvivik.thermostat.fragments.welcome.onboarding.OnboardingFragment;
import com.lorvivik.thermostat.receivers.GeoFencingUnregisteredReceiver;
import com.lorvivik.thermostat.services.geoFencing.GeoFencingEventIntentService;
import com.lorvivik.thermostat.services.notification.NotificationMessageService;
import com.lorvivik.thermostat.views.AnimModeView;
import com.lorvivik.thermostat.views.CoachingResultsChartView;
import com.lorvivik.thermostat.views.CoachingRunningChartView;
import com.lorvivik.thermostat.views.DayProgrammingHourButton;
import com.lorvivik.thermostat.views.DayProgrammingPieView;
import com.lorvivik.thermostat.views.DayProgrammingView;
import com.lorvivik.thermostat.views.DrawerDerogationContentView;
import com.lorvivik.thermostat.views.DrawerDerogationView;
import com.lorvivik.thermostat.views.DrawerNavigationListItemView;
import com.lorvivik.thermostat.views.DrawerNavigationListView;
import com.lorvivik.thermostat.views.HomeTemperaturePicker;
import com.lorvivik.thermostat.views.HomeTemperaturePickerView;
import com.lorvivik.thermostat.views.LoaderView;
import com.lorvivik.thermostat.views.ModeButton;
import com.lorvivik.thermostat.views.ModeSelectorView;
import com.lorvivik.thermostat.views.ModeTimelineItemView;
import com.lorvivik.thermostat.views.ModeTimelineView;
import com.lorvivik.thermostat.views.ProgrammingEditionAddView;
import com.lorvivik.thermostat.views.ProgrammingEditionDuplicateView;
import com.lorvivik.thermostat.views.TabMenuView;
import com.lorvivik.thermostat.views.TemperaturePicker;
import com.lorvivik.thermostat.views.TemperatureSettingsView;
import com.lorvivik.thermostat.views.TemperatureView;
import com.lorvivik.thermostat.views.WeatherView;
import com.lorvivik.thermostat.views.WeekProgrammingRecyclerView;

import dagger.android.AndroidInjector;

/**
 * Extending AndroidInjector<ThermostatApplication> adds an inherited inject(ThermostatApplication)
 * method. It fills the application object's own injected members the same way the methods below
 * fill other objects.
 */
public interface ApplicationComponent extends AndroidInjector<ThermostatApplication> {

    /**
     * This is the only way declared here to obtain the component. create receives the running
     * ThermostatApplication, and every inject method below is called on the component it returns.
     */
    interface Factory {
        ApplicationComponent create(ThermostatApplication application);
    }

    // Methods to inject each specific component if needed
    void injectWelcomeActivity(WelcomeActivity activity);
    /**
     * Activities are constructed by the Android framework, not by the graph. Each one must pass
     * itself to its method before any injected field is read. Until that call those fields keep
     * their Java defaults, null for object references.
     */
    void injectLaunchActivity(LaunchActivity activity);
    void injectMainActivity(MainActivity activity);
    void injectHistoryActivity(HistoryActivity activity);

    /**
     * Custom views are built by their own constructors, during layout inflation or in code, so the
     * graph does not create them. Each view instance must pass itself in after construction, once
     * per instance, because one call assigns into that single object only.
     */
    void injectWeatherView(final WeatherView view);
    void injectTemperatureSettingsView(TemperatureSettingsView modeSettingView);
    void injectProgrammingEditionDuplicateView(ProgrammingEditionDuplicateView programmingEditionDuplicateView);
    void injectTemperatureView(TemperatureView temperatureView);
    void injectDrawerDerogationView(DrawerDerogationView drawerDerogationView);
    void injectDrawerDerogationContentView(DrawerDerogationContentView drawerDerogationContentView);
    void injectDrawerNavigationListView(DrawerNavigationListView drawerNavigationListView);
    void injectAnimModeView(AnimModeView animModeView);
    void injectHomeTemperaturePickerView(HomeTemperaturePickerView view);
    void injectTabMenuView(TabMenuView tabMenuView);
    void injectCoachingRunningChartView(CoachingRunningChartView coachingRunningChartView);
    /**
     * The final modifier on a parameter is not part of a method's signature. It places no
     * requirement on callers or on the implementation.
     */
    void injectCoachingResultsChartView(final CoachingResultsChartView view);
    void injectDayProgrammingView(DayProgrammingView weekProgrammingView);
    void injectDayProgrammingHourButton(DayProgrammingHourButton dayProgrammingHourButton);
    void injectDayProgrammingPieView(DayProgrammingPieView dayProgrammingPieView);
    void injectModeButton(ModeButton button);
    /**
     * Members injection follows the declared parameter type. An object handed to a method whose
     * parameter is one of its supertypes gets only the members declared in that supertype and
     * above. A subclass with its own injected members therefore needs a method that names its
     * exact type.
     */
    void injectHomeTemperaturePicker(final HomeTemperaturePicker picker);
    void injectTemperaturePicker(final TemperaturePicker picker);

    void injectLoaderView(final LoaderView view);
    /**
     * Injecting the enclosing fragment does not reach nested objects such as this one, because
     * members injection assigns into a single object. Whichever code creates each instance must
     * call this method on it.
     */
    void injectCoachingDetailsHome(final CoachingDetailsFragment.CoachingDetailsHome coachingDetailsHome);
    void injectWeekProgrammingFragment(final MainProgrammingFragment.WeekProgrammingFragment weekProgrammingFragment);
    /**
     * Injecting the adapter fills the adapter object only. Any view holders it later creates are
     * separate objects and receive nothing from this call.
     */
    void injectWeekProgrammingAdapter(final WeekProgrammingRecyclerView.WeekProgrammingAdapter adapter);

    void injectModeTimelineView(ModeTimelineView modeTimelineView);
    void injectModeSelectorView(ModeSelectorView view);
    /**
     * Injecting one view never reaches the child views it contains. Each child with injected
     * members must call its own method.
     */
    void injectModeTimelineItemView(final ModeTimelineItemView modeTimelineItemView);
    void injectProgrammingEditionAddView(ProgrammingEditionAddView progEditionAddView);
    void injectDrawerNavigationListItemView(DrawerNavigationListItemView overrideView);

    /**
     * Dialogs, like views and fragments, are not built by the graph. Each must be passed in before
     * its injected members are used.
     */
    void injectBaseDialog(BaseDialog dialog);
    void injectDerogationButtonFeatureDialog(DerogationButtonFeatureDialog dialog);
    void injectThermostatSelectorDialog(ThermostatSelectorDialog dialog);
    void injectRatingDialog(RatingDialog ratingDialog);

    /**
     * The framework also re-creates fragments, for example after a configuration change or when
     * restoring state after the process was killed. The injection call has to run again on each
     * new instance, not once per screen.
     */
    void injectMainFragment(MainFragment fragment);
    void injectWelcomeFragment(WelcomeFragment fragment);
    void injectLoginFragment(LoginFragment loginFragment);
    void injectApiServerFragment(ApiServerFragment apiServerFragment);
    void injectListDetailsWeatherViewHolder(final CoachingDetailsFragment.ListDetailsWeatherViewHolder listDetailsWeatherViewHolder);
    void injectMainHomeFragment(MainHomeFragment mainHomeFragment);
    void injectMainHomeTemperatureTypeFragment(MainHomeTemperatureTypeFragment fragment);
    void injectMainProgrammingFragment(MainProgrammingFragment mainProgrammingFragment);
    void injectMainProgrammingEditionFragment(MainProgrammingEditionFragment fragment);
    void injectMainProgrammingEditionPagerPieFragment(MainProgrammingEditionPagerPieFragment fragment);
    void injectMainDhwFragment(MainDhwFragment mainDhwFragment);
    void injectMainDhwProgrammingFragment(MainDhwProgrammingFragment mainDhwProgrammingFragment);
    void injectMainDhwPeakRelayInfoFragment(MainDhwPeakRelayInfoFragment mainDhwPeakRelayInfoFragment);

    // Programming
    void injectProgrammingFragment(ProgrammingFragment programmingFragment);
    /**
     * A new class with injected members needs a method of this one-parameter, void form for its
     * exact type. Without one, nothing fills those members and they stay null.
     */
    void injectProgrammingContractFragment(ProgrammingContractFragment programmingFragment);
    void injectProgrammingBackWorkFragment(ProgrammingBackWorkFragment programmingFragment);
    void injectProgrammingGoWorkFragment(ProgrammingGoWorkFragment programmingFragment);
    void injectProgrammingWakeUpFragment(ProgrammingWakeUpFragment programmingFragment);
    void injectProgrammingHomeTemperatureFragment(ProgrammingHomeTemperatureFragment programmingFragment);
    void injectProgrammingHomeNoonFragment(ProgrammingHomeNoonFragment programmingFragment);
    void injectProgrammingHomeAllDayFragment(ProgrammingHomeAllDayFragment programmingFragment);
    void injectProgrammingHeatingSystemFragment(ProgrammingHeatingSystemFragment programmingFragment);
    void injectProgrammingHeatingSystemEquipmentsFragment(ProgrammingHeatingSystemEquipmentsFragment programmingFragment);
    void injectProgrammingSleepFragment(ProgrammingSleepFragment programmingFragment);
    void injectProgrammingGeolocationFragment(ProgrammingGeolocationFragment programmingFragment);
    void injectProgrammingGeolocationModeFragment(ProgrammingGeolocationModeFragment programmingFragment);
    void injectProgrammingGeolocationActivateDeviceFragment(ProgrammingGeolocationActivateDeviceFragment programmingFragment);
    void injectProgrammingCompleteFragment(ProgrammingCompleteFragment programmingFragment);
    void injectProgrammingCompleteProgrammingFragment(ProgrammingCompleteProgrammingFragment programmingFragment);
    void injectProgrammingCompleteModesFragment(ProgrammingCompleteModesFragment programmingFragment);

    // Installation
    void injectActivationCountryFragment(ActivationCountryFragment activationCountryFragment);
    void injectActivationQRCodeFragment(ActivationQRCodeFragment fragment);
    void injectActivationWaitingThermostatFragment(ActivationWaitingThermostatFragment activationWaitingThermostatFragment);
    void injectActivationEmailFragment(final ActivationEmailFragment activationEmailFragment);
    void injectActivationPinExistsFragment(ActivationPinExistsFragment activationPinExistsFragment);
    void injectActivationPinResetFragment(ActivationPinResetFragment activationPinResetFragment);
    void injectActivationManualPinFragment(ActivationManualPinFragment activationWaitingThermostatFragment);
    void injectInstallLocationFragment(InstallLocationFragment installLocationFragment);
    void injectNamingThermostatFragment(NamingThermostatFragment fragment);
    void injectDocumentsValidationFragment(final DocumentsValidationFragment documentsValidationFragment);

    // Notice
    void injectNoticeProductFragment(NoticeProductFragment fragment);
    void injectNoticeSummaryFragment(NoticeSummaryFragment fragment);
    void injectNoticePairingReceptorNamingFragment(NoticePairingReceptorNamingFragment fragment);
    void injectNoticePairingReceptorLedFragment(NoticePairingReceptorLedFragment fragment);
    void injectNoticeReceptorDeleteFragment(NoticeReceptorDeleteFragment fragment);
    void injectNoticeReceptorIdentifyWakeFragment(NoticeReceptorIdentifyWakeFragment fragment);
    void injectNoticeReceptorPairingWake(NoticeReceptorPairingWake fragment);
    void injectNoticeReceptorDeleteWakeFragment(NoticeReceptorDeleteWakeFragment fragment);
    void injectNoticeReceptorSummaryFragment(NoticeReceptorSummaryFragment fragment);
    void injectNoticeReceptorOpenProtection(NoticeReceptorOpenProtection fragment);

    // Notice - Pairing
    void injectPairingPlugGatewayFragment(PairingPlugGatewayFragment fragment);
    void injectPairingConnectToGatewayFragment(PairingConnectToGatewayFragment fragment);
    void injectPairingSuccessFragment(PairingSuccessFragment fragment);
    void injectPairingWifiPasswordFragment(PairingWifiPasswordFragment fragment);
    void injectPairingWifiSsidPasswordFragment(PairingWifiSsidPasswordFragment fragment);
    void injectPairingConnectGatewayToServerFragment(PairingConnectGatewayToServerFragment fragment);
    void injectPairingConnectGatewayToWifiFragment(PairingConnectGatewayToWifiFragment fragment);
    void injectPairingConnectGatewayManuallyFragment(PairingConnectGatewayManuallyFragment fragment);

    // Coaching
    void injectCoachingFragment(CoachingFragment coachingFragment);
    void injectCoachingResultsFragment(CoachingResultsFragment fragment);
    void injectCoachingFirstTimeFragment(CoachingFirstTimeFragment coachingFirstTimeFragment);
    void injectCoachingLearningFragment(CoachingLearningFragment coachingLearningFragment);
    void injectCoachingQuestionsFragment(CoachingQuestionsFragment coachingQuestionsFragment);
    void injectCoachingQuestionStep1Fragment(CoachingQuestionStep1Fragment coachingQuestionStep1Fragment);
    void injectCoachingQuestionStep1bisFragment(CoachingQuestionStep1bisFragment coachingQuestionStep1bisFragment);
    void injectCoachingQuestionStep5Fragment(CoachingQuestionStep5Fragment coachingQuestionStep5Fragment);
    void injectCoachingHistoryFragment(final CoachingHistoryFragment coachingHistoryFragment);
    // Coaching - History
    void injectHistoryFragment(final HistoryFragment historyFragment);

    // Menu
    void injectDashboardFragment(final DashboardFragment dashboardFragment);
    void injectAccountFragment(final AccountFragment accountFragment);
    void injectAccountDevicesFragment(final AccountDevicesFragment accountDevicesFragment);
    void injectMainModesFragment(MainModesFragment mainModesFragment);
    void injectMainCoachingFragment(MainCoachingFragment fragment);
    void injectMainModeGeofencingSettingsFragment(MainModeGeofencingSettingsFragment fragment);
    void injectMainModeGeofencingSettingsZonesFragment(MainModeGeofencingSettingsZonesFragment fragment);
    void injectMainModesEditionFragment(MainModesEditionFragment mainModesEditionFragment);
    /**
     * Pager pages nested in MainModesEditionFragment are separate objects from the fragment. Each
     * page a pager creates must be injected on its own before it reads an injected field.
     */
    void injectPagerNumberPickerFragment(MainModesEditionFragment.PagerNumberPickerFragment pagerNumberPickerFragment);
    void injectPagerSwitchFragment(MainModesEditionFragment.PagerSwitchFragment pagerSwitchFragment);

    void injectMessagesFragment(final MessagesFragment messagesFragment);
    void injectHelpFragment(HelpFragment settingFragment);
    void injectFaqFragment(final FaqFragment faqFragment);
    void injectSettingsFragment(SettingsFragment settingFragment);
    void injectSettingsThermostatFragment(SettingsThermostatFragment settingsThermostatFragment);
    void injectSettingsCoolingFragment(SettingsCoolingFragment settingsCoolingFragment);
    void injectSharedAccessAccountFragment(SharedAccessAccountFragment sharedAccessAccountFragment);
    void injectSharedAccessFragment(SharedAccessFragment sharedAccessFragment);
    void injectAddAccountViewHolder(SharedAccessFragment.AddAccountViewHolder addAccountViewHolder);
    void injectTutorialFragment(final TutorialFragment tutorialFragment);
    void injectLogsFragment(LogsFragment logsFragment);

    // Thermostat Disconnected
    void injectThermostatDisconnectedFragment(final ThermostatDisconnectedFragment fragment);
    void injectThermostatDisconnectedPersistFragment(final ThermostatDisconnectedPersistFragment fragment);
    void injectThermostatDisconnectedBatteryFragment(final ThermostatDisconnectedBatteryFragment fragment);

    /**
     * The system instantiates a broadcast receiver for the broadcasts it handles. Each new
     * receiver instance must inject itself before touching its injected fields.
     */
    void injectGeoFencingUnregisteredReceiver(GeoFencingUnregisteredReceiver geoFencingUnregisteredReceiver);
    /**
     * The same rule holds for services, which the system also creates. The call must come before
     * the service first reads an injected field.
     */
    void injectGeoFencingEventIntentService(GeoFencingEventIntentService geoFencingEventIntentService);
    void injectOnboardingFragment(OnboardingFragment onboardingFragment);
    void injectRatingComment(RatingComment goodRatingComment);
    void injectNotificationMessageService(NotificationMessageService notificationMessageService);

}
