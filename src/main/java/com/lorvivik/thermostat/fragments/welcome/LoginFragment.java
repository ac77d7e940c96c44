/*
 * Runs a one-screen sign-in and sign-up flow as a state machine kept in mCurrentState: step 0 asks
 * for an email, step 1 for a password, step 2 for a new email and password, and step 3 for profile
 * details and a partner country. A debounced watcher on mInput1 asks the API whether a typed
 * address has an account, then moves to step 1 or step 2. valid() checks the current step and
 * either advances or starts the login or account-creation chain. Both chains end in
 * navigateAfterLogin or handleLoginError. updateUiForState reuses five inputs for every step,
 * saving their text on leaving a step and refilling it on entry.
 */
package com.lorvivik.thermostat.fragments.welcome;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.MainActivity;
import com.lorvivik.thermostat.activities.WelcomeActivity;
import com.lorvivik.thermostat.api.ApiManager;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.KeyboardManager;
import com.lorvivik.thermostat.datas.SharedPreferencesManager;
import com.lorvivik.thermostat.dialogs.AlertDialog;
import com.lorvivik.thermostat.dialogs.ListDialog;
import com.lorvivik.thermostat.fragments.BaseFragment;
import com.lorvivik.thermostat.fragments.install.ActivationCountryFragment;
import com.lorvivik.thermostat.fragments.install.ActivationEmailFragment;
import com.lorvivik.thermostat.fragments.install.ActivationPinResetFragment;
import com.lorvivik.thermostat.fragments.install.DocumentsValidationFragment;
import com.lorvivik.thermostat.fragments.install.InstallLocationFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticeSummaryFragment;
import com.lorvivik.thermostat.fragments.install.notice.paths.ActivationPath;
import com.lorvivik.thermostat.models.thermostat.Document;
import com.lorvivik.thermostat.models.thermostat.Thermostat;
import com.lorvivik.thermostat.models.user.Address;
import com.lorvivik.thermostat.models.user.NewUser;
import com.lorvivik.thermostat.models.user.PartnerList;
import com.lorvivik.thermostat.models.user.User;
import com.lorvivik.thermostat.utils.NavigationUtils;
import com.lorvivik.thermostat.utils.ResourceUtils;
import com.lorvivik.thermostat.utils.Version;
import com.trello.rxlifecycle3.android.FragmentEvent;

import icepick.State;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class LoginFragment extends BaseFragment implements View.OnFocusChangeListener {

    /**
     * Requires at least one uppercase letter, one lowercase letter and one digit, anywhere in the
     * text, and eight or more characters in all. "Abcdefg1" matches, "abcdefg1" fails for lack of
     * an uppercase letter, and "Abcdef1" fails on length.
     */
    private static final Pattern PASSWORD_PATTERN = Pattern.compile("^(?=.*[A-Z])(?=.*[a-z])(?=.*[0-9]).{8,}$");

    @State int mCurrentState = 0;
    /**
     * True when the register password fields show their text; the extra button flips it in step 2.
     */
    @State boolean mRegisterShowPassword = false;
    /**
     * Holds the last email stored by onEmailInputResult, or saved on leaving step 1, or on leaving
     * step 2 for step 3. The watcher skips text equal to it, and account creation uses it as the
     * login.
     */
    @State String mEmail = "";
    /**
     * Set when step 2 is left for step 3, and sent with mEmail both to createUser and to the
     * credential sync that follows it.
     */
    @State String mRegisterPassword = "";
    @State String mRegisterFirstName = "";
    @State String mRegisterLastName = "";
    @State String mRegisterPhone = "";
    @State String mRegisterAddress = "";
    @State String mRegisterCountry = "";

    SharedPreferencesManager preferencesManager;
    KeyboardManager keyboardManager;
    ApiManager apiManager;
    Gson gson;
    User user;

    @BindView(R.id.lorvivik_logo)
    ImageView mLorvivikLogo;
    @BindView(R.id.version)
    TextView mVersion;
    @BindView(R.id.input_1)
    EditText mInput1;
    @BindView(R.id.input_2)
    EditText mInput2;
    @BindView(R.id.input_3)
    EditText mInput3;
    @BindView(R.id.input_4)
    EditText mInput4;
    @BindView(R.id.input_5)
    EditText mInput5;
    @BindView(R.id.container_input)
    LinearLayout mContainerInput;
    @BindView(R.id.email_text)
    TextView mEmailText;
    @BindView(R.id.valid_button)
    Button mValidButton;
    @BindView(R.id.extra_button)
    Button mExtraButton;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.info_button)
    ImageButton mInfoButton;

    /**
     * Subscription of the mInput1 email watcher. Null means none exists: onStart and
     * updateUiForState both take null as the cue to create one, and onStop sets it back to null.
     */
    private Disposable emailInputDisposable;
    /**
     * Pending 300 ms timer that reveals the progress bar; each setLoading call disposes it first.
     */
    private Disposable loadingDelayDisposable;
    /**
     * Mirror of the last setLoading argument. Back and home navigation are ignored while it is
     * true.
     */
    private boolean loading;

    /**
     * Partners parsed from the raw partners JSON. They supply the titles for the country picker
     * and map the mInput5 text back to a partner.
     */
    private PartnerList partnerList;

    @Override
    @SuppressLint("SetTextI18n")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        // Injection has to come before the reads of preferencesManager and gson a few lines below.
        ThermostatApplication.from(getContext()).getApplicationComponent().injectLoginFragment(this);

        // Deferred until the view has been laid out, and forced. mCurrentState, possibly restored,
        // already equals the target step, so a plain goToState would return early and build
        // nothing.
        view.post(this::refreshState);

        // Build version
        mVersion.setText(Version.getVersionName());
        if (preferencesManager.isEqodis()) {
            mLorvivikLogo.setImageResource(R.drawable.ic_eqodis);
        } else {
            mLorvivikLogo.setImageResource(R.drawable.ic_lorvivik_large);
        }
        // Gaining focus on mInput5 opens the partner picker through onFocusChange.
        mInput5.setOnFocusChangeListener(this);
        // Parsed on each view creation and used by the picker and by every partner lookup by name.
        partnerList = ResourceUtils.parseRawJson(getContext(), gson, R.raw.partners, PartnerList.class);

    }

    @Override
    public boolean onBackPressed() {
        // Only step 3 is handled. Step 2 returns false outright, and step 1 fails the next test
        // because 1 - 1 = 0 is below 1. So step 3 goes back to step 2, and every other step, or
        // any step while loading, is left to the caller.
        if (mCurrentState > 0 && !loading) {
            if (mCurrentState == 2) {
                return false;
            }
            if (mCurrentState - 1 >= 1) {
                goToState(mCurrentState - 1);
                return true;
            }
        }
        return false;
    }

    @Override
    public String getScreenName() {
        return getString(R.string.global_connect);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    private void refreshState() {
        updateUiForState(mCurrentState, true);
    }
    
    @Override
    public void onStart() {
        super.onStart();
        // Only steps 0 to 2 show an email in mInput1, so only they watch it. After onStop nulls
        // the field, this recreates the watcher when the fragment starts again.
        if (mCurrentState == 0 || mCurrentState == 1 || mCurrentState == 2) {
            if (emailInputDisposable == null) {
                if (emailInputDisposable != null) {
                    emailInputDisposable.dispose();
                }
                // Each change waits for 500 ms of quiet and is dropped unless it is a new,
                // well-formed address; then it is looked up on the main thread. A lookup error
                // goes to showErrorDialog and ends this subscription, and the field stays non-null
                // until onStop clears it.
                emailInputDisposable = RxTextView.textChanges(mInput1)
                        .debounce(500, TimeUnit.MILLISECONDS)
                        .filter(this::isValidNewEmail)
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(this::lookupEmail)
                        .subscribe(hasUser -> onEmailInputResult(hasUser), e -> LoginFragment.this.showErrorDialog(e));
            }
        }
    }

    private boolean isValidNewEmail(CharSequence email) {
        return !email.toString().trim().equals(mEmail) && Patterns.EMAIL_ADDRESS.matcher(email.toString()).matches();
    }

    /**
     * Same test as isValidNewEmail, used by the watcher that updateUiForState creates.
     */
    private boolean isValidNewEmailText(CharSequence email) {
        return !email.toString().trim().equals(mEmail) && Patterns.EMAIL_ADDRESS.matcher(email.toString()).matches();
    }

    /**
     * Turns the account-exists check into an Observable for flatMap. Loading is switched on at
     * subscription and off on the answer or on an error, and the error still flows on to the
     * watcher's error handler.
     */
    private ObservableSource<Boolean> lookupEmail(CharSequence e) {
        return apiManager.checkAccountExists(e.toString())
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(LoginFragment.this::onEmailLookupStarted)
                .doOnError(LoginFragment.this::onEmailLookupError)
                .doOnNext(LoginFragment.this::onEmailLookupDone);
    }

    /**
     * No thermostat means a null partner label, for which no documents are pending.
     */
    private SingleSource<List<Document>> fetchPendingDocuments() {
        final String partnerLabel = thermostatManager.getThermostat() != null ? thermostatManager.getThermostat().getPartner().getPartnerLabel() : null;
        // A failed document request becomes an empty list. Login then goes on, and
        // navigateAfterLogin sees no documents to validate instead of an error.
        return apiManager.getPendingDocuments(partnerLabel).onErrorReturnItem(new ArrayList<>());
    }

    /**
     * Same request as fetchPendingDocuments, used at the end of the account-creation chain.
     * Single.defer there calls it only after the credential sync completes, so the thermostat is
     * read after that sync.
     */
    private SingleSource<List<Document>> fetchPendingDocumentsAfterRegister() {
        final String partnerLabel = thermostatManager.getThermostat() != null ? thermostatManager.getThermostat().getPartner().getPartnerLabel() : null;
        return apiManager.getPendingDocuments(partnerLabel).onErrorReturnItem(new ArrayList<>());
    }

    /**
     * Same shape as lookupEmail, with its own loading callbacks; it feeds the watcher built in
     * updateUiForState.
     */
    private ObservableSource<Boolean> lookupRegisterEmail(CharSequence e) {
        return apiManager.checkAccountExists(e.toString())
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(LoginFragment.this::onRegisterCheckStarted)
                .doOnError(LoginFragment.this::onRegisterCheckError)
                .doOnNext(LoginFragment.this::onRegisterCheckDone);
    }

    /**
     * This callback and the next five only switch setLoading on at subscription and off on a
     * result or an error.
     */
    private void onEmailLookupStarted(Disposable d) {
        setLoading(true);
    }

    private void onEmailLookupError(Throwable e) {
        setLoading(false);
    }

    private void onEmailLookupDone(Boolean h) {
        setLoading(false);
    }

    private void onRegisterCheckStarted(Disposable d) {
        setLoading(true);
    }

    private void onRegisterCheckError(Throwable e) {
        setLoading(false);
    }

    private void onRegisterCheckDone(Boolean h) {
        setLoading(false);
    }

    /**
     * Runs when the 300 ms loading timer fires and swaps the valid button for the progress bar. It
     * does nothing when mProgressBar is null.
     */
    private void showProgress() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
            mValidButton.setVisibility(View.INVISIBLE);
        }
    }
    
    /**
     * Receives the lookup answer: an existing account leads to step 1 and an unknown one to step
     * 2, with no step change when that step is already shown.
     */
    private void onEmailInputResult(boolean hasUser) {
        // Show correct UI
        mEmail = mInput1.getText().toString().trim();
        if (hasUser) {
            if (mCurrentState != 1) {
                goToState(1);
            }
        } else {
            if (mCurrentState != 2) {
                goToState(2);
            }
        }
        // Puts focus and the cursor back at the end of mInput1, which the setText in the new step
        // may have moved.
        mInput1.requestFocus();
        mInput1.setSelection(mInput1.getText().length());
    }

    /**
     * The subscription is dropped and the field set to null, so onStart's null check creates it
     * again.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (emailInputDisposable != null) {
            emailInputDisposable.dispose();
        }
        emailInputDisposable = null;
    }

    @OnClick(R.id.valid_button)
    @SuppressLint("CheckResult")
    void valid() {
        // Step 1 logs in, step 2 checks the new credentials and moves on, and step 3 creates the
        // account. Step 0 has no action here because its button is hidden.
        if (mCurrentState == 1) {
            // Connect
            String login = mInput1.getText().toString().trim();
            String password = mInput2.getText().toString().trim();
            // Clearing mInput5 marks this as a login without a partner, since handleLoginError and
            // navigateAfterLogin decide that from its text.
            mInput5.setText("");
            if (TextUtils.isEmpty(login) && TextUtils.isEmpty(password)) {
                AlertDialog.createDialogWithModeColor("", getString(R.string.login_empty_login_password), getString(R.string.global_ok), null, false).show(getParentFragmentManager(), WelcomeActivity.class.getName());
            } else if (TextUtils.isEmpty(login)) {
                AlertDialog.createDialogWithModeColor("", getString(R.string.login_empty_login), getString(R.string.global_ok), null, false).show(getParentFragmentManager(), WelcomeActivity.class.getName());
            } else if (TextUtils.isEmpty(password)) {
                AlertDialog.createDialogWithModeColor("", getString(R.string.login_empty_password), getString(R.string.global_ok), null, false).show(getParentFragmentManager(), WelcomeActivity.class.getName());
            } else {
                // The chain first syncs with the credentials, where a 403 is turned into an
                // account check. It then fetches the account and fails with "account expired" if
                // the account has expired, and finally fetches pending documents. Results arrive
                // on the main thread. The chain is bound to PAUSE, which ends it with a
                // CancellationException that handleLoginError ignores.
                apiManager.synchronizeWithCredentials(thermostatManager, login, password)
                        .onErrorResumeNext(this::recoverFromForbidden)
                        .andThen(apiManager.getUserAccount().flatMapCompletable(LoginFragment::checkAccountExpiredOnLogin))
                        .andThen(Single.defer(this::fetchPendingDocuments))
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(LoginFragment.this::onLoginStarted)
                        .doOnError(LoginFragment.this::onLoginError)
                        .compose(bindUntilEvent(FragmentEvent.PAUSE))
                        .subscribe(LoginFragment.this::navigateAfterLogin, LoginFragment.this::handleLoginError);
            }
        } else if (mCurrentState == 2) {
            // Register
            String login = mInput1.getText().toString().trim();
            String password = mInput2.getText().toString().trim();
            String passwordConfirmation = mInput3.getText().toString().trim();
            // The order of the checks decides the message. A missing email together with a missing
            // password gives the combined message; then come the email, either password, the email
            // format, the password strength and the match. Only input that passes all of them
            // reaches step 3.
            if (TextUtils.isEmpty(login) && (TextUtils.isEmpty(password) || TextUtils.isEmpty(passwordConfirmation))) {
                AlertDialog.createDialogWithModeColor("", getString(R.string.login_empty_login_password), getString(R.string.global_ok), null, false).show(getParentFragmentManager(), WelcomeActivity.class.getName());
            } else if (TextUtils.isEmpty(login)) {
                AlertDialog.createDialogWithModeColor("", getString(R.string.login_empty_login), getString(R.string.global_ok), null, false).show(getParentFragmentManager(), WelcomeActivity.class.getName());
            } else if (TextUtils.isEmpty(password) || TextUtils.isEmpty(passwordConfirmation)) {
                AlertDialog.createDialogWithModeColor("", getString(R.string.login_empty_password), getString(R.string.global_ok), null, false).show(getParentFragmentManager(), WelcomeActivity.class.getName());
            } else if (!Patterns.EMAIL_ADDRESS.matcher(login).matches()) {
                AlertDialog.createDialogWithModeColor("", getString(R.string.register_error_email_format), getString(R.string.global_ok), null, false).show(getParentFragmentManager(), WelcomeActivity.class.getName());
            } else if (!PASSWORD_PATTERN.matcher(password).matches()) {
                AlertDialog.createDialogWithModeColor("", getString(R.string.register_password_format), getString(R.string.global_ok), null, false).show(getParentFragmentManager(), WelcomeActivity.class.getName());
            } else if (!password.equals(passwordConfirmation)) {
                AlertDialog.createDialogWithModeColor("", getString(R.string.register_password_match), getString(R.string.global_ok), null, false).show(getParentFragmentManager(), WelcomeActivity.class.getName());
            } else {
                // Leaving step 2 for step 3 stores the email and password in mEmail and
                // mRegisterPassword and stops the email watcher; see updateUiForState.
                goToState(3);
            }
        } else if (mCurrentState == 3) {
            String firstname = mInput1.getText().toString().trim();
            String lastname = mInput2.getText().toString().trim();
            String phone = mInput3.getText().toString().trim();
            String address = mInput4.getText().toString().trim();
            String country = mInput5.getText().toString().trim();
            if (!TextUtils.isEmpty(country)) {
                partnerList.getPartnerByName(country).getPreferredLanguage();
            }
            // Every profile field, including the partner country, must be non-empty. The text is
            // read fresh from the inputs, not from the saved @State fields.
            if (TextUtils.isEmpty(firstname) || TextUtils.isEmpty(lastname) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(address) || TextUtils.isEmpty(country)) {
                AlertDialog.createDialog("", getString(R.string.global_error_please_fill_all_fields), getString(R.string.global_ok)).show(getParentFragmentManager(), getClass().getName());
            } else {

                // The account is created from the email and password saved in step 2, with the
                // address line and the country as the only address parts given. The new
                // credentials are then synced, where an error mentioning "no thermostat" counts as
                // success, and pending documents are fetched. Success and failure go to the same
                // handlers as login.
                apiManager.createUser(new NewUser(mEmail, mRegisterPassword, firstname, lastname, phone, new Address(null, null, address, null, country)))
                        .andThen(apiManager.synchronizeWithCredentials(thermostatManager, mEmail, mRegisterPassword).onErrorResumeNext(LoginFragment::ignoreNoThermostatError))
                        .andThen(Single.defer(this::fetchPendingDocumentsAfterRegister))
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(LoginFragment.this::onRegisterStarted)
                        .doOnError(LoginFragment.this::onRegisterError)
                        .compose(bindUntilEvent(FragmentEvent.PAUSE))
                        .subscribe(LoginFragment.this::navigateAfterLogin, LoginFragment.this::handleLoginError);
            }
        }
    }

    /**
     * Turns an error whose message contains "no thermostat" into completion, so account creation
     * goes on to the document fetch. A null message or any other text passes the error through.
     */
    private static CompletableSource ignoreNoThermostatError(Throwable e) {
        if (e.getMessage() != null && e.getMessage().contains("no thermostat")) {
            return Completable.complete();
        }
        return Completable.error(e);
    }

    /**
     * Only an HTTP 403 is recovered. The account is fetched, and this step succeeds unless its
     * status is "Expired", so an expired account surfaces as "account expired" instead of a bare
     * 403. Any other error, including other HTTP codes, is passed on.
     */
    private CompletableSource recoverFromForbidden(Throwable e) {
        if (e instanceof HttpException) {
            if (((HttpException) e).code() == 403) {
                return apiManager.getUserAccount().flatMapCompletable(LoginFragment::checkAccountExpired);
            }
        }
        return Completable.error(e);
    }

    /**
     * A null status or any other value completes. The message text is what handleLoginError
     * matches, so the two must change together.
     */
    private static CompletableSource checkAccountExpired(User user) {
        if ("Expired".equals(user.getUserAccountStatus())) {
            return Completable.error(new Throwable("account expired"));
        }
        return Completable.complete();
    }

    /**
     * Runs on the account fetched after the sync, or after a recovered 403, with the same test and
     * message as checkAccountExpired.
     */
    private static CompletableSource checkAccountExpiredOnLogin(User u) {
        if ("Expired".equals(u.getUserAccountStatus())) {
            return Completable.error(new Throwable("account expired"));
        }
        return Completable.complete();
    }

    /**
     * Reports a failure of the email watcher. A CancellationException gets no dialog, but the last
     * back-stack entry is popped in either case.
     */
    private void showErrorDialog(Throwable e) {
        if(!(e instanceof CancellationException)) {
            AlertDialog.createDialog(getString(R.string.global_error_title), getString(R.string.global_error_message), getString(R.string.global_ok)).show(getParentFragmentManager(), AlertDialog.class.getName() + "checkerror");
        }
        NavigationUtils.popLastBackStack(getParentFragmentManager());
    }

    /**
     * This callback and the next three switch loading on when a login or registration chain is
     * subscribed and off when it fails.
     */
    private void onLoginStarted(Disposable d) {
        setLoading(true);
    }

    private void onLoginError(Throwable e) {
        setLoading(false);
    }

    private void onRegisterStarted(Disposable d) {
        setLoading(true);
    }

    private void onRegisterError(Throwable e) {
        setLoading(false);
    }

    /**
     * Maps a failed login or registration to a dialog or a screen, using the error message text
     * and whether a partner was picked in mInput5. A CancellationException from the PAUSE binding
     * is ignored. A null message is treated as empty, so the contains checks never see null.
     */
    @SuppressLint("CheckResult")
    private void handleLoginError(Throwable e) {
        if (!(e instanceof CancellationException)) {
            String error = "";
            if (e.getMessage() != null) {
                error = e.getMessage();
            }
            // A non-empty mInput5 means a partner country was chosen in step 3. Login clears it,
            // so only a failed registration can count as a partner one.
            final boolean isPartner = !TextUtils.isEmpty(mInput5.getText().toString());
            // For an expired account without a partner, a dialog offers to resend the activation
            // mail.
            if (error.contains("account expired") && !isPartner) {
                AlertDialog dialog = AlertDialog.createDialogWithDirection(getString(R.string.activation_dialog_unactivatedaccount_title),
                        getString(R.string.activation_dialog_unactivatedaccount_message),
                        getString(R.string.activation_dialog_unactivatedaccount_resend),
                        getString(R.string.global_cancel),
                        false,
                        1);
                // Cancel returns to the password step; the stream ends with the fragment
                // lifecycle.
                dialog.getNegativeClicks()
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindToLifecycle())
                        .subscribe(this::onActivationDialogCancelled,
                                Throwable::printStackTrace);

                // Resend calls confirmEmail, and when that completes, showActivationMailSent runs
                // on the main thread. An error is only printed, and it ends the click stream.
                dialog.getPositiveClicks()
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindToLifecycle())
                        .flatMapCompletable(this::requestActivationEmail)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::showActivationMailSent,
                                Throwable::printStackTrace);

                dialog.show(getParentFragmentManager(), "activationDialog");
            } else if (error.contains("account expired") && isPartner) {
                // For an expired account with a partner, the flow goes straight to email
                // activation for that partner, resolved from the picked title, and then resets to
                // step 0.
                Bundle bundle = new Bundle();
                bundle.putString("partner", partnerList.getPartnerByName(mInput5.getText().toString()).getPartner());
                NavigationUtils.showFragmentWithSharedElements(getParentFragmentManager(), ActivationEmailFragment.class, bundle, true, null, 0, false, true);
                resetRegisterFields();
            } else if (error.contains("no thermostat") && !isPartner) {
                // With no thermostat and no partner, country-based activation follows and the flow
                // resets to step 0. With a partner, this case falls through to the HTTP checks
                // below.
                NavigationUtils.showFragmentWithSharedElements(getParentFragmentManager(), ActivationCountryFragment.class, null, true, null, 0, false, true);

                resetRegisterFields();

            } else if (e instanceof HttpException && ((HttpException) e).response() != null && ((HttpException) e).response().errorBody() != null) {
                // For an HTTP error with a body, the body is read as text, quotes are removed, and
                // the result is matched against service error codes.
                ResponseBody rb = ((HttpException) e).response().errorBody();
                try {
                    String serviceErreur = rb.string().replace("\"", "");
                    // A wrong password and too many failed attempts both get the same
                    // wrong-credentials message.
                    if (serviceErreur.contains("error.invalid.grant") || serviceErreur.contains("error.too_many_failed_attempts")) {
                        AlertDialog.createDialogWithModeColor("", getString(R.string.login_wrong_login_pwd), getString(R.string.global_ok), null, false).show(getParentFragmentManager(), WelcomeActivity.class.getName());
                    } else if (serviceErreur.contains("error.user.already_used")) {
                        AlertDialog.createDialogWithModeColor("", getString(R.string.register_email_already_used), getString(R.string.global_ok), null, false).show(getParentFragmentManager(), WelcomeActivity.class.getName());
                        // An email already in use sends the user back to step 2, which refills
                        // mInput1 from mEmail.
                        goToState(2);
                    } else {
                        AlertDialog.createErrorDialog(getContext(), false).show(getParentFragmentManager(), WelcomeActivity.class.getName());
                    }
                } catch (IOException ioException) {
                    // If reading the body fails, the generic error dialog is shown instead.
                    ioException.printStackTrace();
                    AlertDialog.createErrorDialog(getContext(), false).show(getParentFragmentManager(), WelcomeActivity.class.getName());
                }
            } else {
                // Every other error gets the generic dialog.
                AlertDialog.createErrorDialog(getContext(), false).show(getParentFragmentManager(), WelcomeActivity.class.getName());
            }
        }
    }

    private void onActivationDialogCancelled(Object o) {
        goToState(1);
    }

    /**
     * The click value is ignored.
     */
    private CompletableSource requestActivationEmail(Object o) {
        return apiManager.confirmEmail();
    }

    private void showActivationMailSent() {
        goToState(1);
        AlertDialog.createDialogWithModeColor(getString(R.string.activation_mailsent_title), getString(R.string.activation_mailsent_message), getString(R.string.global_ok), null, false).show(getParentFragmentManager(), "activationDialogConfirmation");
    }

    /**
     * Chooses the screen after a successful login or registration. The choice depends on whether a
     * thermostat is known, whether mInput5 names a partner and whether documents are pending,
     * together with the user's status, type and access. The first branch covers a known thermostat
     * with no partner; the second covers every other case and always resets the flow afterwards.
     */
    private void navigateAfterLogin(List<Document> documents) {
        Bundle bundle;
        final Thermostat thermostat = thermostatManager.getThermostat();
        if (thermostat != null && TextUtils.isEmpty(mInput5.getText().toString())) {
            // Tests run in order. Documents to validate come first, then an account that is not
            // "Activated". Then comes a test that is true when the reported temperature is
            // positive, or when the user lacks "adult" access and is either not a delegate or
            // first connected at most 108,000,000 ms ago. Otherwise the notice summary is shown.
            if (!documents.isEmpty()) {
                bundle = new Bundle();
                // "pin" carries the thermostat id and "partner" its partner label; both are null
                // when no thermostat is known.
                bundle.putString("pin", thermostatManager.getThermostat() != null ? thermostatManager.getThermostat().getId() : null);
                bundle.putString("email", user.getEmail());
                bundle.putString("partner", thermostatManager.getThermostat() != null ? thermostatManager.getThermostat().getPartner().getPartnerLabel() : null);
                bundle.putParcelableArrayList("documents", new ArrayList<>(documents));
                NavigationUtils.showFragmentWithArguments(getParentFragmentManager(), DocumentsValidationFragment.class, bundle);
            } else if (!"Activated".equals(user.getUserAccountStatus()) && thermostatManager.getThermostat() != null) {
                bundle = new Bundle();
                bundle.putString("partner", thermostatManager.getThermostat().getPartner().getPartnerLabel());
                NavigationUtils.showFragmentWithSharedElements(getParentFragmentManager(), ActivationEmailFragment.class, bundle, true, null, 0, false, true);
            } else if (thermostatManager.getReportedTemperature() != null && !(thermostatManager.getReportedTemperature() <= 0f)
                    || !user.hasAccess("adult") && (!"delegate".equals(user.getAccountType())
                    || System.currentTimeMillis() - thermostatManager.getThermostat().getFirstConnection() * 1000L <= 108000000L)) {
                // 108000000 ms = 30 hours
                if ("delegate".equals(user.getAccountType())) {
                    // Java binds && before ||, so a positive temperature alone is enough to reach
                    // this branch. getFirstConnection is multiplied by 1000 to compare with the
                    // millisecond clock. Example: a first connection 29 hours ago gives
                    // 104,400,000 ms, which is within 108,000,000. A delegate goes to PIN reset.
                    bundle = new Bundle();
                    bundle.putString("partner", thermostatManager.getThermostat() != null ? thermostatManager.getThermostat().getPartner().getPartnerLabel() : null);
                    NavigationUtils.showFragmentWithArguments(getParentFragmentManager(), ActivationPinResetFragment.class, bundle);
                } else if (TextUtils.isEmpty(thermostatManager.getThermostat().getTimezone())) {
                    // An empty timezone leads to the location step; otherwise the main activity
                    // opens.
                    NavigationUtils.showFragment(getParentFragmentManager(), InstallLocationFragment.class);
                    resetRegisterFields();
                } else {
                    NavigationUtils.openActivity(getActivity(), MainActivity.class);
                }
            } else {
                NavigationUtils.showFragment(getParentFragmentManager(), NoticeSummaryFragment.class);
                resetRegisterFields();
            }
        } else {
            // Reached when no thermostat is known or a partner was picked. This empty Bundle goes
            // as it is to the country screen.
            bundle = new Bundle();

            if (TextUtils.isEmpty(mInput5.getText().toString())) { // No partner input
                // Without a partner, an activated account goes on to pick a country. Any other
                // status goes to email activation, with a null partner label when no thermostat is
                // known.
                if ("Activated".equals(user.getUserAccountStatus())) {
                    NavigationUtils.showFragmentWithSharedElements(getParentFragmentManager(), ActivationCountryFragment.class, bundle, true, null, 0, false, true);
                } else {
                    bundle = new Bundle();
                    bundle.putString("partner", thermostatManager.getThermostat() != null ? thermostatManager.getThermostat().getPartner().getPartnerLabel() : null);
                    NavigationUtils.showFragmentWithSharedElements(getParentFragmentManager(), ActivationEmailFragment.class, bundle, true, null, 0, false, true);
                }
            } else {
                if (!documents.isEmpty() && !"admin".equals(user.getAccountType())) { // partner user to validate
                    bundle.putString("pin", thermostatManager.getThermostat() != null ? thermostatManager.getThermostat().getId() : null);
                    bundle.putString("email", user.getEmail());
                    bundle.putString("partner", thermostatManager.getThermostat() != null ? thermostatManager.getThermostat().getPartner().getPartnerLabel() : null);
                    bundle.putParcelableArrayList("documents", new ArrayList<>(documents));
                    NavigationUtils.showFragmentWithArguments(getParentFragmentManager(), DocumentsValidationFragment.class, bundle);
                } else if (thermostatManager.getReportedTemperature() != null && thermostatManager.getReportedTemperature() > 0f) {
                    // With a positive reported temperature, the main screen opens directly.
                    NavigationUtils.openActivity(getActivity(), MainActivity.class);
                } else {
                    // Otherwise the activation path for the picked partner is shown.
                    ActivationPath.createActivationPath(getContext(), partnerList.getPartnerByName(mInput5.getText().toString()).getPartner()).show(getParentFragmentManager(), 0, null, 1);
                }
            }
            // Every outcome of this branch clears the saved registration data and returns to step
            // 0.
            resetRegisterFields();
        }
    }

    private void resetRegisterFields() {
        mRegisterShowPassword = false;
        mEmail = "";
        mRegisterPassword = "";
        mRegisterFirstName = "";
        mRegisterLastName = "";
        mRegisterPhone = "";
        mRegisterAddress = "";
        mRegisterCountry = "";
        goToState(0);
    }

    /**
     * Ordinary step change; it does nothing when that step is already shown.
     */
    private void goToState(int state) {
        updateUiForState(state, false);
    }

    @OnClick(R.id.extra_button)
    void lostPassword() {
        // The extra button depends on the step: it opens the forgotten-password link in step 1 and
        // toggles password visibility in step 2. It is hidden in steps 0 and 3.
        if (mCurrentState == 1) {
            NavigationUtils.openUrl(getActivity(), preferencesManager.getForgottenPasswordUrl());
        } else if (mCurrentState == 2) {
            mRegisterShowPassword = !mRegisterShowPassword;
            mExtraButton.setText(mRegisterShowPassword ? R.string.register_hide_password : R.string.register_show_password);
            // Both password fields switch together. TYPE_CLASS_TEXT is kept, so only the visible
            // or masked variation changes.
            mInput2.setInputType(InputType.TYPE_CLASS_TEXT | (mRegisterShowPassword ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
            mInput3.setInputType(InputType.TYPE_CLASS_TEXT | (mRegisterShowPassword ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateUiForState(int state, boolean forceUpdate) {
        // Returns early for the current step unless forced, as refreshState does to rebuild the UI
        // after view creation.
        if (state == mCurrentState && !forceUpdate) {
            return;
        }

        mInput1.requestFocus();

        // Step 0 hides the button, so moving on from it depends on the email lookup.
        mValidButton.setVisibility(state == 0 ? View.INVISIBLE : View.VISIBLE);

        // The blocks below test mCurrentState, the step being left, before it is replaced at the
        // end. They save what was typed so that a later visit can refill it. Example: going from
        // step 3 to 2 stores the profile fields, and going from 2 back to 3 writes them into the
        // inputs again.
        if (mCurrentState == 1) {
            mEmail = mInput1.getText().toString().trim();
        }
        if (mCurrentState == 2 && state == 3) {
            mEmail = mInput1.getText().toString().trim();
            mRegisterPassword = mInput2.getText().toString().trim();
            // From step 3 on, mInput1 holds the first name, so the email watcher is stopped here.
            // It is recreated when a step from 0 to 2 is entered again.
            emailInputDisposable.dispose();
            emailInputDisposable = null;
        }
        if (mCurrentState == 3) {
            mRegisterFirstName = mInput1.getText().toString().trim();
            mRegisterLastName = mInput2.getText().toString().trim();
            mRegisterPhone = mInput3.getText().toString().trim();
            mRegisterAddress = mInput4.getText().toString().trim();
            mRegisterCountry = mInput5.getText().toString().trim();
        }

        // Enable email check for states 0, 1 and 2
        if ((state == 0 || state == 1 || state == 2) && emailInputDisposable == null) {
            // Unlike the watcher made in onStart, this one is bound to STOP, and its lookups use
            // the register-check loading callbacks.
            emailInputDisposable = RxTextView.textChanges(mInput1)
                    .debounce(500, TimeUnit.MILLISECONDS)
                    .filter(this::isValidNewEmailText)
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(this::lookupRegisterEmail)
                    .compose(bindUntilEvent(FragmentEvent.STOP))
                    .subscribe(hasUser -> onEmailInputResult(hasUser), e -> LoginFragment.this.showErrorDialog(e));
        }

        // Each step sets the hint, input type, icon and visibility of the inputs and buttons, and
        // gives the container an id of its own.
        if (state == 0) {
            // Email step
            mContainerInput.setId(R.id.login_container_email);

            mInput1.setHint(R.string.global_email);
            mInput1.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.ic_login_email), null, null, null);
            mInput2.setVisibility(View.GONE);
            mInput3.setVisibility(View.GONE);
            mInput4.setVisibility(View.GONE);
            mInput5.setVisibility(View.GONE);
            mExtraButton.setVisibility(View.GONE);
            mValidButton.setText(R.string.global_next);
            mEmailText.setVisibility(View.VISIBLE);
        } else if (state == 1) {
            // Password step
            mContainerInput.setId(R.id.login_container_password);

            // Refilled from mEmail so that a lookup result or a return from another step keeps the
            // address; the password field is emptied on each entry to this step.
            mInput1.setText(mEmail);
            mInput1.setHint(R.string.global_email);
            mInput1.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.ic_login_email), null, null, null);
            mInput2.setText("");
            mInput2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            mInput2.setHint(R.string.login_password);
            mInput2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mInput2.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.ic_login_password), null, null, null);
            mInput2.setVisibility(View.VISIBLE);
            mValidButton.setText(R.string.global_connect);
            mEmailText.setVisibility(View.GONE);
            mExtraButton.setVisibility(View.VISIBLE);
            mExtraButton.setText(R.string.login_forgotten_password);
            mInput3.setVisibility(View.GONE);
            mInput4.setVisibility(View.GONE);
            mInput5.setVisibility(View.GONE);
        } else if (state == 2) {
            // Register email and password step
            mContainerInput.setId(R.id.login_container_register_email_password);

            mInput1.setText(mEmail);
            mInput1.setHint(R.string.global_email);
            mInput1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            mInput1.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.ic_login_email), null, null, null);

            mInput2.setVisibility(View.VISIBLE);
            // The password fields are refilled only when a password was saved on an earlier move
            // to step 3. Otherwise they keep the text they already hold.
            if (!TextUtils.isEmpty(mRegisterPassword)) {
                mInput2.setText(mRegisterPassword);
            }
            mInput2.setHint(R.string.login_password);
            mInput2.setInputType(InputType.TYPE_CLASS_TEXT | (mRegisterShowPassword ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
            mInput2.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.ic_login_password), null, null, null);

            if (!TextUtils.isEmpty(mRegisterPassword)) {
                mInput3.setText(mRegisterPassword);
            }
            mInput3.setVisibility(View.VISIBLE);
            mInput3.setHint(R.string.register_confirm_password);
            mInput3.setInputType(InputType.TYPE_CLASS_TEXT | (mRegisterShowPassword ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
            mInput3.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.ic_login_password), null, null, null);

            mInput4.setVisibility(View.GONE);
            mInput5.setVisibility(View.GONE);
            mEmailText.setVisibility(View.GONE);
            mValidButton.setText(R.string.global_next);
            mExtraButton.setVisibility(View.VISIBLE);
            mExtraButton.setText(mRegisterShowPassword ? R.string.register_hide_password : R.string.register_show_password);
        } else if (state == 3) {
            // Profile step
            mContainerInput.setId(R.id.login_container_register_account);

            // Profile inputs are refilled from the fields saved when step 3 was last left, and are
            // empty on a first visit.
            mInput1.setText(mRegisterFirstName);
            mInput1.setHint(R.string.register_firstname);
            mInput1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
            mInput1.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

            mInput2.setVisibility(View.VISIBLE);
            mInput2.setText(mRegisterLastName);
            mInput2.setHint(R.string.register_lastname);
            mInput2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
            mInput2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

            mInput3.setText(mRegisterPhone);
            mInput3.setVisibility(View.VISIBLE);
            mInput3.setHint(R.string.register_phone);
            mInput3.setInputType(InputType.TYPE_CLASS_PHONE);
            mInput3.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

            mInput4.setText(mRegisterAddress);
            mInput4.setInputType(InputType.TYPE_CLASS_TEXT);
            mInput4.setVisibility(View.VISIBLE);

            // mInput5 holds the partner title picked from the list, and focusing it opens the
            // picker again.
            mInput5.setText(mRegisterCountry);
            mInput5.setInputType(InputType.TYPE_CLASS_TEXT);
            mInput5.setVisibility(View.VISIBLE);

            mEmailText.setVisibility(View.GONE);
            mExtraButton.setVisibility(View.GONE);
            mValidButton.setText(R.string.register_create);
        }

        // Updated last because the saving blocks above compare against the old step.
        mCurrentState = state;
    }

    /**
     * Locks or unlocks the form during a request. The progress bar appears only after 300 ms of
     * loading, so a fast answer leaves the button in place. Ending loading cancels that timer and
     * shows the button again.
     */
    private void setLoading(boolean isLoading) {
        if (loadingDelayDisposable != null) {
            loadingDelayDisposable.dispose();
        }
        loading = isLoading;
        if (isLoading) {
            loadingDelayDisposable = Completable.timer(300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(this::showProgress, Throwable::printStackTrace);
        } else {
            loadingDelayDisposable.dispose();

            mProgressBar.setVisibility(View.INVISIBLE);
            mValidButton.setVisibility(View.VISIBLE);
        }
        // Disabled controls are also drawn at half opacity.
        mValidButton.setEnabled(!isLoading);
        mInput1.setEnabled(!isLoading);
        mInput1.setAlpha(isLoading ? 0.5f : 1);
        mInput2.setEnabled(!isLoading);
        mInput2.setAlpha(isLoading ? 0.5f : 1);
        mInput3.setEnabled(!isLoading);
        mInput3.setAlpha(isLoading ? 0.5f : 1);
        mInput4.setEnabled(!isLoading);
        mInput4.setAlpha(isLoading ? 0.5f : 1);
        mInput5.setEnabled(!isLoading);
        mInput5.setAlpha(isLoading ? 0.5f : 1);
        mExtraButton.setEnabled(!isLoading);
        mExtraButton.setAlpha(isLoading ? 0.5f : 1);
        // mInfoButton is checked for null before use, unlike the other views.
        if (mInfoButton != null) {
            mInfoButton.setEnabled(!isLoading);
            mInfoButton.setAlpha(isLoading ? 0.5f : 1);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only gaining focus on mInput5 matters. The picked title is written into the field, and
        // focus is cleared so that the next tap on the field opens the list again.
        if (view == mInput5 && hasFocus) {
            ListDialog dialog = ListDialog.newInstance(partnerList.getTitles());
            // The picker's click stream ends at STOP.
            dialog.getClicks().observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(FragmentEvent.STOP)).subscribe(this::setPartnerText, Throwable::printStackTrace);
            dialog.show(getParentFragmentManager(), getClass().getName());
            mInput5.clearFocus();
        }
    }

    private void setPartnerText(String partner) {
        mInput5.setText(partner);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow acts like back only past step 0 and when not loading. If
        // onBackPressed declines, as in steps 1 and 2, false is returned and super is not called.
        if (item.getItemId() == android.R.id.home) {
            if (mCurrentState > 0 && !loading) {
                return onBackPressed();
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
