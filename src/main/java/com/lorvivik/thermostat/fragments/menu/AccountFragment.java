package com.lorvivik.thermostat.fragments.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.fragments.BaseApiGetFragment;
import com.lorvivik.thermostat.models.user.User;
import com.lorvivik.thermostat.utils.NavigationUtils;

import io.reactivex.Single;

/**
 * "My account" screen: shows the signed-in user's name and e-mail as loaded from the server, with
 * a row that opens the smartphones registered on the account.
 */
public class AccountFragment extends BaseApiGetFragment<User> {
    @BindView(R.id.first_name)
    TextView mFirstName;
    @BindView(R.id.last_name)
    TextView mLastName;
    @BindView(R.id.email)
    TextView mEmail;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Injection runs first, so apiManager is set before the load starts in onResume.
        ThermostatApplication.from(getContext()).getApplicationComponent().injectAccountFragment(this);
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_account, container, false);
    }

    @Override
    public String getScreenName() {
        return getString(R.string.menu_account_title);
    }

    @Override
    protected Single<User> createRequest() {
        return apiManager.getUserAccount();
    }

    @Override
    protected void onResult(User user) {
        mFirstName.setText(user.getFirstName());
        mLastName.setText(user.getLastName());
        mEmail.setText(user.getEmail());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // This screen shows no option items.
        menu.clear();
    }

    @Override
    protected boolean isCancelable() {
        return true;
    }

    @OnClick(R.id.devices_button)
    void onClickDevices() {
        NavigationUtils.showFragment(getParentFragmentManager(), AccountDevicesFragment.class);
    }
}
