/*
 * Shows one ModeEditButton per mode type passed to setModes, up to the four buttons in the layout,
 * and reports the tapped button's mode type to an optional listener. The manager is injected and
 * the layout inflated in initAttributes. setModes may run before the buttons are bound; in that
 * case it only stores the list and the editable flag, and onFinishInflate applies them.
 */
package com.lorvivik.thermostat.views;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.ThermostatManager;
import com.lorvivik.thermostat.utils.ResourceUtils;

import java.util.List;

public class ProgrammingEditionAddView extends ButterLinearLayout {

    ThermostatManager thermostatManager;
    @BindView(R.id.mode1)
    ModeEditButton mMode1Button;
    @BindView(R.id.mode2)
    ModeEditButton mMode2Button;
    @BindView(R.id.mode3)
    ModeEditButton mMode3Button;
    @BindView(R.id.mode4)
    ModeEditButton mMode4Button;

    private OnModeChangeListener modeChangeListener;
    private List<String> modes;
    private boolean editable;

    public ProgrammingEditionAddView(Context context) {
        super(context);
    }

    @Override
    protected void initAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        ThermostatApplication.from(getContext()).getApplicationComponent().injectProgrammingEditionAddView(this);
        inflateLayout(R.layout.view_programming_edition_add);
    }

    public void setModes(List<String> modes, boolean editable) {
        this.modes = modes;
        this.editable = editable;

        // If the buttons are not bound yet or there is no list, the values stay stored for
        // onFinishInflate to apply.
        if(mMode1Button == null || modes == null) return;

        // All four are hidden first, so a shorter list leaves no button from an earlier call
        // visible.
        mMode1Button.setVisibility(GONE);
        mMode2Button.setVisibility(GONE);
        mMode3Button.setVisibility(GONE);
        mMode4Button.setVisibility(GONE);

        int i = 1;
        for(String mode :  modes){
            // Ids are found by name, so the i-th mode, counting from 1, goes to the button with id
            // modei.
            ModeEditButton button = findViewById(ResourceUtils.getIdResourceId(getContext(), "mode" + i));
            button.setMode(thermostatManager.getMode(mode), editable);
            button.setVisibility(VISIBLE);
            i++;
        }
    }

    @OnClick({R.id.mode1, R.id.mode2, R.id.mode3, R.id.mode4})
    public void click(ModeEditButton button){
        // Without a listener the tap is ignored; the type comes from the mode the button was given
        // in setModes.
        if(modeChangeListener != null){
            modeChangeListener.onModeSelected(button.getMode().getType());
        }
    }

    public List<String> getModes() {
        return modes;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Applies the stored list and flag now that the children exist.
        setModes(modes, editable);
    }

    public void setOnModeChangeListener(OnModeChangeListener modeChangeListener) {
        this.modeChangeListener = modeChangeListener;
    }

    public interface OnModeChangeListener {
        void onModeSelected(String mode);
    }
}
