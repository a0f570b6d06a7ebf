package com.ixlerel.dev867723.app1040902;

/**
 * Implemented by helpers that report whether they are ready.
 */
public interface ReadinessCheck {
	/**
	 * Reports readiness at the moment of the call; nothing here caches the result.
	 */
	boolean isReady();
}
