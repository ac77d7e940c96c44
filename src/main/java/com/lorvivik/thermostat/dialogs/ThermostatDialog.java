/*
 * Shows a thermostat action dialog with an optional HTML title and delete and rename buttons, but
 * performs no action itself. Each click emits a signal on a PublishSubject and then dismisses the
 * dialog. Callers create the dialog with newInstance, subscribe to deleteClicks and renameClicks,
 * and react in their own code. The title is handled the same way as in the relay dialog.
 */
package com.lorvivik.thermostat.dialogs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.models.thermostat.Relay;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import org.parceler.Parcels;

public class ThermostatDialog extends BaseDialog {

    /**
     * A PublishSubject delivers only to observers subscribed at the moment of the click and stores
     * nothing, so a subscription made after the tap misses it. Neither subject is completed in
     * this class.
     */
    private final PublishSubject<Object> deleteSubject = PublishSubject.create();
    private final PublishSubject<Object> renameSubject = PublishSubject.create();

    @BindView(R.id.text_title)
    TextView mTitle;

    public static ThermostatDialog newInstance(Context context, String title, Relay relay, String thermostatName) {
        ThermostatDialog dialog = new ThermostatDialog();

        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("negative", context.getString(R.string.global_cancel));
        args.putInt("direction", 0);
        args.putBoolean("modeColor", true);
        args.putParcelable("relay", Parcels.wrap(relay));
        args.putString("thermostat", thermostatName);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle b) {
        super.onViewCreated(view, b);
        String title = null;
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("title", null);
        }
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY));
        } else {
            mTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void inflateContent(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.dialog_thermostat, parent);
    }

    /**
     * Returned as an Observable, so callers can listen but cannot emit.
     */
    public Observable<Object> deleteClicks() {
        return deleteSubject;
    }

    @OnClick(R.id.button_delete)
    @SuppressLint("CheckResult")
    void onClickDelete() {
        // Subscribers without their own observeOn run synchronously inside onNext, so they finish
        // before dismiss() is called. The new Object is only a marker and carries no data.
        deleteSubject.onNext(new Object());
        dismiss();
    }

    @OnClick(R.id.button_rename)
    void onClickRename() {
        renameSubject.onNext(new Object());
        dismiss();
    }

    public Observable<Object> renameClicks() {
        return renameSubject;
    }
}
