/*
 * Robolectric tests that check the app's packaged resources against fixed expected values:
 * manifest label, icons and theme, theme colours and splash attributes, string and integer
 * settings, bundled drawables and raw files, and that every generated R field maps back to a
 * resource. JUnit builds a new instance for each test, so each test gets its own context and
 * resources.
 */
package com.bravoro.drivemvp.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final Resources res = context.getResources();

  @Test
  public void launcherTakesLabelIconsAndThemeFromManifest() {
    ApplicationInfo info = context.getApplicationInfo();
    assertEquals("DriveMVP Preview", info.loadLabel(context.getPackageManager()).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.mipmap.ic_launcher_round, info.roundIconRes);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void themesGiveTheirColoursAndSplash() {
    // Each attribute's position here is the index later passed to getColor and getResourceId: 0
    // primary, 1 primary dark, 2 splash background, 3 splash icon.
    int[] attrs = {android.R.attr.colorPrimary, android.R.attr.colorPrimaryDark,
        android.R.attr.windowSplashScreenBackground, android.R.attr.windowSplashScreenAnimatedIcon};
    // Both themes must resolve the same primary colours; only the splash theme is also checked for
    // its splash attributes.
    for (int style : new int[] {R.style.AppTheme, R.style.Theme_App_SplashScreen}) {
      Resources.Theme theme = res.newTheme();
      // Passing true lets the style's values override anything already set in the new theme.
      theme.applyStyle(style, true);
      TypedArray values = theme.obtainStyledAttributes(attrs);
      // If the attribute is unset, getColor returns the default 0, which can never equal this
      // opaque colour.
      assertEquals(0xFF2F6FED, values.getColor(0, 0));
      assertEquals(0xFF1C4FB8, values.getColor(1, 0));
      if (style == R.style.Theme_App_SplashScreen) {
        assertEquals(res.getColor(R.color.splashscreen_background, null), values.getColor(2, 0));
        assertEquals(R.drawable.splashscreen_logo, values.getResourceId(3, 0));
      }
    }
  }

  @Test
  public void expoSettings() {
    assertEquals("1.0.0", res.getString(R.string.expo_runtime_version));
    assertEquals("contain", res.getString(R.string.expo_splash_screen_resize_mode));
    assertEquals("false", res.getString(R.string.expo_splash_screen_status_bar_translucent));
    assertEquals("light", res.getString(R.string.expo_system_ui_user_interface_style));
  }

  @Test
  public void devServerIsOnThisMachine() {
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
  }

  @Test
  public void bundledAssetsOpen() throws Exception {
    assertNotNull(res.getDrawable(R.drawable.node_modules_exporouter_assets_arrow_down, null));
    assertNotNull(res.getDrawable(R.drawable.node_modules_reactnavigation_elements_lib_module_assets_backicon, null));
    try (InputStream font = res.openRawResource(R.raw.node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_ionicons);
        InputStream keep = res.openRawResource(R.raw.keep)) {
      // The font resource is expected to be empty, so the first read reports end of stream at
      // once.
      assertEquals(-1, font.read());
      // The bytes are decoded with the platform default charset before the text is searched.
      assertTrue(new String(keep.readAllBytes()).contains("@raw/node_modules_*"));
    }
  }

  @Test
  public void everyFieldOfRNamesAResourceOfItsTypeAndName() throws Exception {
    int fields = 0;
    for (Class<?> type : R.class.getClasses()) {
      for (Field field : type.getFields()) {
        // Resource ids are public static int fields, so getInt(null) reads them without an
        // instance.
        int id = field.getInt(null);
        assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
        // Resource entry names may contain dots, which R field names write as underscores, so dots
        // are mapped before comparing.
        assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
        fields++;
      }
    }
    // This pins the total number of generated resource fields, so adding or removing any resource
    // changes it.
    assertEquals(53, fields);
  }
}
