package com.ixlerel.dev867723.app1040902;

import android.app.Activity;

import java.util.Arrays;

public final class GalleryIdProvider {

    /**
     * A top-level screen's gallery id is its position in activity_000_classes; -1 for other
     * screens.
     */
    public static int getGalleryId(Activity activity) {
        String[] screens = activity.getResources().getStringArray(R.array.activity_000_classes);
        return Arrays.asList(screens).indexOf(activity.getClass().getSimpleName());
    }
}
