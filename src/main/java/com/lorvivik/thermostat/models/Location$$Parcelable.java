/*
 * Lets a Location travel through an Android Parcel by writing an identity id followed by country,
 * latitude and longitude, and reading them back into a new Location in the same order.
 * writeToParcel and CREATOR each start a fresh IdentityCollection and hand it to the static write
 * and read. Within that one pass, an instance already seen goes out or comes back as just its id.
 * Parcel values carry no names, so the field order in write and read must stay identical.
 */
package com.lorvivik.thermostat.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Location$$Parcelable implements Parcelable, ParcelWrapper<com.lorvivik.thermostat.models.Location> {

    private com.lorvivik.thermostat.models.Location location$$0;

    /**
     * Android finds this static field by name to rebuild wrappers. Because each rebuild gets its
     * own IdentityCollection, ids only mean something within a single parcel.
     */
    public static final Creator<Location$$Parcelable> CREATOR = new Creator<Location$$Parcelable>() {
        @Override
        public Location$$Parcelable createFromParcel(Parcel parcel) {
            return new com.lorvivik.thermostat.models.Location$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Location$$Parcelable[] newArray(int size) {
            return new Location$$Parcelable[size];
        }
    };

    public Location$$Parcelable(com.lorvivik.thermostat.models.Location location$$2) {
        location$$0 = location$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(location$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(com.lorvivik.thermostat.models.Location location$$2, Parcel parcel, int flags, IdentityCollection identity) {
        // getKey gives -1 for an instance not yet in this collection. Any other value means it was
        // already written, so only its id is sent and the reader resolves it from its own map.
        int identityHash = identity.getKey(location$$2);
        if (identityHash != -1) {
            parcel.writeInt(identityHash);
        } else {
            // put assigns a new id, which is written ahead of the fields so read can register the
            // rebuilt object under the same key.
            parcel.writeInt(identity.put(location$$2));
            parcel.writeString(location$$2.getCountry());
            parcel.writeDouble(location$$2.getLatitude());
            parcel.writeDouble(location$$2.getLongitude());
        }
    }

    public static com.lorvivik.thermostat.models.Location read(Parcel parcel, IdentityCollection identity) {
        int identity$$1 = parcel.readInt();
        if (identity.containsKey(identity$$1)) {
            // A reserved key means the object with this id is still being built further up the
            // same read. Returning it would hand back a half-filled instance, so reading stops
            // instead.
            if (identity.isReserved(identity$$1)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (com.lorvivik.thermostat.models.Location) identity.get(identity$$1);
        }
        // Reserve a slot while the instance is being built
        int reservation$$0 = identity.reserve();
        com.lorvivik.thermostat.models.Location location$$3 = new com.lorvivik.thermostat.models.Location();
        // Placing the new object in the reserved slot before its fields are read is what lets the
        // isReserved check above detect a loop.
        identity.put(reservation$$0, location$$3);
        location$$3.setCountry(parcel.readString());
        location$$3.setLatitude(parcel.readDouble());
        location$$3.setLongitude(parcel.readDouble());
        // Registering the object under the id taken from the stream lets later references with
        // that id in the same parcel resolve to this object.
        identity.put(identity$$1, location$$3);
        return location$$3;
    }

    @Override
    public com.lorvivik.thermostat.models.Location getParcel() {
        return location$$0;
    }

}
