/*
 * Welcome screen with a logo, an animated image and two buttons. After injection, onViewCreated
 * picks the logo drawable. Each onResume starts two streams: one counts bursts of logo taps and
 * opens the API server list when a burst is long enough, and the other starts the image animation
 * one second later. The discover button pushes onboarding, while the login button pops the last
 * back-stack entry before pushing the login screen.
 */
package com.lorvivik.thermostat.fragments.welcome;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding3.view.RxView;
import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.BaseActionBarActivity;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.GatewayManager;
import com.lorvivik.thermostat.datas.SharedPreferencesManager;
import com.lorvivik.thermostat.fragments.BaseFragment;
import com.lorvivik.thermostat.fragments.welcome.onboarding.OnboardingFragment;
import com.lorvivik.thermostat.utils.NavigationUtils;
import com.lorvivik.thermostat.views.WelcomeAnimImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class WelcomeFragment extends BaseFragment implements BaseActionBarActivity.ActionBarFragment {
    @BindView(R.id.lorvivik_logo)
    ImageView mLorvivikLogo;
    @BindView(R.id.welcome_anim_image_view)
    WelcomeAnimImageView mWelcomeAnimImageView;

    /**
     * Both fields are filled by the injector inside onViewCreated and are null before it runs.
     */
    SharedPreferencesManager sharedPreferencesManager;
    GatewayManager gatewayManager;

    public static WelcomeFragment newInstance() {
        return new WelcomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_welcome, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ThermostatApplication.from(getContext()).getApplicationComponent().injectWelcomeFragment(this);
        // Partner-branded installs show the partner logo in place of the large Lorvivik logo.
        mLorvivikLogo.setImageResource(sharedPreferencesManager.isEqodis() ? R.drawable.ic_eqodis : R.drawable.ic_lorvivik_large);
    }

    @Override
    @SuppressLint("CheckResult")
    public void onResume() {
        super.onResume();
        // Logo taps are grouped until a 400 ms pause; seven or more open the API server selector
        Observable<?> throttledClicks = RxView
            .clicks(mLorvivikLogo)
            .share();
        // share() lets the buffer and its debounce boundary read the same click stream. For
        // example, seven taps 100 ms apart form one list of size 7, which passes; taps split by a
        // 500 ms gap form two shorter lists, and each is counted alone. A new subscription is made
        // on every resume, so ending it relies on bindToLifecycle.
        throttledClicks.buffer(throttledClicks.debounce(400, TimeUnit.MILLISECONDS))
            .map(List::size)
            .filter(WelcomeFragment::isTapCountReached)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(this::onTapCountReached,
                Throwable::printStackTrace);
        // The animation starts one second after each resume, on the main thread because it touches
        // a view.
        Observable.timer(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(this::onAnimationTimer,
                Throwable::printStackTrace);
    }

    /**
     * Threshold test on a burst's size: 6 is rejected, and 7 or more passes.
     */
    private static boolean isTapCountReached(Integer count) {
        return count >= 7;
    }

    /**
     * The size itself is ignored; any burst that passes the filter opens the selector.
     */
    private void onTapCountReached(Integer count) {
        showApiServerSelector();
    }

    private void onAnimationTimer(Long aLong) {
        mWelcomeAnimImageView.startAnim();
    }

    /**
     * Pushes ApiServerFragment with the same navigation arguments that both button handlers use.
     */
    private void showApiServerSelector() {
        Timber.d("showApiServerSelector: ");
        NavigationUtils.showFragmentWithSharedElements(getParentFragmentManager(),
            ApiServerFragment.class,
            null,
            true,
            null,
            1,
            false,
            false);
    }

    @OnClick(R.id.discover_button)
    void clickDiscover() {
        NavigationUtils.showFragmentWithSharedElements(getParentFragmentManager(),
            OnboardingFragment.class,
            null,
            true,
            null,
            1,
            false,
            false);
    }

    @OnClick(R.id.login_button)
    void clickLogin() {
        // The last back-stack entry is popped before the login screen is shown, whereas
        // clickDiscover pushes on top without popping.
        NavigationUtils.popLastBackStack(getParentFragmentManager());
        NavigationUtils.showFragmentWithSharedElements(getParentFragmentManager(),
            LoginFragment.class,
            null,
            true,
            null,
            1,
            false,
            false);
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public boolean isToolbarVisible() {
        // Tells the hosting action-bar activity not to show a toolbar; showsBackButton below
        // likewise declines the back button.
        return false;
    }

    @Override
    public boolean showsBackButton() { return false; }
}
