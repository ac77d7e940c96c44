/*
 * Lets a Wifi travel through an Android Parcel by writing an identity id followed by rssi, auth,
 * channel and ssid, and reading them back in the same order into a new Wifi. The static write and
 * read share one IdentityCollection per pass, so a repeated instance costs only its id.
 * writeToParcel and CREATOR each begin that pass with a fresh collection.
 */
package com.lorvivik.thermostat.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Wifi$$Parcelable implements Parcelable, ParcelWrapper<com.lorvivik.thermostat.models.Wifi> {

    private com.lorvivik.thermostat.models.Wifi wifi$$0;

    /**
     * Android finds this field by name. Each rebuild starts its own identity map, so ids never
     * carry across parcels.
     */
    public static final Creator<Wifi$$Parcelable> CREATOR = new Creator<Wifi$$Parcelable>() {
        @Override
        public Wifi$$Parcelable createFromParcel(Parcel parcel) {
            return new com.lorvivik.thermostat.models.Wifi$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Wifi$$Parcelable[] newArray(int size) {
            return new Wifi$$Parcelable[size];
        }
    };

    public Wifi$$Parcelable(com.lorvivik.thermostat.models.Wifi wifi$$2) {
        wifi$$0 = wifi$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(wifi$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(com.lorvivik.thermostat.models.Wifi wifi$$2, Parcel parcel, int flags, IdentityCollection identity) {
        // A result of -1 means the instance is new to this pass; any other key was issued earlier
        // and is written alone.
        int identityHash = identity.getKey(wifi$$2);
        if (identityHash != -1) {
            parcel.writeInt(identityHash);
        } else {
            parcel.writeInt(identity.put(wifi$$2));
            parcel.writeInt(wifi$$2.getRssi());
            // auth travels as an int, 1 for true and 0 for false, and read must decode it the same
            // way.
            parcel.writeInt(wifi$$2.isAuth() ? 1 : 0);
            parcel.writeInt(wifi$$2.getChannel());
            parcel.writeString(wifi$$2.getSsid());
        }
    }

    public static com.lorvivik.thermostat.models.Wifi read(Parcel parcel, IdentityCollection identity) {
        int identity$$1 = parcel.readInt();
        if (identity.containsKey(identity$$1)) {
            // A reserved key points to an object still being built higher up this read, so the
            // read aborts rather than return a partial Wifi.
            if (identity.isReserved(identity$$1)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (com.lorvivik.thermostat.models.Wifi) identity.get(identity$$1);
        }
        // Reserve a slot while the instance is being built
        int reservation$$0 = identity.reserve();
        com.lorvivik.thermostat.models.Wifi wifi$$3 = new com.lorvivik.thermostat.models.Wifi();
        // Filling the reserved slot before the fields are read lets the isReserved check catch a
        // self-reference.
        identity.put(reservation$$0, wifi$$3);
        wifi$$3.setRssi(parcel.readInt());
        // Any value other than 1 reads back as false.
        wifi$$3.setAuth(parcel.readInt() == 1);
        wifi$$3.setChannel(parcel.readInt());
        wifi$$3.setSsid(parcel.readString());
        // Re-registers the object under the stream's id so later references with that id resolve
        // to it.
        identity.put(identity$$1, wifi$$3);
        return wifi$$3;
    }

    @Override
    public com.lorvivik.thermostat.models.Wifi getParcel() {
        return wifi$$0;
    }

}
