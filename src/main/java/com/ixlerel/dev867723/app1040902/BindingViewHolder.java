package com.ixlerel.dev867723.app1040902;

import android.databinding.ViewDataBinding;
import android.support.v4.util.ArraySet;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.request.Request;

import java.util.Set;

/**
 * Default Data Binding view holder that uses DataBinding to retrieve the View object.
 */

public final class BindingViewHolder extends RecyclerView
    .ViewHolder implements RequestHolder
{

    /**
     * Public listener set that starts empty; callers add to and remove from it directly.
     */
    public Set<HolderListener> listeners = new ArraySet<HolderListener>();

    public final ViewDataBinding binding;
    /**
     * Holds the last value given to setRequest; it is null until then.
     */
    private Request model;

    public BindingViewHolder(ViewDataBinding binding) {
        // The binding's root view becomes this holder's item view.
        super(binding.getRoot());
        this.binding = binding;
        // binds this holder to the binding variable with id 49
        binding.setVariable(49, this);
    }

    @Override
    public final Request getRequest() {
        return model;
    }

    @Override
    public final void setRequest(Request request) {
        model = request;
    }
}
