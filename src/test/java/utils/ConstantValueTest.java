/*
 * Checks that ConstantValue.getCurrentSelectedTheme turns the integer "theme_mode" in the default
 * shared preferences into a theme style.
 */
package utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.story.craftystudio.shortstory.R;

@RunWith(RobolectricTestRunner.class)
public class ConstantValueTest {

    @Test
    public void themeFollowsTheStoredThemeMode() {
        Context context = RuntimeEnvironment.getApplication();
        // With nothing stored yet, the theme is Auto.
        assertEquals(R.style.ActivityTheme_Primary_Base_Auto, ConstantValue.getCurrentSelectedTheme(context));
        // Modes 0, 1 and 2 map to Auto, Dark and Light. Mode 7 matches none of them and falls back
        // to Auto.
        int[][] modeToTheme = {
                {0, R.style.ActivityTheme_Primary_Base_Auto},
                {1, R.style.ActivityTheme_Primary_Base_Dark},
                {2, R.style.ActivityTheme_Primary_Base_Light},
                {7, R.style.ActivityTheme_Primary_Base_Auto}};
        for (int[] pair : modeToTheme) {
            // commit writes synchronously, so the lookup that follows sees the new mode.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("theme_mode", pair[0]).commit();
            assertEquals(pair[1], ConstantValue.getCurrentSelectedTheme(context));
        }
    }
}
