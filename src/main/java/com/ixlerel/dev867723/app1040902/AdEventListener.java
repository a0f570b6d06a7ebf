package com.ixlerel.dev867723.app1040902;

/**
 * Receives the events of an ad.
 */
public interface AdEventListener {
}
