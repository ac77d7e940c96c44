/*
 * Lets a Path travel inside a Bundle or Parcel by wrapping it as a Parcelable through the Parceler
 * library; Path.show relies on this when it stores itself under the path key. write and read must
 * emit and consume the same fields in the same order. An IdentityCollection shared across one pass
 * stores a Path seen twice only once and restores it as one instance.
 */
package com.lorvivik.thermostat.fragments.install.notice.paths;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class Path$$Parcelable
        implements Parcelable, ParcelWrapper<com.lorvivik.thermostat.fragments.install.notice.paths.Path> {

  /**
   * Each createFromParcel starts a fresh identity map, so identities are shared only within one
   * parcel read.
   */
  public static final Parcelable.Creator<com.lorvivik.thermostat.fragments.install.notice.paths.Path$$Parcelable> CREATOR
      = new Parcelable.Creator<com.lorvivik.thermostat.fragments.install.notice.paths.Path$$Parcelable>() {
    @Override public com.lorvivik.thermostat.fragments.install.notice.paths.Path$$Parcelable createFromParcel(Parcel parcel) {
      return new com.lorvivik.thermostat.fragments.install.notice.paths.Path$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override public com.lorvivik.thermostat.fragments.install.notice.paths.Path$$Parcelable[] newArray(int size) {
      return new com.lorvivik.thermostat.fragments.install.notice.paths.Path$$Parcelable[size];
    }
  };

  private com.lorvivik.thermostat.fragments.install.notice.paths.Path path$$0;

  public Path$$Parcelable(com.lorvivik.thermostat.fragments.install.notice.paths.Path path$$0) {
    this.path$$0 = path$$0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(path$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(com.lorvivik.thermostat.fragments.install.notice.paths.Path path$$1, Parcel parcel$$0, int flags$$0, IdentityCollection identityMap$$0) {
    // getKey gives -1 for an object not yet written; otherwise only its existing key goes into the
    // parcel and read returns the cached instance.
    int identity$$0 = identityMap$$0.getKey(path$$1);
    if (identity$$0 != -1) {
      parcel$$0.writeInt(identity$$0);
    } else {
      parcel$$0.writeInt(identityMap$$0.put(path$$1));
      // A size of -1 marks a null list so read restores null rather than an empty list. Example:
      // two classes and two bundles write id, 2, class, class, 2, bundle, bundle, then the title.
      if (path$$1.getClasses() == null) {
        parcel$$0.writeInt(-1);
      } else {
        parcel$$0.writeInt(path$$1.getClasses().size());
        for (Class<?> java$lang$Class$$1 : path$$1.getClasses()) {
          // Class objects are Serializable, which is what lets writeSerializable store them.
          parcel$$0.writeSerializable(java$lang$Class$$1);
        }
      }
      if (path$$1.getBundles() == null) {
        parcel$$0.writeInt(-1);
      } else {
        parcel$$0.writeInt(path$$1.getBundles().size());
        for (android.os.Bundle android$os$Bundle$$1 : path$$1.getBundles()) {
          parcel$$0.writeBundle(android$os$Bundle$$1);
        }
      }
      parcel$$0.writeString(path$$1.getTitle());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.lorvivik.thermostat.fragments.install.notice.paths.Path getParcel() {
    return path$$0;
  }

  public static com.lorvivik.thermostat.fragments.install.notice.paths.Path read(Parcel parcel$$1, IdentityCollection identityMap$$1) {
    com.lorvivik.thermostat.fragments.install.notice.paths.Path path$$3;
    int identity$$1 = parcel$$1.readInt();
    // A reserved key means this Path is still being built further up the read, so handing it back
    // would give out a half-built object; reading stops with an exception instead.
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.lorvivik.thermostat.fragments.install.notice.paths.Path) identityMap$$1.get(identity$$1);
    }

    // The new instance is registered before its fields are read, so a nested reference to it
    // resolves to this same object.
    int identity$$2 = identityMap$$1.reserve();

    path$$3 = new com.lorvivik.thermostat.fragments.install.notice.paths.Path();
    identityMap$$1.put(identity$$2, path$$3);
    int size$$0 = parcel$$1.readInt();
    java.util.List<java.lang.Class<?>> list$$0;
    if (size$$0 < 0) {
      list$$0 = null;
    }
    else {
      list$$0 = new java.util.ArrayList<java.lang.Class<?>>(size$$0);
      for (int i$$0 = 0; i$$0 < size$$0; i$$0++) {
        list$$0.add((java.lang.Class<?>)(Class) parcel$$1.readSerializable());
      }
    }
    path$$3.setClasses(list$$0);
    int size$$1 = parcel$$1.readInt();
    java.util.List<android.os.Bundle> list$$1;
    if (size$$1 < 0) {
      list$$1 = null;
    }
    else {
      list$$1 = new java.util.ArrayList<android.os.Bundle>(size$$1);
      for (int i$$1 = 0; i$$1 < size$$1; i$$1++) {
        // This class's class loader is passed so Parcelable values inside each bundle can be
        // rebuilt.
        list$$1.add(parcel$$1.readBundle(Path$$Parcelable.class.getClassLoader()));
      }
    }
    path$$3.setBundles(list$$1);
    path$$3.setTitle(parcel$$1.readString());
    // Also stores the instance under the key read from the parcel, the key that later occurrences
    // will carry.
    identityMap$$1.put(identity$$1, path$$3);
    return path$$3;
  }
}
