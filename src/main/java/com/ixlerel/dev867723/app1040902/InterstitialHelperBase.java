package com.ixlerel.dev867723.app1040902;

import android.app.Activity;

/**
 * A handler that loads and shows the full-screen ads of one provider.
 */
public abstract class InterstitialHelperBase {

    /**
     * One of ProviderTypes.
     */
    protected abstract int getProviderType();

    protected abstract boolean isLoaded();

    protected abstract boolean showInterstitial(Activity activity);

    protected abstract boolean isLoading();

    protected abstract boolean isShowing();

    protected abstract void loadInterstitial();
}
