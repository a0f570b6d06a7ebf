/*
 * Gives each list item the same offset on all four sides and pads the RecyclerView itself by that
 * same amount. Two neighbours together leave a gap of about the requested spacing, and the edges
 * get the same.
 */
package com.ixlerel.dev867723.app1040902;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Simple item decoration with padding support.
 */
public final class PaddingItemDecoration extends RecyclerView.ItemDecoration {

    private int padding;

    public PaddingItemDecoration(Context context, float padding) {
        // Stores half the given amount because two neighbouring items each add it: 16 becomes 8
        // before DimensionUtils.dpToPx.
        this.padding = DimensionUtils.dpToPx(context, padding / 2f);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the left padding is compared, so the parent is padded on the first call and not
        // again on every item's call.
        if (parent.getPaddingLeft() != padding) {
            parent.setPadding(padding, padding, padding, padding);
            parent.setClipToPadding(false);
        }

        outRect.top = padding;
        outRect.bottom = padding;
        outRect.left = padding;
        outRect.right = padding;
    }
}
