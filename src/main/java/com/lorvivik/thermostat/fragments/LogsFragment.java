/*
 * Shows the locally stored geofencing log in a scrolling text view and lets the user clear it,
 * reload it or send it by email as an attachment. When the base class's request completes,
 * onResult colours the text by whether geofencing is active for this thermostat and device. It
 * then posts refreshLogText, which reads the log and posts scrollToBottom so the view ends at the
 * newest entries. The clear and refresh buttons both read the log again through refreshLogText.
 */
package com.lorvivik.thermostat.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.SharedPreferencesManager;
import com.lorvivik.thermostat.models.thermostat.SmartPhoneGeoFencing;
import com.lorvivik.thermostat.utils.Device;
import com.lorvivik.thermostat.utils.LocalLog;

import io.reactivex.Single;

import javax.inject.Inject;

public class LogsFragment extends BaseApiGetFragment<SmartPhoneGeoFencing> {
    @BindView(R.id.scrollview)
    ScrollView mScrollView;
    @BindView(R.id.text_view)
    TextView mTextView;
    @BindView(R.id.send_button)
    Button mSendButton;

    @Inject
    SharedPreferencesManager sharedPreferencesManager;

    @Override
    public String getScreenName() {
        return "Geofencing logs";
    }

    @Override
    protected boolean isCancelable() {
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Injection runs before super.onViewCreated, so sharedPreferencesManager is already set
        // during the base class's view setup.
        ThermostatApplication.from(getContext()).getApplicationComponent().injectLogsFragment(this);
        super.onViewCreated(view, savedInstanceState);
    }

    private void scrollToBottom() {
        // Guarded because a posted call can run after unbinding has set mScrollView to null.
        if (mScrollView != null) {
            mScrollView.fullScroll(View.FOCUS_DOWN);
        }
    }

    private void refreshLogText() {
        mTextView.setText(LocalLog.read(getContext()));
        // Scrolling is posted rather than called directly so it runs after the new text has been
        // laid out; fullScroll measured on the old height would stop short of the end.
        mScrollView.post(this::scrollToBottom);
    }

    @Override
    protected Single<SmartPhoneGeoFencing> createRequest() {
        // The request is keyed by both the current thermostat's id and this device's id, so the
        // answer concerns geofencing for this phone on that thermostat.
        return apiManager.getSmartPhoneGeofencingActivated(thermostatManager.getThermostat().getId(), Device.getDeviceId(getContext()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_logs, container, false);
    }

    @Override
    protected void onResult(SmartPhoneGeoFencing geoFencing) {
        if (!geoFencing.isGeoFencingActivated()) {
            // Opaque dark red (alpha FF) marks the log when geofencing is off for this device; the
            // else branch restores the theme text colour so an earlier red does not persist.
            mTextView.setTextColor(0xFF990000);
        } else {
            mTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
        }
        mScrollView.post(this::refreshLogText);
    }

    @OnClick(R.id.clear_button)
    void onClickClear() {
        // The stored log is cleared first so the reread that follows shows it empty.
        LocalLog.clear(getContext());
        refreshLogText();
    }

    @OnClick(R.id.refresh_button)
    void onClickRefresh() {
        refreshLogText();
    }

    @OnClick(R.id.send_button)
    void onClickSend() {
        // Nothing is sent while the displayed text is empty; the check uses what is shown, so it
        // reflects the last refresh rather than the stored log.
        if (!TextUtils.isEmpty(mTextView.getText())) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setData(Uri.parse("mailto:"));
            intent.setType("vnd.android.cursor.dir/email");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"logs@developer.example", "support@vendor.example"});
            intent.putExtra(Intent.EXTRA_SUBJECT, "Geofencing logs");
            // The log is attached by the URI from LocalLog rather than copied from the text view.
            intent.putExtra(Intent.EXTRA_STREAM, LocalLog.getLogUri(getContext()));
            // A chooser lets the user pick the mail app each time.
            startActivity(Intent.createChooser(intent, "Send email..."));
        }
    }
}
