package com.ixlerel.dev867723.app1040902;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * An image view that waits for the photo at a path; the view's tag holds the path it waits for.
 */
public final class ImageLoadTarget {

    private final ImageView view;
    private final String path;

    public ImageLoadTarget(ImageView view, String path) {
        this.view = view;
        this.path = path;
    }

    /**
     * Shows the photo only while the view still waits for this path, e.g. not once a recycled
     * view was bound to another photo.
     */
    void onLoaded(BitmapDrawable drawable) {
        if (path.equals(view.getTag())) {
            view.setImageDrawable(drawable);
            view.setTag(null);
        }
    }
}
