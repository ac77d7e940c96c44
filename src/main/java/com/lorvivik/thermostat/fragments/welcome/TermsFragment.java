/*
 * Shows the terms text: three string resources are concatenated, parsed as HTML into the bound
 * TextView, and made tappable through a link movement method. On this screen the options menu is
 * emptied.
 */
package com.lorvivik.thermostat.fragments.welcome;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment;

public class TermsFragment extends BaseFragment {
    @BindView(R.id.text)
    TextView mText;

    @Override
    public String getScreenName() {
        return getString(R.string.register_terms_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_terms, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requesting the options menu is what makes onCreateOptionsMenu run, and that is where the
        // menu gets cleared.
        setHasOptionsMenu(true);
        mText.setText(Html.fromHtml(String.format("%s%s%s",
            getString(R.string.register_terms),
            getString(R.string.register_terms_2),
            getString(R.string.register_terms_appendix))));
        // Without a LinkMovementMethod, links from the HTML would be displayed but would not
        // respond to taps.
        mText.setMovementMethod(new LinkMovementMethod());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
    }
}
