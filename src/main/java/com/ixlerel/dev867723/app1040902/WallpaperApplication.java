package com.ixlerel.dev867723.app1040902;

import android.app.Application;

/**
 * Starts the push notifications when the app starts.
 */
public class WallpaperApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PushNotificationManager.init(this);
    }
}
