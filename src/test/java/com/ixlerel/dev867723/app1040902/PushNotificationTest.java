package com.ixlerel.dev867723.app1040902;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.preference.SwitchPreference;

import com.onesignal.av;
import com.onesignal.bn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Opens notifications through the handler that the app's start registered with the service.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Intent open(String launchUrl, boolean noLaunch) {
        av notification = new av();
        notification.a = new av.Content();
        notification.a.a = noLaunch;
        if (launchUrl != null) {
            notification.a.d = new av.Payload();
            notification.a.d.k = launchUrl;
        }
        bn.started.b.a(notification);
        return shadowOf(app).getNextStartedActivity();
    }

    private void assertLaunchesTheApp(Intent intent) {
        assertEquals(Photogallery_1606501196_ace21eee2e.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.hasCategory(Intent.CATEGORY_LAUNCHER));
    }

    @Test
    public void webUrlOpensInAViewerInANewClearedTask() {
        Intent intent = open("https://example.org/news", false);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://example.org/news"), intent.getData());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
    }

    @Test
    public void appUrlOpensTheNamedScreenWhateverItsCase() {
        Intent intent = open("andromo://PHOTOGALLERY_1609667630_A9B9BC89CF", false);
        assertEquals(Photogallery_1609667630_a9b9bc89cf.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, intent.getFlags());
    }

    @Test
    public void otherwiseTheAppStartsUnlessTheNotificationSaysNot() {
        assertLaunchesTheApp(open(null, false));
        assertLaunchesTheApp(open("andromo://NoSuchScreen", false));
        assertLaunchesTheApp(open("market://details", false));
        assertNull(open(null, true));
    }

    @Test
    public void theSettingsSwitchesReachTheServiceAtStartAndOnChange() {
        assertTrue(bn.subscribed && bn.soundEnabled && bn.vibrateEnabled);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((SwitchPreference) settings.findPreference("notification_sound")).setChecked(false);
        assertFalse(bn.soundEnabled);
        ((SwitchPreference) settings.findPreference("notification_enabled")).setChecked(false);
        assertFalse(bn.subscribed);
        assertTrue(bn.vibrateEnabled);
    }
}
