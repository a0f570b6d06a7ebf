package com.ixlerel.dev867723.app1040902;

import android.support.v7.widget.RecyclerView;

/**
 * Pool of {@link SwatchSparseArray} instances.
 */
public final class SwatchArrayPool extends ObjectPool {

    /**
     * The observer that will listen to changes.
     */
    public RecyclerView.AdapterDataObserver observer;
    /**
     * Capacity of each array created by this pool.
     */
    private int capacity = 10;

    @Override
    protected final Object create() {
        // Each array gets the pool's capacity field as its fixed bound.
        return new SwatchSparseArray(capacity);
    }

    @Override
    protected final Object[] newArray(int size) {
        return new SwatchSparseArray[size];
    }

    @Override
    protected final void reset(Object object) {
        SwatchSparseArray array = (SwatchSparseArray) object;
        // An array that was never written has nothing to clear.
        if (array.swatches == null) {
            return;
        }
        // Nulls only the first size entries and leaves size at 0, so the array is reused without
        // reallocating.
        while (array.size > 0) {
            array.swatches[--array.size] = null;
        }
    }
}
