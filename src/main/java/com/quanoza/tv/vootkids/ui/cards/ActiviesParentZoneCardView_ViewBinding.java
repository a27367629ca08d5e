/*
 * Looks up the card's title, correct-score and total-score text views and its score image by
 * required id, and stores them on the card; unbind clears them. A missing id fails during
 * construction, and a second unbind throws because target is already null.
 */
package com.quanoza.tv.vootkids.ui.cards;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView;

public final class ActiviesParentZoneCardView_ViewBinding implements Unbinder {
  private ActiviesParentZoneCardView target;

  public ActiviesParentZoneCardView_ViewBinding(ActiviesParentZoneCardView target, View source) {
    this.target = target;

    target.mtitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mtitle'", DroozerTextView.class);
    target.mCorrectScore = Utils.findRequiredViewAsType(source, R.id.correct_score_tv, "field 'mCorrectScore'", DroozerTextView.class);
    target.mTotlaScore = Utils.findRequiredViewAsType(source, R.id.total_score_tv, "field 'mTotlaScore'", DroozerTextView.class);
    target.mScoreImg = Utils.findRequiredViewAsType(source, R.id.price_image_view, "field 'mScoreImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActiviesParentZoneCardView target = this.target;
    // Nulling the card's fields is all unbind needs to do here, since no listeners were attached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtitle = null;
    target.mCorrectScore = null;
    target.mTotlaScore = null;
    target.mScoreImg = null;
  }
}
