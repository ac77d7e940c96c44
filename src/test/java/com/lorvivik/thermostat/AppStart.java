/*
 * Walks the app's screens in the order they open. start opens LaunchActivity. For each activity
 * the loop waits up to five seconds for the next activity it starts, calling settle(200) between
 * checks, then records the screen with write and opens the started intent. The walk ends when no
 * activity is started in time. write numbers each screen, saves its view texts and a PNG of its
 * window, adds the same for any showing dialog fragment, and echoes the text to standard output.
 */
package com.lorvivik.thermostat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorvivik.thermostat.activities.LaunchActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The start (README): runs the app from LaunchActivity against the stand-in servers and, for each
 * screen it reaches, writes its texts and a picture to target/start/. With -Dstart.user and
 * -Dstart.password, those credentials are stored first, as a returning user's are.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class AppStart extends AppTestCase {
  /**
   * The path is relative to the directory the test runs in, and start creates it with any parents.
   */
  private final File out = new File("target/start");
  private int screen;

  @Test
  public void start() throws IOException {
    out.mkdirs();
    String user = System.getProperty("start.user");
    if (user != null) {
      // When only the user is given, the password defaults to an empty string.
      storeCredentials(user, System.getProperty("start.password", ""));
    }
    Activity activity = start(LaunchActivity.class);
    while (activity != null) {
      Activity current = activity;
      Intent[] next = new Intent[1];
      // The deadline restarts for each screen, so the last screen is written only after a full
      // five-second wait with nothing started.
      long end = System.currentTimeMillis() + 5000;
      while (next[0] == null && System.currentTimeMillis() < end) {
        settle(200);
        // getNextStartedActivity removes the intent it returns from the queue, so one started
        // activity is followed once.
        next[0] = shadowOf(current).getNextStartedActivity();
      }
      write(current);
      // Only the first intent found per screen is followed.
      activity = next[0] == null ? null : start(next[0]);
    }
  }

  private void write(Activity activity) throws IOException {
    // The two-digit counter keeps files sorted in visit order; the third screen, if it is
    // LaunchActivity, becomes 03-LaunchActivity.
    String name = String.format("%02d-%s", ++screen, activity.getClass().getSimpleName());
    StringBuilder text = new StringBuilder(texts(activity.getWindow().getDecorView()));
    png(activity.getWindow().getDecorView(), name);
    if (activity instanceof FragmentActivity) {
      for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
        Dialog dialog = fragment instanceof DialogFragment ? ((DialogFragment) fragment).getDialog() : null;
        if (dialog != null && dialog.isShowing()) {
          text.append("--- dialog\n").append(texts(dialog.getWindow().getDecorView()));
          png(dialog.getWindow().getDecorView(), name + "-dialog");
        }
      }
    }
    Files.write(new File(out, name + ".txt").toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
    System.out.println("start: " + name + "\n" + text);
  }

  private void png(View view, String name) throws IOException {
    // A view that has not been laid out has zero size, and Bitmap.createBitmap rejects a zero
    // width or height, so no picture is written for it.
    if (view.getWidth() == 0 || view.getHeight() == 0) {
      return;
    }
    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    try (FileOutputStream png = new FileOutputStream(new File(out, name + ".png"))) {
      // PNG is lossless, so the quality value of 100 has no effect.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
    }
  }
}
