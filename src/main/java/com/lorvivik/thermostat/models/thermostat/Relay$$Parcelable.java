/*
 * Wraps a Relay so it can travel in an Android Parcel, writing and reading its fields one by one
 * through the Parceler runtime. write and read share an IdentityCollection that maps each Relay
 * instance to an integer key. A Relay that was already written is sent again as its key alone, and
 * read then returns the same object. The field order in write must match read exactly: timestamp,
 * contact state, pairing, io index, error count, then type.
 */
package com.lorvivik.thermostat.models.thermostat;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Relay$$Parcelable implements Parcelable, ParcelWrapper<com.lorvivik.thermostat.models.thermostat.Relay> {

    private com.lorvivik.thermostat.models.thermostat.Relay relay;
    /**
     * Android calls createFromParcel with a fresh IdentityCollection, so key sharing spans one
     * top-level read.
     */
    public static final Creator<Relay$$Parcelable> CREATOR = new Creator<Relay$$Parcelable>() {
        @Override
        public Relay$$Parcelable createFromParcel(Parcel parcel) {
            return new Relay$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Relay$$Parcelable[] newArray(int size) {
            return new Relay$$Parcelable[size];
        }
    };

    public Relay$$Parcelable(com.lorvivik.thermostat.models.thermostat.Relay relay) {
        this.relay = relay;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(relay, parcel, flags, new IdentityCollection());
    }

    public static void write(com.lorvivik.thermostat.models.thermostat.Relay relay, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for an instance not yet seen. For example, writing one Relay twice
        // with the same map writes its key plus its fields the first time, and only the key the
        // second time.
        int identity = identityMap.getKey(relay);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(relay));
            parcel.writeLong(relay.getTimestampLastSuccess());
            // Booleans travel as ints, 1 for true and 0 for false, and read maps only 1 back to
            // true.
            parcel.writeInt(relay.isContactState() ? 1 : 0);
            parcel.writeInt(relay.getPairing() ? 1 : 0);
            parcel.writeInt(relay.getIoIndex());
            parcel.writeInt(relay.getError());
            parcel.writeString(relay.getType());
        }
    }

    public static com.lorvivik.thermostat.models.thermostat.Relay read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (com.lorvivik.thermostat.models.thermostat.Relay) identityMap.get(identity);
        }
        com.lorvivik.thermostat.models.thermostat.Relay relay;
        // A reservation is taken before the Relay is built. The finished object is then stored
        // under the key read from the parcel, where later reads of that key find it.
        int reservation = identityMap.reserve();
        relay = new com.lorvivik.thermostat.models.thermostat.Relay();
        identityMap.put(reservation, relay);
        relay.setTimestampLastSuccess(parcel.readLong());
        relay.setContactState(parcel.readInt() == 1);
        relay.setPairing(parcel.readInt() == 1);
        relay.setIoIndex(parcel.readInt());
        relay.setError(parcel.readInt());
        relay.setType(parcel.readString());
        identityMap.put(identity, relay);
        return relay;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.lorvivik.thermostat.models.thermostat.Relay getParcel() {
        return relay;
    }
}
