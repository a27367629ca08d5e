/*
 * Binds a GameDragDropCoachCard to its layout. The constructor finds the "got it" button and a
 * RecyclerView options container, stores them on the card, and sends button clicks to
 * onGotItButtonClick. unbind nulls both fields and removes the click listener; calling it twice
 * throws.
 */
package com.quanoza.tv.vootkids.ui.gamification.dialogs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;

public class GameDragDropCoachCard_ViewBinding implements Unbinder {
  private GameDragDropCoachCard target;

  private View gotItView;

  public GameDragDropCoachCard_ViewBinding(GameDragDropCoachCard target, View source) {
    this.target = target;

    View view;
    // If btn_got_it is missing, this throws at bind time with a message naming the field and
    // method.
    view = Utils.findRequiredView(source, R.id.btn_got_it, "field 'mBtnGotIt' and method 'onGotItButtonClick'");
    target.mBtnGotIt = view;
    gotItView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGotItButtonClick();
      }
    });
    // Throws unless rc_options_container is a RecyclerView.
    target.mLytOptionsContainer = Utils.findRequiredViewAsType(source, R.id.rc_options_container, "field 'mLytOptionsContainer'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GameDragDropCoachCard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnGotIt = null;
    target.mLytOptionsContainer = null;

    // Only a click listener was attached, so this is the only listener to clear.
    gotItView.setOnClickListener(null);
    gotItView = null;
  }
}
