/*
 * Native handler with the same fixed answers as the banner one. getProviderType returns 0, and
 * showAd, loadAd and isEnabled return false for any arguments.
 */
package com.ixlerel.dev867723.app1040902;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class DisabledNativeHandler extends AdHelperBase {

    @Override
    protected final int getProviderType() {
        return 0;
    }

    @Override
    public final boolean showAd(Activity activity, ViewGroup adContainerView, int position) {
        return false;
    }

    @Override
    protected final boolean loadAd(Activity activity, View adView) {
        return false;
    }

    @Override
    protected final boolean isEnabled() {
        return false;
    }
}
