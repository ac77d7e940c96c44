/*
 * Builds a radio list of heating types for the thermostat's country and sends the user on once one
 * is picked. onViewCreated picks a string-array resource named after the country, falling back to
 * the default array. It then inflates one radio button per entry, tags it with the entry's type
 * code, labels it through getHeatingTypeLabel and puts a Space between neighbours. A check fires
 * onCheckedChanged, which reads the tag back, merges it with the incoming arguments and opens
 * either ProgrammingContractFragment or ProgrammingHeatingSystemEquipmentsFragment.
 */
package com.lorvivik.thermostat.fragments.install.programming;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Space;

import butterknife.BindView;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.BaseActionBarActivity;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.fragments.BaseFragment;
import com.lorvivik.thermostat.models.thermostat.HeatingInfo;
import com.lorvivik.thermostat.utils.NavigationUtils;
import com.lorvivik.thermostat.utils.ResourceUtils;

public class ProgrammingHeatingSystemFragment extends BaseFragment implements BaseActionBarActivity.ActionBarFragment, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;

    /**
     * Maps a type code to its label string resource and returns 0 for any code not listed, which
     * the caller treats as having no label. A null code throws NullPointerException from the
     * string switch.
     */
    private int getHeatingTypeLabel(@HeatingInfo.HeatingType String type) {
        switch (type) {
            case "COL":
                return R.string.coaching_question1_coal;
            case "ELE":
                return R.string.coaching_question1_electricity;
            case "FUL":
                return R.string.coaching_question1_fuel;
            case "GAZ":
                return R.string.coaching_question1_gas;
            case "PRP":
                return R.string.coaching_question1_propane;
            case "WOD":
                return R.string.coaching_question1_wood;
            default:
                return 0;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ThermostatApplication.from(getContext()).getApplicationComponent().injectProgrammingHeatingSystemFragment(this);
        super.onViewCreated(view, savedInstanceState);
        // Example: a country of "CA" gives a lookup of "heating_type_ca". A null country skips the
        // lookup, and any result of 0 or below falls back to R.array.heating_type_default.
        String country = thermostatManager.getThermostat().getLocation().getLocale().getCountry();
        int heatingTypeArray;
        if (country != null) {
            heatingTypeArray = ResourceUtils.getArrayResourceId(getContext(), "heating_type_" + country.toLowerCase());
        } else {
            heatingTypeArray = 0;
        }
        if (heatingTypeArray <= 0) {
            // Default heating type array
            heatingTypeArray = R.array.heating_type_default;
        }
        TypedArray typeArray = getResources().obtainTypedArray(heatingTypeArray);
        RadioButton radioButton;
        int size = typeArray.length();
        for (int i = 0; i < size; ++i) {
            // Inflated with the group as parent but not attached, so the layout file's params are
            // applied; the button is added to the group explicitly below.
            radioButton = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.view_heating_type_radio_button, mRadioGroup, false);
            // The tag holds the raw type code, and onCheckedChanged reads it back to learn which
            // type was chosen.
            radioButton.setTag(typeArray.getString(i));
            // Each dynamic button needs its own id so the RadioGroup can track which one is
            // checked and report it to onCheckedChanged.
            radioButton.setId(View.generateViewId());

            int labelId = getHeatingTypeLabel(typeArray.getString(i));
            // A code with no label keeps whatever text the inflated layout gives the button.
            if (labelId != 0) {
                radioButton.setText(getString(labelId));
            }

            mRadioGroup.addView(radioButton, -1, radioButton.getLayoutParams());
            // Spacers go only between buttons. With three entries the group holds button, space,
            // button, space, button.
            if (i != size - 1) {
                mRadioGroup.addView(new Space(getContext()), -1,
                        new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                getResources().getDimensionPixelSize(R.dimen.coaching_question_button_group_spacing)));
            }
        }
        // The TypedArray is recycled after its last read; reading from it after this point is not
        // allowed.
        typeArray.recycle();
        mRadioGroup.setOnCheckedChangeListener(this);
        // Enables the options menu callback, and onCreateOptionsMenu then clears the menu so this
        // screen shows no action items.
        setHasOptionsMenu(true);
    }

    @Override
    public String getScreenName() {
        return getString(R.string.programmingquestionnary_heat_system);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_programming_heating_system, container, false);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Looks up the checked button in this fragment's view and turns its tag back into the type
        // code.
        String selectedHeatingType = getView().findViewById(checkedId).getTag().toString();
        Bundle args = new Bundle();
        args.putString("heatingType", selectedHeatingType);
        // The incoming arguments are copied after the selection, so a "heatingType" key already in
        // them replaces the type just chosen.
        if (getArguments() != null) {
            args.putAll(getArguments());
        }
        // Example: a partner with a peak relay plus "ELE" leads to the contract screen. "ELE"
        // without a peak relay, or any other type, leads straight to the equipments screen.
        if (thermostatManager.getThermostat().getPartner().hasPeakRelay(requireContext()) && "ELE".equals(selectedHeatingType)) {
            NavigationUtils.showFragmentWithArguments(getParentFragmentManager(), ProgrammingContractFragment.class, args);
        } else {
            NavigationUtils.showFragmentWithArguments(getParentFragmentManager(), ProgrammingHeatingSystemEquipmentsFragment.class, args);
        }
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    public boolean showsBackButton() {
        return true;
    }
}
