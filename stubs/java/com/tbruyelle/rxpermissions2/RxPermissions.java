/*
 * Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions), which no registry serves:
 * written for this app from its callers. Asks Android for permissions through a headless fragment
 * and emits the answers: permissions already granted are answered at once.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
  private static final String TAG = "RxPermissions";

  private final FragmentActivity activity;
  private final FragmentManager fragmentManager;

  public RxPermissions(FragmentActivity activity) {
    this.activity = activity;
    this.fragmentManager = activity.getSupportFragmentManager();
  }

  public RxPermissions(Fragment fragment) {
    this.activity = fragment.requireActivity();
    this.fragmentManager = fragment.getChildFragmentManager();
  }

  /** One Permission per name, in the order asked. */
  public Observable<Permission> requestEach(String... permissions) {
    return Observable.defer(() -> request(permissions));
  }

  /** One Permission for all the names: granted only if all are. */
  public Observable<Permission> requestEachCombined(String... permissions) {
    return requestEach(permissions).toList().map(list -> {
      boolean granted = true;
      boolean rationale = false;
      StringBuilder names = new StringBuilder();
      for (Permission permission : list) {
        granted &= permission.granted;
        rationale |= permission.shouldShowRequestPermissionRationale;
        names.append(names.length() == 0 ? "" : ", ").append(permission.name);
      }
      return new Permission(names.toString(), granted, rationale);
    }).toObservable();
  }

  private Observable<Permission> request(String[] permissions) {
    List<Permission> answered = new ArrayList<>();
    List<String> toAsk = new ArrayList<>();
    for (String permission : permissions) {
      if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
        answered.add(new Permission(permission, true, false));
      } else {
        toAsk.add(permission);
      }
    }
    if (toAsk.isEmpty()) {
      return Observable.fromIterable(answered);
    }
    // A new headless fragment is added for each request that has to ask, where the library finds
    // and reuses one fragment under the same tag.
    RequestFragment fragment = new RequestFragment();
    fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
    fragment.requestPermissions(toAsk.toArray(new String[0]), RequestFragment.REQUEST_CODE);
    // Names already granted come first and the asked ones after, so a mixed request is not
    // answered in argument order, unlike the library, which emits in the order of the arguments.
    return Observable.fromIterable(answered).concatWith(fragment.answers);
  }

  /** Headless fragment that receives Android's answer and removes itself. */
  public static class RequestFragment extends Fragment {
    static final int REQUEST_CODE = 42;
    final PublishSubject<Permission> answers = PublishSubject.create();

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
      if (requestCode != REQUEST_CODE) {
        return;
      }
      for (int i = 0; i < permissions.length; i++) {
        boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
        answers.onNext(new Permission(permissions[i], granted, !granted && shouldShowRequestPermissionRationale(permissions[i])));
      }
      answers.onComplete();
      getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
  }
}
