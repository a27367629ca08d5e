/*
 * Binds the favourite-character item's image, background, name and tick-mark views from a source
 * view onto fields of the target, and sends focus changes of the root container to the target's
 * onFocusChange. The constructor must run before the target reads those fields. unbind undoes the
 * work by nulling the fields and detaching the listener, and it may run only once per binding.
 */
package com.quanoza.tv.vootkids.ui.profile.createprofile.choosefavourites;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView;

public final class ChooseFavouriteViewItem_ViewBinding implements Unbinder {
  /**
   * Holds the target until unbind runs. After that it is null, and that is how a second unbind
   * call is caught.
   */
  private ChooseFavouriteViewItem target;

  /**
   * Keeps the root view so unbind can remove its focus listener without a second lookup.
   */
  private View characterRootView;

  public ChooseFavouriteViewItem_ViewBinding(final ChooseFavouriteViewItem target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is missing or the view has another type.
    // The quoted text names the field in that message.
    target.mCharacterImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.character_image, "field 'mCharacterImage'", ImageView.class);
    target.mCharacterBackground = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.character_image_background, "field 'mCharacterBackground'", ImageView.class);
    target.mCharacterName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.character_name, "field 'mCharacterName'", DroozerTextView.class);
    target.mTickmark = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tick_mark_container, "field 'mTickmark'", ImageView.class);
    // Looks up the root once as a plain View because that one view fills mContainer and also
    // carries the listener.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.character_root_view, "field 'mContainer' and method 'onFocusChange'");
    target.mContainer = butterknife.internal.Utils.castView(view, R.id.character_root_view, "field 'mContainer'", ViewGroup.class);
    characterRootView = view;
    // The anonymous listener captures target, so the view keeps the target reachable until unbind
    // removes the listener.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseFavouriteViewItem target = this.target;
    // Nulling this.target first turns any repeat call into this exception instead of a
    // NullPointerException further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCharacterImage = null;
    target.mCharacterBackground = null;
    target.mCharacterName = null;
    target.mTickmark = null;
    target.mContainer = null;

    characterRootView.setOnFocusChangeListener(null);
    characterRootView = null;
  }
}
