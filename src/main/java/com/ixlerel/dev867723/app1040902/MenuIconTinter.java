package com.ixlerel.dev867723.app1040902;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.MenuItem;

/**
 * Static helper only; it keeps no state of its own.
 */
public final class MenuIconTinter {
    /**
     * Helper method that is responsible for set the tint color to menu item regardless of the view hierarchy.
     * @param item          The menu item to change its icon's tint color
     * @param tintColor   The color to be set as the menu item icon's tint color.
     */
    public static void tintIcon(MenuItem item, int tintColor) {
        // A null item or an item without an icon is left unchanged.
        if (item != null) {
            final Drawable drawable = item.getIcon();
            if (drawable != null) {
                // If we don't mutate the drawable, then all drawables with this id will have a color
                // filter applied to it.
                Drawable wrapped = DrawableCompat.wrap(drawable);

                // The tint goes on the mutated wrapper, which is why that wrapper, not the
                // original drawable, is set back on the item.
                DrawableCompat.setTint(
                        wrapped.mutate(),
                        tintColor
                );

                // set the resulting drawable to the menu item
                item.setIcon(wrapped);
            }
        }
    }
}
