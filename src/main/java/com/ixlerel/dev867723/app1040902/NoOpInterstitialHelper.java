/*
 * Interstitial helper that reports ProviderTypes.NONE as its provider type. It answers false to
 * the loaded, loading, showing and show queries for any activity, and loadInterstitial does
 * nothing.
 */
package com.ixlerel.dev867723.app1040902;

import android.app.Activity;

public final class NoOpInterstitialHelper extends InterstitialHelperBase {

    @Override
    protected final int getProviderType() {
        return ProviderTypes.NONE;
    }

    @Override
    protected final boolean isLoaded() {
        return false;
    }

    @Override
    protected final boolean showInterstitial(Activity activity) {
        return false;
    }

    @Override
    protected final boolean isLoading() {
        return false;
    }

    @Override
    protected final boolean isShowing() {
        return false;
    }

    @Override
    protected final void loadInterstitial() {

    }
}
