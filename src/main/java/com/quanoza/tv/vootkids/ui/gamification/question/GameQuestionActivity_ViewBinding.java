/*
 * Attaches four views of a question screen to fields of a GameQuestionActivity and detaches them
 * on unbind: an avatar image, the question text, a progress container and a Lottie animation.
 */
package com.quanoza.tv.vootkids.ui.gamification.question;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quanoza.atv.vootkids.R;

public final class GameQuestionActivity_ViewBinding implements Unbinder {
  private GameQuestionActivity target;

  public GameQuestionActivity_ViewBinding(GameQuestionActivity target, View source) {
    this.target = target;

    // Lookups run in field order. If any id is absent or has the wrong view class, the constructor
    // throws partway through and leaves the earlier fields already set.
    target.mImgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'mImgAvatar'", ImageView.class);
    target.mTxtQuestion = Utils.findRequiredViewAsType(source, R.id.txt_question, "field 'mTxtQuestion'", TextView.class);
    target.mLytProgressContainer = Utils.findRequiredViewAsType(source, R.id.lyt_progress_container, "field 'mLytProgressContainer'", ViewGroup.class);
    target.mProgressImage = Utils.findRequiredViewAsType(source, R.id.progress_image, "field 'mProgressImage'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    GameQuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are cleared here, since no listeners were attached and so nothing else needs
    // removing.
    target.mImgAvatar = null;
    target.mTxtQuestion = null;
    target.mLytProgressContainer = null;
    target.mProgressImage = null;
  }
}
