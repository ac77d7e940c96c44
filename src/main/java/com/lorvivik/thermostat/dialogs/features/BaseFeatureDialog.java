/*
 * Shows a full-screen feature-discovery dialog that highlights one target view at a position
 * passed in the arguments and reveals the rest of the content with a growing circle. onCreate
 * picks the theme, onViewCreated binds the views, hides the root and places the target, and
 * onStart posts the reveal so it runs after layout, when the sizes it reads are known. Subclasses
 * supply the layout and the target through createTarget, and may override the margin, radius and
 * preparation hooks. Dismissal, from the optional got-it button or from a pause, completes the
 * stream returned by observeDismiss.
 */
package com.lorvivik.thermostat.dialogs.features;

import android.animation.Animator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.daasuu.ei.Ease;
import com.daasuu.ei.EasingInterpolator;
import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.views.CircleFeatureDialogBackground;
import com.lorvivik.thermostat.views.HaloFeatureTargetFrameLayout;
import com.trello.rxlifecycle3.components.support.RxDialogFragment;

import io.codetail.animation.ViewAnimationUtils;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public abstract class BaseFeatureDialog<T extends View> extends RxDialogFragment {
    /**
     * Only ever gets onComplete, from onDismiss, so observers learn of dismissal through
     * completion; a PublishSubject also completes observers that subscribe afterwards.
     */
    private final PublishSubject<Boolean> dismissSubject = PublishSubject.create();

    @BindView(R.id.background)
    CircleFeatureDialogBackground mBackground;
    @BindView(R.id.target)
    T mTarget;
    @BindView(R.id.container)
    ViewGroup mContainer;
    @BindView(R.id.top)
    ViewGroup mTop;
    @BindView(R.id.bottom)
    ViewGroup mBottom;
    @BindView(R.id.halo_target)
    HaloFeatureTargetFrameLayout mHaloFeatureTargetFrameLayout;

    /**
     * Read from the arguments in onViewCreated. They stay 0 when there are no arguments.
     */
    protected int positionX;
    protected int positionY;
    private Unbinder unbinder;

    /**
     * Called by getTarget only while mTarget is still null, so it may run during onViewCreated
     * before subclass setup done after super.onViewCreated.
     */
    abstract protected T createTarget();

    protected void prepareTarget() {
    }

    /**
     * Does nothing until a target exists. Sizes are read here rather than in onViewCreated because
     * this runs posted, after layout.
     */
    private void startRevealAnimation() {
        if (mTarget != null) {
            prepareTarget();

            // Integer halving here but float rounding for cx and cy below, so odd sizes can differ
            // by a pixel: width 101 at positionX 0 gives 50 here and 51 for cx.
            mBackground.setCenterX(positionX + mTarget.getWidth() / 2);
            mBackground.setCenterY(positionY + mTarget.getHeight() / 2);

            if (getView() != null) {
                getView().setVisibility(View.VISIBLE);
            }

            if (mTop != null) {
                ViewGroup.MarginLayoutParams itemLayoutParams = (ViewGroup.MarginLayoutParams) mTop.getLayoutParams();
                // Sets the top part's top margin so its bottom edge meets positionY: positionY 400
                // and a height of 150 give 250.
                itemLayoutParams.setMargins(0, positionY - mTop.getHeight(), 0, 0);
                mTop.setLayoutParams(itemLayoutParams);
            }

            int radius = computeRadius();
            mBackground.setRadius(radius);

            int startRadius = 0;
            int cx = Math.round(positionX + mTarget.getWidth() / 2f);
            int cy = Math.round(positionY + mTarget.getHeight() / 2f);


            Animator anim = ViewAnimationUtils.createCircularReveal(mContainer, cx, cy, startRadius, radius).setDuration(500);
            anim.setInterpolator(new EasingInterpolator(Ease.QUAD_OUT));
            anim.start();
        }
    }

    // Half the diagonal of the box holding the top part, the target and the bottom part
    protected int computeRadius() {
        int radius;
        if (mTarget == null) {
            return 0;
        }
        int max = Math.max(mTop != null ? mTop.getWidth() : 0, mBottom != null ? mBottom.getWidth() : 0);
        int targetMax = Math.max(max, mTarget.getWidth());
        int heightA = (mTop != null ? mTop.getHeight() : 0) + (mBottom != null ? mBottom.getHeight() : 0) + mTarget.getHeight();
        double diag = Math.sqrt(targetMax * targetMax + heightA * heightA);
        // The cast applies before the division, so the diagonal is truncated then halved: widths
        // 300, 200, 100 and heights 100, 150, 100 give diag about 460.98 and radius 230.
        radius = (int) diag / 2;
        return radius;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Binding must come first: setTargetMargins and the subclass steps after
        // super.onViewCreated use the bound fields.
        unbinder = ButterKnife.bind(this, v);

        Bundle args = getArguments();
        // Stays hidden until startRevealAnimation shows it, so the layout is not seen before it is
        // placed.
        v.setVisibility(View.INVISIBLE);

        if (args != null) {
            positionX = args.getInt("positionX");
            positionY = args.getInt("positionY");
            // The fields are set before this call because createTarget overrides may read them.
            setTargetMargins(positionX, positionY);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, com.lorvivik.thermostat.R.style.AppTheme_FeatureDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Posting waits for the pending layout pass so the reveal reads measured sizes; getTarget
        // also creates the target here if onViewCreated did not.
        getTarget().post(this::startRevealAnimation);
    }

    protected void setTargetMargins(int positionX, int positionY) {
        if (getTarget().getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams itemLayoutParams = (ViewGroup.MarginLayoutParams) getTarget().getLayoutParams();
            itemLayoutParams.setMargins(positionX, positionY, 0, 0);
            getTarget().setLayoutParams(itemLayoutParams);
        }
    }

    public Observable<Boolean> observeDismiss() {
        return dismissSubject;
    }

    /**
     * Lazy: creates on first use, then returns the same view; unbind nulls mTarget, so a later
     * call creates a new one.
     */
    public T getTarget() {
        if (mTarget == null) {
            mTarget = createTarget();
        }
        return mTarget;
    }

    @Override
    public void onDestroyView() {
        // unbinder is only set in onViewCreated, so it is null if no view was bound.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Optional
    @OnClick(R.id.button_got_it)
    void onClickGotIt() {
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        dismissSubject.onComplete();
    }

    @Override
    public void onPause() {
        // Every pause dismisses the dialog, which in turn completes observeDismiss.
        dismiss();
        super.onPause();
    }
}
