/*
 * Asks for the CALL_PHONE permission through a fragment and places a direct phone call only once
 * it is granted; a denial ends the Completable with an error and no call is started.
 */
package com.lorvivik.thermostat.datas;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;

public class TelephonyManager {
    private final Context context;

    TelephonyManager(Context context) {
        this.context = context;
    }

    public Completable requestCallPermission(Fragment fragment) {
        // requestEach emits one Permission for CALL_PHONE, and checkCallPermission turns it into
        // completion or an error.
        return new RxPermissions(fragment).requestEach(Manifest.permission.CALL_PHONE)
                .flatMapCompletable(TelephonyManager::checkCallPermission);
    }

    public Completable callNumber(Fragment fragment, String phoneNumber) {
        // The call starts only after the permission step completes; a denial skips doOnComplete.
        return requestCallPermission(fragment)
                .doOnComplete(() -> startCall(phoneNumber, fragment));
    }

    private static CompletableSource checkCallPermission(Permission permission) {
        if (permission.granted) {
            return Completable.complete();
        } else {
            return Completable.error(new Throwable("Telephony permission denied"));
        }
    }

    private static void startCall(String phoneNumber, Fragment fragment) {
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        // The number is appended to "tel:" as given.
        callIntent.setData(Uri.parse("tel:" + phoneNumber));
        fragment.startActivity(callIntent);
    }
}
