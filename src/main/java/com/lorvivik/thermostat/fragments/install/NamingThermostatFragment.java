/*
 * Lets the user rename the thermostat during installation, starting with the current name shown as
 * a hint. The keyboard's Done action and the save menu item both go through save, which falls back
 * to the current name when the input is blank. createSaveRequest builds the update call from the
 * trimmed text. navigateBack copies the same text into the local thermostat model before opening
 * the product notice with skip set.
 */
package com.lorvivik.thermostat.fragments.install;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.KeyboardManager;
import com.lorvivik.thermostat.fragments.BaseApiPutFragment;
import com.lorvivik.thermostat.fragments.menu.help.NoticeProductFragment;
import com.lorvivik.thermostat.utils.NavigationUtils;

import io.reactivex.Completable;

public class NamingThermostatFragment extends BaseApiPutFragment implements TextView.OnEditorActionListener {
    @BindView(R.id.name_input)
    EditText mNameInput;
    KeyboardManager keyboardManager;

    @Override
    protected boolean isCancelable() {
        return false;
    }

    @Override
    protected boolean hasUnsavedChanges() {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Injection has to happen before keyboardManager is used a few lines below; without it
        // that field is still null.
        ThermostatApplication.from(getContext()).getApplicationComponent().injectNamingThermostatFragment(this);
        super.onViewCreated(view, savedInstanceState);
        // The current name is only a hint, so an untouched field reads as empty, and save then
        // fills it in.
        this.mNameInput.setHint(this.thermostatManager.getThermostat().getName(getContext()));
        this.keyboardManager.showKeyboard(this.mNameInput);
        this.mNameInput.setOnEditorActionListener(this);
    }

    @Override
    public String getScreenName() {
        return getString(R.string.global_rename);
    }

    @Override
    protected Completable createSaveRequest() {
        String text = this.mNameInput.getText().toString().trim();
        return this.apiManager.updateThermostatName(this.thermostatManager.getThermostat().getId(), text);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_naming_thermostat, container, false);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only Done is handled and consumed; returning false for any other action leaves it to the
        // editor's default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            save();
            return true;
        }
        return false;
    }

    @Override
    protected void navigateBack() {
        // Reads the field again, so after a blank entry this stores the restored current name
        // rather than an empty one.
        this.thermostatManager.getThermostat().setName(this.mNameInput.getText().toString().trim());
        Bundle args = new Bundle();
        args.putBoolean("skip", true);
        NavigationUtils.showFragmentWithArguments(getParentFragmentManager(), NoticeProductFragment.class, args);
    }

    @Override
    protected void save() {
        String nameTrimmed = this.mNameInput.getText().toString().trim();
        // A blank entry, such as "   ", becomes the current name, so the field never holds an
        // empty name when super.save runs.
        if (TextUtils.isEmpty(nameTrimmed)) {
            this.mNameInput.setText(this.thermostatManager.getThermostat().getName(getContext()));
        }
        super.save();
        // Focus and keyboard are dropped after super.save returns, whatever its outcome.
        this.mNameInput.clearFocus();
        this.keyboardManager.hideKeyboard(this.mNameInput);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_edit_save) {
            save();
            return true;
        }
        return false;
    }
}
