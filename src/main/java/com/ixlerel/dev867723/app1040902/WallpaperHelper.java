package com.ixlerel.dev867723.app1040902;

import android.app.Activity;
import android.os.Build;
import android.widget.Toast;

/**
 * How the viewers set a photo as wallpaper.
 */
public final class WallpaperHelper {

    /**
     * The "set as" chooser (ACTION_ATTACH_DATA) is there from API level 9 on.
     */
    public static boolean supportsSetAsIntent() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    /**
     * False: when no app takes the chooser, this build sets the wallpaper itself instead of only
     * telling the user.
     */
    public static boolean shouldNotifyNoHandler() {
        return false;
    }

    public static void notifyNoHandler(Activity activity) {
        Toast.makeText(activity, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
    }
}
