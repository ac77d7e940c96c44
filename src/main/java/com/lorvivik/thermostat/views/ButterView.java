/*
 * Plain View base whose three-argument constructor, reached from the other two, binds ButterKnife
 * and then calls the subclass's initAttributes. disposables holds RxJava subscriptions and is
 * cleared on detach.
 */
package com.lorvivik.thermostat.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.ButterKnife;

import io.reactivex.disposables.CompositeDisposable;

public abstract class ButterView extends View {
    public ButterView(Context context) {
        this(context, null);
    }

    public ButterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ButterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Binding comes first, so ButterKnife-bound members are already set when initAttributes
        // runs.
        ButterKnife.bind(this);
        initAttributes(attrs, defStyleAttr, 0);
    }

    protected abstract void initAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes);

    protected final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        disposables.clear();
    }
}
