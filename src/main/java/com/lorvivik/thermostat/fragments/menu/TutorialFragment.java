/*
 * Shows a tutorial video in an embedded YouTube player and picks the video by the current
 * thermostat's type. On first creation a new player fragment is added to the container. After
 * re-creation, the one restored by the child fragment manager is looked up instead. In both cases
 * the player is initialized with the API key and with this fragment as its listener. On success
 * the chosen video is cued rather than played, failure is only logged, and the options menu is
 * emptied for this screen.
 */
package com.lorvivik.thermostat.fragments.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.fragments.BaseFragment;

import timber.log.Timber;

public class TutorialFragment extends BaseFragment
    implements YouTubePlayer.OnInitializedListener {

    @NonNull
    public static TutorialFragment newInstance() {
        // Needs no arguments; the video is chosen later from the injected thermostat manager.
        return new TutorialFragment();
    }

    @Nullable
    @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tutorial, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Injection runs first, so thermostatManager is already set when the player reports
        // success.
        ThermostatApplication.from(getContext()).getApplicationComponent().injectTutorialFragment(this);
        super.onViewCreated(view, savedInstanceState);
        // Without this flag onCreateOptionsMenu below is never called, so the menu would keep its
        // items.
        setHasOptionsMenu(true);

        YouTubePlayerSupportFragment youTubePlayerFragment;

        // A saved state means the child fragment manager has already re-added the player fragment,
        // so adding another would put a second player in the container.
        if (savedInstanceState == null) {
            youTubePlayerFragment = YouTubePlayerSupportFragment.newInstance();
            getChildFragmentManager()
                .beginTransaction()
                .add(R.id.youtube_player_container, youTubePlayerFragment)
                .commit();
        } else {
            youTubePlayerFragment = (YouTubePlayerSupportFragment)
                getChildFragmentManager().findFragmentById(R.id.youtube_player_container);
        }

        // Runs on both paths, so a restored player is also initialized with this fragment as its
        // listener.
        youTubePlayerFragment.initialize(getString(R.string.google_api_key), this);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        menu.clear();
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public void onInitializationSuccess(
        YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        Timber.d("onInitializationSuccess: ");
        if (thermostatManager.getThermostat() != null) {
            // Nothing is cued when there is no thermostat or the fragment is detached, since
            // getString needs a context. A null type also takes the wired branch.
            if (getContext() != null) {
                // type id 1 selects the wired video, any other known type the radio one
                youTubePlayer.cueVideo(getString(
                    thermostatManager.getThermostat().getType() == null ||
                            thermostatManager.getThermostat().getType().getTypeId() == 1
                        ? R.string.tutorial_wired_video_id
                        : R.string.tutorial_radio_video_id));
            }
        }
    }

    @Override
    public void onInitializationFailure(
        YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
        Timber.d("onInitializationFailure: ");
    }
}
