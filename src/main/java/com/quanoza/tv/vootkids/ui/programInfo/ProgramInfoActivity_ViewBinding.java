/*
 * Binds the activity's single progress animation view from a root view and clears it on unbind.
 * The constructor throws if the view is missing or of the wrong type. unbind can run only once and
 * throws on a second call because the target is already null.
 */
package com.quanoza.tv.vootkids.ui.programInfo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quanoza.atv.vootkids.R;

public class ProgramInfoActivity_ViewBinding implements Unbinder {
    private ProgramInfoActivity target;

    public ProgramInfoActivity_ViewBinding(ProgramInfoActivity programInfoActivity, View view) {
        this.target = programInfoActivity;
        programInfoActivity.mProgressImage = Utils.findRequiredViewAsType(view, R.id.progress_image, "field 'mProgressImage'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        ProgramInfoActivity programInfoActivity = this.target;
        if (programInfoActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        programInfoActivity.mProgressImage = null;
    }
}
