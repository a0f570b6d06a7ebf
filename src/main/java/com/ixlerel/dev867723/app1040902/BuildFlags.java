package com.ixlerel.dev867723.app1040902;

/**
 * Features switched on or off for this build.
 */
public final class BuildFlags {

    /**
     * This build offers setting photos as wallpaper.
     */
    public static boolean isWallpaperDisabled() {
        return false;
    }
}
