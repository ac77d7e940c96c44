/*
 * Flattens a Coaching.BuildingSavings into an Android Parcel and rebuilds it. An
 * IdentityCollection ensures that an instance reached twice is written once and read back as the
 * same object. write emits an id, then seven values: one int, five floats and two doubles in a
 * mixed order. read takes them back in that same order with matching types. Changing the order or
 * a type on one side alone shifts every later value.
 */
package com.lorvivik.thermostat.models.thermostat;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvivik.thermostat.models.thermostat.Coaching.BuildingSavings;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Coaching$BuildingSavings$$Parcelable implements Parcelable, ParcelWrapper<BuildingSavings> {
    private BuildingSavings buildingSavings;

    public Coaching$BuildingSavings$$Parcelable(BuildingSavings buildingSavings) {
        this.buildingSavings = buildingSavings;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level parcel operation starts with an empty identity table.
        write(this.buildingSavings, parcel, flags, new IdentityCollection());
    }

    public static void write(BuildingSavings object, Parcel parcel, int flags, IdentityCollection identityMap) {
        int id = identityMap.getKey(object);
        // -1 means this object has not been written yet. Otherwise only its id goes out, and read
        // resolves it to the earlier instance.
        if (id != -1) {
            parcel.writeInt(id);
        } else {
            parcel.writeInt(identityMap.put(object));
            parcel.writeInt(object.getAdviceId());
            // The getters turn null temperatures, sun hours and coefficients into 0, so nulls come
            // back as 0 after a round trip.
            parcel.writeFloat(object.getOutsideTempAvgPreviousMonth());
            // A double here must be matched by readDouble at the same position in read, or every
            // later float is misread.
            parcel.writeDouble(object.getExternalCoef());
            parcel.writeFloat(object.getSunHoursAvgPreviousMonth());
            parcel.writeFloat(object.getSunHoursAvgCurrentMonth());
            parcel.writeFloat(object.getOutsideTempAvgCurrentMonth());
            parcel.writeDouble(object.getInternalCoef());
        }
    }

    public int describeContents() {
        return 0;
    }

    public BuildingSavings getParcel() {
        return this.buildingSavings;
    }

    public static final Creator<Coaching$BuildingSavings$$Parcelable> CREATOR = new Creator<Coaching$BuildingSavings$$Parcelable>() {
        public Coaching$BuildingSavings$$Parcelable createFromParcel(Parcel parcel) {
            return new Coaching$BuildingSavings$$Parcelable(Coaching$BuildingSavings$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Coaching$BuildingSavings$$Parcelable[] newArray(int size) {
            return new Coaching$BuildingSavings$$Parcelable[size];
        }
    };

    public static BuildingSavings read(Parcel parcel, IdentityCollection identityMap) {
        int id = parcel.readInt();
        if (identityMap.containsKey(id)) {
            // A reserved id means a reference to an object that is still being built, so reading
            // cannot continue.
            if (identityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (BuildingSavings)identityMap.get(id);
            }
        } else {
            int reservedId = identityMap.reserve();
            // Registering the bare instance under the reserved id before filling it lets nested
            // references resolve to it.
            BuildingSavings coaching_BuildingSavings__input = new BuildingSavings();
            identityMap.put(reservedId, coaching_BuildingSavings__input);
            coaching_BuildingSavings__input.setAdviceId(parcel.readInt());
            coaching_BuildingSavings__input.setOutsideTempAvgPreviousMonth(parcel.readFloat());
            coaching_BuildingSavings__input.setExternalCoef(parcel.readDouble());
            coaching_BuildingSavings__input.setSunHoursAvgPreviousMonth(parcel.readFloat());
            coaching_BuildingSavings__input.setSunHoursAvgCurrentMonth(parcel.readFloat());
            coaching_BuildingSavings__input.setOutsideTempAvgCurrentMonth(parcel.readFloat());
            coaching_BuildingSavings__input.setInternalCoef(parcel.readDouble());
            // Maps the id from the parcel to the finished object for later back-references.
            identityMap.put(id, coaching_BuildingSavings__input);
            return coaching_BuildingSavings__input;
        }
    }
}
