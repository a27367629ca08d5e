/*
 * Binds the two RecyclerViews of a select-and-match fragment, rcTop and rcBottom, from source.
 * Unbind nulls both so the fragment stops referencing the views.
 */
package com.quanoza.tv.vootkids.ui.gamification.question.gameSelectAndMatch;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;

public final class GameSelectAndMatchFragment_ViewBinding implements Unbinder {
  private GameSelectAndMatchFragment target;

  public GameSelectAndMatchFragment_ViewBinding(GameSelectAndMatchFragment target, View source) {
    this.target = target;

    target.rcTop = Utils.findRequiredViewAsType(source, R.id.rc_top, "field 'rcTop'", RecyclerView.class);
    target.rcBottom = Utils.findRequiredViewAsType(source, R.id.rc_bottom, "field 'rcBottom'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GameSelectAndMatchFragment target = this.target;
    // Unbind throws if called twice, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcTop = null;
    target.rcBottom = null;
  }
}
