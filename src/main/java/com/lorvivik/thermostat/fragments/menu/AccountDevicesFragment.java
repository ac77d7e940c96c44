/*
 * Loads the account's smartphones with getSmartPhones and shows them in a vertical RecyclerView
 * through SmartPhoneAdapter, which takes the result list as its own. A delete click on a
 * SmartPhoneViewHolder calls removeSmartPhone with that phone's vendor id. On success, the holder
 * asks the current adapter to drop the matching row. The screen declares no save step:
 * createSaveRequest returns null and hasUnsavedChanges returns false.
 */
package com.lorvivik.thermostat.fragments.menu;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.fragments.BaseApiGetPutFragment;
import com.lorvivik.thermostat.models.SmartPhone;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * "My devices" screen: lists the smartphones registered on the user's account. Each row's delete
 * button unregisters that smartphone on the server and then removes its row.
 */
public class AccountDevicesFragment extends BaseApiGetPutFragment<SmartPhone.List> {
    @BindView(R.id.list)
    RecyclerView mList;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Injection runs first, so apiManager is set before the load starts in onResume.
        ThermostatApplication.from(getContext()).getApplicationComponent().injectAccountDevicesFragment(this);
        super.onViewCreated(view, savedInstanceState);
        // The layout manager is set here, before onResult assigns an adapter.
        mList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_account_devices, container, false);
    }

    @Override
    public String getScreenName() {
        return getString(R.string.menu_account_devices_title);
    }

    @Override
    protected Single<SmartPhone.List> createRequest() {
        return apiManager.getSmartPhones();
    }

    @Override
    protected void onResult(SmartPhone.List list) {
        // Each result replaces the adapter. The adapter keeps this same list and later removes
        // rows from it.
        mList.setAdapter(new SmartPhoneAdapter(list.getResults()));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // All menu items are removed; a removal is sent at once, so there is nothing to save.
        menu.clear();
    }

    @Override
    protected boolean isCancelable() {
        return true;
    }

    @Override
    protected Completable createSaveRequest() {
        // Removals go to the server one by one when clicked, so no save request is built.
        return null;
    }

    @Override
    protected boolean hasUnsavedChanges() {
        return false;
    }

    private class SmartPhoneAdapter extends RecyclerView.Adapter<SmartPhoneViewHolder> {
        private final List<SmartPhone> smartPhones;

        SmartPhoneAdapter(List<SmartPhone> smartPhones) {
            this.smartPhones = smartPhones;
        }

        /**
         * A smartphone that is no longer listed leaves the list unchanged.
         */
        void removeSmartPhone(SmartPhone smartPhone) {
            // indexOf compares with equals, so the first equal entry is removed. For example, with
            // four phones and a match at index 2, that entry is removed, the last one moves up to
            // index 2, and notifyItemRemoved(2) updates only that row.
            int index = smartPhones.indexOf(smartPhone);
            if (index >= 0) {
                smartPhones.remove(index);
                notifyItemRemoved(index);
            }
        }

        @Override
        public int getItemCount() {
            return smartPhones.size();
        }

        @Override
        public void onBindViewHolder(SmartPhoneViewHolder holder, int position) {
            holder.bind(smartPhones.get(position));
        }

        @Override
        public SmartPhoneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_account_device_item, parent, false);
            return new SmartPhoneViewHolder(view);
        }
    }

    class SmartPhoneViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.device_delete)
        ImageButton deleteButton;

        /**
         * The holder is reused across rows, so each bind replaces this field.
         */
        private SmartPhone smartPhone;

        SmartPhoneViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(SmartPhone smartPhone) {
            this.smartPhone = smartPhone;
            name.setText(smartPhone.getName());
        }

        private void onRemoveStarted(Disposable d) {
            showLoading();
        }

        /**
         * The adapter is the one set by the latest onResult.
         */
        private void onRemoved(SmartPhone removed) {
            ((SmartPhoneAdapter) mList.getAdapter()).removeSmartPhone(removed);
        }

        /**
         * The loading view shows while the request runs, and a failure shows the error dialog. The
         * subscription is cancelled on pause.
         */
        @OnClick(R.id.device_delete)
        @SuppressLint("CheckResult")
        void onClickDelete() {
            // Keeps the phone shown at click time, because the holder may be bound to another row
            // before the request ends. onRemoved therefore removes this phone, not the holder's
            // current one.
            final SmartPhone clicked = smartPhone;
            // The completion is delayed by the api_delay integer in milliseconds and then moved to
            // the main thread, where the adapter and loading view are updated. doOnSubscribe shows
            // the loading view when the request starts. doFinally hides it on completion, on
            // error, or when the PAUSE binding disposes the subscription.
            apiManager.removeSmartPhone(clicked.getVendorId())
                    .delay(getResources().getInteger(R.integer.api_delay), TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::onRemoveStarted)
                    .doFinally(AccountDevicesFragment.this::hideLoading)
                    .compose(bindUntilEvent(FragmentEvent.PAUSE))
                    .subscribe(() -> onRemoved(clicked), AccountDevicesFragment.this::handleError);
        }
    }
}
