/*
 * Writes and rebuilds an Account in a Parcel using Parceler's identity scheme. Each instance is
 * written in full once, and later occurrences in the same parcel become just a key. CREATOR and
 * writeToParcel each start a fresh IdentityCollection, and read walks the same key-then-fields
 * layout that write produces.
 */
package com.lorvivik.thermostat.models.user;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Carries an Account through an Android Parcel. The fields go out as id, first name, email and
 * access level, and read() must take them in that same order. The last name and gender are not
 * carried.
 */
public class Account$$Parcelable implements Parcelable, ParcelWrapper<com.lorvivik.thermostat.models.user.Account> {

    /**
     * The wrapped Account; getParcel returns this same instance, not a copy.
     */
    private com.lorvivik.thermostat.models.user.Account account$$0;

    public static final Creator<Account$$Parcelable> CREATOR = new Creator<Account$$Parcelable>() {
        @Override
        public Account$$Parcelable createFromParcel(Parcel parcel) {
            return new com.lorvivik.thermostat.models.user.Account$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Account$$Parcelable[] newArray(int size) {
            return new Account$$Parcelable[size];
        }
    };

    public Account$$Parcelable(com.lorvivik.thermostat.models.user.Account account$$2) {
        account$$0 = account$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(account$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(com.lorvivik.thermostat.models.user.Account account$$2, Parcel parcel, int flags, IdentityCollection identity) {
        int identityHash = identity.getKey(account$$2);
        // Already written in this parcel, so only its key goes out. Writing one Account twice
        // gives one full record and one bare key, and read hands back the same object both times.
        if (identityHash != -1) {
            parcel.writeInt(identityHash);
        } else {
            parcel.writeInt(identity.put(account$$2));
            parcel.writeString(account$$2.getId());
            parcel.writeString(account$$2.getFirstName());
            parcel.writeString(account$$2.getEmail());
            parcel.writeString(account$$2.getUserAccessLevel());
        }
    }

    public static com.lorvivik.thermostat.models.user.Account read(Parcel parcel, IdentityCollection identity) {
        int identity$$1 = parcel.readInt();
        // A key seen before means a shared instance. A slot that is reserved but not yet filled
        // means that object is still being built, which would be a cycle.
        if (identity.containsKey(identity$$1)) {
            if (identity.isReserved(identity$$1)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (com.lorvivik.thermostat.models.user.Account) identity.get(identity$$1);
        }
        // The new object is registered under a reserved slot before its fields are read. It is
        // then also registered under the key read above, so later keys resolve to it.
        int reservation$$0 = identity.reserve();
        com.lorvivik.thermostat.models.user.Account account$$3 = new com.lorvivik.thermostat.models.user.Account();
        identity.put(reservation$$0, account$$3);
        account$$3.setId(parcel.readString());
        account$$3.setFirstName(parcel.readString());
        account$$3.setEmail(parcel.readString());
        account$$3.setUserAccessLevel(parcel.readString());
        identity.put(identity$$1, account$$3);
        return account$$3;
    }

    @Override
    public com.lorvivik.thermostat.models.user.Account getParcel() {
        return account$$0;
    }

}
