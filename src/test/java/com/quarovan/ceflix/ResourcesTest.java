/*
 * Robolectric tests that check the generated R class against the app's packaged resources. They
 * use one Application and its Resources to confirm that each R field maps back to its type and
 * entry name, that the manifest wires in the label, icon and theme, that themes reference the
 * app's own colors and drawables, and that every drawable and raw file loads.
 */
package com.quarovan.ceflix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.util.TypedValue;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void everyIdOfRResolvesToItsTypeAndName() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        // R fields are static, so no instance is passed.
        int id = field.getInt(null);
        assertEquals(field.getName(), type.getSimpleName(), res.getResourceTypeName(id));
        // Style fields flatten dots into underscores, so Theme_App_SplashScreen must match the
        // entry name Theme.App.SplashScreen.
        String name = type == R.style.class ? field.getName().replace('_', '.') : field.getName();
        assertEquals(name, res.getResourceEntryName(id));
      }
    }
  }

  @Test
  public void applicationTakesLabelIconAndThemeFromTheManifest() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals(R.string.app_name, info.labelRes);
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void themesPointAtTheAppsResources() {
    assertItem(R.style.AppTheme, android.R.attr.colorPrimary, R.color.colorPrimary);
    assertItem(R.style.AppTheme, android.R.attr.editTextBackground, R.drawable.rn_edit_text_material);
    assertItem(R.style.Theme_App_SplashScreen,
        android.R.attr.windowSplashScreenBackground, R.color.splashscreen_background);
    assertItem(R.style.Theme_App_SplashScreen,
        android.R.attr.windowSplashScreenAnimatedIcon, R.drawable.splashscreen_logo);
  }

  @Test
  public void everyDrawableLoadsAndEveryRawResourceOpens() throws Exception {
    for (Class<?> type : new Class<?>[] {R.drawable.class, R.mipmap.class}) {
      for (Field field : type.getDeclaredFields()) {
        assertNotNull(field.getName(), app.getDrawable(field.getInt(null)));
      }
    }
    for (Field field : R.raw.class.getDeclaredFields()) {
      // Opening throws if the resource is missing; closing releases the stream.
      res.openRawResource(field.getInt(null)).close();
    }
  }

  @Test(expected = Resources.NotFoundException.class)
  public void idThatRDoesNotHoldIsNotFound() {
    res.getString(0x7f130000);
  }

  private void assertItem(int style, int attr, int expected) {
    Resources.Theme theme = res.newTheme();
    // Force is true, so the style's items override any already in the theme.
    theme.applyStyle(style, true);
    TypedValue value = new TypedValue();
    // With resolveRefs false, a reference item is not followed, so value.data keeps the referenced
    // resource ID for comparison with the expected R constant.
    assertTrue(theme.resolveAttribute(attr, value, false));
    assertEquals(expected, value.data);
  }
}
