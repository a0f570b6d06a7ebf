/*
 * Sets up OneSignal push notifications and decides what opening a notification does. init must run
 * first: it stores the context that the static open handler uses, starts OneSignal with that
 * handler, and applies the three notification preferences again after each preference change. When
 * a notification is opened, an http launch URL is shown with ACTION_VIEW and a custom-scheme URL
 * is resolved to an Activity class. A URL that cannot be opened falls back to the app's launch
 * intent.
 */
package com.ixlerel.dev867723.app1040902;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

public final class PushNotificationManager {

    /**
     * Null until init runs, and the open handler uses it without a null check.
     */
    private static Context appContext = null;

    /**
     * Matches a name against the entries of the listed string-array resources, ignoring case, and
     * prefixes the entry as written with the package name. For example, the name home, an entry
     * Home and package p give p.Home. When no entry matches, the result is the empty string.
     */
    static String resolveActivityClass(Context context, final String activityClassName) {
        final int[] resourceArrays = new int[] {
                R.array.activity_000_classes,
        };
        int i;
        final int n = resourceArrays.length;
        int j;
        int length;
        String[] stringArray;
        for (i = 0; i <= n - 1; ++i) {
            stringArray = context.getResources().getStringArray(resourceArrays[i]);
            for (j = 0, length = stringArray.length; j < length; ++j) {
                if (stringArray[j].equalsIgnoreCase(activityClassName)) {
                    return context.getPackageName() + '.' + stringArray[j];
                }
            }
        }
        return "";
    }

    private static final OneSignal.NotificationOpenedHandler notificationHandler = new OneSignal.NotificationOpenedHandler() {
        @Override
        public final void notificationOpened(OSNotificationOpenResult result) {
            if (result.notification != null
                    && result.notification.payload != null) {

                String url = result.notification.payload.launchURL;
                if (url != null
                        && !url.isEmpty()) {

                    if (url.startsWith("http")) {

                        final Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // NEW_TASK lets the start work from a non-Activity context, and together
                        // with CLEAR_TASK it clears that task before the viewer opens.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        appContext.startActivity(i);
                        return;

                    } else if (url.startsWith("andromo://")) {
                        // split[1] is the text after the first "://". The -1 limit keeps trailing
                        // empty pieces, so a URL that ends right after the scheme still has an
                        // empty split[1] instead of only one element.
                        final String[] split = url.split("://", -1);
                        // An unmatched name gives an empty class name, which loadClass rejects;
                        // the catch then sends control on to the launch-intent fallback.
                        final String className = resolveActivityClass(appContext, split[1]);
                        try {
                            final Class<?> loadClass = appContext.getClassLoader().loadClass(className);
                            if (Activity.class.isAssignableFrom(loadClass)) {
                                final Intent intent = new Intent(appContext, loadClass);
                                // REORDER_TO_FRONT brings an existing instance of the activity
                                // forward instead of stacking a new one.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                appContext.startActivity(intent);
                                return;
                            }

                            // a class that is missing or not an Activity falls through to the launch intent
                        } catch (final Throwable ignored) {
                        }

                    }
                }
            }

            // Reached when there is no URL or it could not be opened; the app's launch intent is
            // started unless the notification arrived while the app was in focus.
            if (result.notification == null || !result.notification.isAppInFocus) {
                final Intent j = (appContext.getPackageManager()).
                        getLaunchIntentForPackage(appContext.getPackageName());
                if (j != null) {
                    j.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    appContext.startActivity(j);
                }
            }
        }
    };

    /**
     * Kept in a static field because SharedPreferences holds registered listeners only weakly, so
     * a listener referenced nowhere else could be collected and stop firing.
     */
    private static SharedPreferences.OnSharedPreferenceChangeListener prefsListener;

    public static void init(Context context) {
        // Assigned before OneSignal starts, so the handler has a context by the time a
        // notification can be opened.
        appContext = context;

        OneSignal.startInit(context)
                .setNotificationOpenedHandler(notificationHandler)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());

        // Applied once now, because the listener fires only on later changes.
        applyPreferences(prefs);

        prefsListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
                // Any key change re-applies all three settings, even when the key has nothing to
                // do with notifications.
                applyPreferences(prefs);
            }
        };
        prefs.registerOnSharedPreferenceChangeListener(prefsListener);
    }

    private static void applyPreferences(SharedPreferences prefs) {
        // A missing key counts as true, so sound, vibration and the subscription all start on.
        boolean noti = prefs.getBoolean("notification_enabled", true);
        boolean soud = prefs.getBoolean("notification_sound", true);
        boolean virb = prefs.getBoolean("notification_vibrate", true);

        OneSignal.setSubscription(noti);
        OneSignal.enableSound(soud);
        OneSignal.enableVibrate(virb);
    }
}
