/*
 * Extends the player base binding for PlayBackFragment by adding a click handler on the setting
 * container, which the base binding only watches for focus. unbind() clears this click listener
 * before calling super.unbind(), so a repeated call throws here first.
 */
package com.quanoza.tv.vootkids.ui.player.audiovideoplayer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.ui.player.PlayerBaseFragment_ViewBinding;

public final class PlayBackFragment_ViewBinding extends PlayerBaseFragment_ViewBinding {
  private PlayBackFragment target;

  private View settingView;

  public PlayBackFragment_ViewBinding(PlayBackFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // No field is assigned here, only a listener.
    view = Utils.findRequiredView(source, R.id.lyt_setting, "method 'navigateToSetting'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigateToSetting();
      }
    });
  }

  @Override
  public void unbind() {
    PlayBackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    settingView.setOnClickListener(null);
    settingView = null;

    super.unbind();
  }
}
