/*
 * Shows one day's thermostat programming as a pie in a DayProgrammingView and lets the user add,
 * delete, change the mode of, or duplicate its slots. The arguments bundle holds the day, the
 * index, the dhw flag and the last committed programming list: cancel restores that list, while
 * onProgrammingChanged and updateProgrammings overwrite it. Committed day programmings are emitted
 * through dayProgrammingsSubject and duplicate requests through duplicateSubject, and callers read
 * both through the observe methods until detach. The add, delete, duplicate and edit actions call
 * showEditionControls to swap the action group for cancel and valid, and cancel or valid then
 * calls resetEditionState to undo that swap.
 */
package com.lorvivik.thermostat.fragments;

import android.animation.LayoutTransition;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.ThermostatDayProgrammings;
import com.lorvivik.thermostat.datas.ThermostatMode;
import com.lorvivik.thermostat.datas.ThermostatProgramming;
import com.lorvivik.thermostat.views.DayProgrammingHourButton;
import com.lorvivik.thermostat.views.DayProgrammingView;
import com.lorvivik.thermostat.views.ProgrammingEditionAddView;
import com.lorvivik.thermostat.views.ProgrammingEditionDuplicateView;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class MainProgrammingEditionPagerPieFragment extends BaseFragment implements DayProgrammingView.OnDayProgrammingChangeListener, DayProgrammingView.OnDayProgrammingEditListener, DayProgrammingView.OnDayProgrammingRemoveListener {
    
    /**
     * Read from the arguments and used only to build the pie's shared transition name.
     */
    private int programmingIndex;
    /**
     * Read from the arguments; it is passed to every ThermostatDayProgrammings built here and is
     * excluded from the duplicate targets.
     */
    private int day;
    /**
     * When true, startEdition drops the sleep and geofencing modes, and the flag is forwarded to
     * every setProgrammings call.
     */
    private boolean isDhw;

    // Subject
    private PublishSubject<ThermostatDayProgrammings> dayProgrammingsSubject = PublishSubject.create();
    /**
     * Emits the source day and the checked target days when valid is pressed while the duplicate
     * panel is shown.
     */
    private PublishSubject<DuplicateDayProgrammings> duplicateSubject = PublishSubject.create();
    
    @BindView(R.id.main_programming_pie_container) 
    LinearLayout mContainer;
    @BindView(R.id.dayProgrammingView) 
    DayProgrammingView mDayProgrammingView;
    @BindView(R.id.main_programming_pie_add) 
    Button mAddButton;
    @BindView(R.id.main_programming_pie_delete) 
    Button mDeleteButton;
    @BindView(R.id.main_programming_pie_duplicate) 
    Button mDuplicateButton;
    @BindView(R.id.main_programming_pie_cancel) 
    Button mCancelButton;
    @BindView(R.id.main_programming_pie_valid) 
    Button mValidButton;
    @BindView(R.id.main_programming_pie_add_delete_duplicate) 
    ViewGroup mAddDeleteDuplicateGroup;

    /**
     * The extra panel inserted at index 1 of mContainer, or null when none is shown; valid checks
     * its type to decide between duplicating and committing.
     */
    private View editionView;

    /**
     * The argument keys written here are read back in onViewCreated and cancel, so a renamed key
     * must change in all three places.
     */
    public static MainProgrammingEditionPagerPieFragment newInstance(int day, int programmingIndex, List<ThermostatProgramming> programmings, boolean isDhw) {

        Bundle args = new Bundle();
        args.putInt("day", day);
        args.putInt("index", programmingIndex);
        args.putParcelable("programming", Parcels.wrap(programmings));
        args.putBoolean("dhw", isDhw);

        MainProgrammingEditionPagerPieFragment fragment = new MainProgrammingEditionPagerPieFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onProgrammingChanged() {

        if (mDayProgrammingView == null) {
            return;
        }

        Bundle args = getArguments();
        // Overwrites the saved list so a later cancel restores this committed state rather than
        // the initial one.
        args.putParcelable("programming", Parcels.wrap(mDayProgrammingView.getDayProgrammings().getProgrammings()));

        ThermostatDayProgrammings dayProgrammings = mDayProgrammingView.getDayProgrammings();
        dayProgrammingsSubject.onNext(dayProgrammings);
    }

    @Override
    public void onStart() {

        super.onStart();

        // Staggers the hour buttons' appearance: the first gets delay 300, the second 400, the
        // third 500, and so on.
        int start = 300;
        for(DayProgrammingHourButton dph : mDayProgrammingView.getHourButtons()) {
            dph.showWithDelay(start);
            start += 100;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ThermostatApplication.from(getContext())
                             .getApplicationComponent()
                             .injectMainProgrammingEditionPagerPieFragment(this);

        day = getArguments().getInt("day");
        programmingIndex = getArguments().getInt("index");
        isDhw = getArguments().getBoolean("dhw", false);
        // Unwraps the list that newInstance or a later commit stored under the same key.
        List<ThermostatProgramming> programmings = Parcels.unwrap(getArguments().getParcelable("programming"));

        // Set the programming to the view
        mDayProgrammingView.setProgrammings(new ThermostatDayProgrammings(day, programmings), false, isDhw);
        // Set the listeners
        mDayProgrammingView.setOnDayProgrammingChangeListener(this);
        // The fragment is its own change, edit and remove listener, so pie interactions land in
        // onProgrammingChanged, onProgrammingEdited and onProgrammingRemoved.
        mDayProgrammingView.setOnDayProgrammingEditListener(this);
        mDayProgrammingView.setOnDayProgrammingRemoveListener(this);
        // Set transition name
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Built from the index and the day, so index 2 on day 3 gives "pie23".
            mDayProgrammingView.getPieView().setTransitionName("pie" + programmingIndex + day);
        }

        // Set layout transition
        final LayoutTransition transition = mContainer.getLayoutTransition();
        // Only APPEARING stays enabled, so edition panels animate in, while removals and the
        // resulting layout changes happen at once.
        transition.disableTransitionType(LayoutTransition.CHANGING);
        transition.disableTransitionType(LayoutTransition.CHANGE_APPEARING);
        transition.disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);
        transition.enableTransitionType(LayoutTransition.APPEARING);
        transition.disableTransitionType(LayoutTransition.DISAPPEARING);

        // Set add, delete and duplicate button icons
        Drawable addDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_add).mutate();
        addDrawable.setColorFilter(ContextCompat.getColor(getContext(), R.color.text_color), PorterDuff.Mode.SRC_IN);
        mAddButton.setCompoundDrawablesWithIntrinsicBounds(null, addDrawable, null, null);
        Drawable deleteDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_delete).mutate();
        deleteDrawable.setColorFilter(ContextCompat.getColor(getContext(), R.color.text_color), PorterDuff.Mode.SRC_IN);
        mDeleteButton.setCompoundDrawablesWithIntrinsicBounds(null, deleteDrawable, null, null);
        Drawable duplicateDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_programming_duplicate).mutate();
        duplicateDrawable.setColorFilter(ContextCompat.getColor(getContext(), R.color.text_color), PorterDuff.Mode.SRC_IN);
        mDuplicateButton.setCompoundDrawablesWithIntrinsicBounds(null, duplicateDrawable, null, null);

        // Add stays visible only while the slot count is below max minus one, so with a max of 6
        // it shows for up to 4 slots; delete needs at least two slots so one always remains.
        mAddButton.setVisibility(mDayProgrammingView.getDayProgrammings().getProgrammings().size() < getResources().getInteger(R.integer.max_day_programming) - 1 ? View.VISIBLE : View.GONE);
        mDeleteButton.setVisibility(mDayProgrammingView.getDayProgrammings().getProgrammings().size() > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Valid is shown only when asked; otherwise it stays hidden until a later step reveals it,
     * such as a removal or a checked duplicate day. INVISIBLE keeps the group's space so the
     * layout does not shift.
     */
    private void showEditionControls(boolean showValid) {
        mCancelButton.setVisibility(View.VISIBLE);
        if (showValid) {
            mValidButton.setVisibility(View.VISIBLE);
        }
        mAddDeleteDuplicateGroup.setVisibility(View.INVISIBLE);
    }

    /**
     * Recomputes add and delete visibility with the same rules as onViewCreated, because the slot
     * count may have changed during the edit.
     */
    private void resetEditionState() {
        mAddButton.setVisibility(mDayProgrammingView.getDayProgrammings().getProgrammings().size() < getResources().getInteger(R.integer.max_day_programming) - 1 ? View.VISIBLE : View.GONE);
        mDeleteButton.setVisibility(mDayProgrammingView.getDayProgrammings().getProgrammings().size() > 1 ? View.VISIBLE : View.GONE);

        mCancelButton.setVisibility(View.GONE);
        mValidButton.setVisibility(View.GONE);

        if (editionView != null) {
            mContainer.removeView(editionView);
            editionView = null;
        }

        mDayProgrammingView.setAddMode(false);
        mDayProgrammingView.setDeleteMode(false);
        mDayProgrammingView.setEditMode(false);
        mDayProgrammingView.setButtonsEnabled(true);

        mAddDeleteDuplicateGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgrammingRemoved(int position, ThermostatProgramming programming) {

        // After a removal the pie is disabled, so nothing else changes until valid or cancel is
        // pressed.
        mValidButton.setVisibility(View.VISIBLE);
        mDayProgrammingView.setEnabled(false);
    }

    @OnClick(R.id.main_programming_pie_add)
    public void add() {
        showEditionControls(false);
        mDayProgrammingView.setAddMode(true);
    }

    public void startEdition(int position, ThermostatProgramming programming, boolean acceptColdMode) {
        showEditionControls(true);
        mDayProgrammingView.setEditMode(position);

        ProgrammingEditionAddView editionAddView = new ProgrammingEditionAddView(getContext());
        List<ThermostatMode> modes = thermostatManager.getAvailableModes();
        List<String> editableModesType = new ArrayList<>();

        // Find current modes programming
        ThermostatProgramming previousProgramming = mDayProgrammingView.getDayProgrammings().getProgrammingAtEndTime(programming.getStartDate());
        ThermostatProgramming nextProgramming = mDayProgrammingView.getDayProgrammings().getProgrammingAtStartTime(programming.getEndDate());

        // Get the ordered list of modes
        int[] editableOrder = getContext().getResources().getIntArray(R.array.mode_editables_order);
        List<Integer> orderedEditablesMode = new ArrayList<>();
        for(int v : editableOrder) {
            orderedEditablesMode.add(v);
        }

        // Filter the current modes of programmings
        for(int i = 0; i < modes.size(); i++) {
            // Picks the mode whose position in the order array holds the value i; with an order of
            // [2,0,1], i=0 selects modes.get(1).
            ThermostatMode mode = modes.get(orderedEditablesMode.indexOf(i));
            // A mode is kept when it differs from both neighbours' modes, or always when
            // acceptColdMode is true, because the || binds after the two && terms.
            if ((previousProgramming == null || !mode.getType().equals(previousProgramming.getModeType())) &&
                    (nextProgramming == null || !mode.getType().equals(nextProgramming.getModeType())) || acceptColdMode) {
                // For domestic hot water, sleep and geofencing are dropped even when
                // acceptColdMode is true.
                if (!(isDhw && (mode.getType().equals("sleep") || mode.getType().equals("geofencing")))) {
                    editableModesType.add(mode.getType());
                }
            }
        }

        // Apply the selected mode
        editionAddView.setOnModeChangeListener(modeType -> {
            applyModeChange(programming, position, modeType);
        });

        editionAddView.setModes(editableModesType, isDhw);

        editionView = editionAddView;
        // Index 1 places the panel directly after the container's first child.
        mContainer.addView(editionAddView, 1);
    }

    private void applyModeChange(ThermostatProgramming programming, int position, String modeTypeSelected) {
        // Mutates the programming object in place and updates the pie; nothing is emitted until
        // valid commits it.
        programming.setModeType(modeTypeSelected);
        mDayProgrammingView.setModeAt(position, modeTypeSelected);
    }

    @OnClick(R.id.main_programming_pie_cancel)
    public void cancel() {
        // Reloads the last committed list from the arguments, discarding any add, delete or mode
        // changes made in the view.
        List<ThermostatProgramming> programmings = Parcels.unwrap(getArguments().getParcelable("programming"));
        mDayProgrammingView.setProgrammings(new ThermostatDayProgrammings(day, programmings), true, isDhw);
        resetEditionState();
    }

    @OnClick(R.id.main_programming_pie_delete)
    public void delete() {
        showEditionControls(false);
        mDayProgrammingView.setDeleteMode(true);
    }

    @OnClick(R.id.main_programming_pie_duplicate)
    public void duplicate() {

        showEditionControls(false);

        ProgrammingEditionDuplicateView mDuplicateView = new ProgrammingEditionDuplicateView(getContext());
        // Valid appears only while at least one target day is checked and hides again when all are
        // cleared.
        mDuplicateView.setOnSelectionChangeListener(() -> updateDuplicateValidState(mDuplicateView));
        mDuplicateView.setExcludeDay(day);
        editionView = mDuplicateView;
        mContainer.addView(mDuplicateView, 1);
        // Avoid any interaction with the pie view
        mDayProgrammingView.setEnabled(false);
        // Both the pie and its hour buttons are disabled, and resetEditionState re-enables only
        // the buttons.
        mDayProgrammingView.setButtonsEnabled(false);
    }

    private void updateDuplicateValidState(ProgrammingEditionDuplicateView mDuplicateView) {
        mValidButton.setVisibility(mDuplicateView.getCheckedDays().length > 0 ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.main_programming_pie_valid)
    public void valid() {
        if (editionView instanceof ProgrammingEditionDuplicateView) {
            ProgrammingEditionDuplicateView editionDuplicateView = (ProgrammingEditionDuplicateView) editionView;
            duplicateSubject.onNext(new DuplicateDayProgrammings(editionDuplicateView.getExcludeDay(), editionDuplicateView.getCheckedDays()));
        } else {
            ThermostatDayProgrammings dayProgrammings = mDayProgrammingView.getDayProgrammings();
            // Reapplies the view's current list; onProgrammingChanged then saves it as the cancel
            // baseline and emits it.
            mDayProgrammingView.setProgrammings(dayProgrammings, true, isDhw);
            onProgrammingChanged();
        }
        resetEditionState();
    }

    public int getDay() {
        return day;
    }

    public Observable<ThermostatDayProgrammings> observeDayProgrammings() {
        // PublishSubject sends only later emissions, so callers must subscribe before a commit;
        // bindUntilEvent ends the stream when the fragment detaches.
        return dayProgrammingsSubject.compose(bindUntilEvent(FragmentEvent.DETACH));
    }

    public Observable<DuplicateDayProgrammings> observeDuplicates() {
        return duplicateSubject.compose(bindUntilEvent(FragmentEvent.DETACH));
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_programming_edition_pie_pager, container, false);
    }

    /**
     * The arguments are updated even before the view exists, so onViewCreated later loads this
     * list; the view is refreshed only once it is bound.
     */
    public void updateProgrammings(List<ThermostatProgramming> programmings) {
        // Save the programming so that cancel restores it
        Bundle args = getArguments();
        args.putParcelable("programming", Parcels.wrap(programmings));

        if (mDayProgrammingView != null) {
            mDayProgrammingView.setProgrammings(new ThermostatDayProgrammings(day, programmings), true, isDhw);
        }
    }

    @Override
    public void onProgrammingEdited(int position, ThermostatProgramming programming, boolean isPreviousColdMode) {
        // The edit listener's cold-mode flag becomes acceptColdMode, which lifts the rule that a
        // mode must differ from its neighbours.
        startEdition(position, programming, isPreviousColdMode);
    }

    /**
     * Carries a duplicate request; it stores the checked-days array it is given without copying
     * it.
     */
    static class DuplicateDayProgrammings {
        private int excludeDay;
        private int[] checkedDays;

        DuplicateDayProgrammings(int excludeDay, int[] checkedDays) {
            this.excludeDay = excludeDay;
            this.checkedDays = checkedDays;
        }

        int getExcludeDay() {
            return excludeDay;
        }

        int[] getCheckedDays() {
            return checkedDays;
        }
    }
}
