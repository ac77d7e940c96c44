/*
 * A vertical RecyclerView that builds the drawer menu from parallel resource arrays, keeps only
 * entries the current user may access, and publishes each tapped entry through an RxJava subject.
 * The constructor injects dependencies, loads the items, configures the layout and then creates
 * the subject; while attached, every thermostat emission reloads the items into a new adapter. The
 * selection lives in mSelectedPosition, shared by all rows and saved across state restore through
 * Icepick, with -1 meaning none. Rows whose fragment class is missing or is a dialog fragment
 * still publish their item but are not highlighted when tapped.
 */
package com.lorvivik.thermostat.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.ThermostatManager;
import com.lorvivik.thermostat.models.thermostat.Thermostat;
import com.lorvivik.thermostat.models.user.User;
import com.lorvivik.thermostat.utils.MetricsUtils;
import com.trello.rxlifecycle3.components.support.RxDialogFragment;

import icepick.Icepick;
import icepick.State;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcel;

import timber.log.Timber;

public class DrawerNavigationListView extends RecyclerView {

	/**
	 * One drawer entry; the no-arg constructor and the setters are what unparceling uses to
	 * rebuild icon, fragment class and text.
	 */
	@Parcel
	public static class NavigationListItem {
		/**
		 * Null when the configured class name could not be loaded.
		 */
		private Class<? extends Fragment> fragmentClass;
		private int icon;
		private String text;
		/**
		 * True only for the entry whose text equals the messages menu string; it controls the
		 * badge.
		 */
		private boolean message;

		NavigationListItem() {
		}

		NavigationListItem(String text, int icon, Class<? extends Fragment> fragmentClass, boolean message) {
			this.text = text;
			this.icon = icon;
			this.fragmentClass = fragmentClass;
			this.message = message;
		}

		public Class<? extends Fragment> getFragmentClass() {
			return fragmentClass;
		}

		public int getIcon() {
			return icon;
		}

		public String getText() {
			return text;
		}

		public boolean isMessage() {
			return message;
		}

		public void setFragmentClass(Class<? extends Fragment> fragmentClass) {
			this.fragmentClass = fragmentClass;
		}

		public void setIcon(int icon) {
			this.icon = icon;
		}

		public void setText(String title) {
			this.text = title;
		}
	}

	class NavigationListAdapter extends RecyclerView.Adapter<NavigationListAdapter.ViewHolder> {

		class ViewHolder extends RecyclerView.ViewHolder {

			@BindView(R.id.item)
			View item;

			@BindView(R.id.text)
			TextView text;

			@BindView(R.id.badge)
			View badge;

			/**
			 * Reset on every bind: false when the item's fragment class is null or a dialog
			 * fragment, so tapping leaves the row unhighlighted.
			 */
			boolean clickable = true;

			ViewHolder(View view) {
				super(view);
				ButterKnife.bind(this, view);
			}

			@OnClick(R.id.item)
			void onClick() {
				// The old row is cleared only if it is laid out; an off-screen row gets the new
				// state when it is bound again.
				if (mSelectedPosition >= 0) {
					// Update selected state for old item
					ViewHolder itemHolder = (ViewHolder) findViewHolderForAdapterPosition(mSelectedPosition);
					if (itemHolder != null) {
						itemHolder.itemView.setSelected(false);
						itemHolder.item.setClickable(true);
						itemHolder.item.setFocusable(true);
					}
				}
				// Update selected state for new item
				mSelectedPosition = getAdapterPosition();
				// Making the selected row non-clickable and non-focusable keeps a second tap from
				// emitting the same item again.
				if (clickable) {
					itemView.setSelected(true);
					item.setClickable(false);
					item.setFocusable(false);
				}
				// The item is emitted for every tap, highlighted or not, so subscribers decide how
				// to open it.
				itemSubject.onNext(getItem(mSelectedPosition));
			}

		}

		private final List<NavigationListItem> items;

		NavigationListAdapter(List<NavigationListItem> items) {
			this.items = items;
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new ViewHolder(new DrawerNavigationListItemView(parent.getContext()));
		}

		@Override
		public int getItemCount() {
			return items.size();
		}

		/**
		 * Clears the highlight on the current row if it is laid out and sets the position to -1,
		 * so no row binds as selected afterwards.
		 */
		void resetSelection() {
			ViewHolder itemHolder = (ViewHolder) findViewHolderForAdapterPosition(mSelectedPosition);
			if (itemHolder != null) {
				itemHolder.itemView.setSelected(false);
				itemHolder.item.setClickable(true);
				itemHolder.item.setFocusable(true);
			}
			mSelectedPosition = -1;
		}

		NavigationListItem getItem(int position) {
			return items.get(position);
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			NavigationListItem item = getItem(position);
			// Example: an item whose class extends RxDialogFragment gets false, as does one whose
			// class failed to load and is null.
			holder.clickable = item.getFragmentClass() != null && !RxDialogFragment.class.isAssignableFrom(item.getFragmentClass());
			holder.text.setText(item.text);
			((DrawerNavigationListItemView) holder.itemView).setIconDrawable(item.getIcon());
			// Rows are recycled, so selection state is reapplied on each bind and the selected row
			// is made non-clickable to match onClick.
			holder.itemView.setSelected(mSelectedPosition == position);
			holder.badge.setVisibility(item.isMessage() ? View.VISIBLE : View.GONE);
			holder.item.setClickable(!holder.itemView.isSelected());
			holder.item.setFocusable(!holder.itemView.isSelected());
		}
	}

	/**
	 * Saved and restored by the Icepick helper; -1 means nothing selected.
	 */
	@icepick.State
	int mSelectedPosition = -1;

	/**
	 * Created in initView after the adapter; as a PublishSubject it gives subscribers only taps
	 * made after they subscribe.
	 */
	private PublishSubject<NavigationListItem> itemSubject;

	/**
	 * Holds the thermostat subscription while attached; clear, unlike dispose, leaves it usable
	 * after a later reattach.
	 */
	private final CompositeDisposable disposables = new CompositeDisposable();

	// region Inject
	@Inject
	ThermostatManager thermostatManager;
	@Inject
	User user;
	// endregion

	public DrawerNavigationListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Index i of every array describes one entry, so all four arrays must keep the same order and
	 * at least as many elements as texts, which sets the count.
	 */
	private void loadNavigationItems() {
		// Get texts and icons arrays to populate items of the navigation list
		String[] texts = getResources().getStringArray(R.array.drawer_navigation_texts);
		TypedArray icons = getResources().obtainTypedArray(R.array.drawer_navigation_icons);
		String[] fragmentClassesNames = getResources().getStringArray(R.array.drawer_navigation_fragment_classes);
		String[] accessLevels = getResources().getStringArray(R.array.drawer_navigation_account_level);

		// Icon ids are copied out so the TypedArray can be recycled at the end; an entry with no
		// resource yields 0.
		int iconResources[] = new int[icons.length()];
		for (int i = 0; i < iconResources.length; ++i) {
			iconResources[i] = icons.getResourceId(i, 0);
		}
		// Create NavigationListItem models for the list
		int count = texts.length;
		List<NavigationListItem> items = new ArrayList<>();
		for (int i = 0; i < count; ++i) {
			Class<? extends Fragment> fragmentClass = null;
			// A class name that fails to load is only logged and leaves fragmentClass null; the
			// entry is still listed.
			try {
				fragmentClass = (Class<? extends Fragment>) Class.forName(fragmentClassesNames[i]);
			} catch (Exception e) {
				Timber.d(e);
			}
			// Skipped entries make adapter positions differ from array indexes.
			if (user.hasAccess(accessLevels[i])) {
				items.add(new NavigationListItem(texts[i], iconResources[i], fragmentClass, texts[i].equals(getContext().getString((R.string.drawer_menu_messages)))));
			}
		}
		// Set adapter
		setAdapter(new NavigationListAdapter(items));
		// Cleanup
		icons.recycle();
	}

	/**
	 * Injection must come first because loadNavigationItems reads user.
	 */
	private void initView(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		// Inject dependencies
		ThermostatApplication.from(getContext()).getApplicationComponent().injectDrawerNavigationListView(this);
		// Initialize list
		loadNavigationItems();
		// Configure list view
		setLayoutManager(new LinearLayoutManager(getContext()));
		setOverScrollMode(View.OVER_SCROLL_NEVER);
		setVerticalFadingEdgeEnabled(true);
		// The fading edge is 50 dp converted to pixels for this screen's density.
		setFadingEdgeLength(MetricsUtils.dpToPx(getResources(), 50f));
		// Initialize item subject
		itemSubject = PublishSubject.create();
	}


	/**
	 * The emitted thermostat is not read; each emission rebuilds the list from the resources and
	 * the current user.
	 */
	private void onThermostatUpdated(Thermostat thermostat) {
		loadNavigationItems();
	}

	public void clearSelection() {
		((NavigationListAdapter) getAdapter()).resetSelection();
	}

	/**
	 * Every call returns the same subject.
	 */
	public Observable<NavigationListItem> getItemSelectedObservable() {
		return itemSubject;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Subscribed on each attach and observed on the main thread because the handler replaces
		// the adapter; an error is printed and ends this subscription.
		disposables.add(thermostatManager.observeThermostat()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						this::onThermostatUpdated, Throwable::printStackTrace));
	}

	@Override
	protected void onDetachedFromWindow() {
		// Cleared before super so no update lands while the view is detaching.
		disposables.clear();
		super.onDetachedFromWindow();
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// Icepick restores the position and returns the parent state it had wrapped, which
		// RecyclerView then restores.
		super.onRestoreInstanceState(Icepick.restoreInstanceState(this, state));
	}

	@Override
	public Parcelable onSaveInstanceState() {
		// The RecyclerView state is wrapped together with the saved position.
		return Icepick.saveInstanceState(this, super.onSaveInstanceState());
	}

	public DrawerNavigationListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(attrs, defStyleAttr, 0);
	}

}
