/*
 * Checks the app's screen-to-screen navigation in Robolectric: the root screen's toolbar and
 * missing up arrow, the toolbar menu that opens three other galleries and the settings, the
 * default state of the settings switches, and the up button of a gallery screen returning to the
 * root. Each test builds its activities fresh and reads started intents from the activity's
 * shadow.
 */
package com.ixlerel.dev867723.app1040902;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.SwitchPreference;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Test
    public void launcherOpensWithItsTitleAndToolbarAndNoUp() {
        Photogallery_1606501196_ace21eee2e index =
                Robolectric.buildActivity(Photogallery_1606501196_ace21eee2e.class).setup().get();
        Toolbar toolbar = (Toolbar) index.findViewById(R.id.toolbar);
        assertEquals("Gallery One", toolbar.getTitle().toString());
        // Masking the display options with DISPLAY_HOME_AS_UP yields zero when the up arrow is
        // off.
        assertEquals(0, index.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
    }

    @Test
    public void theMenuOpensEveryOtherTopLevelScreenAndTheSettings() {
        Photogallery_1606501196_ace21eee2e index =
                Robolectric.buildActivity(Photogallery_1606501196_ace21eee2e.class).setup().get();
        // Runs work posted to the main looper during setup before the toolbar's menu is read.
        shadowOf(Looper.getMainLooper()).idle();
        Menu menu = ((Toolbar) index.findViewById(R.id.toolbar)).getMenu();
        // Titles and target classes pair by index and follow the menu's item order, with the
        // settings entry last.
        String[] titles = {"Gallery Two", "Gallery Three", "Gallery Four", "Settings"};
        List<Class<? extends android.app.Activity>> screens = Arrays.asList(Photogallery_1609669210_7a7c405956.class, Photogallery_1609667630_a9b9bc89cf.class,
                Photogallery_1609667056_3fe36fb2db.class, SettingsActivity.class);
        assertEquals(titles.length, menu.size());
        for (int i = 0; i < titles.length; i++) {
            MenuItem item = menu.getItem(i);
            assertEquals(titles[i], item.getTitle().toString());
            // True means the item was handled.
            assertTrue(menu.performIdentifierAction(item.getItemId(), 0));
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // start caused by its own item.
            Intent started = shadowOf(index).getNextStartedActivity();
            assertEquals(screens.get(i).getName(), started.getComponent().getClassName());
            // Building the target with the received intent shows that screen can start from it.
            assertNotNull(Robolectric.buildActivity(screens.get(i), started).setup().get().getTitle());
        }
    }

    @Test
    public void settingsScreenShowsTheThreeSwitchesOn() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        for (String key : new String[] {"notification_enabled", "notification_sound", "notification_vibrate"}) {
            // The key is the failure message, naming the switch that was off.
            assertTrue(key, ((SwitchPreference) settings.findPreference(key)).isChecked());
        }
    }

    @Test
    public void upOnADetailScreenReturnsToTheRootScreen() {
        Photogallery_1609669210_7a7c405956 detail =
                Robolectric.buildActivity(Photogallery_1609669210_7a7c405956.class).setup().get();
        assertEquals(ActionBar.DISPLAY_HOME_AS_UP,
                detail.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        // android.R.id.home is the menu id the up arrow delivers.
        assertTrue(shadowOf(detail).clickMenuItem(android.R.id.home));
        Intent up = shadowOf(detail).getNextStartedActivity();
        assertEquals(Photogallery_1606501196_ace21eee2e.class.getName(), up.getComponent().getClassName());
        // CLEAR_TOP brings back an existing root rather than stacking a new one, and the detail
        // screen finishes itself.
        assertTrue((up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(detail.isFinishing());
    }
}
