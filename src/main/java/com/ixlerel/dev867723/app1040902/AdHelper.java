package com.ixlerel.dev867723.app1040902;

import android.app.Activity;
import android.widget.LinearLayout;

import com.ixlerel.dev867723.app1040902.ads.AdPlacement;

/**
 * Fills a screen's ad slot through the banner handler of the build's ad provider.
 */
public final class AdHelper {

    /**
     * This build has no ad provider (ProviderTypes.NONE): its handler loads and shows nothing.
     */
    private static final AdHelperBase bannerHandler = new DisabledBannerHandler();

    public static void loadAd(Activity activity, LinearLayout adLayout) {
        loadAd(activity, adLayout, AdPlacement.CONTENT);
    }

    /**
     * Every placement takes the banner handler.
     */
    public static void loadAd(Activity activity, LinearLayout adLayout, AdPlacement placement) {
        if (adLayout != null && bannerHandler.isEnabled() && bannerHandler.loadAd(activity, adLayout)) {
            bannerHandler.showAd(activity, adLayout, 0);
        }
    }
}
