package com.ixlerel.dev867723.app1040902;

public final class EqualityUtils {

    /**
     * True when both are null or a equals b.
     */
    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
