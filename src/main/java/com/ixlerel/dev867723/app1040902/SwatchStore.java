package com.ixlerel.dev867723.app1040902;

/**
 * An interface to store {@link android.support.v7.graphics.Palette}s
 */
public interface SwatchStore {

    /**
     * Returns null for positions that hold no swatch.
     */
    android.support.v7.graphics.Palette getSwatch(int position);

    void setSwatch(int position, android.support.v7.graphics.Palette swatch);
}
