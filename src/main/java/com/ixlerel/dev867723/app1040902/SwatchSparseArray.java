/*
 * Holds one Palette per list position in a fixed-capacity array that is allocated on the first
 * set. size is one past the highest index that was given a non-null palette, and it bounds reads.
 * SwatchArrayPool empties an instance by nulling entries until size is 0.
 */
package com.ixlerel.dev867723.app1040902;

import android.support.v7.graphics.Palette;

import java.util.Arrays;

/**
 * Special SparseArray implementation to maintain {@link Palette} objects.
 */

public final class SwatchSparseArray implements SwatchStore {

    /**
     * Setting an entry to null never lowers this value.
     */
    int size;
    Palette[] swatches;
    private int capacity;

    public SwatchSparseArray() {
        this(10);
    }

    public SwatchSparseArray(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public final Palette getSwatch(int position) {
        // A position at or past size reads as null even when it is below capacity; every position
        // also reads as null before the first set.
        if (position >= 0 && position < size && swatches != null) {
            return swatches[position];
        }
        return null;
    }

    @Override
    public final void setSwatch(int position, Palette swatch) {
        // Out-of-range positions are ignored without error: with capacity 10, position 10 or -1
        // stores nothing.
        if (position < 0 || position >= capacity) {
            return;
        }
        if (swatches == null) {
            swatches = new Palette[capacity];
        }
        swatches[position] = swatch;
        // Example: on an empty array, setSwatch(3, p) makes size 4, and a later setSwatch(1, q)
        // leaves it at 4.
        if (swatch != null && position >= size) {
            size = position + 1;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o == null) {
            return false;
        } else if (!getClass().equals(o.getClass())) {
            return false;
        }

        SwatchSparseArray ssa = (SwatchSparseArray) o;

        return EqualityUtils.equal(size, ssa.size) && Arrays.equals(swatches, ssa.swatches);

    }

    @Override
    public final int hashCode() {
        int result = 23;
        result = HashUtils.hash(result, size);
        result = HashUtils.hash(result, swatches);
        return result;
    }

    @Override
    public final String toString() {
        String string = getClass().getName() + '{';

        // Lists indexes 0 to size-1 only, so slots past size are not shown.
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                string += ", ";
            }

            if (swatches[i] == null) {
                string += i + ":null";
            } else {
                string += i + ":" + swatches[i].toString();
            }
        }

        return string + '}';
    }
}
