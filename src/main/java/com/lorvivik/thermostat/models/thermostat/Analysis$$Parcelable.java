/*
 * Wraps an Analysis so it can travel in an Android Parcel, using Parceler's IdentityCollection to
 * write each instance once and rebuild shared references. write emits an identity int and then the
 * eleven fields in a fixed order. read consumes them in exactly that order through the Analysis
 * setters, so any change to one side must be mirrored in the other. CREATOR is the entry point
 * Android uses to rebuild the wrapper from a Parcel.
 */
package com.lorvivik.thermostat.models.thermostat;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Analysis$$Parcelable implements Parcelable, ParcelWrapper<Analysis> {

  private Analysis analysis$$0;

  public Analysis$$Parcelable(Analysis analysis$$2) {
    analysis$$0 = analysis$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // Each top-level write starts a fresh identity table, so identities are only shared within
    // this one object graph.
    write(analysis$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(Analysis analysis$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityCollection$$0) {
    // When getKey returns anything other than -1, only that int is written and the fields are skipped.
    // Otherwise the int from put is written, followed by the fields.
    int identity$$0 = identityCollection$$0.getKey(analysis$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityCollection$$0.put(analysis$$1));
      // A nullable boxed value is written as a marker int: -1 for null, or 1 followed by the
      // value. A Boolean value itself becomes 1 or 0.
      if (analysis$$1.getSanitaryWaterHeat() == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(analysis$$1.getSanitaryWaterHeat() ? 1 : 0);
      }
      // Strings go straight through writeString, which carries null itself, so they need no
      // marker.
      parcel$$1.writeString(analysis$$1.getHeatingType());
      if (analysis$$1.getCoolingSystem() == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(analysis$$1.getCoolingSystem() ? 1 : 0);
      }
      parcel$$1.writeString(analysis$$1.getConstructionYear());
      // getDesiredCoaching turns a stored null into OBJECTIVE_BALANCED, so this branch never
      // writes -1, and a null field arrives as 0 after a round trip.
      if (analysis$$1.getDesiredCoaching() == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(analysis$$1.getDesiredCoaching());
      }
      parcel$$1.writeString(analysis$$1.getHouseType());
      parcel$$1.writeString(analysis$$1.getHeatingOutput());
      parcel$$1.writeString(analysis$$1.getOldTypeProgramming());
      if (analysis$$1.getRegulatedSurface() == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeFloat(analysis$$1.getRegulatedSurface());
      }
      if (analysis$$1.getHouseSize() == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeFloat(analysis$$1.getHouseSize());
      }
      if (analysis$$1.getHeatingBill() == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeFloat(analysis$$1.getHeatingBill());
      }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public Analysis getParcel() {
    return analysis$$0;
  }

  /**
   * Android looks up this static CREATOR to rebuild the wrapper; createFromParcel starts a new
   * identity table, matching writeToParcel.
   */
  public static final Parcelable.Creator<Analysis$$Parcelable> CREATOR = new Parcelable.Creator<Analysis$$Parcelable>() {
    public Analysis$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new Analysis$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }
    
    public Analysis$$Parcelable[] newArray(int size) {
      return new Analysis$$Parcelable[size];
    }
  };

  public static Analysis read(Parcel parcel$$3, IdentityCollection identityCollection$$1) {
    int identity$$1 = parcel$$3.readInt();
    // An identity already in the table means the same Analysis was read earlier, and that instance
    // is returned. A reserved identity means its build is still under way; this is treated as a
    // loop and aborts.
    if (identityCollection$$1.containsKey(identity$$1)) {
      if (identityCollection$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Analysis) identityCollection$$1.get(identity$$1);
    }
    int identity$$2 = identityCollection$$1.reserve();
    // The new instance is registered through put before its fields are read, and registered again
    // under identity$$1 once it is complete.
    Analysis analysis$$3 = new Analysis();
    identityCollection$$1.put(identity$$2, analysis$$3);
    // The second readInt runs only when the marker is not negative, which keeps the stream
    // aligned: a marker of -1 gives null, while 1 then 0 gives false.
    Boolean boolean$$0 = parcel$$3.readInt() < 0 ? null : parcel$$3.readInt() == 1;
    analysis$$3.setSanitaryWaterHeat(boolean$$0);
    String string$$0 = parcel$$3.readString();
    analysis$$3.setHeatingType(string$$0);
    boolean$$0 = parcel$$3.readInt() < 0 ? null : parcel$$3.readInt() == 1;
    analysis$$3.setCoolingSystem(boolean$$0);
    string$$0 = parcel$$3.readString();
    analysis$$3.setConstructionYear(string$$0);
    // The same marker rule applies to an Integer: -1 yields null, while 1 then 10 yields 10.
    Integer integer$$0 = parcel$$3.readInt() < 0 ? null : parcel$$3.readInt();
    analysis$$3.setDesiredCoaching(integer$$0);
    string$$0 = parcel$$3.readString();
    analysis$$3.setHouseType(string$$0);
    string$$0 = parcel$$3.readString();
    analysis$$3.setHeatingOutput(string$$0);
    string$$0 = parcel$$3.readString();
    analysis$$3.setOldTypeProgramming(string$$0);
    // Floats use the same marker, with readFloat for the value.
    Float float$$0 = parcel$$3.readInt() < 0 ? null : parcel$$3.readFloat();
    analysis$$3.setRegulatedSurface(float$$0);
    float$$0 = parcel$$3.readInt() < 0 ? null : parcel$$3.readFloat();
    analysis$$3.setHouseSize(float$$0);
    float$$0 = parcel$$3.readInt() < 0 ? null : parcel$$3.readFloat();
    analysis$$3.setHeatingBill(float$$0);
    // Registering under the identity read from the parcel lets later references with that identity
    // resolve to this same instance.
    identityCollection$$1.put(identity$$1, analysis$$3);
    return analysis$$3;
  }
}
