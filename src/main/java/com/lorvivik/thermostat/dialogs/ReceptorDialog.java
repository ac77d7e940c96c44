/*
 * Shows a dialog of actions for one relay: an optional HTML title and delete, identify and rename
 * buttons. newInstance packs the title, a cancel label, the relay (wrapped with Parceler) and a
 * thermostat name into the fragment arguments. Each button handler reads the relay and the name
 * back out, hands them to a path builder and dismisses this dialog. Delete first shows a
 * confirmation AlertDialog, and its positive clicks start the delete path after this dialog is
 * already gone.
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
import com.lorvivik.thermostat.fragments.install.notice.paths.ReceptorDeletePath;
import com.lorvivik.thermostat.fragments.install.notice.paths.ReceptorIdentifyPath;
import com.lorvivik.thermostat.fragments.install.notice.paths.ReceptorRenamePath;
import com.lorvivik.thermostat.models.thermostat.Relay;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.parceler.Parcels;

public class ReceptorDialog extends BaseDialog {

    /**
     * Set by ReceptorDialog_ViewBinding and set back to null when the bindings are cleared.
     */
    @BindView(R.id.text_title)
    TextView mTitle;

    /**
     * Runs after deletion is confirmed. It takes getContext() and getParentFragmentManager() from
     * the confirmation dialog, not from this one, and re-reads the relay from this dialog's bundle.
     */
    private void onDeleteConfirmed(AlertDialog dialog, Object v) {
        ReceptorDeletePath.buildReceptorDeletePath(dialog.getContext(), true, Parcels.unwrap(getArguments().getParcelable("relay")), getArguments().getString("thermostat"))
                          .show(dialog.getParentFragmentManager(), 0);
    }

    /**
     * The relay is wrapped because it is stored with putParcelable, so every reader must unwrap it
     * with Parcels.unwrap under the same "relay" key. Of the keys written here, this class itself
     * reads only title, relay and thermostat.
     */
    public static ReceptorDialog newInstance(Context context, String title, Relay relay, String thermostatName) {
        ReceptorDialog dialog = new ReceptorDialog();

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

        // A missing bundle or a missing title leaves title null, which TextUtils.isEmpty treats
        // like an empty string, so the title view is hidden.
        String title = null;
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("title", null);
        }
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY));
        } else {
            // GONE rather than INVISIBLE, so the absent title takes no space in the layout.
            mTitle.setVisibility(View.GONE);
        }
    }

    @Override
    protected void inflateContent(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.dialog_receptor, parent);
    }

    @OnClick(R.id.button_delete)
    @SuppressLint("CheckResult")
    void onClickDelete() {
        Bundle args = getArguments();
        // The relay's display name replaces every {hib_name} token in the confirmation title, so a
        // relay named Kitchen yields a title containing Kitchen wherever the token stood.
        String name = ((Relay) Parcels.unwrap(args.getParcelable("relay"))).getName(getContext());
        AlertDialog dialog = AlertDialog.createDialogWithNegative(getString(R.string.deleteHIB_dialog_title)
                                                                      .replace("{hib_name}", name), getString(R.string.deleteHIB_dialog_message),
                getString(R.string.global_yes), getString(R.string.global_cancel));

        // observeOn moves the callback to the main thread, so the delete path is built and shown
        // on the UI thread. The Disposable returned by subscribe is not kept, which is what the
        // CheckResult suppression covers, and errors are only printed.
        dialog.getPositiveClicks()
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(value -> onDeleteConfirmed(dialog, value), Throwable::printStackTrace);
        dialog.show(getParentFragmentManager(), AlertDialog.class.getName());

        // Dismissing right after showing the confirmation means this fragment may be detached by
        // the time Yes is tapped, and a detached fragment's getContext() returns null. That is why
        // onDeleteConfirmed uses the confirmation dialog's context and fragment manager.
        dismiss();
    }

    @OnClick(R.id.button_identify)
    void onClickIdentify() {
        // Unlike delete, identify opens its path at once with this dialog's own context and
        // fragment manager, which are still valid because dismiss() runs afterwards.
        ReceptorIdentifyPath.buildReceptorIdentifyPath(getContext(), true, Parcels.unwrap(getArguments().getParcelable("relay")), getArguments().getString("thermostat"))
                            .show(getParentFragmentManager(), 0, null, 1);

        dismiss();
    }

    @OnClick(R.id.button_rename)
    void onClickRename() {
        // Same order as identify: the path is built and shown first, then this dialog is
        // dismissed.
        ReceptorRenamePath.buildPath(getContext(), true, Parcels.unwrap(getArguments().getParcelable("relay")), getArguments().getString("thermostat"))
                          .show(getParentFragmentManager(), 0);

        dismiss();
    }
}
