package com.ixlerel.dev867723.app1040902;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Items that show an image implement this interface to give access to the image view of their binding.
 * <pre>
 * {@code
 *  public View getItemImageViewFromBinding(ViewDataBinding binding) {
 *      return ((ItemLayoutBinding) binding).imageView;
 *  }
 *  }
 * </pre>
 */
public interface ItemImageProvider {
    /**
     * Finds the image view in a custom item binding.
     *
     * @param binding The data binding to get the view from
     * @return the image view in the binding.
     */
    View getItemImageViewFromBinding(ViewDataBinding binding);
}
