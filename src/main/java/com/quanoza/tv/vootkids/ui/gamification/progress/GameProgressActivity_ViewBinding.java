/*
 * Finds six views in a layout by resource id and stores each one, cast to the type its field
 * expects, into a GameProgressActivity. Later, unbind clears those same fields so the activity no
 * longer holds the views. All the binding happens at once in the constructor, and unbind is valid
 * only once per instance.
 */
package com.quanoza.tv.vootkids.ui.gamification.progress;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quanoza.atv.vootkids.R;

public final class GameProgressActivity_ViewBinding implements Unbinder {
  private GameProgressActivity target;

  public GameProgressActivity_ViewBinding(GameProgressActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // is not of the given class, so the layout must contain all six ids.
    target.mProgressImage = Utils.findRequiredViewAsType(source, R.id.progress_image, "field 'mProgressImage'", LottieAnimationView.class);
    target.mLytmainContainer = Utils.findRequiredViewAsType(source, R.id.lyt_main_container, "field 'mLytmainContainer'", ViewGroup.class);
    target.mTxtSkillName = Utils.findRequiredViewAsType(source, R.id.txt_skill_name, "field 'mTxtSkillName'", TextView.class);
    target.mLytSkillNameContainer = Utils.findRequiredViewAsType(source, R.id.lyt_skill_name_container, "field 'mLytSkillNameContainer'", ViewGroup.class);
    target.mTxtLevelName = Utils.findRequiredViewAsType(source, R.id.txt_level_name, "field 'mTxtLevelName'", TextView.class);
    target.mRecyclerViewProgress = Utils.findRequiredViewAsType(source, R.id.recycler_view_progress, "field 'mRecyclerViewProgress'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GameProgressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressImage = null;
    target.mLytmainContainer = null;
    target.mTxtSkillName = null;
    target.mLytSkillNameContainer = null;
    target.mTxtLevelName = null;
    target.mRecyclerViewProgress = null;
  }
}
