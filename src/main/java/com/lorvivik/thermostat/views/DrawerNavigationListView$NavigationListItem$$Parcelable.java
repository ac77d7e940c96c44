/*
 * Writes a drawer navigation item to an Android Parcel and reads it back, tracking object identity
 * so an instance written twice is stored once and rebuilt as one shared object. write emits an
 * identity key and, the first time an instance is seen, its icon, fragment class and text; read
 * must consume those same fields in that same order. The CREATOR starts each top-level read with a
 * fresh IdentityCollection, and the wrapper only holds the item for getParcel.
 */
package com.lorvivik.thermostat.views;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DrawerNavigationListView$NavigationListItem$$Parcelable
		implements Parcelable, ParcelWrapper<DrawerNavigationListView.NavigationListItem> {
	public static final Parcelable.Creator<DrawerNavigationListView$NavigationListItem$$Parcelable>
			CREATOR = new Parcelable.Creator<DrawerNavigationListView$NavigationListItem$$Parcelable>() {
		@Override
		public DrawerNavigationListView$NavigationListItem$$Parcelable createFromParcel(
				Parcel parcel) {
			// A new identity table per unparcel means back-references resolve only within this one
			// parcel.
			return new DrawerNavigationListView$NavigationListItem$$Parcelable(read(parcel, new IdentityCollection()));
		}

		@Override
		public DrawerNavigationListView$NavigationListItem$$Parcelable[] newArray(int size) {
			return new DrawerNavigationListView$NavigationListItem$$Parcelable[size];
		}
	};

	private DrawerNavigationListView.NavigationListItem navigationListItem;

	public DrawerNavigationListView$NavigationListItem$$Parcelable(
			DrawerNavigationListView.NavigationListItem navigationListItem) {
		this.navigationListItem = navigationListItem;
	}

	@Override
	public DrawerNavigationListView.NavigationListItem getParcel() {
		return navigationListItem;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// Each top-level write also gets its own identity table, matching the fresh table used on
		// read.
		write(navigationListItem, parcel, flags, new IdentityCollection());
	}

	public static void write(DrawerNavigationListView.NavigationListItem navigationListItem,
	                         Parcel parcel, int flags,
	                         IdentityCollection identityCollection) {

		// getKey gives -1 for an instance not yet recorded; a known instance is written as its key
		// alone, with no field data.
		int identity = identityCollection.getKey(navigationListItem);
		if (identity != -1) {
			parcel.writeInt(identity);
		} else {
			// put records the instance and returns its new key, which goes in front of the field
			// data.
			parcel.writeInt(identityCollection.put(navigationListItem));

			parcel.writeInt(navigationListItem.getIcon());
			parcel.writeSerializable(navigationListItem.getFragmentClass());
			parcel.writeString(navigationListItem.getText());
		}
	}

	public static DrawerNavigationListView.NavigationListItem read(Parcel parcel,
	                                                               IdentityCollection identityCollection) {
		int identity = parcel.readInt();
		// A key already present means the item was rebuilt earlier in this parcel; a reserved key
		// means it is still being built, which is an instance loop and ends the read.
		if (identityCollection.containsKey(identity)) {
			if (identityCollection.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (DrawerNavigationListView.NavigationListItem) identityCollection.get(identity);
		}

		// A slot is reserved and filled with the empty item before any field is read.
		int index = identityCollection.reserve();
		DrawerNavigationListView.NavigationListItem navigationListItem = new DrawerNavigationListView.NavigationListItem();
		identityCollection.put(index, navigationListItem);

		navigationListItem.setIcon(parcel.readInt());
		// readSerializable returns Object, so the cast relies on the writer having stored a
		// Fragment class or null.
		navigationListItem.setFragmentClass((Class<? extends androidx.fragment.app.Fragment>) parcel.readSerializable());
		navigationListItem.setText(parcel.readString());
		// Storing the item under the key read from the parcel lets later back-references with that
		// key return this same instance.
		identityCollection.put(identity, navigationListItem);
		return navigationListItem;
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
