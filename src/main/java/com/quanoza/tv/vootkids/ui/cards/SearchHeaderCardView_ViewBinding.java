/*
 * Binds a search header card's search field, no-results text and three actions (surprise me, clear
 * recents, voice search) with ButterKnife. Each action view gets a debounced click listener and a
 * focus listener, both of which forward the view to a dedicated card method. The three view*
 * fields keep those views so unbind can remove both listeners from each. unbind first nulls the
 * card's fields.
 */
package com.quanoza.tv.vootkids.ui.cards;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;

public final class SearchHeaderCardView_ViewBinding implements Unbinder {
  private SearchHeaderCardView target;

  /**
   * Holds the surprise-me button, which carries both a click and a focus listener.
   */
  private View viewSurpriseMe;

  private View viewClearRecents;

  private View viewVoiceSearch;

  public SearchHeaderCardView_ViewBinding(final SearchHeaderCardView target, View source) {
    this.target = target;

    View view;
    target.mLytInnerContainer = Utils.findRequiredViewAsType(source, R.id.lyt_inner_container, "field 'mLytInnerContainer'", ViewGroup.class);
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", EditText.class);
    target.mTxtNoResults = Utils.findRequiredViewAsType(source, R.id.txt_no_results, "field 'mTxtNoResults'", TextView.class);
    // A single lookup supplies the field, the click target and the focus target. If the id is
    // missing, the quoted description names all three.
    view = Utils.findRequiredView(source, R.id.btn_surprise_me, "field 'mBtnSurpriseMe', method 'onSurpriseMeBtnClick', and method 'onSurpriseMeFocusChange'");
    target.mBtnSurpriseMe = Utils.castView(view, R.id.btn_surprise_me, "field 'mBtnSurpriseMe'", Button.class);
    viewSurpriseMe = view;
    // The debounce drops a second click that arrives in quick succession, so an action fires once
    // per press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSurpriseMeBtnClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onSurpriseMeFocusChange(v, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear_recents, "field 'mBtnClearRecents', method 'onClearRecentsBtnClick', and method 'onClearRecentsFocusChange'");
    target.mBtnClearRecents = Utils.castView(view, R.id.btn_clear_recents, "field 'mBtnClearRecents'", Button.class);
    viewClearRecents = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearRecentsBtnClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onClearRecentsFocusChange(v, hasFocus);
      }
    });
    // This view is stored as a plain View with no cast, so the voice-search control can be any
    // view type.
    view = Utils.findRequiredView(source, R.id.img_voice_search, "field 'mImgVoiceSearch', method 'onVoiceSearchClick', and method 'onVoiceSearchBtnFocusChange'");
    target.mImgVoiceSearch = view;
    viewVoiceSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVoiceSearchClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onVoiceSearchBtnFocusChange(v, hasFocus);
      }
    });
    // The view must be a LinearLayout, or the typed lookup fails.
    target.mDummyView = Utils.findRequiredViewAsType(source, R.id.dummy_hiden_view_aftv, "field 'mDummyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchHeaderCardView target = this.target;
    // A repeated unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLytInnerContainer = null;
    target.mEditSearch = null;
    target.mTxtNoResults = null;
    target.mBtnSurpriseMe = null;
    target.mBtnClearRecents = null;
    target.mImgVoiceSearch = null;
    target.mDummyView = null;

    // Each action view had two listeners set, and both are cleared here before the holder is
    // dropped.
    viewSurpriseMe.setOnClickListener(null);
    viewSurpriseMe.setOnFocusChangeListener(null);
    viewSurpriseMe = null;
    viewClearRecents.setOnClickListener(null);
    viewClearRecents.setOnFocusChangeListener(null);
    viewClearRecents = null;
    viewVoiceSearch.setOnClickListener(null);
    viewVoiceSearch.setOnFocusChangeListener(null);
    viewVoiceSearch = null;
  }
}
