/*
 * Binds a channel card's container, image container, focus background and channel image, and
 * forwards focus changes on the container to the card's onFocusChange. The container is resolved
 * once and serves both as the mLytContainer field and as the focus source. A copy kept here lets
 * unbind remove the listener after the card's fields are nulled.
 */
package com.quanoza.tv.vootkids.ui.cards;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;

public final class ChannelCardView_ViewBinding implements Unbinder {
  private ChannelCardView target;

  private View containerView;

  public ChannelCardView_ViewBinding(final ChannelCardView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lyt_container, "field 'mLytContainer' and method 'onFocusChange'");
    target.mLytContainer = Utils.castView(view, R.id.lyt_container, "field 'mLytContainer'", ViewGroup.class);
    containerView = view;
    // The listener passes the view and its new focus flag on unchanged, so the card gets the same
    // arguments it would as a direct listener.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    target.mLytContainerImage = Utils.findRequiredViewAsType(source, R.id.lyt_container_image, "field 'mLytContainerImage'", ViewGroup.class);
    target.mImgFocusBackground = Utils.findRequiredViewAsType(source, R.id.img_focus_background, "field 'mImgFocusBackground'", ImageView.class);
    target.mImgChannel = Utils.findRequiredViewAsType(source, R.id.img_channel, "field 'mImgChannel'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChannelCardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLytContainer = null;
    target.mLytContainerImage = null;
    target.mImgFocusBackground = null;
    target.mImgChannel = null;

    // Removing the listener stops later focus events from reaching a card whose fields are now
    // null.
    containerView.setOnFocusChangeListener(null);
    containerView = null;
  }
}
