package com.lorvivik.thermostat.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.content.Context;

import com.lorvivik.thermostat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceUtilsTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void findsResourcesByName() {
    assertEquals(R.string.app_name, ResourceUtils.getStringResourceId(context, "app_name"));
    assertNotEquals(0, ResourceUtils.getDrawableResourceId(context, "ic_launcher"));
    assertEquals(0, ResourceUtils.getStringResourceId(context, ""));
    assertEquals(0, ResourceUtils.getStringResourceId(context, "no_such_name"));
  }
}
