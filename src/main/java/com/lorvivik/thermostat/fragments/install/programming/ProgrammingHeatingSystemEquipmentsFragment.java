/*
 * Lets the user pick how heat is delivered for the heating type chosen on the previous screen,
 * then sends that choice and the peak-relay flag to the API. onViewCreated reads heatingType and
 * peakRelay from the arguments and hides the pellets row unless the type is "WOD", and hides the
 * radiators-floor row when it is "ELE". Each click handler stores one output code, moves the tick
 * icon to its button and shows the save menu item, which onCreateOptionsMenu hides while
 * heatingOutput is null. A save builds a HeatingInfo from the three fields, and navigateBack opens
 * ProgrammingCompleteFragment with the arguments this screen received.
 */
package com.lorvivik.thermostat.fragments.install.programming;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.BaseActionBarActivity;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.fragments.BaseApiPutFragment;
import com.lorvivik.thermostat.models.thermostat.HeatingInfo;
import com.lorvivik.thermostat.utils.NavigationUtils;

import io.reactivex.Completable;

public class ProgrammingHeatingSystemEquipmentsFragment extends BaseApiPutFragment implements BaseActionBarActivity.ActionBarFragment {

    @BindView(R.id.pellets_button)
    Button mPelletsButton;

    @BindView(R.id.radiators_button)
    Button mRadiatorsButton;

    @BindView(R.id.pellets_divider)
    View mPelletsDivider;

    @BindView(R.id.floor_button)
    Button mFloorButton;

    @BindView(R.id.radiators_floor_button)
    Button mRadiatorsFloorButton;

    @BindView(R.id.radiators_floor_divider)
    View mRadiatorsFloorDivider;

    /**
     * Tick icon drawn at the end of whichever button is selected. It is mutated in onViewCreated,
     * so its tint changes only this copy and not other users of the same drawable resource.
     */
    private Drawable selectedIcon;

    /**
     * Heating type code taken from the arguments. It is "WOD" when the key is absent, and stays
     * null when the fragment has no arguments at all.
     */
    @HeatingInfo.HeatingType
    private String heatingType;

    /**
     * Output code set by the last button clicked. It is null until the first click, and while it
     * is null the save item stays hidden and a tap on it does nothing.
     */
    @HeatingInfo.HeatingOutput
    private String heatingOutput;

    /**
     * Read from the "peakRelay" argument, false when that key is absent, and passed unchanged into
     * the HeatingInfo that is saved.
     */
    private boolean peakRelayEnabled;

    /**
     * Found in onCreateOptionsMenu and null before the menu exists, so every click handler checks
     * it before changing its visibility.
     */
    private MenuItem doneMenuItem;

    /**
     * Removes every compound drawable from the four choice buttons. Each handler calls this first
     * so that only the button just clicked keeps the tick.
     */
    private void resetButtonDrawables() {
        mPelletsButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        mRadiatorsButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        mFloorButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        mRadiatorsFloorButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ThermostatApplication.from(getContext()).getApplicationComponent().injectProgrammingHeatingSystemEquipmentsFragment(this);
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Example: "ELE" hides both the pellets row and the radiators-floor row, and "WOD"
            // shows both. Any other type shows only the radiators-floor row. With no arguments,
            // every row keeps the visibility set in the layout.
            heatingType = arguments.getString("heatingType", "WOD");
            peakRelayEnabled = arguments.getBoolean("peakRelay", false);
            mPelletsDivider.setVisibility("WOD".equals(heatingType) ? View.VISIBLE : View.GONE);
            mPelletsButton.setVisibility("WOD".equals(heatingType) ? View.VISIBLE : View.GONE);
            mRadiatorsFloorDivider.setVisibility("ELE".equals(heatingType) ? View.GONE : View.VISIBLE);
            mRadiatorsFloorButton.setVisibility("ELE".equals(heatingType) ? View.GONE : View.VISIBLE);
        }
        // mutate() gives this fragment its own drawable state, so the SRC_IN filter with the
        // mode_none color recolours only this copy of the tick.
        selectedIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_tick).mutate();
        selectedIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.mode_none), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public String getScreenName() {
        return getString(R.string.programmingquestionnary_heat_system);
    }

    @Override
    protected Completable createSaveRequest() {
        // Uses the id of the thermostat manager's current thermostat. onOptionsItemSelected calls
        // save only after heatingOutput has been set by a click.
        return apiManager.updateHeatingInfo(thermostatManager.getThermostat().getId(), new HeatingInfo(heatingType, heatingOutput, peakRelayEnabled));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        doneMenuItem = menu.findItem(R.id.menu_edit_save);
        // Hides save until an output is chosen. If the menu is rebuilt after a choice, the item
        // keeps the visibility it was inflated with.
        if (null != doneMenuItem && null == heatingOutput) {
            doneMenuItem.setVisible(false);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_programming_heating_system_equipments, container, false);
    }


    @OnClick(R.id.pellets_button)
    void onClickPellets() {
        // All four handlers follow the same order: store the code, clear every tick, tick this
        // button, then show save. Clearing after the new tick is set would remove it.
        heatingOutput = "STO";
        resetButtonDrawables();
        mPelletsButton.setCompoundDrawablesWithIntrinsicBounds(null, null, selectedIcon, null);
        if (doneMenuItem != null) {
            doneMenuItem.setVisible(true);
        }
    }

    @OnClick(R.id.radiators_button)
    void onClickRadiators() {
        heatingOutput = "RAD";
        resetButtonDrawables();
        mRadiatorsButton.setCompoundDrawablesWithIntrinsicBounds(null, null, selectedIcon, null);
        if (doneMenuItem != null) {
            doneMenuItem.setVisible(true);
        }
    }

    @OnClick(R.id.floor_button)
    void onClickFloor() {
        heatingOutput = "HFL";
        resetButtonDrawables();
        mFloorButton.setCompoundDrawablesWithIntrinsicBounds(null, null, selectedIcon, null);
        if (doneMenuItem != null) {
            doneMenuItem.setVisible(true);
        }
    }

    @OnClick(R.id.radiators_floor_button)
    void onClickRadiatorsFloor() {
        heatingOutput = "RAD_HFL";
        resetButtonDrawables();
        mRadiatorsFloorButton.setCompoundDrawablesWithIntrinsicBounds(null, null, selectedIcon, null);
        if (doneMenuItem != null) {
            doneMenuItem.setVisible(true);
        }
    }


    @Override
    protected void navigateBack() {
        // Passes the received arguments on unchanged, so heatingType and peakRelay reach the
        // completion screen exactly as they arrived here.
        NavigationUtils.showFragmentWithArguments(getParentFragmentManager(), ProgrammingCompleteFragment.class, getArguments());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A tap on save is always consumed, even with no output chosen. In that case nothing
        // happens, and the tap never reaches the superclass.
        if (item.getItemId() == R.id.menu_edit_save) {
            if (heatingOutput != null) {
                save();

            }
            return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    public boolean showsBackButton() {
        return true;
    }

    @Override
    protected boolean hasUnsavedChanges() {
        // Always reports no unsaved changes, whatever heatingOutput holds.
        return false;
    }

    @Override
    protected boolean isCancelable() {
        return false;
    }
}
