/*
 * Base for the app's dialog fragments: a subclass supplies its content through inflateContent,
 * which onCreateView places inside a horizontal or vertical button frame. onViewCreated injects
 * the user and thermostat manager, binds views, labels and colours the buttons from the arguments
 * Bundle, and while modeColor is set keeps the positive and negative text coloured after the
 * current heating mode. Clicks, cancel and dismiss are published through subjects that callers
 * subscribe to, and a click emits its view and then dismisses. Views are unbound in onDestroyView
 * and the subjects complete in onDestroy.
 */
package com.lorvivik.thermostat.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.ThermostatManager;
import com.lorvivik.thermostat.models.user.User;
import com.trello.rxlifecycle3.components.support.RxDialogFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

public abstract class BaseDialog extends RxDialogFragment
{
    /**
     * All five subjects are completed in onDestroy, which ends every subscription to them.
     */
    private final PublishSubject<Object> positiveClicks = PublishSubject.create();
    private final PublishSubject<Object> neutralClicks = PublishSubject.create();
    private final PublishSubject<Object> negativeClicks = PublishSubject.create();

    private final PublishSubject<Object> cancelEvents = PublishSubject.create();
    private final PublishSubject<Object> dismissEvents = PublishSubject.create();

    private Unbinder unbinder;

    /**
     * Content slot that onCreateView hands to inflateContent.
     */
    @BindView(R.id.container) ViewGroup mContainer;

    /**
     * Each button is optional in the layout and can be null after binding.
     */
    @BindView(R.id.button1) View mPositive;
    @BindView(R.id.button3) View mNeutral;
    @BindView(R.id.button2) View mNegative;

    @Inject
    User user;
    @Inject
    ThermostatManager thermostatManager;

    protected abstract void inflateContent(LayoutInflater layoutInflater, ViewGroup viewGroup);

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Injection has to come before thermostatManager is read below.
        ThermostatApplication.from(getContext()).getApplicationComponent().injectBaseDialog(this);

        unbinder = ButterKnife.bind(this, view);

        // Without all three buttons, or without arguments, no labels, colours or mode subscription
        // are applied.
        if (mNeutral == null || mPositive == null || mNegative == null)
            return;

        Bundle args = getArguments();
        if (args == null)
            return;

        boolean modeColor = args.getBoolean("modeColor", true);

        // Index 0 of the TypedArray matches colorAccent at position 0 of sets, read from the
        // AppTheme_None style. A "noneColor" argument overrides it, the mode_none colour is the
        // fallback when the style lacks the attribute, and the TypedArray is recycled right after.
        int[] sets = new int[] {R.attr.colorAccent};
        TypedArray a = getContext().obtainStyledAttributes(R.style.AppTheme_None, sets);
        int colorPrimaryDefault = args.getInt("noneColor", a.getColor(0, ContextCompat.getColor(getContext(), R.color.mode_none)));
        a.recycle();

        String positive = args.getString("positive");
        String negative = args.getString("negative");
        String neutral = args.getString("neutral");

        int colorRes = colorPrimaryDefault;

        // The mode colour is used only when the manager reports complete data; otherwise the
        // default colour stays.
        if (modeColor)
        {
            if (!thermostatManager.isIncomplete())
                colorRes = thermostatManager.getMode(thermostatManager.getHeatingProgramming().getModeType()).getDefaultColor();
        }

        if (!TextUtils.isEmpty(positive) && mPositive instanceof Button)
        {
            mPositive.setVisibility(View.VISIBLE);
            ((Button)mPositive).setText(positive);
            ((Button)mPositive).setTextColor(colorRes);
        }

        if (!TextUtils.isEmpty(negative) && mNegative instanceof Button)
        {
            mNegative.setVisibility(View.VISIBLE);
            ((Button)mNegative).setText(negative);
            ((Button)mNegative).setTextColor(colorRes);
        }

        // The neutral button gets its label but never the mode colour.
        if (!TextUtils.isEmpty(neutral) && mNeutral instanceof Button)
        {
            mNeutral.setVisibility(View.VISIBLE);
            ((Button)mNeutral).setText(neutral);
        }

        if (modeColor)
        {
            // Later programming changes recolour the buttons on the main thread; bindToLifecycle
            // ends the subscription with the fragment's lifecycle, and errors are only printed.
            thermostatManager.observeHeatingProgrammingChanges()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(changed -> updateButtonColors(colorPrimaryDefault, changed), Throwable::printStackTrace);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState)
    {
        int direction = 0;
        Bundle args = getArguments();
        if (args != null)
            direction = args.getInt("direction", 0);

        // The base layout is inflated first and the subclass content goes into its container, so
        // every dialog shares the same button frame.
        View base = layoutInflater.inflate(direction == 0 ? R.layout.dialog_horizontal : R.layout.dialog_vertical, viewGroup);
        ViewGroup container = base.findViewById(R.id.container);
        inflateContent(layoutInflater, container);
        return base;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Drops the system title and clears the window background so only the inflated layout is
        // drawn.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null)
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    /**
     * PublishSubject is hot: a subscriber sees only events emitted after it subscribes.
     */
    public Observable<Object> getPositiveClicks()
    {
        return positiveClicks;
    }

    public Observable<Object> getNeutralClicks()
    {
        return neutralClicks;
    }

    public Observable<Object> getNegativeClicks()
    {
        return negativeClicks;
    }

    public Observable<Object> getCancelEvents()
    {
        return cancelEvents;
    }

    public Observable<Object> getDismissEvents()
    {
        return dismissEvents;
    }

    @Override
    public void onDestroy()
    {
        // Completing the subjects signals subscribers that no more events will come, ending their
        // subscriptions.
        positiveClicks.onComplete();
        neutralClicks.onComplete();
        negativeClicks.onComplete();

        cancelEvents.onComplete();
        dismissEvents.onComplete();

        super.onDestroy();
    }

    @Override
    public void onDestroyView()
    {
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onCancel(DialogInterface dialogInterface)
    {
        // Emits without calling super.
        cancelEvents.onNext(new Object());
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface)
    {
        super.onDismiss(dialogInterface);
        dismissEvents.onNext(new Object());
    }

    @OnClick(R.id.button1) @Optional
    void onPositive()
    {
        // The click is emitted before dismiss, so subscribers see it ahead of the dismiss event
        // that dismiss leads to.
        positiveClicks.onNext(mPositive);
        dismiss();
    }

    @OnClick(R.id.button3) @Optional
    void onNeutral()
    {
        neutralClicks.onNext(mNeutral);
        dismiss();
    }

    @OnClick(R.id.button2) @Optional
    void onNegative()
    {
        negativeClicks.onNext(mNegative);
        dismiss();
    }

    private void updateButtonColors(int colorPrimaryDefault, ThermostatManager.ProgrammingChanged changed)
    {
        // A null change falls back to the default colour; otherwise the colour of the current
        // programming's mode is used.
        int color = changed != null ? thermostatManager.getMode(changed.getCurrent().getModeType()).getDefaultColor() : colorPrimaryDefault;
        if (mPositive != null && mPositive instanceof Button)
            ((Button)mPositive).setTextColor(color);
        if (mNegative != null && mNegative instanceof Button)
            ((Button)mNegative).setTextColor(color);
    }
}
