/*
 * Binds a character card's views and forwards focus changes on its outer container to the card.
 * The container is stored both on the card, as mContainer, and here, so unbind can clear the focus
 * listener after nulling the card's seven view fields. Every id must be present in the source
 * view; a missing or wrongly typed view fails construction.
 */
package com.quanoza.tv.vootkids.ui.cards;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;

public final class CharacterCardView_ViewBinding implements Unbinder {
  private CharacterCardView target;

  private View containerView;

  public CharacterCardView_ViewBinding(final CharacterCardView target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so a lookup failure message
    // points at both bindings.
    view = Utils.findRequiredView(source, R.id.lyt_container, "field 'mContainer' and method 'onFocusChange'");
    target.mContainer = Utils.castView(view, R.id.lyt_container, "field 'mContainer'", ViewGroup.class);
    containerView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    target.mLytContents = Utils.findRequiredViewAsType(source, R.id.lyt_contents, "field 'mLytContents'", ViewGroup.class);
    target.mImgFocusBackground = Utils.findRequiredViewAsType(source, R.id.img_focus_background, "field 'mImgFocusBackground'", ImageView.class);
    target.mImgCharacterBackground = Utils.findRequiredViewAsType(source, R.id.img_character_background, "field 'mImgCharacterBackground'", ImageView.class);
    target.mImgCharacter = Utils.findRequiredViewAsType(source, R.id.img_character, "field 'mImgCharacter'", ImageView.class);
    target.mTxtCharacterName = Utils.findRequiredViewAsType(source, R.id.txt_character_name, "field 'mTxtCharacterName'", TextView.class);
    target.mCrownIcon = Utils.findRequiredViewAsType(source, R.id.img_crown, "field 'mCrownIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    CharacterCardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mLytContents = null;
    target.mImgFocusBackground = null;
    target.mImgCharacterBackground = null;
    target.mImgCharacter = null;
    target.mTxtCharacterName = null;
    target.mCrownIcon = null;

    // Cleared last; without it the container's focus listener would keep calling onFocusChange on
    // an unbound card.
    containerView.setOnFocusChangeListener(null);
    containerView = null;
  }
}
