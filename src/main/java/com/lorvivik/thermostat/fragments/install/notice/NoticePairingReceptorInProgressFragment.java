package com.lorvivik.thermostat.fragments.install.notice;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.lorvivik.thermostat.R;

/**
 * Installer screen shown while the receptor pairs. Both images animate for as long as the screen
 * is between onResume and onPause.
 */
public class NoticePairingReceptorInProgressFragment extends BaseNoticeFragment {

    @BindView(R.id.image)
    ImageView mImage;

    @BindView(R.id.anim_radio_wave)
    ImageView mAnimRadioWave;

    @Override
    public void onResume() {
        super.onResume();

        // Both drawables must be AnimationDrawable in the layout, or these casts throw
        // ClassCastException.
        final AnimationDrawable mAnimDrawable = (AnimationDrawable) mAnimRadioWave.getDrawable();
        mAnimDrawable.start();

        final AnimationDrawable mAnimReceptorLedDrawable = (AnimationDrawable) mImage.getDrawable();
        mAnimReceptorLedDrawable.start();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notice_pairing_receptor_in_progress, container, false);
    }

    /**
     * Stops the same two animations onResume starts. Keep the two methods in step when adding or
     * removing an animation.
     */
    @Override
    public void onPause() {
        super.onPause();
        final AnimationDrawable mAnimDrawable = (AnimationDrawable) mAnimRadioWave.getDrawable();
        mAnimDrawable.stop();

        final AnimationDrawable mAnimReceptorLedDrawable = (AnimationDrawable) mImage.getDrawable();
        mAnimReceptorLedDrawable.stop();
    }
}
