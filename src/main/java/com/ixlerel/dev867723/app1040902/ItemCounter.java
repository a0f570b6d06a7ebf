package com.ixlerel.dev867723.app1040902;

/**
 * Implementations report how many items they hold; the type parameter T is not used by any member.
 */
public interface ItemCounter<T> {

    /**
     * Returns the items count.
     *
     * @return the items count.
     */
    int getCount();
}
