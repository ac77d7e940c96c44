/*
 * Shows one week of thermostat programming as a vertical list: one row per group of days that
 * share the same programming, plus an optional survey row at the end. The adapter groups the week
 * once in its constructor, and binding reads rows by position from that ordered map. A day row's
 * edit button opens the edit fragment with a shared pie transition. The survey row asks for
 * confirmation before opening the programming fragment. Binding the first row queues a
 * feature-discovery hint whose screen position is computed later from the edit button.
 */
package com.lorvivik.thermostat.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.MainActivity;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.FeatureDiscoveryManager;
import com.lorvivik.thermostat.datas.ThermostatDayProgrammings;
import com.lorvivik.thermostat.datas.ThermostatProgramming;
import com.lorvivik.thermostat.datas.ThermostatWeekProgrammings;
import com.lorvivik.thermostat.dialogs.AlertDialog;
import com.lorvivik.thermostat.fragments.BaseFragment;
import com.lorvivik.thermostat.fragments.MainProgrammingEditionFragment;
import com.lorvivik.thermostat.fragments.MainProgrammingFragment;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingFragment;
import com.lorvivik.thermostat.utils.MetricsUtils;
import com.lorvivik.thermostat.utils.NavigationUtils;
import com.lorvivik.thermostat.utils.StatusNavigationBarHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class WeekProgrammingRecyclerView extends RecyclerView {

  public WeekProgrammingRecyclerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public WeekProgrammingRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initLayoutManager(attrs, defStyleAttr);
  }

  private void initLayoutManager(AttributeSet attrs, int defStyleAttr) {
    setLayoutManager(new LinearLayoutManager(getContext(), VERTICAL, false));
  }

  public static class WeekProgrammingAdapter extends Adapter<RecyclerView.ViewHolder> {

    /**
     * Keys are lists of day indices that share one programming. Insertion order is row order,
     * which binding relies on when it turns keys and values into arrays indexed by position.
     */
    private final LinkedHashMap<List<Integer>, ThermostatDayProgrammings> dayProgrammings;
    private final boolean dhw;
    /**
     * Besides adding the survey row, this also decides whether day rows show their edit button and
     * whether the discovery hint is queued.
     */
    private final boolean hasSurvey;
    private final int weekIndex;
    private final BaseFragment fragment;
    /**
     * Only hides the survey row (INVISIBLE, so its space stays); it does not change the item
     * count.
     */
    private final boolean surveyVisible;
    private final LinearLayoutManager layoutManager;

    @Inject
    FeatureDiscoveryManager featureDiscoveryManager;

    public WeekProgrammingAdapter(Context context, LinearLayoutManager layoutManager,
        BaseFragment fragment, ThermostatWeekProgrammings weekProgrammings, int weekIndex,
        boolean hasSurvey, boolean surveyVisible, boolean dhw) {
      // Injects featureDiscoveryManager, which editProgramming needs.
      ThermostatApplication.from(context).getApplicationComponent().injectWeekProgrammingAdapter(this);
      this.layoutManager = layoutManager;
      this.fragment = fragment;
      this.weekIndex = weekIndex;
      this.hasSurvey = hasSurvey;
      this.surveyVisible = surveyVisible;
      // Grouped once here; the adapter keeps this map and nothing here rebuilds it.
      dayProgrammings = weekProgrammings.groupByProgramming();
      this.dhw = dhw;
    }

    /**
     * Static, so it cannot read the adapter's fields; weekIndex is copied in during binding.
     */
    static class ViewHolderSurvey extends RecyclerView.ViewHolder {

      int weekIndex;

      ViewHolderSurvey(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
      }

      @OnClick
      @SuppressLint("CheckResult")
      void onClick() {

        AlertDialog alertDialog = AlertDialog.createDialogWithDirection(
          itemView.getContext().getString(R.string.programming_questionnaire_warning_popup_title),
          itemView.getContext()
            .getString(R.string.programming_questionnaire_warning_popup_message),
          itemView.getContext()
            .getString(R.string.programming_questionnaire_warning_popup_ok),
          itemView.getContext().getString(R.string.global_cancel)
          , true, 1);
        // The cast needs the row's context to be the MainActivity itself; any other context throws
        // ClassCastException.
        FragmentManager fm = ((MainActivity) itemView.getContext()).getSupportFragmentManager();
        // Navigation runs for each positive-click emission of the dialog; errors are only printed.
        alertDialog.getPositiveClicks()
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(o -> {
            navigateToProgramming(fm, o);
          }, Throwable::printStackTrace);
        alertDialog.show(fm,
          WeekProgrammingRecyclerView.class.getName());
      }

      private void navigateToProgramming(FragmentManager fm, Object o) {
        Bundle bundle = new Bundle();
        bundle.putInt("programmingIndex", weekIndex);
        NavigationUtils.showFragmentWithArguments(fm, ProgrammingFragment.class, bundle);
      }
    }

    /**
     * Inner (non-static) so it can read the adapter's weekIndex, dhw and featureDiscoveryManager.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

      @BindView(R.id.divider)
      View divider;

      @BindView(R.id.edit_button)
      ImageButton editButton;

      @BindView(R.id.days_text)
      TextView daysText;

      @BindView(R.id.view_day_programming)
      DayProgrammingView dayProgrammingView;

      /**
       * Set during binding to the first day of the row's group.
       */
      int dayIndex;

      boolean editable;

      ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
      }

      public void setEditable(boolean editable) {
        this.editable = editable;
        // GONE also removes the button from layout, not just from sight.
        editButton.setVisibility(editable ? View.VISIBLE : View.GONE);
      }

      @OnClick(R.id.edit_button)
      void editProgramming() {
        Timber.d("editProgramming: ");
        // Transition names exist from API 21; the name joins week and day indices, for example
        // week 0 and day 2 give "pie02".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          dayProgrammingView.getPieView()
            .setTransitionName("pie" + weekIndex + dayIndex);
        }
        List<View> views = new ArrayList<>();
        views.add(dayProgrammingView.getPieView());

        Bundle bundle = new Bundle();
        bundle.putInt("weekProgrammingDay", dayIndex);
        bundle.putInt("weekProgrammingIndex", weekIndex);
        bundle.putBoolean("dhw", dhw);
        // Opening the editor marks the PROGRAMMING discovery as done.
        featureDiscoveryManager.createFeatureDiscovery(FeatureDiscoveryManager.FeatureDiscoveryId.PROGRAMMING)
          .setDiscovered(true);
        NavigationUtils.showFragmentWithSharedElements(
          ((FragmentActivity) itemView.getContext()).getSupportFragmentManager(),
          MainProgrammingEditionFragment.class, bundle, true, views, 1, false, false);
      }
    }

    @Override
    public int getItemCount() {
      // Example: three day groups with a survey give 4 items; without a survey, 3.
      return dayProgrammings.size() + (hasSurvey ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
      // Only the last position is type 1, and only when there is a survey: with 4 items, position
      // 3 is the survey and positions 0–2 are day rows.
      return position != getItemCount() - 1 || !hasSurvey ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      if (holder instanceof ViewHolder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Unchecked cast of the position-th key; the whole key set is copied to an array on every
        // bind.
        List<Integer> dayList = (List<Integer>) dayProgrammings.keySet().toArray()[position];

        // getShortWeekdays is indexed by Calendar day constants 1–7, so indices must be in that
        // range; for example [2,3,4,5,6] gives "Mon-Fri" in an English locale.
        String daysString = DateFormatSymbols.getInstance().getShortWeekdays()[dayList.get(0)];
        if (dayList.size() > 1) {
          daysString += "-";

          daysString += DateFormatSymbols.getInstance()
            .getShortWeekdays()[dayList.get(dayList.size() - 1)];
        }

        viewHolder.dayIndex = dayList.get(0);
        viewHolder.daysText.setText(daysString);
        // The embedded day view stays read-only; editing goes only through the edit button.
        viewHolder.dayProgrammingView.setEditable(false);
        viewHolder.setEditable(hasSurvey);
        List<ThermostatProgramming> programmings =
            dayProgrammings.values().toArray(new ThermostatDayProgrammings[0])[position].getProgrammings();
        viewHolder.dayProgrammingView
            .setProgrammings(new ThermostatDayProgrammings(viewHolder.dayIndex, programmings), false, dhw);
        // With a survey, the last position is the survey row, so every day row keeps its divider;
        // only without a survey is the last day row's divider hidden.
        viewHolder.divider.setVisibility(position == getItemCount() - 1 ? INVISIBLE : VISIBLE);
        // The parent fragment is cast unchecked; a null parent is handled, but a parent of another
        // type throws ClassCastException.
        if (position == 0 && hasSurvey) {
          MainProgrammingFragment programmingFragment =
            (MainProgrammingFragment) fragment.getParentFragment();
          if (programmingFragment != null && !dhw) {
            programmingFragment
              .queueFeatureDiscoveryWithShowCheck(FeatureDiscoveryManager.FeatureDiscoveryId.PROGRAMMING_EDITION,
                () -> buildPositionBundle(programmingFragment, viewHolder),
                () -> isFirstItemVisible());
          }
        }
      } else {
        ((ViewHolderSurvey) holder).weekIndex = weekIndex;
      }
    }

    /**
     * Builds the hint's screen point: x is the edit button's global left; y adds the view pager
     * top, recycler top, 5 dp, the theme's action bar height when defined and the button's global
     * top, then subtracts the status bar height.
     */
    private Bundle buildPositionBundle(
      MainProgrammingFragment programmingFragment,
      ViewHolder viewHolder) {
      MainProgrammingFragment.WeekProgrammingFragment weekFragment =
        (MainProgrammingFragment.WeekProgrammingFragment) fragment;
      int y = programmingFragment.getViewPagerTop();
      if (weekFragment != null) {
        y += weekFragment.getRecyclerTop();
      }
      y += MetricsUtils.dpToPx(viewHolder.itemView.getContext().getResources(), 5.0f);
      Rect r = new Rect();
      viewHolder.editButton.getGlobalVisibleRect(r);
      int x = r.left;
      TypedValue typedValue = new TypedValue();
      if (viewHolder.itemView.getContext().getTheme()
        .resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
        y += TypedValue.complexToDimensionPixelSize(typedValue.data,
          viewHolder.itemView.getContext().getResources().getDisplayMetrics());
      }
      y += r.top;
      y -= StatusNavigationBarHelper.getStatusBarHeight(viewHolder.itemView.getResources());
      Bundle bundle = new Bundle();
      bundle.putInt("positionX", x);
      bundle.putInt("positionY", y);
      return bundle;
    }

    private boolean isFirstItemVisible() {
      // True only while the list's first row is the first visible item, so the hint is shown only
      // then.
      return layoutManager.findFirstVisibleItemPosition() == 0;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Type 0 comes from getItemViewType for day rows; every other type builds the survey row.
      if (viewType == 0) {
        View itemView = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.view_programming_item, parent, false);
        return new ViewHolder(itemView);
      } else {
        View itemView = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.view_programming_survey_item, parent, false);
        if (!surveyVisible) {
          // INVISIBLE keeps the row's space in the list, unlike GONE.
          itemView.setVisibility(INVISIBLE);
        }
        return new ViewHolderSurvey(itemView);
      }
    }
  }
}
