/*
 * LinearLayout base whose constructors all end in the three-argument one, which passes the
 * attributes to the subclass's initAttributes. inflateLayout adds a layout's children and binds
 * ButterKnife fields to them, and subscriptions added to disposables are disposed when the view
 * detaches.
 */
package com.lorvivik.thermostat.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import io.reactivex.disposables.CompositeDisposable;

public abstract class ButterLinearLayout extends LinearLayout {
    public ButterLinearLayout(Context context) {
        this(context, null);
    }

    public ButterLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ButterLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs, defStyleAttr, 0);
    }

    protected abstract void initAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes);

    protected void inflateLayout(int layoutId) {
        inflate(getContext(), layoutId, this);
        // Inflating children into this view does not call this view's own onFinishInflate, so it
        // is called here to bind ButterKnife fields now that the children exist.
        onFinishInflate();
    }

    protected final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // clear, unlike dispose, leaves the container usable for subscriptions added after the
        // view is attached again.
        disposables.clear();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }
}
