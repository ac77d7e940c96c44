/*
 * Requests the camera permission through RxPermissions and maps the result to a Completable that
 * completes when granted and errors when denied, showing an explanatory dialog when Android
 * reports a rationale should be shown; it also reports whether the device has a camera. The dialog
 * code casts getActivity() to AppCompatActivity, so the fragment must be attached to one.
 */
package com.lorvivik.thermostat.datas;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.dialogs.AlertDialog;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;

public class CameraManager {
  private final Context context;

  CameraManager(Context context) {
    this.context = context;
  }

  private static void showUsageDialog(Fragment parent) {
    // Skips the dialog once state is saved, since showing a DialogFragment then throws.
    if (!(((AppCompatActivity)parent.getActivity()).getSupportFragmentManager().isStateSaved())) {
      AlertDialog.createDialog("",
          parent.getString(R.string.NSCameraUsageDescription),
          parent.getString(R.string.global_ok)).show(((AppCompatActivity)parent.getActivity()).getSupportFragmentManager(), parent.getClass().getName());
    }
  }

  private static CompletableSource handlePermission(Fragment parent, Permission permission) {
    if (permission.shouldShowRequestPermissionRationale) {
      // Posting defers the dialog out of the permission callback; new Handler() binds to the
      // current thread's Looper, so this must run on a thread that has one.
      new Handler().post(() -> showUsageDialog(parent));
    }
    // A denial ends in an error, so subscribers need an onError path; the rationale dialog and the
    // error can both occur.
    return permission.granted ? Completable.complete() : Completable.error(new Throwable("Camera permission denied"));
  }

  public Completable requestPermission(Fragment parent) {
    // requestEach emits one Permission per requested name; with only CAMERA there is a single
    // emission.
    return new RxPermissions(parent).requestEach(Manifest.permission.CAMERA)
        .flatMapCompletable(permission -> handlePermission(parent, permission)
        );
  }

  public boolean hasCamera() {
    return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
  }
}
