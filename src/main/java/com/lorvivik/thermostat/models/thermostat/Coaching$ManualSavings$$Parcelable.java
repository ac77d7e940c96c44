/*
 * Parcels and rebuilds a Coaching.ManualSavings as an identity id, the int adviceId, then seven
 * floats. The six derogation values and value are written through their public getters and read
 * back through the setters, in one fixed order. As with the other wrappers, a shared
 * IdentityCollection writes a repeated instance as its id alone and resolves that id back to the
 * same object on read.
 */
package com.lorvivik.thermostat.models.thermostat;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvivik.thermostat.models.thermostat.Coaching.ManualSavings;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Coaching$ManualSavings$$Parcelable implements Parcelable, ParcelWrapper<ManualSavings> {
    private ManualSavings manualSavings;

    public Coaching$ManualSavings$$Parcelable(ManualSavings manualSavings) {
        this.manualSavings = manualSavings;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // Starts a fresh identity table, so id numbering is per parcel operation.
        write(this.manualSavings, parcel, flags, new IdentityCollection());
    }

    public static void write(ManualSavings object, Parcel parcel, int flags, IdentityCollection identityMap) {
        int id = identityMap.getKey(object);
        // A non-negative key means the object was already written; emitting only the id keeps one
        // shared instance.
        if (id != -1) {
            parcel.writeInt(id);
        } else {
            parcel.writeInt(identityMap.put(object));
            // adviceId is a primitive int, so it needs no null handling and goes out first after
            // the id.
            parcel.writeInt(object.getAdviceId());
            // These getters return 0 for a null field, so a null derogation or value is read back
            // as 0.
            parcel.writeFloat(object.getGeofencingDerogationBwt());
            parcel.writeFloat(object.getAwayDerogationBwt());
            parcel.writeFloat(object.getFreezeDerogationBwt());
            parcel.writeFloat(object.getManualDerogationBwt());
            parcel.writeFloat(object.getAtHomeDerogationBwt());
            parcel.writeFloat(object.getSleepDerogationBwt());
            parcel.writeFloat(object.getValue());
        }
    }

    public int describeContents() {
        return 0;
    }

    public ManualSavings getParcel() {
        return this.manualSavings;
    }

    public static final Creator<Coaching$ManualSavings$$Parcelable> CREATOR = new Creator<Coaching$ManualSavings$$Parcelable>() {
        public Coaching$ManualSavings$$Parcelable createFromParcel(Parcel parcel) {
            // Reads with its own new identity table, to match writeToParcel.
            return new Coaching$ManualSavings$$Parcelable(Coaching$ManualSavings$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Coaching$ManualSavings$$Parcelable[] newArray(int size) {
            return new Coaching$ManualSavings$$Parcelable[size];
        }
    };

    public static ManualSavings read(Parcel parcel, IdentityCollection identityMap) {
        int id = parcel.readInt();
        if (identityMap.containsKey(id)) {
            // Hitting a reserved id means a cycle through an object not yet built, which this
            // reader cannot resolve.
            if (identityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (ManualSavings)identityMap.get(id);
            }
        } else {
            int reservedId = identityMap.reserve();
            // Registering the empty object under the reserved id first lets nested back-references
            // reach it.
            ManualSavings coaching_ManualSavings__input = new ManualSavings();
            identityMap.put(reservedId, coaching_ManualSavings__input);
            // Read in the exact order of write: adviceId, geofencing, away, freeze, manual,
            // at-home, sleep, value.
            coaching_ManualSavings__input.setAdviceId(parcel.readInt());
            coaching_ManualSavings__input.setGeofencingDerogationBwt(parcel.readFloat());
            coaching_ManualSavings__input.setAwayDerogationBwt(parcel.readFloat());
            coaching_ManualSavings__input.setFreezeDerogationBwt(parcel.readFloat());
            coaching_ManualSavings__input.setManualDerogationBwt(parcel.readFloat());
            coaching_ManualSavings__input.setAtHomeDerogationBwt(parcel.readFloat());
            coaching_ManualSavings__input.setSleepDerogationBwt(parcel.readFloat());
            coaching_ManualSavings__input.setValue(parcel.readFloat());
            // Records the instance under the id read from the parcel.
            identityMap.put(id, coaching_ManualSavings__input);
            return coaching_ManualSavings__input;
        }
    }
}
