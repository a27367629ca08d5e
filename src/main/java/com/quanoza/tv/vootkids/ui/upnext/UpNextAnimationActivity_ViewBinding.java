/*
 * Binds UpNextAnimationActivity's mVideoView to the upnext_video view inside the given root;
 * Utils.findRequiredViewAsType throws if that view is missing or not a VideoView. unbind clears
 * the field and may run only once; a second call throws IllegalStateException.
 */
package com.quanoza.tv.vootkids.ui.upnext;

import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;

public final class UpNextAnimationActivity_ViewBinding implements Unbinder {
    private UpNextAnimationActivity target;

    public UpNextAnimationActivity_ViewBinding(UpNextAnimationActivity target, View source) {
        this.target = target;

        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.upnext_video, "field 'mVideoView'", VideoView.class);
    }

    @Override
    public void unbind() {
        UpNextAnimationActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mVideoView = null;
    }
}
