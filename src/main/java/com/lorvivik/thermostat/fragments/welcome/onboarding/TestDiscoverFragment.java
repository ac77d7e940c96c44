/*
 * Last onboarding page, with a back button, a test button that opens the compatibility URL and a
 * discover button. onViewCreated hides the text and the test button when the compatibility_url
 * string is blank, so the link is offered only when a URL is set.
 */
package com.lorvivik.thermostat.fragments.welcome.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment;
import com.lorvivik.thermostat.utils.NavigationUtils;

public class TestDiscoverFragment extends BaseFragment {
    public static TestDiscoverFragment create() {
        return new TestDiscoverFragment();
    }

    @BindView(R.id.test_discover_text)
    TextView mText;

    @BindView(R.id.test_discover_button)
    TextView mButton;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // trim() makes a string of only spaces count as empty; INVISIBLE rather than GONE keeps
        // the layout space reserved.
        boolean isEmpty = getString(R.string.compatibility_url).trim().isEmpty();
        mText.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
        mButton.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_onboarding_test_discover, container, false);
    }

    @OnClick(R.id.back_button)
    void onClickBack() {
        // Pops the back stack of the manager that holds the parent fragment, not the pager's child
        // manager.
        NavigationUtils.popLastBackStack(getParentFragment().getFragmentManager());
    }

    @OnClick(R.id.test_discover_button)
    void onClickTest() {
        NavigationUtils.openUrl(getActivity(), getString(R.string.compatibility_url));
    }

    @OnClick(R.id.button2)
    void onClickDiscover() {

    }

    @Override
    public String getScreenName() {
        return null;
    }
}
