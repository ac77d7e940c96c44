/*
 * Parcels and rebuilds a Coaching.EstimatedConsumption, written as an identity id followed by five
 * floats. The order on the wire follows write, not the order in which the model declares its
 * fields. read must match it exactly. The shared IdentityCollection turns a second occurrence of
 * the same instance into a bare id, and read returns the earlier object for it. A reserved but
 * unfinished id causes an exception.
 */
package com.lorvivik.thermostat.models.thermostat;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvivik.thermostat.models.thermostat.Coaching.EstimatedConsumption;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Coaching$EstimatedConsumption$$Parcelable implements Parcelable, ParcelWrapper<EstimatedConsumption> {
    private EstimatedConsumption estimatedConsumption;

    public Coaching$EstimatedConsumption$$Parcelable(EstimatedConsumption estimatedConsumption) {
        this.estimatedConsumption = estimatedConsumption;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // Ids are numbered again for each top-level write because the identity table is new.
        write(this.estimatedConsumption, parcel, flags, new IdentityCollection());
    }

    public static void write(EstimatedConsumption object, Parcel parcel, int flags, IdentityCollection identityMap) {
        int id = identityMap.getKey(object);
        // Only the id is written for an object this write has already emitted.
        if (id != -1) {
            parcel.writeInt(id);
        } else {
            parcel.writeInt(identityMap.put(object));
            // Getters turn null into 0, so a missing cost or energy value comes back as 0 rather
            // than null.
            parcel.writeFloat(object.getMaxHeatingCost());
            parcel.writeFloat(object.getElectricityEnergy());
            parcel.writeFloat(object.getSpecificEnergy());
            parcel.writeFloat(object.getDomesticHotWaterCost());
            parcel.writeFloat(object.getPrimaryEnergy());
        }
    }

    public int describeContents() {
        return 0;
    }

    public EstimatedConsumption getParcel() {
        return this.estimatedConsumption;
    }

    public static final Creator<Coaching$EstimatedConsumption$$Parcelable> CREATOR = new Creator<Coaching$EstimatedConsumption$$Parcelable>() {
        public Coaching$EstimatedConsumption$$Parcelable createFromParcel(Parcel parcel) {
            // The same fresh-table rule applies when unparcelling, so ids line up with those from
            // writeToParcel.
            return new Coaching$EstimatedConsumption$$Parcelable(Coaching$EstimatedConsumption$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Coaching$EstimatedConsumption$$Parcelable[] newArray(int size) {
            return new Coaching$EstimatedConsumption$$Parcelable[size];
        }
    };

    public static EstimatedConsumption read(Parcel parcel, IdentityCollection identityMap) {
        int id = parcel.readInt();
        if (identityMap.containsKey(id)) {
            // The referenced instance is still only reserved, meaning it is not finished, so
            // reading stops instead of returning a placeholder.
            if (identityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (EstimatedConsumption)identityMap.get(id);
            }
        } else {
            int reservedId = identityMap.reserve();
            // Created and registered before its fields are read, so any back-reference during
            // reading finds this object.
            EstimatedConsumption coaching_EstimatedConsumption__input = new EstimatedConsumption();
            identityMap.put(reservedId, coaching_EstimatedConsumption__input);
            // Same field order as write: max heating cost, electricity, specific energy, hot water
            // cost, primary energy.
            coaching_EstimatedConsumption__input.setMaxHeatingCost(parcel.readFloat());
            coaching_EstimatedConsumption__input.setElectricityEnergy(parcel.readFloat());
            coaching_EstimatedConsumption__input.setSpecificEnergy(parcel.readFloat());
            coaching_EstimatedConsumption__input.setDomesticHotWaterCost(parcel.readFloat());
            coaching_EstimatedConsumption__input.setPrimaryEnergy(parcel.readFloat());
            // Binds the id taken from the parcel to this instance for later references.
            identityMap.put(id, coaching_EstimatedConsumption__input);
            return coaching_EstimatedConsumption__input;
        }
    }
}
