/*
 * Callback for a click on a view that belongs to a bound list item's holder.
 */
package com.ixlerel.dev867723.app1040902;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View v, BindingViewHolder holder);
}
