package com.quanoza.tv.vootkids.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide request manager that hands out AppRequestBuilder instances and keeps its stored default
 * options as AppRequestOptions. as builds every builder, and the typed shortcuts only cast what
 * the parent returns.
 */
public class AppRequestManager extends RequestManager {

    public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Every builder starts here, so the casts in asBitmap, asDrawable and both load overloads
        // hold as long as the parent routes through as.
        return new AppRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public AppRequestBuilder<Drawable> load(Integer resourceId) {
        return (AppRequestBuilder<Drawable>) super.load(resourceId);
    }

    @Override
    public AppRequestBuilder<Drawable> load(String model) {
        return (AppRequestBuilder<Drawable>) super.load(model);
    }

    // Wraps other options so that the app's options type is always set.
    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        if (requestOptions instanceof AppRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            // The caller's object itself is not stored; its values are applied onto a fresh
            // AppRequestOptions.
            super.setRequestOptions(new AppRequestOptions().apply(requestOptions));
        }
    }
}
