/*
 * Edits the heating-mode temperatures, the freeze settings and the phone's geofencing for a
 * thermostat on a swipeable pager with animated transitions. The base class loads the phone's
 * geofencing activation through createRequest and hands it to onResult, which builds the pager and
 * plays the entrance animation that showLoading prepared. Each page publishes its edits through a
 * subject that the adapter subscribes to, and those edits are written into this fragment's local
 * fields. hasUnsavedChanges compares those fields with the thermostat manager, and
 * createSaveRequest turns the differences into one chained Completable.
 */
package com.lorvivik.thermostat.fragments;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding3.view.RxView;
import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.AppRatingManager;
import com.lorvivik.thermostat.datas.LocationServicesManager;
import com.lorvivik.thermostat.datas.SharedPreferencesManager;
import com.lorvivik.thermostat.datas.ThermostatMode;
import com.lorvivik.thermostat.dialogs.LoadingDialog;
import com.lorvivik.thermostat.dialogs.ModeFreezeDialog;
import com.lorvivik.thermostat.dialogs.ModeInfoDialog;
import com.lorvivik.thermostat.models.thermostat.GeofencingDeltaZoneSettings;
import com.lorvivik.thermostat.models.thermostat.GeofencingDistanceZoneSettings;
import com.lorvivik.thermostat.models.thermostat.HeatingModes;
import com.lorvivik.thermostat.models.thermostat.SmartPhoneGeoFencing;
import com.lorvivik.thermostat.models.user.User;
import com.lorvivik.thermostat.utils.Device;
import com.lorvivik.thermostat.utils.MetricsUtils;
import com.lorvivik.thermostat.utils.NavigationUtils;
import com.lorvivik.thermostat.views.AnimModeView;
import com.lorvivik.thermostat.views.ModeButton;
import com.lorvivik.thermostat.views.NumberPicker;
import com.lorvivik.thermostat.views.TemperaturePicker;
import com.lorvivik.thermostat.views.UnTouchableSlowViewPager;
import com.trello.rxlifecycle3.android.FragmentEvent;

import icepick.State;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

import javax.inject.Inject;

import kotlin.Unit;

import timber.log.Timber;

public class MainModesEditionFragment extends BaseApiGetPutFragment<SmartPhoneGeoFencing>
    implements ViewPager.OnPageChangeListener {

  @Inject LocationServicesManager locationServicesManager;
  @Inject SharedPreferencesManager sharedPreferencesManager;
  @Inject User user;
  @Inject AppRatingManager appRatingManager;

  @BindView(R.id.viewpager) UnTouchableSlowViewPager mViewPager;
  @BindView(R.id.anim_mode_view) AnimModeView mAnimModeView;
  @BindView(R.id.left_button) View mLeftButton;
  @BindView(R.id.left_button_container) View mLeftButtonContainer;
  @BindView(R.id.right_button) View mRightButton;
  @BindView(R.id.right_button_container) View mRightButtonContainer;
  @BindView(R.id.info_button) ImageButton mInfoButton;
  @BindView(R.id.freeze_button) Button mFreezeButton;
  @BindView(R.id.geofencing_settings_button) ImageButton mGeofencingSettingsButton;
  @BindView(R.id.mode_button) ModeButton mModeButton;

  /**
   * Type of the mode on screen: seeded from the "modeType" argument, kept across recreation by the
   * state saver, and updated while swiping once a page passes halfway.
   */
  @State String mCurrentModeType;

  /**
   * Edited values, seeded from the thermostat manager in onViewCreated, so nothing counts as
   * changed until a page, the freeze dialog or the switch writes to them.
   */
  private float atHomeTemperature;
  private float awayTemperature;
  private float sleepTemperature;
  private float freezeTemperature;
  private int freezeDuration;
  /**
   * geoFencingActivated holds the server's value from onResult and geoFencingEnabled the local
   * switch value; they differ exactly when geofencing needs saving.
   */
  private boolean geoFencingActivated;
  private boolean geoFencingEnabled;
  /**
   * Last zone distances and delta, cached by applyZones.
   */
  private int zone1;
  private int zone2;
  private int zone3;
  private float delta;

  /**
   * Positive clicks are observed on the main thread and disposed with the fragment lifecycle. This
   * runs both when the dialog is shown and in onResume, because a dialog restored after recreation
   * has no subscriber.
   */
  @SuppressLint("CheckResult")
  private void subscribeFreezeDialog(ModeFreezeDialog dialog) {
    dialog
        .getPositiveClicks()
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindToLifecycle())
        .subscribe(o -> onFreezeDialogResult(dialog, o), Throwable::printStackTrace);
  }

  /**
   * Only copies the dialog's values into the edited fields; they reach the thermostat when
   * createSaveRequest runs.
   */
  private void onFreezeDialogResult(final ModeFreezeDialog dialog, Object o) {
    freezeTemperature = dialog.getTemperature();
    freezeDuration = dialog.getDays();
  }

  /**
   * Moves the mode view down by its own height so it sits off its bottom edge, ready for the
   * slide-up in onResult.
   */
  private void hideModeView(Unit unit) {
    mAnimModeView.setTranslationY(mAnimModeView.getHeight());
  }

  /**
   * Manager updates go straight to the animation view; the null check covers emissions that arrive
   * while the bound view field is null.
   */
  private void onDeltaSettingsChanged(GeofencingDeltaZoneSettings geofencingDeltaZoneSettings) {
    if (mAnimModeView != null) {
      mAnimModeView.setGeofencingDeltaSettings(geofencingDeltaZoneSettings.getDelta());
    }
  }

  private void onZoneSettingsChanged(
      GeofencingDistanceZoneSettings geofencingDistanceZoneSettings) {
    if (mAnimModeView != null) {
      mAnimModeView.setDistances(
          geofencingDistanceZoneSettings.getZone1(),
          geofencingDistanceZoneSettings.getZone2(),
          geofencingDistanceZoneSettings.getZone3());
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Looks the dialog up by the tag that showFreezeDialog uses, so a dialog that outlived a
    // recreation of this fragment gets its click subscription back.
    ModeFreezeDialog dialog = (ModeFreezeDialog) getParentFragmentManager().findFragmentByTag(ModeFreezeDialog.class.getName());
    if (dialog != null) subscribeFreezeDialog(dialog);
  }

  @SuppressLint("CheckResult")
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Injection must come first because the injected user and managers are read below.
    ThermostatApplication.from(getContext()).getApplicationComponent().injectMainModesEditionFragment(this);
    // On recreation mCurrentModeType has already been restored from saved state, so the argument
    // is read only on a fresh start.
    if (savedInstanceState == null) {
      this.mCurrentModeType = getArguments().getString("modeType");
    }
    ThermostatMode currentMode = thermostatManager.getMode(mCurrentModeType);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      mModeButton.setTransitionName(mCurrentModeType);
    }
    mModeButton.setMode(currentMode);
    // Without "adult" access the pager ignores touch and both arrows are hidden, so the mode
    // cannot be switched.
    boolean hasAccess = user.hasAccess("adult");
    mViewPager.setTouchable(hasAccess);

    mLeftButton.setVisibility(hasAccess ? View.VISIBLE : View.GONE);
    mRightButton.setVisibility(hasAccess ? View.VISIBLE : View.GONE);

    // Seeding from the manager keeps hasModeChanged false until a value is edited.
    atHomeTemperature = thermostatManager.getMode("at_home").getProgress();
    awayTemperature = thermostatManager.getMode("away").getProgress();
    sleepTemperature = thermostatManager.getMode("sleep").getProgress();
    freezeTemperature = thermostatManager.getMode("freeze").getProgress();
    freezeDuration = thermostatManager.getFreezeFromAwayDays();

    mFreezeButton.setVisibility(
        mCurrentModeType != null && mCurrentModeType.equals("away") ? View.VISIBLE : View.INVISIBLE);
    mGeofencingSettingsButton.setVisibility(
        mCurrentModeType != null && mCurrentModeType.equals("geofencing") ? View.VISIBLE
            : View.INVISIBLE);

    // Builds the freeze button icon from the background bitmap with the freeze mode's small icon
    // drawn centred on top. SRC_IN keeps the icon's alpha and replaces its colour with the mode
    // colour. For a 96px background and a 48px icon, the offset is (96 - 48) / 2 = 24 on each
    // axis.
    Bitmap bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_button_mode_freeze);
    Bitmap iconBitmap =
        ((BitmapDrawable) thermostatManager.getMode("freeze").getDefaultColoredSmallIcon()).getBitmap();
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColorFilter(
        new PorterDuffColorFilter(
            thermostatManager.getMode("freeze").getDefaultColor(), PorterDuff.Mode.SRC_IN));
    Bitmap result =
        Bitmap.createBitmap(bgBitmap.getWidth(), bgBitmap.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(result);
    canvas.drawBitmap(bgBitmap, 0, 0, null);
    canvas.drawBitmap(
        iconBitmap,
        (float) (bgBitmap.getWidth() - iconBitmap.getWidth()) / 2,
        (float) (bgBitmap.getHeight() - iconBitmap.getHeight()) / 2,
        paint);
    mFreezeButton.setCompoundDrawablesWithIntrinsicBounds(
        null, null, new BitmapDrawable(getResources(), result), null);

    // The functioning mode is set only when a thermostat is loaded; the transition for the initial
    // mode is created either way.
    if (thermostatManager.getThermostat() != null) {
      mAnimModeView.setThermostatFunctioningMode(
          thermostatManager.getThermostat().getReversibility().getFunctioningMode());
    }
    mAnimModeView.createTransition(mCurrentModeType);

    zone1 = thermostatManager.getGeofencingDistance().getZone1();
    zone2 = thermostatManager.getGeofencingDistance().getZone2();
    zone3 = thermostatManager.getGeofencingDistance().getZone3();
    delta = thermostatManager.getGeofencingDeltas().getDelta();
    // The current zone settings are applied once here; the two subscriptions below keep the
    // animation view in step with later changes.
    applyZones(zone1, zone2, zone3, delta);

    thermostatManager.observeGeofencingDeltas()
        .compose(bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onDeltaSettingsChanged, Throwable::printStackTrace);

    thermostatManager.observeGeofencingDistance()
        .compose(bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onZoneSettingsChanged, Throwable::printStackTrace);
  }

  @Override
  public String getScreenName() {
    return getString(R.string.modes_title);
  }

  /**
   * True when the local switch value differs from the activation reported by the server.
   */
  protected boolean hasGeoFencingChanged() {
    return geoFencingActivated!=geoFencingEnabled;
  }

  /**
   * Each edited value is compared with the manager's stored one using plain !=, so any float
   * difference counts as a change.
   */
  protected boolean hasModeChanged() {
    return thermostatManager.getMode("at_home").getProgress() != atHomeTemperature
        || thermostatManager.getMode("away").getProgress() != awayTemperature
        || thermostatManager.getMode("sleep").getProgress() != sleepTemperature
        || thermostatManager.getMode("freeze").getProgress() != freezeTemperature
        || thermostatManager.getFreezeFromAwayDays() != freezeDuration;
  }

  @Override
  protected void onResult(SmartPhoneGeoFencing smartPhoneGeoFencing) {
    // geoFencingActivated takes the server value, and geoFencingEnabled becomes true if either
    // that value or an earlier local value was true; this statement never sets it back to false.
    // For server false and local true, enabled stays true and hasGeoFencingChanged reports a
    // change.
    geoFencingEnabled = (geoFencingActivated = smartPhoneGeoFencing.isGeoFencingActivated())||geoFencingEnabled;
    // The adapter is built only now because getItem reads geoFencingEnabled and the temperature
    // fields.
    PagerAdapter adapter = new PagerAdapter(getChildFragmentManager());
    mViewPager.setAdapter(adapter);
    mViewPager.addOnPageChangeListener(this);
    // indexOfMode falls back to page 0 when the mode type is not found.
    mViewPager.setCurrentItem(adapter.indexOfMode(mCurrentModeType));
    // animation d'ouverture
    mAnimModeView.setTranslationY(mAnimModeView.getHeight());
    mAnimModeView.animate().translationY(0);
    // The containers and buttons fade in and slide back from the offsets set in showLoading after
    // 300 ms, and the pager follows after 600 ms.
    mLeftButtonContainer.animate().alpha(1).translationX(0).setStartDelay(300);
    mRightButtonContainer.animate().alpha(1).translationX(0).setStartDelay(300);
    mInfoButton.animate().alpha(1).setStartDelay(300);
    mFreezeButton.animate().alpha(1).setStartDelay(300);
    mGeofencingSettingsButton.animate().alpha(1).setStartDelay(300);
    mViewPager.animate().alpha(1).setStartDelay(600);

    // Applies the idle-state updates for the initial page at once: button visibility and
    // applyCurrentMode.
    onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
  }

  /**
   * Stores the values even when the view is gone, and pushes them to the animation view only while
   * it is bound.
   */
  public void applyZones(int zone1, int zone2, int zone3, float delta) {
    this.zone1 = zone1;
    this.zone2 = zone2;
    this.zone3 = zone3;
    this.delta = delta;
    if (mAnimModeView != null) {
      mAnimModeView.setDistances(zone1, zone2, zone3);
      mAnimModeView.setGeofencingDeltaSettings(this.delta);
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    // position is the page on the left of the scroll, and positionOffset is the fraction moved
    // toward the next page. getModeAt clamps position + 1, so on the last page both modes are the
    // same.
    PagerAdapter adapter = (PagerAdapter) this.mViewPager.getAdapter();
    ThermostatMode mode = adapter.getModeAt(position);
    ThermostatMode nextMode = adapter.getModeAt(position + 1);

    ValueAnimator animator =
        mAnimModeView.createModeTransition(mode.getType(), nextMode.getType());
    if (animator != null) {
      // The transition animator is scrubbed rather than played: a 400 ms animator at offset 0.25
      // is set to 100 ms.
      animator.setCurrentPlayTime(Math.round(animator.getDuration() * positionOffset));
    }

    // Alpha falls from 1 to 0 over the first half of the scroll and rises back over the second
    // half: offset 0.25 gives 0.5, 0.5 gives 0, and 0.75 gives 0.5.
    float modeButtonAlpha =
        Math.min(
            1, Math.max(0, positionOffset < 0.5f ? 1 - positionOffset * 2 : (positionOffset - 0.5f) * 2));
    int transitionDistance = MetricsUtils.dpToPx(getResources(), 50);
    // While fading out, the button drifts left by up to half the 50dp distance, then fades in from
    // the right: offset 0.25 gives -distance/4 and 0.75 gives +distance/4.
    mModeButton.setTranslationX(
        (1 - modeButtonAlpha)
            * (positionOffset < 0.5f ? -transitionDistance : transitionDistance)
            / 2);
    // The shown mode flips to the next one at the halfway point, where alpha is 0.
    // mCurrentModeType follows it, so showInfo and the saved state use the mode on screen.
    mode = positionOffset < 0.5f ? adapter.getModeAt(position) : adapter.getModeAt(position + 1);
    mCurrentModeType = mode.getType();
    mModeButton.setMode(mode);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      mModeButton.setTransitionName(mModeButton.getMode().getType());
    }

    mModeButton.setAlpha(modeButtonAlpha);
    mLeftButton.setAlpha(modeButtonAlpha);
    mRightButton.setAlpha(modeButtonAlpha);
    mLeftButton.setTranslationX(-transitionDistance * (1 - modeButtonAlpha));
    mRightButton.setTranslationX(transitionDistance * (1 - modeButtonAlpha));

    boolean hasAccess = user.hasAccess("adult");
    // The left arrow hides on the first page until the scroll passes halfway. The right arrow
    // hides on the last page, or on the page before it once past halfway. Both hide without
    // "adult" access.
    mLeftButton.setVisibility(
        position == 0 && positionOffset < 0.5f || !hasAccess ? View.GONE : View.VISIBLE);
    mRightButton.setVisibility(
        position == mViewPager.getAdapter().getCount() - 2 && positionOffset > 0.5f
                || position == mViewPager.getAdapter().getCount() - 1
                || !hasAccess
            ? View.GONE
            : View.VISIBLE);
  }

  @Override
  protected Completable createSaveRequest() {
    // all stays null when neither the modes nor geofencing changed.
    Completable all = null;
    if (hasModeChanged()) {
      // A value is sent only when it differs from the stored one; unchanged values are passed as
      // null.
      Float atHomeTemp =
          thermostatManager.getMode("at_home").getProgress() != atHomeTemperature
              ? atHomeTemperature
              : null;
      Float awayTemp =
          thermostatManager.getMode("away").getProgress() != awayTemperature
              ? awayTemperature
              : null;
      Float sleepTemp =
          thermostatManager.getMode("sleep").getProgress() != sleepTemperature
              ? sleepTemperature
              : null;
      Float freezeTemp =
          thermostatManager.getMode("freeze").getProgress() != freezeTemperature
              ? freezeTemperature
              : null;
      // The duration is edited in days and multiplied by 24, so 3 days becomes 72.
      Integer freezeDuration = thermostatManager.getFreezeFromAwayDays() != this.freezeDuration ? this.freezeDuration * 24 : null;
      HeatingModes heatingModes =
          new HeatingModes(
              atHomeTemp, sleepTemp, awayTemp, null, null, freezeTemp, null, freezeDuration);
      all = thermostatManager.saveHeatingModes(heatingModes);
    }
    if (hasGeoFencingChanged()){
      Completable geofenceRequest = null;
      // Enabling registers the geofence with the current zone distances copied into a new settings
      // object, and disabling removes it. In both cases onErrorComplete lets the server update run
      // even when the local step fails.
      if (geoFencingEnabled) {
        GeofencingDistanceZoneSettings distanceZoneSettings = thermostatManager.getGeofencingDistance();
        geofenceRequest =
            locationServicesManager.enableGeofencing(getActivity(), thermostatManager.getThermostat(),
                new GeofencingDistanceZoneSettings(distanceZoneSettings.getZone1(), distanceZoneSettings.getZone2(), distanceZoneSettings.getZone3()))
                .onErrorComplete()
                .andThen(
                    apiManager.updateGeofencingSettings(
                        thermostatManager.getThermostat().getId(), Device.getDeviceId(getContext()), true));
      } else {
        geofenceRequest =
            locationServicesManager
                .removeGeofence(getActivity(), thermostatManager.getThermostat().getId())
                .onErrorComplete()
                .andThen(apiManager.updateGeofencingSettings(thermostatManager.getThermostat().getId(), Device.getDeviceId(getContext()), false));
      }
      // When both changed, the geofencing request runs after the heating-mode save completes.
      if(all==null) all = geofenceRequest;
      else all=all.andThen(geofenceRequest);
    }
    return all;
  }

  @Override
  protected boolean hasUnsavedChanges() {
    return hasModeChanged() || hasGeoFencingChanged();
  }

  @Override
  protected boolean isCancelable() {
    return true;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_main_modes_edition, container, false);
  }

  @OnClick(R.id.main_activity_mode_right_button)
  public void nextMode() {
    // The adapter is set only in onResult, so a click before the data loads does nothing.
    if (this.mViewPager.getAdapter() != null) {
      if (this.mViewPager.getCurrentItem() == this.mViewPager.getAdapter().getCount() - 1) {
        return;
      }
      this.mViewPager.setCurrentItem(this.mViewPager.getCurrentItem() + 1, true);
    }
  }

  @Override
  protected void showSaveError(Throwable e) {
    // A cancelled save shows nothing, and neither do errors whose message mentions refused or
    // disabled location. A null message is treated as empty, and every other error goes to the
    // base handler.
    if (e instanceof CancellationException) return;
    String errorMessage = e.getMessage() != null ? e.getMessage() : "";
    if (errorMessage.contains("Location permission denied")
        || errorMessage.contains("Location deactivated")) {
      // Location refused or turned off: no error shown
    } else {
      super.showSaveError(e);
    }
  }

  @OnClick(R.id.main_activity_mode_left_button)
  public void previousMode() {
    if (this.mViewPager.getCurrentItem() == 0) {
      return;
    }
    this.mViewPager.setCurrentItem(this.mViewPager.getCurrentItem() - 1, true);
  }

  @Override
  protected void navigateBack() {
    // The manager is read before super.navigateBack(), so the rating dialog uses the manager this
    // fragment was attached to.
    FragmentManager fragmentManager = getParentFragmentManager();
    super.navigateBack();
    appRatingManager.showRatingDialog(fragmentManager);
  }

  @OnClick(R.id.main_activity_mode_change_info)
  public void showFreezeDialog() {
    // The dialog opens with the edited freeze values, not the stored ones. It is tagged with its
    // class name so onResume can find it again.
    ModeFreezeDialog dialog =
        ModeFreezeDialog.newInstance(getContext(), freezeTemperature, freezeDuration);
    dialog.show(getParentFragmentManager(), ModeFreezeDialog.class.getName());
    subscribeFreezeDialog(dialog);
  }

  @OnClick(R.id.main_activity_geofencing_settings)
  public void showGeofencingSettings() {
    Bundle args = new Bundle();
    // Passes the activation reported by the server, not the local switch value.
    args.putBoolean("activated", geoFencingActivated);
    NavigationUtils.showFragmentWithSharedElements(
          getParentFragmentManager(), MainModeGeofencingSettingsFragment.class, args, true, null, 1, true, true);
  }

  @OnClick(R.id.main_activity_mode_information)
  public void showInfo() {
    // mCurrentModeType tracks the page on screen once a swipe passes halfway.
    ModeInfoDialog.newInstance(getContext(), thermostatManager.getMode(mCurrentModeType).getInfo())
        .show(getParentFragmentManager(), ModeInfoDialog.class.getName());
  }

  @Override
  public void onPageSelected(int position) {
    Timber.d("onPageSelected: %d", position);
  }

  @Override
  public void onPageScrollStateChanged(int state) {
    // Once scrolling settles, the freeze and settings buttons show only on their own mode's page,
    // and the animation view applies the current mode. While dragging or settling, its
    // controllables are stopped instead.
    if (mAnimModeView != null && state == ViewPager.SCROLL_STATE_IDLE) {
      PagerAdapter adapter = (PagerAdapter) this.mViewPager.getAdapter();
      ThermostatMode mode = adapter.getModeAt(mViewPager.getCurrentItem());
      mFreezeButton.setVisibility(
          mode.getType().equals("away") ? View.VISIBLE : View.INVISIBLE);
      mGeofencingSettingsButton.setVisibility(
          mode.getType().equals("geofencing") ? View.VISIBLE : View.INVISIBLE);
      mAnimModeView.applyCurrentMode();
    } else if (mAnimModeView != null) {
      mAnimModeView.stopControllables();
    }
  }

  @Override
  protected Single<SmartPhoneGeoFencing> createRequest() {
    // Fetches this phone's geofencing activation for the current thermostat; the result reaches
    // onResult.
    return apiManager.getSmartPhoneGeofencingActivated(
        thermostatManager.getThermostat().getId(), Device.getDeviceId(getContext()));
  }

  @SuppressLint("CheckResult")
  @Override
  protected void showLoading() {
    // Hides the controls and pushes the arrow containers 50dp inward, so onResult can fade and
    // slide them back.
    loadingDialog = new LoadingDialog();
    loadingDialog.show(getParentFragmentManager(), getClass().getName());
    int transitionDistance = MetricsUtils.dpToPx(getResources(), 50);
    mInfoButton.setAlpha(0);
    mFreezeButton.setAlpha(0);
    mGeofencingSettingsButton.setAlpha(0);
    mLeftButtonContainer.setAlpha(0);
    mRightButtonContainer.setAlpha(0);
    mLeftButtonContainer.setTranslationX(transitionDistance);
    mRightButtonContainer.setTranslationX(-transitionDistance);
    mViewPager.setAlpha(0);
    // The mode view has no height until it is laid out, so it is hidden after the first global
    // layout rather than now.
    RxView.globalLayouts(mAnimModeView)
        .firstElement()
        .compose(bindToLifecycle())
        .subscribe(this::hideModeView, Throwable::printStackTrace);
  }

  /**
   * Page i shows the mode whose index in getAvailableModes() is the position of value i in
   * mode_editables_order. For {2,0,1}, pages 0,1,2 show modes 1,2,0. The array must contain every
   * value 0..modeCount-1, because a missing value gives index -1.
   */
  private class PagerAdapter extends FragmentPagerAdapter {

    /**
     * Modes in page order, filled once in the constructor.
     */
    List<ThermostatMode> modes = new ArrayList<>();
    /**
     * Subscription for each live page fragment, disposed in destroyItem.
     */
    Map<Fragment, Disposable> subscriptions = new HashMap<>();

    PagerAdapter(FragmentManager fragmentManager) {
      // With this behaviour only the page on screen reaches the resumed state.
      super(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
      List<ThermostatMode> thermostatModes = MainModesEditionFragment.this.thermostatManager.getAvailableModes();
      int[] fragmentOrderArray =
          MainModesEditionFragment.this.getContext().getResources().getIntArray(R.array.mode_editables_order);
      int len = fragmentOrderArray.length;
      List<Integer> fragmentOrdering = new ArrayList<>();
      for (int i = 0; i < len; i++) {
        fragmentOrdering.add(fragmentOrderArray[i]);
      }
      int modeCount = thermostatModes.size();
      for (int i = 0; i < modeCount; i++) {
        ThermostatMode mode = thermostatModes.get((fragmentOrdering).indexOf(i));
        this.modes.add(mode);
      }
    }

    private void applyPickerTemperature(
        PagerNumberPickerFragment fragment, Float temperature) {
      applyModeTemperature(fragment.getModeType(), temperature);
    }

    /**
     * The switch value, which hasGeoFencingChanged compares with geoFencingActivated.
     */
    private void applyGeoFencing(Boolean geoFencing) {
      geoFencingEnabled = geoFencing;
    }

    /**
     * A mode type other than the four listed changes no field but is still passed to the animation
     * view.
     */
    private void applyModeTemperature(String modeType, float value) {
      switch (modeType) {
        case "at_home":
          {
            atHomeTemperature = value;
            break;
          }
        case "away":
          {
            awayTemperature = value;
            break;
          }
        case "sleep":
          {
            sleepTemperature = value;
            break;
          }
        case "freeze":
          {
            freezeTemperature = value;
            break;
          }
      }
      mAnimModeView.setModeValue(modeType, value);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      // The subscription is disposed and its entry removed, so a page that is instantiated again
      // gets a fresh one.
      Fragment fragment = (Fragment) object;
      Disposable disposable = subscriptions.get(fragment);
      if (disposable != null) {
        disposable.dispose();
      }
      if (fragment != null) {
        subscriptions.remove(fragment);
      }
      super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
      return modes.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      // super may return a fragment the manager already holds; put then replaces any earlier
      // entry. Each subscription also ends at this fragment's DESTROY_VIEW event, and any fragment
      // that is not a number picker is cast to the switch page.
      Fragment f = (Fragment) super.instantiateItem(container, position);
      if (f instanceof PagerNumberPickerFragment) {
        final PagerNumberPickerFragment fragment = (PagerNumberPickerFragment) f;
        subscriptions.put(
            fragment,
            fragment
                .getTemperatureObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(
                    value -> applyPickerTemperature(fragment, value),
                    Throwable::printStackTrace));
      } else {
        final PagerSwitchFragment fragment = (PagerSwitchFragment) f;
        subscriptions.put(
            fragment,
            fragment
                .getGeolocationObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(
                    value -> applyGeoFencing(value),
                    Throwable::printStackTrace));
      }
      return f;
    }

    @Override
    public Fragment getItem(int position) {
      // Page 3 always gets the geofencing switch, whatever mode it holds, and every other page
      // gets a number picker. A mode type other than at_home, away and sleep starts its picker at
      // 0.
      if (position == 3) {
        return PagerSwitchFragment.newInstance(modes.get(position).getType(), geoFencingEnabled);
      } else {
        String modeType = modes.get(position).getType();
        float initialValue = 0;
        switch (modeType) {
          case "at_home":
            {
              initialValue = atHomeTemperature;
              break;
            }
          case "away":
            {
              initialValue = awayTemperature;
              break;
            }
          case "sleep":
            {
              initialValue = sleepTemperature;
              break;
            }
        }
        return PagerNumberPickerFragment.newInstance(modeType, initialValue);
      }
    }

    /**
     * Clamps only the upper bound, so a position past the end returns the last mode.
     */
    ThermostatMode getModeAt(int pos) {
      return modes.get(Math.min(modes.size() - 1, pos));
    }

    /**
     * Returns 0 when no mode matches, including for a null type.
     */
    int indexOfMode(String mode) {
      int size = modes.size();
      for (int i = 0; i < size; i++) {
        ThermostatMode m = modes.get(i);
        if (m.getType().equals(mode)) {
          return i;
        }
      }
      return 0;
    }
  }

  public static class PagerSwitchFragment extends BaseFragment
      implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.geolocation_switch) SwitchCompat mGeolocationSwitch;
    private String modeType;
    /**
     * BehaviorSubject replays the latest switch value to a subscriber that arrives after the value
     * was set.
     */
    private BehaviorSubject<Boolean> geolocationSubject = BehaviorSubject.create();

    public static PagerSwitchFragment newInstance(String modeType, boolean geoFencingEnabled) {
      Bundle bundle = new Bundle();
      bundle.putString("modeType", modeType);
      bundle.putBoolean("geoFencing", geoFencingEnabled);
      PagerSwitchFragment fragment = new PagerSwitchFragment();
      fragment.setArguments(bundle);
      return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      ThermostatApplication.from(getContext()).getApplicationComponent().injectPagerSwitchFragment(this);
      modeType = getArguments().getString("modeType");
      // The initial state is set before the listener is attached, so it is not emitted.
      mGeolocationSwitch.setChecked(getArguments().getBoolean("geoFencing"));
      mGeolocationSwitch.setOnCheckedChangeListener(this);
    }

    public Observable<Boolean> getGeolocationObservable() {
      return geolocationSubject;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.fragment_main_modes_edition_switch_pager, container, false);
    }

    @Override
    public void onDestroyView() {
      // Completing the subject ends the adapter's subscription for this view.
      geolocationSubject.onComplete();
      // The pager may show this page again, and subscribes to it anew.
      geolocationSubject = BehaviorSubject.create();
      super.onDestroyView();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      geolocationSubject.onNext(isChecked);
    }

    @Override
    public String getScreenName() {
      return null;
    }
  }

  public static class PagerNumberPickerFragment extends BaseFragment
      implements NumberPicker.OnValueChangeListener {

    @BindView(R.id.temperature_picker) TemperaturePicker mTemperaturePicker;
    private String modeType;
    /**
     * PublishSubject emits only changes made after subscribing; the initial temperature is never
     * emitted.
     */
    private PublishSubject<Float> temperatureSubject = PublishSubject.create();

    public static PagerNumberPickerFragment newInstance(String modeType, float temperature) {
      Timber.d("newInstance: " + modeType + " - " + temperature);
      Bundle bundle = new Bundle();
      bundle.putString("modeType", modeType);
      bundle.putFloat("temperature", temperature);
      PagerNumberPickerFragment fragment = new PagerNumberPickerFragment();
      fragment.setArguments(bundle);
      return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      ThermostatApplication.from(getContext()).getApplicationComponent().injectPagerNumberPickerFragment(this);
      modeType = getArguments().getString("modeType");
      mTemperaturePicker.setModeType(modeType);
      mTemperaturePicker.setTemperature(getArguments().getFloat("temperature"));
      mTemperaturePicker.setOnValueChangedListener(this);
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
      // Reads the picker's temperature rather than the raw ints. The value is written back to the
      // arguments, so a recreated view reopens at the edited temperature.
      float temperature = mTemperaturePicker.getTemperature();
      getArguments().putFloat("temperature", temperature);
      temperatureSubject.onNext(temperature);
    }

    public String getModeType() {
      return modeType;
    }

    public Observable<Float> getTemperatureObservable() {
      return temperatureSubject;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.fragment_main_modes_edition_number_picker_pager, container, false);
    }

    @Override
    public void onDestroyView() {
      // Completing the subject ends the adapter's subscription for this view.
      temperatureSubject.onComplete();
      // The pager may show this page again, and subscribes to it anew.
      temperatureSubject = PublishSubject.create();
      super.onDestroyView();
    }

    @Override
    public String getScreenName() {
      return null;
    }
  }
}
