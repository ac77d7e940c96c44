/*
 * Shows one HTML-formatted string resource with clickable links; the text and the screen title are
 * given by resource name in the arguments. "text" is resolved to a string id and rendered with
 * Html.fromHtml, and "title" becomes the screen name.
 */
package com.lorvivik.thermostat.fragments.menu.help;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment;
import com.lorvivik.thermostat.utils.ResourceUtils;

public class HtmlTextFragment extends BaseFragment {

    @BindView(R.id.text)
    TextView mText;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);

        int string;

        // With no arguments, or a name that does not resolve (id 0), the TextView keeps whatever
        // text the layout sets.
        if (getArguments() != null) {
            string = ResourceUtils.getStringResourceId(getContext(), getArguments().getString("text"));
            if (string != 0) {
                mText.setText(Html.fromHtml(getString(string)));
            }
        }
        // LinkMovementMethod makes links in the HTML text respond to taps.
        mText.setMovementMethod(new LinkMovementMethod());
    }

    @Override
    public String getScreenName() {
        // Returns null when there are no arguments or the title name does not resolve.
        if (getArguments() == null) {
            return null;
        }
        int string = ResourceUtils.getStringResourceId(getContext(), getArguments().getString("title"));
        if (string != 0) {
            return getString(string);
        }
        return null;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull final Menu menu, final MenuInflater inflater) {
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_help_html_text, container, false);
    }

}
