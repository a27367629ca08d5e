package com.quanoza.tv.vootkids.utils.glide;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class GlideProvider {

    /**
     * Returns the app's request manager for the given context.
     */
    public static AppRequestManager getGlide(Context context) {
        // The cast throws ClassCastException if the returned manager is not an AppRequestManager.
        return (AppRequestManager) Glide.with(context);
    }
}
