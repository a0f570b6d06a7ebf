package com.ixlerel.dev867723.app1040902;

/**
 * The ad providers a build can have.
 */
public final class ProviderTypes {
    public static final int NONE = 0;
}
