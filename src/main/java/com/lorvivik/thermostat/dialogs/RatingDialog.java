package com.lorvivik.thermostat.dialogs;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.SharedPreferencesManager;
import com.lorvivik.thermostat.fragments.menu.RatingComment;
import com.lorvivik.thermostat.utils.NavigationUtils;

import javax.inject.Inject;

/**
 * Asks the user to rate the app. Rating opens the store page and commenting opens RatingComment;
 * both mark the rating done so the prompt is not shown again. Later only closes the dialog.
 */
public class RatingDialog extends AlertDialog {

    @Inject
    SharedPreferencesManager preferences;

    public static RatingDialog newInstance() {
        RatingDialog dialog = new RatingDialog();

        Bundle args = new Bundle();
        // Direction 1 selects the vertical layout, which holds the three buttons.
        args.putInt("direction", 1);
        args.putBoolean("modeColor", true);
        dialog.setArguments(args);

        return dialog;
    }

    /**
     * The texts need a context, which newInstance does not have, so they are added to the
     * arguments here, before AlertDialog and BaseDialog read them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        args.putString("title", getString(R.string.rating_dialog_title));
        args.putString("text", getString(R.string.rating_dialog_message));
        args.putString("positive", getString(R.string.rating_dialog_rate));
        args.putString("neutral", getString(R.string.rating_dialog_comment));
        args.putString("negative", getString(R.string.rating_dialog_later));
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Injection runs first: BaseDialog's own injection leaves preferences unset.
        ThermostatApplication.from(getContext()).getApplicationComponent().injectRatingDialog(this);
        super.onViewCreated(view, savedInstanceState);

        // Clicks arrive on the main thread before the dialog dismisses itself, so the activity is
        // still reachable.
        getPositiveClicks().subscribe(this::onRate, Throwable::printStackTrace);
        getNeutralClicks().subscribe(this::onComment, Throwable::printStackTrace);
    }

    private void onRate(Object o) {
        preferences.setRatingDone();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getContext().getPackageName()));
        startActivity(intent);
    }

    /**
     * RatingComment is shown in the activity's fragment container, whichever fragment showed this
     * dialog.
     */
    private void onComment(Object o) {
        preferences.setRatingDone();
        FragmentActivity activity = requireActivity();
        NavigationUtils.showFragment(activity.getSupportFragmentManager(), RatingComment.class);
    }
}
