package com.ixlerel.dev867723.app1040902;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.f.b_2;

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
    public Set<HolderListener> listeners = new android.support.v4.f.b<HolderListener>();

    public final ViewDataBinding binding;
    /**
     * Holds the last value given to setRequest; it is null until then.
     */
    private b_2 model;

    public BindingViewHolder(ViewDataBinding binding) {
        // The binding's d view becomes this holder's item view.
        super(binding.d);
        this.binding = binding;
        // binds this holder to the binding variable with id 49
        binding.a(49, this);
    }

    @Override
    public final b_2 getRequest() {
        return model;
    }

    @Override
    public final void setRequest(b_2 request) {
        model = request;
    }
}
