/*
 * Lets callers pull a primary view and a secondary view out of any data binding.
 */
package com.ixlerel.dev867723.app1040902;

import android.databinding.ViewDataBinding;
import android.view.View;

public interface BindingViewLocator {
    View getPrimaryView(ViewDataBinding viewDataBinding);
    View getSecondaryView(ViewDataBinding viewDataBinding);
}
