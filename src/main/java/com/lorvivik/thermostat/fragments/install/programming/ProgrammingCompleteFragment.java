/*
 * Closing screen of the programming flow, with a summary text and buttons to its modes and
 * programming detail screens. When not bypassed, createRequest resyncs the thermostat with stored
 * credentials if local data is incomplete or the user is logged out. onResult then estimates a
 * savings percentage from the first heating schedule. In bypass mode no request is made, and the
 * screen shows a fixed text with both detail buttons disabled. onViewCreated draws both button
 * icons by tinting a shared background and centring an icon on it.
 */
package com.lorvivik.thermostat.fragments.install.programming;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.BaseActionBarActivity;
import com.lorvivik.thermostat.activities.MainActivity;
import com.lorvivik.thermostat.api.ApiManager;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.ThermostatMode;
import com.lorvivik.thermostat.datas.ThermostatProgramming;
import com.lorvivik.thermostat.datas.ThermostatWeekProgrammings;
import com.lorvivik.thermostat.fragments.BaseApiGetFragment;
import com.lorvivik.thermostat.models.user.User;
import com.lorvivik.thermostat.utils.NavigationUtils;

import io.reactivex.Single;

import java.util.Calendar;
import java.util.List;

public class ProgrammingCompleteFragment
		extends BaseApiGetFragment<Object>
		implements BaseActionBarActivity.ActionBarFragment {

	/*============================================================================== 
	 * Fields
	 *==============================================================================*/

	User user;
	@BindView(R.id.complete_text) TextView mCompleteText;
	@BindView(R.id.subtitle) TextView mSubtitle;
	@BindView(R.id.divider_0) View mDivider0;
	@BindView(R.id.divider_1) View mDivider1;
	@BindView(R.id.divider_2) View mDivider2;
	@BindView(R.id.modes_button) Button mModesButton;
	@BindView(R.id.programming_button) Button mProgrammingButton;
	
	/**
	 * Read from the "bypass" argument in onViewCreated and false when there are no arguments; it
	 * decides both the request and what onResult shows.
	 */
	private boolean bypassed;
	
	/*==============================================================================
	 * Overrided methods
	 *==============================================================================*/

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		ThermostatApplication.from(getContext()).getApplicationComponent().injectProgrammingCompleteFragment(this);

		super.onViewCreated(view, savedInstanceState);
		this.bypassed = (getArguments() != null) && getArguments().getBoolean("bypass", false);
		final Bitmap iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_programming_survey_resume_icon);
		final Bitmap modesBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_programming_survey_resume_modes);
    	Paint modePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    	// MULTIPLY with the mode_none colour tints the background icon. This one paint is reused
    	// for both button icons.
    	ColorFilter filter = new PorterDuffColorFilter(
				ContextCompat.getColor(getContext(), R.color.mode_none)
				, PorterDuff.Mode.MULTIPLY);
		modePaint.setColorFilter(filter);
		// The result bitmap takes the background's size, and the foreground icon is drawn centred
		// with a null paint, so it stays untinted. For example, a 120 px background and a 48 px
		// icon give an offset of 36 px.
		Bitmap modesResultBitmap = Bitmap.createBitmap(iconBitmap.getWidth(), iconBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas modesCanvas = new Canvas(modesResultBitmap);
		modesCanvas.drawBitmap(iconBitmap, 0, 0, modePaint);
		modesCanvas.drawBitmap(modesBitmap, (iconBitmap.getWidth()-modesBitmap.getWidth())/2.f, (iconBitmap.getHeight()-modesBitmap.getHeight())/2.f, null);
		mModesButton.setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(getResources(), modesResultBitmap), null, null);
		// Same composition as the modes icon, with the programming icon on the same tinted
		// background.
		final Bitmap programmingBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_programming_survey_resume_programming);
		Bitmap programmingResultBitmap = Bitmap.createBitmap(iconBitmap.getWidth(), iconBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas programmingCanvas = new Canvas(programmingResultBitmap);
		programmingCanvas.drawBitmap(iconBitmap, 0, 0, modePaint);
		programmingCanvas.drawBitmap(programmingBitmap, (iconBitmap.getWidth()-programmingBitmap.getWidth())/2.f, (iconBitmap.getHeight()-programmingBitmap.getHeight())/2.f, null);
		mProgrammingButton.setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(getResources(), programmingResultBitmap), null, null);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_programming_complete, container, false);
	}

	/*==============================================================================
	 * BaseApiGetFragment methods
	 *==============================================================================*/

	@Override
	protected Single<Object> createRequest() {
		if (bypassed) {
			// Bypass needs no data, so the request completes at once with a placeholder.
			return Single.just(new Object());
		} else {
			if (thermostatManager.isIncomplete() || !user.isLogged()) {
				// Resyncs only when local thermostat data is incomplete or the user is not logged
				// in. The completion is mapped to a placeholder object because onResult ignores it
				// and reads thermostatManager instead.
				return apiManager.synchronizeWithStoredCredentials(thermostatManager).toSingleDefault(new Object());
			} else {
				return Single.just(new Object());
			}
		}
	}

	@Override
	protected void handleError(Throwable throwable) {
		super.handleError(throwable);
		// Beyond the base handling, an auth error also clears the back stack, unless the state
		// is already saved.
		if (ApiManager.isAuthError(throwable) && !getParentFragmentManager().isStateSaved()) {
			// The pop acts on the parent fragment's manager, one level above the manager whose
			// saved state was checked.
			NavigationUtils.popLastBackStack(getParentFragment().getParentFragmentManager());
		}
	}

	@Override
	protected boolean isCancelable() {
		return false;
	}

	@Override
	protected void onResult(Object result) {
		if (bypassed) {
			mCompleteText.setText(R.string.programmingquestionnary_complete_bypass);
			// INVISIBLE rather than GONE keeps the hidden views' space, so the layout does not
			// shift; both detail buttons are also disabled.
			mSubtitle.setVisibility(View.INVISIBLE);
			mDivider0.setVisibility(View.INVISIBLE);
			mDivider1.setVisibility(View.INVISIBLE);
			mDivider2.setVisibility(View.INVISIBLE);
			mProgrammingButton.setText(R.string.programmingquestionnary_complete_programming);
			mModesButton.setText(R.string.programmingquestionnary_complete_modes);
			mProgrammingButton.setEnabled(false);
			mModesButton.setEnabled(false);
		} else {
			// Collects every slot of the first week programming. Monday to Saturday come first and
			// Sunday last. The order does not change the average.
			ThermostatWeekProgrammings weekProgrammings = (ThermostatWeekProgrammings) thermostatManager.getHeatingSchedules().get(0);
			// addAll extends the list returned for Monday in place, so this one list ends up
			// holding the slots of all seven days.
			List<ThermostatProgramming> programmings = weekProgrammings.getDay(Calendar.MONDAY)
					.getProgrammings();
			programmings.addAll(weekProgrammings.getDay(Calendar.TUESDAY)
					.getProgrammings());
			programmings.addAll(weekProgrammings.getDay(Calendar.WEDNESDAY)
					.getProgrammings());
			programmings.addAll(weekProgrammings.getDay(Calendar.THURSDAY)
					.getProgrammings());
			programmings.addAll(weekProgrammings.getDay(Calendar.FRIDAY)
					.getProgrammings());
			programmings.addAll(weekProgrammings.getDay(Calendar.SATURDAY)
					.getProgrammings());
			programmings.addAll(weekProgrammings.getDay(Calendar.SUNDAY)
					.getProgrammings());
			float totalTime = 0.f;
			for (ThermostatProgramming programming : programmings) {
				// The at_home mode is looked up on every pass, but it is used only for geofencing
				// slots.
				ThermostatMode mode = thermostatManager.getMode(programming.getModeType());
				ThermostatMode atHome = thermostatManager.getMode("at_home");
				// Each slot adds its mode's progress value, except a geofencing slot, which counts
				// one less than the at_home progress.
				totalTime += programming.getModeType().equals("geofencing") ? (atHome.getProgress()-1) : mode.getProgress();
			}
			// Mean progress per slot. An empty list gives 0/0 = NaN, which Math.round later turns
			// into 0.
			float averageTime = totalTime / programmings.size();
			final float wantedTime = 22.f;
			final float dailyTimePerWeek = 7.f;
			// The percentage is (22 − average) × 7, rounded. For example, an average of 19.5 gives
			// 2.5 × 7 = 17.5, shown as 18.
			String percentage = String.valueOf(Math.round((wantedTime - averageTime) * dailyTimePerWeek));
			// The number is set on its own line in three nested big tags, substituted for
			// {percentage} in the string resource, and rendered as compact HTML.
			final String token = "<br/><big><big><big>" + percentage + "%</big></big></big><br/>";
			mCompleteText.setText(
					HtmlCompat.fromHtml(
							getString(R.string.programmingquestionnary_complete_savings).replace("{percentage}", token),
							HtmlCompat.FROM_HTML_MODE_COMPACT));
		}
	}
	
	@OnClick(R.id.finish_button)
	void onClickFinish() {
		// When getActivity() is not a MainActivity, MainActivity is started and given this
		// intent's "newThermostat" flag, which defaults to false. Inside MainActivity the back
		// stack is cleared instead.
		if (!(getActivity() instanceof MainActivity)) {
			Bundle bundle = new Bundle();
			// Without an activity or intent the bundle stays empty, so MainActivity receives no
			// "newThermostat" extra.
			if (getActivity() != null) {
				if (getActivity().getIntent() != null) {
					bundle.putBoolean("newThermostat", getActivity().getIntent().getBooleanExtra("newThermostat", false));
				}
			}
			NavigationUtils.openActivityAndFinish(getActivity(), MainActivity.class, bundle);
		} else {
			NavigationUtils.popLastBackStack(getParentFragmentManager());
		}
	}

	@OnClick(R.id.modes_button)
	void onClickModes() {
		// Both detail screens run their own resync check in createRequest before showing anything.
		NavigationUtils.showFragment(getParentFragmentManager(), ProgrammingCompleteModesFragment.class);
	}

	@OnClick(R.id.programming_button)
	void onClickProgramming() {
		NavigationUtils.showFragment(getParentFragmentManager(), ProgrammingCompleteProgrammingFragment.class);
	}

	/*==============================================================================
	 * Overrided methods
	 *==============================================================================*/

	@Override
	public boolean isToolbarVisible() {
		return false;
	}

	@Override
	public boolean onBackPressed() {
		return true;
	}

	@Override
	public boolean showsBackButton() {
		return false;
	}

	@Override
	public String getScreenName() {
		return "";
	}
}
