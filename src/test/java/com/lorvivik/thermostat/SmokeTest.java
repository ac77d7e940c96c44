package com.lorvivik.thermostat;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lorvivik.thermostat.activities.LaunchActivity;
import com.lorvivik.thermostat.activities.MainActivity;

import org.junit.Test;

public class SmokeTest extends AppTestCase {
  @Test
  public void returningUserReachesMain() {
    storeCredentials(EMAIL, PASSWORD);
    Activity launch = start(LaunchActivity.class);
    Activity next = next(launch);
    assertTrue(next instanceof MainActivity);
  }
}
