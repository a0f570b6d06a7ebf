package com.ixlerel.dev867723.app1040902;

import java.util.Arrays;

public final class HashUtils {

    /**
     * Adds a value's hash to a running hash; an array hashes by its content, as Arrays.equals
     * compares it.
     */
    public static int hash(int seed, Object value) {
        int valueHash;
        if (value instanceof Object[]) {
            valueHash = Arrays.hashCode((Object[]) value);
        } else {
            valueHash = value == null ? 0 : value.hashCode();
        }
        return 31 * seed + valueHash;
    }
}
