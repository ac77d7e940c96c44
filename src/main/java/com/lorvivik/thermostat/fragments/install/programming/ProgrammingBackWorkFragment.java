/*
 * Lets the user pick the back-from-work time on a NumberPicker where each step is a quarter hour.
 * The picker is bounded by the go-to-work and wake-up values already stored in the shared params.
 * On Next the chosen step is written into the params, and the same params go on to
 * ProgrammingSleepFragment. Injection runs before the base setup, and the picker is set up
 * afterwards from the restored params.
 */
package com.lorvivik.thermostat.fragments.install.programming;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.utils.DateFormatCompat;
import com.lorvivik.thermostat.utils.NavigationUtils;
import com.lorvivik.thermostat.views.NumberPicker;

import java.util.Date;
import java.util.TimeZone;

public class ProgrammingBackWorkFragment extends BaseProgrammingCreationFragment
		implements ProgrammingFragment.AnimationProvider {

    /*============================================================================== 
	 * Fields
	 *==============================================================================*/

	@BindView(R.id.picker_title) TextView mTitle;
	@BindView(R.id.picker) NumberPicker mPicker;

	/*==============================================================================
	 * Overrided methods
	 *==============================================================================*/

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Injected members are set before the base class setup and the picker configuration below.
		ThermostatApplication.from(getContext()).getApplicationComponent().injectProgrammingBackWorkFragment(this);

		super.onViewCreated(view, savedInstanceState);
		mTitle.setText(getString(R.string.programmingquestionnary_work_end_time));
		// The lower bound is two steps (half an hour) after the go-to-work value, or 0 (midnight)
		// when that value is unknown.
		mPicker.setMinValue((programmingParams != null) && (programmingParams.getGoWorkTime() != null)
								? programmingParams.getGoWorkTime() + 2
                                : 0);
        // The upper bound is the wake-up value plus 92 steps (23 hours). For example, wake-up 28
        // (07:00) gives 120, which formatTime shows as 06:00 because it wraps modulo 96. The
        // default 95 is 23:45.
        mPicker.setMaxValue((programmingParams != null) && (programmingParams.getWakeUpTime() != null)
                                ? programmingParams.getWakeUpTime() + 92
                                : 95);
        // Keeps a saved answer; otherwise starts halfway between the bounds. With min 0 and max
        // 95, integer division gives 95/2 = 47, shown as 11:45.
        mPicker.setValue((programmingParams != null) && (programmingParams.getBackWorkTime() != null)
        					? programmingParams.getBackWorkTime()
                         	: mPicker.getMinValue() +  Math.round((this.mPicker.getMaxValue()-mPicker.getMinValue())/2));
        mPicker.setFormatter(value -> formatTime(value));
	}
	
	/*==============================================================================
	 * Callbacks
	 *==============================================================================*/

	// Each picker step is a quarter of an hour
	private String formatTime(int value) {
		// Turns the step into milliseconds since the epoch and formats it in UTC, so the clock
		// reads exactly steps × 15 minutes, for example 34 → 8.5 h → 08:30.
		return DateFormatCompat.getTimeFormat(getContext(), TimeZone.getTimeZone("UTC"))
				.format(new Date((long) ((value % 96) * 0.25f * 60 * 60 * 1000)));
	}

	@Override
	public ProgrammingFragment.AnimationParams getAnimationParams() {
		return new ProgrammingFragment.AnimationParams.Builder()
				.withMode("at_home")
				.build();
	}

	@Override
	protected int getButtonTextColor() {
		return thermostatManager.getMode("at_home").getDefaultColor();
	}

	/*==============================================================================
	 * Overrided methods
	 *==============================================================================*/

	@Override
	public String getScreenName() {
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_programming_time, container, false);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.next) {
			// Stores the answer and advances only when params exist; otherwise the tap falls
			// through to the base handling.
			if (programmingParams != null) {
				programmingParams.setBackWorkTime(mPicker.getValue());
				// The same params object, now holding the back time, is passed on through a fresh
				// arguments bundle.
				NavigationUtils.showFragmentWithArguments(getParentFragmentManager(), ProgrammingSleepFragment.class, buildProgrammingArguments());
				return true;
			}
    	}
    	return super.onOptionsItemSelected(item);
	}
}
