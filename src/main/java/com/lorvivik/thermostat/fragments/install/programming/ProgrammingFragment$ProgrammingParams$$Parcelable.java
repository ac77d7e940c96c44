/*
 * Turns a ProgrammingParams into parcel ints and floats and back, so the answers can sit in a
 * Bundle. Both directions keep an IdentityCollection per parcel: write emits an identity before
 * the fields, and read uses it to return an instance already rebuilt rather than a copy.
 */
package com.lorvivik.thermostat.fragments.install.programming;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for ProgrammingParams. write and read must visit the fields in the same order
 * with the same encodings, or every later field is misread.
 */
public class ProgrammingFragment$ProgrammingParams$$Parcelable
        implements Parcelable, ParcelWrapper<ProgrammingFragment.ProgrammingParams> {

  /**
   * The wrapped instance, handed back by getParcel after createFromParcel.
   */
  private ProgrammingFragment.ProgrammingParams programmingParams$$0;

  public ProgrammingFragment$ProgrammingParams$$Parcelable(ProgrammingFragment.ProgrammingParams programmingParams$$2) {
    programmingParams$$0 = programmingParams$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // A fresh collection per call, so identities only refer within this one parcel.
    write(programmingParams$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * Each boxed field is written as a marker int, -1 for null or 1 otherwise, followed by the value
   * only when the marker is 1.
   */
  public static void write(ProgrammingFragment.ProgrammingParams programmingParams$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityCollection$$0) {
    // getKey gives -1 for an instance not yet written; a known one is written as its identity
    // alone, with no fields.
    int identity$$0 = identityCollection$$0.getKey(programmingParams$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // put registers the instance and returns the new identity, written ahead of the fields.
      parcel$$1.writeInt(identityCollection$$0.put(programmingParams$$1));
      // A primitive int with no marker, so -1 here is a real value meaning a new programming.
      parcel$$1.writeInt(programmingParams$$1.getProgrammingIndex());
      writeInteger(programmingParams$$1.getWakeUpTime(), parcel$$1);
      // The writeInteger pattern, inlined for the Float field.
      if (programmingParams$$1.getAtHomeTemperature() == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeFloat(programmingParams$$1.getAtHomeTemperature());
      }
      writeBoolean(programmingParams$$1.getAtHomeAllDay(), parcel$$1);
      writeInteger(programmingParams$$1.getGoWorkTime(), parcel$$1);
      // Booleans travel as ints: 1 for true, 0 for false.
      parcel$$1.writeInt(programmingParams$$1.getGoWorkTimeDunno() ? 1 : 0);
      writeBoolean(programmingParams$$1.getAtHomeAtNoon(), parcel$$1);
      writeInteger(programmingParams$$1.getBackWorkTime(), parcel$$1);
      writeInteger(programmingParams$$1.getSleepTime(), parcel$$1);
      writeBoolean(programmingParams$$1.getGeoFencingWeek(), parcel$$1);
      writeBoolean(programmingParams$$1.getGeoFencingWeekEnd(), parcel$$1);
      writeBoolean(programmingParams$$1.getGeoFencingDevice(), parcel$$1);
    }
  }

  /**
   * Example: null writes the single int -1; 42 writes 1 then 42.
   */
  private static void writeInteger(Integer integer$$0, Parcel parcel$$4) {
    if (integer$$0 == null) {
      parcel$$4.writeInt(-1);
    } else {
      parcel$$4.writeInt(1);
      parcel$$4.writeInt(integer$$0);
    }
  }

  /**
   * Example: null writes -1; true writes 1, 1; false writes 1, 0.
   */
  private static void writeBoolean(Boolean boolean$$0, Parcel parcel$$5) {
    if (boolean$$0 == null) {
      parcel$$5.writeInt(-1);
    } else {
      parcel$$5.writeInt(1);
      parcel$$5.writeInt(boolean$$0 ? 1 : 0);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public ProgrammingFragment.ProgrammingParams getParcel() {
    return programmingParams$$0;
  }

  public static final Parcelable.Creator<ProgrammingFragment$ProgrammingParams$$Parcelable> CREATOR = new Parcelable.Creator<ProgrammingFragment$ProgrammingParams$$Parcelable>() {
    public ProgrammingFragment$ProgrammingParams$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new ProgrammingFragment$ProgrammingParams$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    public ProgrammingFragment$ProgrammingParams$$Parcelable[] newArray(int size) {
      return new ProgrammingFragment$ProgrammingParams$$Parcelable[size];
    }
  };

  /**
   * Mirrors write: the first int is either an identity that is already known, or a new one
   * followed by all the fields.
   */
  public static ProgrammingFragment.ProgrammingParams read(Parcel parcel$$3, IdentityCollection identityCollection$$1) {
    int identity$$1 = parcel$$3.readInt();
    // The identity was seen before in this parcel, as write emits the identity alone for a repeat.
    if (identityCollection$$1.containsKey(identity$$1)) {
      // Reserved but not yet filled means the instance is still being built, so it cannot be
      // returned.
      if (identityCollection$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return identityCollection$$1.get(identity$$1);
    }
    // Reserve then put registers the new instance before any field is read.
    int identity$$2 = identityCollection$$1.reserve();
    ProgrammingFragment.ProgrammingParams programmingParams$$3 = new ProgrammingFragment.ProgrammingParams();
    identityCollection$$1.put(identity$$2, programmingParams$$3);
    programmingParams$$3.setProgrammingIndex(parcel$$3.readInt());
    // Reads the marker first, then reads the value only when the marker is zero or more,
    // matching write.
    programmingParams$$3.setWakeUpTime(parcel$$3.readInt() < 0 ? null : parcel$$3.readInt());
    // If this marker is -1 no float follows, so the next int is already the marker of
    // atHomeAllDay.
    programmingParams$$3.setAtHomeTemperature(parcel$$3.readInt() < 0 ? null : parcel$$3.readFloat());
    // Marker 1 then 0 gives false; marker -1 gives null.
    programmingParams$$3.setAtHomeAllDay(parcel$$3.readInt() < 0 ? null : parcel$$3.readInt() == 1);
    programmingParams$$3.setGoWorkTime(parcel$$3.readInt() < 0 ? null : parcel$$3.readInt());
    // A single 1 or 0 with no marker; reading a marker here would shift every later field by one
    // int.
    programmingParams$$3.setGoWorkTimeDunno(parcel$$3.readInt() == 1);
    programmingParams$$3.setAtHomeAtNoon(parcel$$3.readInt() < 0 ? null : parcel$$3.readInt() == 1);
    programmingParams$$3.setBackWorkTime(parcel$$3.readInt() < 0 ? null : parcel$$3.readInt());
    programmingParams$$3.setSleepTime(parcel$$3.readInt() < 0 ? null : parcel$$3.readInt());
    programmingParams$$3.setGeoFencingWeek(parcel$$3.readInt() < 0 ? null : parcel$$3.readInt() == 1);
    programmingParams$$3.setGeoFencingWeekEnd(parcel$$3.readInt() < 0 ? null : parcel$$3.readInt() == 1);
    programmingParams$$3.setGeoFencingDevice(parcel$$3.readInt() < 0 ? null : parcel$$3.readInt() == 1);
    // Also stored under the identity read from the parcel, so later repeats written as that
    // identity resolve to this same instance.
    identityCollection$$1.put(identity$$1, programmingParams$$3);
    return programmingParams$$3;
  }
}
