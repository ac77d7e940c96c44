package com.lorvivik.thermostat.background;

import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Plays the device side of Google Play services' location API, which Robolectric lacks: the
 * geofencing client keeps the fences the app registers with the PendingIntent they answer to, the
 * settings client finds location on, and a transition is delivered as Play services delivers it,
 * by sending the registered PendingIntent filled in with the GeofencingEvent extras. A test class
 * uses it with {@code @Config(instrumentedPackages = PlayServicesLocation.PACKAGE, shadows = {...})}.
 */
public final class PlayServicesLocation {
  public static final String PACKAGE = "com.google.android.gms.location";

  /** The registered fences by request id, as Play services keeps them. */
  private static final Map<String, Registration> fences = new LinkedHashMap<>();
  /** Play services' answer to new fences when it can't take them (location off), or null. */
  private static volatile Integer refusal;

  private PlayServicesLocation() {
  }

  static final class Registration {
    final Geofence fence;
    final PendingIntent pendingIntent;

    Registration(Geofence fence, PendingIntent pendingIntent) {
      this.fence = fence;
      this.pendingIntent = pendingIntent;
    }
  }

  static void reset() {
    synchronized (fences) {
      fences.clear();
    }
    refusal = null;
  }

  /** From now on Play services refuses new fences with this status (GeofenceStatusCodes). */
  static void refuseGeofences(int statusCode) {
    refusal = statusCode;
  }

  /** The registered fences, each as Play services prints it (id, centre, radius). */
  static Map<String, String> registeredFences() {
    synchronized (fences) {
      Map<String, String> result = new LinkedHashMap<>();
      fences.forEach((id, registration) -> result.put(id, registration.fence.toString()));
      return result;
    }
  }

  /**
   * Sends a transition (Geofence.GEOFENCE_TRANSITION_*) on the registered fences named, as Play
   * services does, and returns the intent that Android then starts the app's service with.
   */
  static Intent deliver(int transition, String... requestIds) {
    ArrayList<byte[]> triggering = new ArrayList<>();
    PendingIntent pendingIntent = null;
    synchronized (fences) {
      for (String id : requestIds) {
        Registration registration = fences.get(id);
        triggering.add(SafeParcelableSerializer.serializeToBytes((SafeParcelable) registration.fence));
        pendingIntent = registration.pendingIntent;
      }
    }
    Intent fillIn = new Intent();
    fillIn.putExtra("com.google.android.location.intent.extra.transition", transition);
    fillIn.putExtra("com.google.android.location.intent.extra.geofence_list", triggering);
    try {
      pendingIntent.send(RuntimeEnvironment.getApplication(), 0, fillIn);
    } catch (PendingIntent.CanceledException e) {
      throw new AssertionError(e);
    }
    return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
  }

  @Implements(GeofencingClient.class)
  public static class ShadowGeofencingClient {
    @Implementation
    protected Task<Void> addGeofences(GeofencingRequest request, PendingIntent pendingIntent) {
      if (refusal != null) {
        return Tasks.forException(new ApiException(new Status(refusal)));
      }
      synchronized (fences) {
        for (Geofence fence : request.getGeofences()) {
          fences.put(fence.getRequestId(), new Registration(fence, pendingIntent));
        }
      }
      return Tasks.forResult(null);
    }

    @Implementation
    protected Task<Void> removeGeofences(PendingIntent pendingIntent) {
      synchronized (fences) {
        fences.values().removeIf(registration -> registration.pendingIntent.equals(pendingIntent));
      }
      return Tasks.forResult(null);
    }
  }

  @Implements(SettingsClient.class)
  public static class ShadowSettingsClient {
    @Implementation
    protected Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
      return Tasks.forResult(new LocationSettingsResponse());
    }
  }
}
