/*
 * Marker listener type for promo ad events that adds nothing to AdEventListener.
 */
package com.ixlerel.dev867723.app1040902;

public interface PromoListener extends AdEventListener {
}
