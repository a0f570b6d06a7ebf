package com.ixlerel.dev867723.app1040902.ads;

/**
 * Where on a screen an ad goes.
 */
public enum AdPlacement {
    CONTENT
}
