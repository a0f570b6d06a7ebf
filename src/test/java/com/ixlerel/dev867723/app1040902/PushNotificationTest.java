/*
 * Tests how the app handles an opened push notification and how its settings switches reach the
 * OneSignal SDK. OneSignalSpy replaces three static SDK methods to record the last value each
 * received, then forwards the value to the real method. open builds an open result and calls the
 * handler that the app's start left in the SDK's init builder, returning whatever activity that
 * started.
 */
package com.ixlerel.dev867723.app1040902;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.preference.SwitchPreference;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Accessor;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * Opens notifications through the handler that the app's start registered with the service
 * (the OneSignal SDK, which has no app id here and so registers nothing and sends nothing).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PushNotificationTest.OneSignalSpy.class)
public class PushNotificationTest {

    /**
     * Notes the switches that the app hands the SDK, then lets the SDK have them.
     */
    @Implements(OneSignal.class)
    public static class OneSignalSpy {
        /**
         * Static to match the static SDK methods; each holds the last value passed in.
         */
        static boolean subscribed;
        static boolean soundEnabled;
        static boolean vibrateEnabled;

        @Implementation
        protected static void setSubscription(boolean enable) {
            subscribed = enable;
            // A @Direct call reaches the SDK's real method and skips this shadow; calling
            // OneSignal directly here would loop back into it.
            reflector(OneSignalReflector.class).setSubscription(enable);
        }

        @Implementation
        protected static void enableSound(boolean enable) {
            soundEnabled = enable;
            reflector(OneSignalReflector.class).enableSound(enable);
        }

        @Implementation
        protected static void enableVibrate(boolean enable) {
            vibrateEnabled = enable;
            reflector(OneSignalReflector.class).enableVibrate(enable);
        }
    }

    @ForType(OneSignal.class)
    interface OneSignalReflector {
        @Static @Direct void setSubscription(boolean enable);
        @Static @Direct void enableSound(boolean enable);
        @Static @Direct void enableVibrate(boolean enable);
    }

    /**
     * The SDK keeps the start settings, with the open handler, in a package-level field.
     */
    @ForType(OneSignal.Builder.class)
    interface BuilderReflector {
        /**
         * Reads the handler field that the app's start set on the builder.
         */
        @Accessor("mNotificationOpenedHandler")
        OneSignal.NotificationOpenedHandler getNotificationOpenedHandler();
    }

    private final Application app = RuntimeEnvironment.getApplication();

    private Intent open(String launchUrl, boolean appInFocus) {
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = new OSNotification();
        result.notification.isAppInFocus = appInFocus;
        // A null URL leaves the payload unset, the case of a notification with no launch URL.
        if (launchUrl != null) {
            result.notification.payload = new OSNotificationPayload();
            result.notification.payload.launchURL = launchUrl;
        }
        reflector(BuilderReflector.class, OneSignal.getCurrentOrNewInitBuilder())
                .getNotificationOpenedHandler().notificationOpened(result);
        // The started intent is read from the application's shadow; null means nothing started.
        return shadowOf(app).getNextStartedActivity();
    }

    private void assertLaunchesTheApp(Intent intent) {
        assertEquals(Photogallery_1606501196_ace21eee2e.class.getName(), intent.getComponent().getClassName());
        // The launcher category marks a plain app start rather than a deep link.
        assertTrue(intent.hasCategory(Intent.CATEGORY_LAUNCHER));
    }

    @Test
    public void webUrlOpensInAViewerInANewClearedTask() {
        Intent intent = open("https://example.org/news", false);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://example.org/news"), intent.getData());
        // The flags must match exactly: the web page opens in a new task that replaces any earlier
        // one.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
    }

    @Test
    public void appUrlOpensTheNamedScreenWhateverItsCase() {
        // Screen names after the andromo scheme match class names case-insensitively: the
        // upper-case name still opens Photogallery_1609667630_a9b9bc89cf.
        Intent intent = open("andromo://PHOTOGALLERY_1609667630_A9B9BC89CF", false);
        assertEquals(Photogallery_1609667630_a9b9bc89cf.class.getName(), intent.getComponent().getClassName());
        // REORDER_TO_FRONT brings an existing instance of that screen forward instead of adding
        // another.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, intent.getFlags());
    }

    @Test
    public void otherwiseTheAppStartsUnlessTheNotificationSaysNot() {
        assertLaunchesTheApp(open(null, false));
        // An unknown screen name and a non-web, non-app scheme both fall back to starting the app.
        assertLaunchesTheApp(open("andromo://NoSuchScreen", false));
        assertLaunchesTheApp(open("market://details", false));
        // With the app in focus and no URL nothing starts.
        assertNull(open(null, true));
    }

    @Test
    public void theSettingsSwitchesReachTheServiceAtStartAndOnChange() {
        // All three switches arrive on at start, matching their default state.
        assertTrue(OneSignalSpy.subscribed && OneSignalSpy.soundEnabled && OneSignalSpy.vibrateEnabled);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((SwitchPreference) settings.findPreference("notification_sound")).setChecked(false);
        assertFalse(OneSignalSpy.soundEnabled);
        ((SwitchPreference) settings.findPreference("notification_enabled")).setChecked(false);
        assertFalse(OneSignalSpy.subscribed);
        // Changing one switch leaves the others untouched: vibrate stays on.
        assertTrue(OneSignalSpy.vibrateEnabled);
    }
}
