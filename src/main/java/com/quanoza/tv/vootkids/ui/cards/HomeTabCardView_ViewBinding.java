/*
 * Binds a home tab card's icon, icon container, buddy image and label, and forwards focus changes
 * on the header container to the card. The header container becomes the mLytContainer field after
 * a cast to LinearLayout. A copy kept here lets unbind detach its focus listener once the five
 * card fields are nulled; unbinding twice throws.
 */
package com.quanoza.tv.vootkids.ui.cards;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView;

public final class HomeTabCardView_ViewBinding implements Unbinder {
  private HomeTabCardView target;

  private View headerIconContainerView;

  public HomeTabCardView_ViewBinding(final HomeTabCardView target, View source) {
    this.target = target;

    View view;
    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgIcon'", ImageView.class);
    target.mLytIcon = Utils.findRequiredViewAsType(source, R.id.lyt_icon, "field 'mLytIcon'", ViewGroup.class);
    target.mImgBuddy = Utils.findRequiredViewAsType(source, R.id.img_buddy, "field 'mImgBuddy'", ImageView.class);
    target.mTxtLabel = Utils.findRequiredViewAsType(source, R.id.txt_label, "field 'mTxtLabel'", DroozerTextView.class);
    // If this lookup or cast fails, the exception comes after the four earlier fields have already
    // been set on the card.
    view = Utils.findRequiredView(source, R.id.header_icon_container, "field 'mLytContainer' and method 'onFocusChange'");
    target.mLytContainer = Utils.castView(view, R.id.header_icon_container, "field 'mLytContainer'", LinearLayout.class);
    headerIconContainerView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
  }

  @Override
  public void unbind() {
    HomeTabCardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgIcon = null;
    target.mLytIcon = null;
    target.mImgBuddy = null;
    target.mTxtLabel = null;
    target.mLytContainer = null;

    // Without this, focus events on the header view would still call onFocusChange on the released
    // card.
    headerIconContainerView.setOnFocusChangeListener(null);
    headerIconContainerView = null;
  }
}
