package com.onesignal;

import android.content.Context;

/**
 * Stand-in for the push-notification service SDK, which no registry serves: only the members
 * that PushNotificationManager calls. It sends and receives nothing; it keeps what the app hands
 * it (the start settings with the open handler, and the three switches), so that a run or a test
 * can open a notification through the registered handler as the service would.
 */
public final class bn {

    /**
     * The settings the service was started with; null until a(b) is called.
     */
    public static b started;
    /**
     * The last values handed to c(boolean), b(boolean) and a(boolean).
     */
    public static boolean subscribed;
    public static boolean soundEnabled;
    public static boolean vibrateEnabled;

    public static b b(Context context) {
        return new b();
    }

    public static void a(b settings) {
        started = settings;
    }

    public static void c(boolean enabled) {
        subscribed = enabled;
    }

    public static void b(boolean enabled) {
        soundEnabled = enabled;
    }

    public static void a(boolean enabled) {
        vibrateEnabled = enabled;
    }

    /**
     * Receives the notifications that the user opens.
     */
    public interface k {
        void a(av notification);
    }

    /**
     * How a notification that arrives while the app is open is shown.
     */
    public enum m {
        c
    }

    /**
     * Start settings: the open handler (b), the display mode (j) and two flags (i, g).
     */
    public static final class b {
        public k b;
        public boolean i;
        public m j;
        public boolean g;
    }
}
