package com.ixlerel.dev867723.app1040902;

/**
 * An interface to store {@link android.support.v7.d.b}s
 */
public interface SwatchStore {

    /**
     * Returns null for positions that hold no swatch.
     */
    android.support.v7.d.b getSwatch(int position);

    void setSwatch(int position, android.support.v7.d.b swatch);
}
