package com.ixlerel.dev867723.app1040902;

import android.support.v7.graphics.Palette;
import android.view.View;

/**
 * Two callbacks: one per item view with its adapter position, one for a palette that covers the
 * whole list.
 */
public interface PaletteListener {
    /**
     * Callback which will be called when a palette is recognized for a view.
     *
     * @param swatch {@link Palette} object used to retrieve colors
     * @param view   The view, which view was used to retrieve the {@link Palette}
     * @param pos    The position of the item in the adapter
     */
    void onPaletteReady(Palette swatch, View view, int pos);

    /**
     * Callback which will be called when the list palette is recognized.
     *
     * @param swatch {@link Palette} object used to retrieve colors
     */
    void onPaletteReady(Palette swatch);
}
