package com.lorvivik.thermostat.install;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzt;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.internal.zzaj;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;

/**
 * Plays the device side of Google Play services' maps and fused location, which Robolectric lacks:
 * a SupportMapFragment hands its callback a map (the maps module's delegate, played here: it keeps
 * the markers' positions, the camera target and the click listener), and the fused location
 * provider reports the position the test gives as the device's. A test class uses it with
 * {@code @Config(instrumentedPackages = {PlayServicesMaps.MAPS, PlayServicesMaps.LOCATION}, shadows = {...})}.
 */
public final class PlayServicesMaps {
  public static final String MAPS = "com.google.android.gms.maps";
  public static final String LOCATION = "com.google.android.gms.location";

  /** The device's position as the fused provider knows it (null: none known yet). */
  static Location devicePosition;
  /** The map the maps module hands to getMapAsync. */
  static FakeMap map;

  private PlayServicesMaps() {
  }

  static void reset() {
    devicePosition = null;
    map = new FakeMap();
    // The maps module initializes the camera factory when it loads; it answers with the camera
    // position asked for (a bounds move is kept as its centre).
    CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, (name, args) -> {
      switch (name) {
        case "newCameraPosition":
          return ObjectWrapper.wrap(((CameraPosition) args[0]).target);
        case "newLatLngBounds":
          return ObjectWrapper.wrap(((com.google.android.gms.maps.model.LatLngBounds) args[0]).getCenter());
        default:
          return ObjectWrapper.wrap(null);
      }
    }));
  }

  static Location position(double latitude, double longitude) {
    Location location = new Location("fused");
    location.setLatitude(latitude);
    location.setLongitude(longitude);
    return location;
  }

  /** A map view's state: its markers' positions, where its camera is, and who listens to taps. */
  static final class FakeMap {
    LatLng marker;
    LatLng camera;
    zzaj clickListener;
    final GoogleMap googleMap = new GoogleMap(proxy(IGoogleMapDelegate.class, (name, args) -> {
      switch (name) {
        case "moveCamera":
        case "animateCamera":
          camera = ObjectWrapper.unwrap((IObjectWrapper) args[0]);
          return null;
        case "addMarker":
          marker = ((MarkerOptions) args[0]).getPosition();
          return proxy(zzt.class, (markerMethod, markerArgs) -> {
            if (markerMethod.equals("setPosition")) {
              marker = (LatLng) markerArgs[0];
            }
            return markerMethod.equals("getPosition") ? marker : null;
          });
        case "getUiSettings":
          return proxy(IUiSettingsDelegate.class, (uiMethod, uiArgs) -> null);
        case "setOnMapClickListener":
          clickListener = (zzaj) args[0];
          return null;
        default:
          return null;
      }
    }));

    /** A tap on the map at that position. */
    void tap(LatLng position) {
      try {
        clickListener.onMapClick(position);
      } catch (android.os.RemoteException e) {
        throw new AssertionError(e);
      }
    }
  }

  private interface Answer {
    Object answer(String method, Object[] args);
  }

  @SuppressWarnings("unchecked")
  private static <T> T proxy(Class<T> type, Answer answer) {
    return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
      Object result = answer.answer(method.getName(), args);
      if (result == null && method.getReturnType() == boolean.class) {
        return false;
      }
      if (result == null && method.getReturnType().isPrimitive() && method.getReturnType() != void.class) {
        return 0;
      }
      return result;
    });
  }

  @Implements(SupportMapFragment.class)
  public static class ShadowSupportMapFragment {
    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
      new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map.googleMap));
    }
  }

  @Implements(FusedLocationProviderClient.class)
  public static class ShadowFusedLocationProviderClient {
    @Implementation
    protected Task<Location> getLastLocation() {
      return Tasks.forResult(devicePosition);
    }

    @Implementation
    protected Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
      return Tasks.forResult(null);
    }

    @Implementation
    protected Task<Void> removeLocationUpdates(LocationCallback callback) {
      return Tasks.forResult(null);
    }
  }
}
