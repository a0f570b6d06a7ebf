package com.ixlerel.dev867723.app1040902;

import android.content.Context;
import android.content.Intent;

/**
 * A {@link java.lang.Runnable} that launches a context for a specific {@link android.content.Intent}
 */
public final class LaunchActivityRunnable implements Runnable {
    private final Context context;
    private final Intent intent;

    public LaunchActivityRunnable(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void run() {
        // No flags are added, so starting from a non-activity context needs FLAG_ACTIVITY_NEW_TASK
        // already on the intent.
        context.startActivity(intent);
    }
}
