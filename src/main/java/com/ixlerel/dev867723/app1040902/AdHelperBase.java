package com.ixlerel.dev867723.app1040902;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * A handler that loads and shows the ads of one provider.
 */
public abstract class AdHelperBase {

    /**
     * One of ProviderTypes.
     */
    protected abstract int getProviderType();

    public abstract boolean showAd(Activity activity, ViewGroup adContainerView, int position);

    protected abstract boolean loadAd(Activity activity, View adView);

    protected abstract boolean isEnabled();
}
