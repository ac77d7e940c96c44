/*
 * Writes a ThermostatProgramming into an Android Parcel and rebuilds it from one. An
 * IdentityCollection keys each instance, so an instance met twice in one pass is written once and
 * read back as the same object. Each record starts with an int identity. For a new instance, that
 * identity is followed by mode type, end, derogation as 1 or 0, raw time type and start, and read
 * must consume the fields in exactly that order.
 */
package com.lorvivik.thermostat.datas;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ThermostatProgramming$$Parcelable
    implements Parcelable, ParcelWrapper<com.lorvivik.thermostat.datas.ThermostatProgramming>
{

  private com.lorvivik.thermostat.datas.ThermostatProgramming thermostatProgramming;

  public ThermostatProgramming$$Parcelable(com.lorvivik.thermostat.datas.ThermostatProgramming programming) {
    thermostatProgramming = programming;
  }

  public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(thermostatProgramming, parcel, flags, new IdentityCollection());
  }

  /**
   * An instance already in identityMap is written as its key only; otherwise put assigns a new
   * key, which is written before the fields.
   */
  public static void write(com.lorvivik.thermostat.datas.ThermostatProgramming programming, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(programming);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(programming));
      parcel.writeString(programming.getModeType());
      parcel.writeLong(programming.getEndDate());
      parcel.writeInt(programming.isDerogation() ? 1 : 0);
      // The stored time type is written, not getTimeType(), which reports none outside derogations.
      parcel.writeInt(InjectionUtil.getField(int.class, com.lorvivik.thermostat.datas.ThermostatProgramming.class, programming, "mTimeType"));
      parcel.writeLong(programming.getStartDate());
    }
  }

  public int describeContents() {
    return 0;
  }

  public com.lorvivik.thermostat.datas.ThermostatProgramming getParcel() {
    return thermostatProgramming;
  }

  public static final Parcelable.Creator<ThermostatProgramming$$Parcelable> CREATOR = new Parcelable.Creator<ThermostatProgramming$$Parcelable>() {
    public ThermostatProgramming$$Parcelable createFromParcel(android.os.Parcel parcel) {
      return new ThermostatProgramming$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public ThermostatProgramming$$Parcelable[] newArray(int size) {
      return new ThermostatProgramming$$Parcelable[size];
    }
  };

  /**
   * A known identity returns the instance built earlier from this parcel; a reserved identity
   * means that object is still being built, so reading stops with an exception.
   */
  public static com.lorvivik.thermostat.datas.ThermostatProgramming read(android.os.Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.lorvivik.thermostat.datas.ThermostatProgramming) identityMap.get(identity);
    }
    // The object is registered under a reserved key before its fields are read, and is stored
    // under its real identity once it is complete.
    int tempIdentity = identityMap.reserve();
    com.lorvivik.thermostat.datas.ThermostatProgramming programming;
    programming = new com.lorvivik.thermostat.datas.ThermostatProgramming();
    identityMap.put(tempIdentity, programming);
    programming.setModeType(parcel.readString());
    programming.setEndDate(parcel.readLong());
    // Only 1 reads as true; setTimeType restores the raw value even when derogation is false.
    programming.setDerogation(parcel.readInt() == 1);
    programming.setTimeType(parcel.readInt());
    programming.setStartDate(parcel.readLong());
    identityMap.put(identity, programming);
    return programming;
  }

}
