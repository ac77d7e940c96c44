/*
 * Lists the accounts that share the current thermostat, followed by a final "add" row. Results of
 * createRequest arrive in onResult, which drops the first account with level "0" and installs a
 * new adapter. A pull-to-refresh sets refreshing, which skips the base loading and error UI and
 * only stops the swipe spinner. Tapping an account row opens SharedAccessAccountFragment with that
 * account as an argument, and tapping the add row opens it with no arguments, which is invite
 * mode. The add-row holder tints the swipe spinner and its icon with the mode color on each
 * programming change.
 */
package com.lorvivik.thermostat.fragments.menu;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.ThermostatManager;
import com.lorvivik.thermostat.fragments.BaseApiGetFragment;
import com.lorvivik.thermostat.models.user.Account;
import com.lorvivik.thermostat.utils.NavigationUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import org.parceler.Parcels;

public class SharedAccessFragment extends BaseApiGetFragment<Account.List> {
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;

    private boolean refreshing;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Injection runs before super.onViewCreated, so injected fields are already set when the
        // base class's code runs.
        ThermostatApplication.from(getContext()).getApplicationComponent()
                .injectSharedAccessFragment(this);
        super.onViewCreated(view, savedInstanceState);

        setHasOptionsMenu(true);
        mList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mSwipeRefresh.setOnRefreshListener(() ->
        {
            // The flag marks a user-started reload, so the loading and error hooks below leave the
            // base UI alone.
            refreshing = true;
            loadData();
        });
    }

    @Override
    protected boolean isCancelable() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shared_access, container, false);
    }

    @Override
    protected void onResult(Account.List list) {
        List<Account> accounts = list.getAccounts();

        if (refreshing) {
            refreshing = false;
            // The null check covers a result arriving after the views were unbound.
            if (mSwipeRefresh != null) {
                mSwipeRefresh.setRefreshing(false);
            }
        }

        // Removes only the first account with level "0" and edits the returned list in place. For
        // example, levels "0","1","2" show as "1","2" plus the add row. Breaking right after the
        // removal also keeps the for-each iterator from advancing over the modified list.
        for (Account account : accounts) {
            if (account.getUserAccessLevel().equals("0")) {
                accounts.remove(account);
                break;
            }
        }

        mList.setAdapter(new AccountAdapter(accounts));
    }

    @Override
    protected void hideLoading() {
        // During a pull refresh the swipe spinner already shows progress, so the base loading view
        // is skipped.
        if (!refreshing) {
            super.hideLoading();
        }
    }

    @Override
    protected void showLoading() {
        if (!refreshing) {
            super.showLoading();
        }
    }

    @Override
    protected void handleError(Throwable throwable) {
        // A failed pull refresh only stops the spinner; base error handling runs only for normal
        // loads.
        if (refreshing) {
            refreshing = false;
            if (mSwipeRefresh != null) {
                mSwipeRefresh.setRefreshing(false);
            }
        } else {
            super.handleError(throwable);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing the menu leaves this screen without toolbar items.
        menu.clear();
    }

    @Override
    protected Single<Account.List> createRequest() {
        return apiManager.getAccounts(thermostatManager.getThermostat().getId());
    }

    @Override
    public String getScreenName() {
        return getString(R.string.drawer_menu_share_access);
    }

    /**
     * One row per account plus a trailing add row.
     */
    private class AccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<Account> accounts;

        AccountAdapter(List<Account> accounts) {
            this.accounts = accounts;
        }

        @Override
        public int getItemCount() {
            return accounts.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // The last position is the add row (type 1). For example, 2 accounts give 3 items, and
            // position 2 is the add row.
            return position == getItemCount() - 1 ? 1 : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof AccountViewHolder) {
                AccountViewHolder accountHolder = (AccountViewHolder) holder;
                // Only account rows reach this point, so position is always below accounts.size().
                Account account = accounts.get(position);
                accountHolder.account = account;
                accountHolder.name.setText(account.getFirstName());
                accountHolder.level.setText(account.getUserAccessLevel().equals("1") ? SharedAccessFragment.this.getString(R.string.sharedaccess_adult) : SharedAccessFragment.this.getString(R.string.sharedaccess_child));
                // Only the last account row, the one just above the add row, shows its bottom
                // separator.
                accountHolder.bottomSeparator.setVisibility(position == accounts.size() - 1 ? View.VISIBLE : View.GONE);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == 1) {
                View view = inflater.inflate(R.layout.view_shared_access_add_account_item, parent, false);
                return new AddAccountViewHolder(view);
            } else {
                View view = inflater.inflate(R.layout.view_shared_access_account_item, parent, false);
                return new AccountViewHolder(view);
            }
        }
    }

    class AccountViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.level)
        TextView level;
        @BindView(R.id.bottom_separator)
        View bottomSeparator;

        /**
         * Set on each bind so the click opens whichever account the recycled row currently shows.
         */
        Account account;

        AccountViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick
        void onClick() {
            Bundle args = new Bundle();
            // The "account" key and the Parceler wrapping match what
            // SharedAccessAccountFragment.onViewCreated unwraps.
            args.putParcelable("account", Parcels.wrap(account));
            NavigationUtils.showFragmentWithArguments(SharedAccessFragment.this.getParentFragmentManager(), SharedAccessAccountFragment.class, args);
        }
    }

    public class AddAccountViewHolder extends RecyclerView.ViewHolder {
        /**
         * Filled through SharedAccessFragment_AddAccountViewHolder_MembersInjector during the
         * component call in the constructor.
         */
        ThermostatManager thermostatManager;

        @BindView(R.id.add_text)
        TextView addText;

        @SuppressLint("CheckResult")
        AddAccountViewHolder(View view) {
            super(view);
            // Injection comes before the subscription below, which needs thermostatManager.
            ThermostatApplication.from(view.getContext()).getApplicationComponent()
                    .injectAddAccountViewHolder(this);
            ButterKnife.bind(this, view);

            // The subscription is bound to the enclosing fragment's lifecycle rather than to the
            // row, so it lasts until that fragment ends it.
            thermostatManager.observeHeatingProgrammingChanges()
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(SharedAccessFragment.this.bindToLifecycle())
                    .subscribe(this::onProgrammingChanged, Throwable::printStackTrace);
        }

        @OnClick
        void onClick() {
            // No arguments are passed, so SharedAccessAccountFragment opens in invite mode.
            NavigationUtils.showFragment(SharedAccessFragment.this.getParentFragmentManager(), SharedAccessAccountFragment.class);
        }

        private void onProgrammingChanged(ThermostatManager.ProgrammingChanged programmingChanged) {
            applyColors();
        }

        private void applyColors() {
            int modeColor = thermostatManager.getMode(
                    thermostatManager.getHeatingProgramming().getModeType()).getDefaultColor();
            // The row also recolors the fragment's swipe spinner, which therefore follows the mode
            // color once an add row exists.
            SharedAccessFragment.this.mSwipeRefresh.setColorSchemeColors(modeColor);

            // Index 0 is the left compound drawable of the add text, tinted with SRC_IN.
            addText.getCompoundDrawables()[0]
                    .setColorFilter(modeColor, PorterDuff.Mode.SRC_IN);
        }
    }
}
