/*
 * Wraps a Coaching instance so it can travel in an Android Parcel. Scalar fields are written
 * directly, and the three nested objects are passed to their own wrapper classes. Each top-level
 * write or read uses one IdentityCollection, so an object seen a second time is written as just
 * its id and read back as the same instance. The parcel holds no field names, so read must take
 * every value in exactly the order and type that write put it in. Nullable Float fields carry a
 * leading -1 or 1 marker, while the other floats go through getters that turn null into 0.
 */
package com.lorvivik.thermostat.models.thermostat;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Coaching$$Parcelable implements Parcelable, ParcelWrapper<Coaching> {
    private Coaching coaching;

    public Coaching$$Parcelable(Coaching coaching) {
        this.coaching = coaching;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // A new identity table per top-level write means ids are numbered again for each parcel
        // operation.
        write(this.coaching, parcel, flags, new IdentityCollection());
    }

    public static void write(Coaching object, Parcel parcel, int flags, IdentityCollection identityMap) {
        int id = identityMap.getKey(object);
        // getKey gives -1 for an object not yet written. An object already written is emitted only
        // as its id, which keeps shared references shared and stops endless recursion on cycles.
        if (id != -1) {
            parcel.writeInt(id);
        } else {
            // put assigns the id that read will see first; the fields then follow in a fixed
            // order.
            parcel.writeInt(identityMap.put(object));
            // These getters turn null into 0, so a null currentBwt, monthTarget, timeProgSavings
            // or heatingBill comes back as 0 after reading, and isValid then sees it as set.
            parcel.writeFloat(object.getCurrentBwt());
            parcel.writeFloat(object.getMonthTarget());
            parcel.writeFloat(object.getTimeProgSavings());
            // The nested writers share identityMap, so an instance reachable from two places is
            // still written only once.
            Coaching$ManualSavings$$Parcelable.write(object.getManualSavings(), parcel, flags, identityMap);
            Coaching$EstimatedConsumption$$Parcelable.write(object.getEstimatedConsumption(), parcel, flags, identityMap);
            Coaching$BuildingSavings$$Parcelable.write(object.getBuildingSavings(), parcel, flags, identityMap);
            // -1 stands for null; 1 means a float follows. read only checks whether the marker is
            // negative.
            if (object.getRegulatedSurface() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeFloat(object.getRegulatedSurface());
            }

            if (object.getHouseSize() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeFloat(object.getHouseSize());
            }

            if (object.getLearningProgress() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeFloat(object.getLearningProgress());
            }

            parcel.writeFloat(object.getHeatingBill());
        }
    }

    public int describeContents() {
        return 0;
    }

    public Coaching getParcel() {
        return this.coaching;
    }

    public static final Creator<Coaching$$Parcelable> CREATOR = new Creator<Coaching$$Parcelable>() {
        public Coaching$$Parcelable createFromParcel(Parcel parcel) {
            // Reading also starts a new identity table, to match writeToParcel.
            return new Coaching$$Parcelable(Coaching$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Coaching$$Parcelable[] newArray(int size) {
            return new Coaching$$Parcelable[size];
        }
    };

    public static Coaching read(Parcel parcel, IdentityCollection identityMap) {
        int id = parcel.readInt();
        if (identityMap.containsKey(id)) {
            // A known id is a back-reference. If it is still only reserved, the object it names
            // has not been built yet, so reading stops with an exception.
            if (identityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (Coaching)identityMap.get(id);
            }
        } else {
            // The empty instance is registered right after the reservation. A nested read that
            // refers back to this Coaching then gets the instance instead of hitting the reserved
            // check.
            int reservedId = identityMap.reserve();
            // The no-arg constructor leaves mCurrentMonthRatio at 0, and the parcel does not carry
            // that field, so a rebuilt instance falls back to the calendar month ratio.
            Coaching coaching__input = new Coaching();
            identityMap.put(reservedId, coaching__input);
            coaching__input.setCurrentBwt(parcel.readFloat());
            coaching__input.setMonthTarget(parcel.readFloat());
            coaching__input.setTimeProgSavings(parcel.readFloat());
            coaching__input.setManualSavings(Coaching$ManualSavings$$Parcelable.read(parcel, identityMap));
            coaching__input.setEstimatedConsumption(Coaching$EstimatedConsumption$$Parcelable.read(parcel, identityMap));
            coaching__input.setBuildingSavings(Coaching$BuildingSavings$$Parcelable.read(parcel, identityMap));
            // The marker is read first, and the float only when the marker is not negative,
            // matching the two write branches.
            coaching__input.setRegulatedSurface(parcel.readInt() < 0 ? null : Float.valueOf(parcel.readFloat()));
            coaching__input.setHouseSize(parcel.readInt() < 0 ? null : Float.valueOf(parcel.readFloat()));
            coaching__input.setLearningProgress(parcel.readInt() < 0 ? null : Float.valueOf(parcel.readFloat()));
            coaching__input.setHeatingBill(parcel.readFloat());
            // Binds the finished instance to the id read from the parcel, so later references to
            // that id return it.
            identityMap.put(id, coaching__input);
            return coaching__input;
        }
    }
}
