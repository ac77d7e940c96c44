/*
 * Shows one account that shares the current thermostat so it can be edited or deleted, or, when no
 * "account" argument is passed, a form to invite a new user. onViewCreated unwraps the argument
 * and switches the layout between these two modes. Text and radio listeners keep the send/delete
 * button's alpha in step with updateSendButtonState. A click on that button either opens a confirm
 * dialog, whose positive click sets deleteRequested, or checks the email; both paths end in the
 * inherited save(). createSaveRequest then picks a delete, an access-level update or an
 * invitation, and the button and radio backgrounds are re-tinted with the mode color on each
 * programming change.
 */
package com.lorvivik.thermostat.fragments.menu;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.ThermostatManager;
import com.lorvivik.thermostat.dialogs.AlertDialog;
import com.lorvivik.thermostat.fragments.BaseApiPutFragment;
import com.lorvivik.thermostat.models.thermostat.AccountInvitation;
import com.lorvivik.thermostat.models.user.Account;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Locale;

import org.parceler.Parcels;

public class SharedAccessAccountFragment extends BaseApiPutFragment implements RadioGroup.OnCheckedChangeListener, TextWatcher
{
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.first_name_container)
    ViewGroup mFirstNameContainer;
    @BindView(R.id.first_name_input)
    EditText mFirstNameInput;
    @BindView(R.id.email_input)
    EditText mEmailInput;
    @BindView(R.id.email)
    TextView mEmail;
    @BindView(R.id.level_title)
    TextView mLevelTitle;
    @BindView(R.id.radiogroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.accessAdult)
    RadioButton mAdultRadio;
    @BindView(R.id.accessChild)
    RadioButton mChildRadio;
    @BindView(R.id.send_delete)
    Button mSendDeleteButton;
    @BindView(R.id.radio_info_text)
    TextView mRadioInfoText;

    /**
     * Null means invite mode; it is set only from the fragment arguments, so the mode is fixed for
     * the life of the view.
     */
    private Account account;
    /**
     * Holds "1" for adult and "2" for child once a radio is checked; in invite mode it stays null
     * until then.
     */
    private String accessLevel;
    /**
     * Set by a confirmed delete and cleared by createSaveRequest, so only the save that follows a
     * confirmation becomes a delete.
     */
    private boolean deleteRequested;

    @Override
    public String getScreenName()
    {
        // Edit mode titles the screen with the account's first name; invite mode uses the invite
        // title string.
        return account != null ? account.getFirstName() : getString(R.string.sharedaccess_invite_title);
    }

    @Override
    protected boolean isCancelable()
    {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_shared_access_account, container, false);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Injection runs before thermostatManager is used in the subscription below.
        ThermostatApplication.from(getContext()).getApplicationComponent()
                .injectSharedAccessAccountFragment(this);

        mEmailInput.addTextChangedListener(this);
        mFirstNameInput.addTextChangedListener(this);
        mRadioGroup.setOnCheckedChangeListener(this);

        // The subscription is bound to the fragment lifecycle, and each programming change
        // re-tints the button and radios through applyModeColors.
        thermostatManager.observeHeatingProgrammingChanges()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(this::onProgrammingChanged, Throwable::printStackTrace);

        Bundle args = getArguments();
        // The account travels as a Parceler wrapper; a missing bundle or key leaves account null,
        // which selects invite mode.
        Parcelable wrapped = args != null ? args.getParcelable("account") : null;
        if (wrapped != null)
        {
            account = Parcels.unwrap(wrapped);
        }

        if (account != null)
        {
            // Edit mode replaces the {name} placeholder with the first name, shows the email
            // read-only and hides both inputs, so updateSendButtonState treats those fields as
            // filled because they are GONE.
            mTitle.setText(getString(R.string.sharedaccess_account_of).replace("{name}", account.getFirstName()));
            mEmail.setText(account.getEmail());
            mEmail.setVisibility(View.VISIBLE);
            mEmailInput.setVisibility(View.GONE);

            mSendDeleteButton.setText(getString(R.string.global_delete));

            mFirstNameContainer.setVisibility(View.GONE);
            accessLevel = account.getUserAccessLevel();
            mLevelTitle.setText(getString(R.string.sharedaccess_update_access_level));
            // Level "1" checks adult and any other value checks child. Because the listener is
            // already set, this check runs onCheckedChanged, which sets accessLevel again to "1"
            // or "2" and refreshes the button.
            mRadioGroup.check(account.getUserAccessLevel().equals("1") ? R.id.accessAdult : R.id.accessChild);
        }
        else
        {
            // Invite mode starts with the button dimmed because no field is filled yet.
            mSendDeleteButton.setAlpha(0.5f);
        }
    }

    @OnClick(R.id.send_delete)
    void onClickSendDelete()
    {
        // The button is only dimmed, never disabled, so a click on an incomplete form reaches this
        // check and shows the fill-all-fields error instead.
        if (!updateSendButtonState())
        {
            AlertDialog.createDialog("", getString(R.string.global_error_please_fill_all_fields), getString(R.string.global_ok))
                    .show(getParentFragmentManager(), getClass().getName());
        }
        else if (account != null)
        {
            // In edit mode the button means delete and asks for confirmation first. The dialog's
            // tag is the AlertDialog class name, which is what onResume searches for.
            AlertDialog dialog = AlertDialog.createDialogWithNegative(getString(R.string.sharedaccess_delete_title),
                    getString(R.string.sharedaccess_delete_message),
                    getString(R.string.global_delete),
                    getString(R.string.global_cancel));
            dialog.show(getParentFragmentManager(), AlertDialog.class.getName());
            observeDialog(dialog);
        }
        else
        {
            // Invite mode requires text matching Android's EMAIL_ADDRESS pattern before anything
            // is sent.
            if (!Patterns.EMAIL_ADDRESS.matcher(mEmailInput.getText()).matches())
            {
                AlertDialog.createDialogWithModeColor("", getString(R.string.sharedaccess_invalid_email),
                        getString(R.string.global_ok), null, true).show(getParentFragmentManager(), SharedAccessFragment.class.getName());
            }
            else
            {
                save();
            }
        }
    }

    /**
     * This subscription ends at PAUSE, so a dialog still showing afterwards must be observed again
     * (onResume does this by tag).
     */
    @SuppressLint("CheckResult")
    private void observeDialog(AlertDialog dialog)
    {
        // Each positive click runs onDeleteConfirmed; an error in the stream is only printed.
        dialog.getPositiveClicks()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(this::onDeleteConfirmed, Throwable::printStackTrace);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Only the delete confirmation uses this tag; the fill-fields and invalid-email dialogs
        // are shown under other tags, so they are never re-observed here.
        AlertDialog dialog = (AlertDialog) getParentFragmentManager().findFragmentByTag(AlertDialog.class.getName());
        if (dialog != null)
        {
            observeDialog(dialog);
        }
    }

    private void onDeleteConfirmed(Object ignored)
    {
        // The flag makes the createSaveRequest call reached through save() build a delete instead
        // of an update.
        deleteRequested = true;
        save();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        mRadioInfoText.setText(checkedId == R.id.accessAdult ? getString(R.string.sharedaccess_adult_desc) :
                getString(R.string.sharedaccess_child_desc));

        // Any id other than accessAdult maps to "2". These strings are compared in
        // hasUnsavedChanges and parsed with Integer.valueOf for invitations.
        this.accessLevel = checkedId == R.id.accessAdult ? "1" : "2";

        updateSendButtonState();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Each keystroke in either input re-evaluates the form; the other two TextWatcher
        // callbacks do nothing.
        updateSendButtonState();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void afterTextChanged(Editable s)
    {

    }

    private boolean updateSendButtonState()
    {
        // A GONE field counts as satisfied and text is trimmed, so a name of only spaces fails in
        // invite mode. In edit mode only the checked radio matters.
        boolean canSend = (mFirstNameContainer.getVisibility() == View.GONE || !TextUtils.isEmpty(mFirstNameInput.getText().toString().trim()))
                & (mEmailInput.getVisibility() == View.GONE || !TextUtils.isEmpty(mEmailInput.getText().toString().trim()))
                & mRadioGroup.getCheckedRadioButtonId() != View.NO_ID;

        mSendDeleteButton.setAlpha(canSend ? 1f : 0.5f);

        return canSend;
    }

    private void onProgrammingChanged(ThermostatManager.ProgrammingChanged programmingChanged)
    {
        applyModeColors();
    }

    private void applyModeColors()
    {
        // The tint is the default color of the mode used by the current heating programming.
        int modeColor = thermostatManager.getMode(thermostatManager.getHeatingProgramming().getModeType()).getDefaultColor();
        // mutate gives this instance its own state, so the color filter does not spread to other
        // uses of the same drawable resource.
        Drawable buttonBg = ContextCompat.getDrawable(getContext(), R.drawable.selector_bg_default_button).mutate();
        buttonBg.setColorFilter(modeColor, PorterDuff.Mode.SRC_IN);
        mSendDeleteButton.setBackground(buttonBg);

        mAdultRadio.setBackground(createRadioBackground(modeColor));
        mChildRadio.setBackground(createRadioBackground(modeColor));
    }

    /**
     * Builds a ripple-wrapped background that shows the mode-tinted highlight shape when checked
     * and the plain shape otherwise.
     */
    private Drawable createRadioBackground(int modeColor)
    {
        StateListDrawable drawable = new StateListDrawable();
        Drawable checked = ContextCompat.getDrawable(getContext(), R.drawable.shape_bg_radio_button_highlight).mutate();
        checked.setColorFilter(modeColor, PorterDuff.Mode.SRC_IN);
        Drawable unchecked = ContextCompat.getDrawable(getContext(), R.drawable.shape_bg_radio_button).mutate();
        // StateListDrawable uses the first entry whose states all match. A checked button
        // therefore gets the tinted shape, a pressed unchecked one gets the plain shape, and
        // WILD_CARD covers everything else.
        drawable.addState(new int[]{android.R.attr.state_checked}, checked);
        drawable.addState(new int[]{android.R.attr.state_pressed}, unchecked);
        drawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_checked}, checked);
        drawable.addState(StateSet.WILD_CARD, unchecked);

        // A single empty state set matches every state, so the ripple always uses the accent
        // color.
        int[][] colorStates = new int[][]
        {
                new int[0]
        };

        ColorStateList colorStateList = new ColorStateList(colorStates, new int[]
                {
                        ContextCompat.getColor(getContext(), R.color.color_accent)
                });
        return new RippleDrawable(colorStateList, drawable, null);
    }

    @Override
    protected Completable createSaveRequest()
    {
        // The delete flag is checked before the edit case so that a confirmed delete wins.
        // Clearing it here means a later save without a new confirmation builds an update.
        if (deleteRequested)
        {
            deleteRequested = false;
            return apiManager.deleteAccount(thermostatManager.getThermostat().getId(), account.getId());
        }
        else if (account != null)
        {
            // The update carries only the account id and the chosen level; every other field is
            // null.
            Account data = new Account(account.getId(), null, null, null, null, accessLevel);
            return apiManager.updateAccountAccessLevel(thermostatManager.getThermostat().getId(), data);
        }
        else
        {
            // accessLevel is non-null here because the send path required a checked radio, and
            // checking one sets it. Email and name are sent untrimmed, and the locale is built as
            // language_country, for example "fr" and "CA" give "fr_CA".
            AccountInvitation invitation = new AccountInvitation(mEmailInput.getText().toString(),
                    Integer.valueOf(accessLevel), mFirstNameInput.getText().toString(),
                    Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry());
            return apiManager.sendAccountInvitation(thermostatManager.getThermostat().getId(),
                    invitation);
        }
    }

    @Override
    protected boolean hasUnsavedChanges()
    {
        // Only edit mode can report unsaved changes: true when the chosen level differs from the
        // account's stored one. The invite form never reports changes.
        return account != null && !account.getUserAccessLevel().equals(accessLevel);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        if (account != null)
        {
            super.onCreateOptionsMenu(menu, inflater);
        }
        else
        {
            // Both modes inflate the base menu, but invite mode hides the save item, leaving
            // sending to the on-screen button.
            super.onCreateOptionsMenu(menu, inflater);
            menu.findItem(R.id.menu_edit_save).setVisible(false);
        }
    }
}
