package com.ixlerel.dev867723.app1040902;

import com.bumptech.glide.request.Request;

/**
 * Keeps the Glide request that loads into a view holder.
 */
public interface RequestHolder {
    Request getRequest();

    void setRequest(Request request);
}
