/*
 * Lets the user choose the country to activate in, from a partner list stored as a raw JSON
 * resource. When the view is created, the fragment injects its dependencies, parses the list with
 * Gson and shows on the country button the local title of the partner that best matches the device
 * locale. Clicking the button opens a list dialog of partner titles, and the picked title is
 * written back onto the button. Validating looks up the partner by the button's current text and
 * starts the activation path with it, so the button label is the only selection state.
 */
package com.lorvivik.thermostat.fragments.install;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.dialogs.ListDialog;
import com.lorvivik.thermostat.fragments.BaseFragment;
import com.lorvivik.thermostat.fragments.install.notice.paths.ActivationPath;
import com.lorvivik.thermostat.models.user.PartnerList;
import com.lorvivik.thermostat.models.user.User;
import com.lorvivik.thermostat.utils.ResourceUtils;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Locale;

/**
 * Fragment class to select the country of activation.
 */
public class ActivationCountryFragment extends BaseFragment {

	@BindView(R.id.country)
	Button mCountry;

	/**
	 * Set by the injection call in onViewCreated. It is used right after that call to parse the
	 * partner list.
	 */
	Gson gson;

	User user;

	private PartnerList partnerList;

	private void setCountryText(String country) {
		mCountry.setText(country);
	}

	@Override
	@SuppressLint("CheckResult")
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// This must run before the parse below, because the parse reads the injected gson field.
		ThermostatApplication.from(getContext()).getApplicationComponent().injectActivationCountryFragment(this);

		// Both click handlers read partnerList, so they rely on onViewCreated having already run.
		partnerList = ResourceUtils.parseRawJson(getContext(), gson, R.raw.partners, PartnerList.class);

		// Validation later resolves the partner from whatever text the button shows. If the user
		// never opens the dialog, this locale-based title is the one that gets used.
		mCountry.setText(partnerList.getBestPartnerByCode(Locale.getDefault()).getTitleLocal());
	}

	@Override
	public String getScreenName() {
		return getString(R.string.activation_title);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_activation_country, container, false);
	}

	//region UI callback

	/**
	 * Display the list of countries when clicking on the country button.
	 * Show the selected country back to the country button.
	 */
	@OnClick(R.id.country)
	@SuppressLint("CheckResult")
	void onClickCountry() {
		ListDialog dialog = ListDialog.newInstance(partnerList.getTitles());
		// Picks are delivered on the main thread because they set button text. The subscription
		// ends at STOP, so a pick that arrives after the fragment stops is dropped.
		dialog.getClicks()
				.observeOn(AndroidSchedulers.mainThread())
				.compose(bindUntilEvent(FragmentEvent.STOP))
				.subscribe(this::setCountryText, Throwable::printStackTrace);
		dialog.show(getParentFragmentManager(), getClass().getName());
	}

	/**
	 * Go to the activation path.
	 */
	@OnClick(R.id.validate)
	void onClickValidate() {
		// The partner comes from the visible label text rather than from stored state. Picking "X"
		// in the dialog makes "X" the name looked up here.
		ActivationPath.createActivationPath(getContext(), partnerList.getPartnerByName(mCountry.getText().toString()).getPartner()).show(getParentFragmentManager(), 0, null, 1);
	}

	//endregion
}
