/*
 * Converts density-independent pixels to whole pixels with the display's density, rounding to the
 * nearest; for example, 3 dp at density 1.5 is 4.5, which rounds to 5.
 */
package com.ixlerel.dev867723.app1040902;

import android.content.Context;
import android.util.TypedValue;

public final class DimensionUtils {

    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
