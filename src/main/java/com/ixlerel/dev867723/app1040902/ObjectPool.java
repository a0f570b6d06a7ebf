package com.ixlerel.dev867723.app1040902;

/**
 * Keeps objects given back for reuse, so that new ones are made only when none is free.
 */
public abstract class ObjectPool {

    /**
     * At most this many free objects are kept; more given back are left to the garbage collector.
     */
    private static final int MAX_FREE = 10;

    private Object[] free;
    private int freeCount;

    protected abstract Object create();

    protected abstract Object[] newArray(int size);

    /**
     * Clears an object given back, so it can be handed out again.
     */
    protected abstract void reset(Object object);

    /**
     * Hands out a free object, or a new one when none is free.
     */
    public final Object acquire() {
        if (freeCount == 0) {
            return create();
        }
        Object object = free[--freeCount];
        free[freeCount] = null;
        return object;
    }

    public final void release(Object object) {
        reset(object);
        if (free == null) {
            free = newArray(MAX_FREE);
        }
        if (freeCount < free.length) {
            free[freeCount++] = object;
        }
    }
}
