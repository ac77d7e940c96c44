package com.lorvivik.thermostat.fragments.menu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.fragments.BaseApiGetFragment;
import com.lorvivik.thermostat.models.user.User;
import com.lorvivik.thermostat.utils.NavigationUtils;

import io.reactivex.Single;

/**
 * Lets the user send a free-text comment by e-mail after loading the user's e-mail address.
 */
public class RatingComment extends BaseApiGetFragment<User> {

    private String email;

    @BindView(R.id.comment_rating_content)
    TextView mInput;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ThermostatApplication.from(getContext())
                .getApplicationComponent()
                .injectRatingComment(this);
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public String getScreenName() {
        return getString(R.string.rating_comment);
    }

    @Override
    protected Single<User> createRequest() {
        return apiManager.getCurrentUser();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Hides any inherited action and shows a send action in its place.
        menu.clear();
        inflater.inflate(R.menu.send, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rating_comment, container, false);
    }

    @Override
    protected void onResult(User user) {
        // The address arrives asynchronously; a send before it arrives leaves it out of the subject.
        email = user.getEmail();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //sends the comment by e-mail; the subject holds the thermostat id and the user's e-mail
        if (item.getItemId() == R.id.action_send && !TextUtils.isEmpty(mInput.getText())) {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setDataAndType(Uri.parse("mailto:"), "plain/text");
            sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@company.example"});
            sendIntent.putExtra(Intent.EXTRA_SUBJECT,
                    String.format("App review - %s - %s", thermostatManager.getThermostat().getId(), email != null ? email : ""));
            sendIntent.putExtra(Intent.EXTRA_TEXT, mInput.getText());
            startActivity(Intent.createChooser(sendIntent, getString(R.string.global_send)));

            // Goes back one screen right after the chooser is launched, without waiting for
            // the mail to be sent.
            NavigationUtils.popBackStackImmediate(getParentFragmentManager());
            return true;
        }
        return false;
    }

    @Override
    protected boolean isCancelable() {
        return true;
    }
}
