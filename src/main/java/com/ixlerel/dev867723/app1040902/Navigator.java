package com.ixlerel.dev867723.app1040902;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the screens that a user opens from another screen.
 */
public final class Navigator {

    public static void start(Activity activity, Intent intent) {
        activity.runOnUiThread(new LaunchActivityRunnable(activity, intent));
    }
}
