/*
 * Appends timestamped lines to a single text file under external storage, and can also read,
 * delete and share that file. Writing needs the external storage write permission; without it the
 * message is dropped before anything is logged or written. read and getLogUri first check that the
 * file exists, and return an empty string or null when it is absent.
 */
package com.lorvivik.thermostat.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.snatik.storage.Storage;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;

import timber.log.Timber;

public final class LocalLog
{
    public static void writeLog(Context context, String msg)
    {
        // This early return also skips the Timber output, so nothing at all is recorded without
        // the permission.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            return;

        Timber.d("log: %s", msg);

        File file = getLogFile();

        if (!file.exists())
        {
            try
            {
                // mkdir creates only the final logs folder, not any missing folders above it.
                file.getParentFile().mkdir();
                file.createNewFile();
            }
            catch (IOException e)
            {
                // A failed create is only printed, and the append below still runs.
                e.printStackTrace();
            }
        }

        Storage storage = new Storage(context);
        // The line is prefixed with the current moment in the default locale's short date-time
        // style, followed by " : ".
        msg = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(System.currentTimeMillis()) + " : " + msg;
        storage.appendFile(file.getAbsolutePath(), msg);
    }

    public static String read(Context context)
    {
        Storage storage = new Storage(context);
        File file = getLogFile();
        return file.exists() ? storage.readTextFile(file.getAbsolutePath()) : "";
    }

    public static void clear(Context context)
    {
        Storage storage = new Storage(context);
        storage.deleteFile(getLogFile().getAbsolutePath());
    }

    public static File getLogFile()
    {
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "logs" + File.separator + "logs.txt");
    }

    public static Uri getLogUri(Context context)
    {
        File file = getLogFile();
        if (file.exists())
            return FileProvider.getUriForFile(context, "com.lorvivik.thermostat.provider", file);
        return null;
    }
}
