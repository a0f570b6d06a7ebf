package com.ixlerel.dev867723.app1040902;

import android.support.v7.graphics.Target;

/**
 * Eight palette targets, one for each eighth of the lightness range, from the darkest (FIRST) to
 * the lightest (EIGHTH).
 */
public final class PaletteColorType {

    public static final Target FIRST = lightnessBand(0);
    public static final Target SECOND = lightnessBand(1);
    public static final Target THIRD = lightnessBand(2);
    public static final Target FOURTH = lightnessBand(3);
    public static final Target FIFTH = lightnessBand(4);
    public static final Target SIXTH = lightnessBand(5);
    public static final Target SEVENTH = lightnessBand(6);
    public static final Target EIGHTH = lightnessBand(7);

    private static Target lightnessBand(int band) {
        return new Target.Builder()
                .setMinimumLightness(band / 8f)
                .setTargetLightness((band + 0.5f) / 8f)
                .setMaximumLightness((band + 1) / 8f)
                .build();
    }
}
