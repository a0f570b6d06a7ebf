package com.ixlerel.dev867723.app1040902;

import android.support.v7.graphics.Palette;

/**
 * An interface to store {@link Palette}s
 */
public interface SwatchStore {

    /**
     * Returns null for positions that hold no swatch.
     */
    Palette getSwatch(int position);

    void setSwatch(int position, Palette swatch);
}
