package com.ixlerel.dev867723.app1040902;

/**
 * Listens to a BindingViewHolder.
 */
public interface HolderListener {
}
