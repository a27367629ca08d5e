/*
 * Binds the shared search screen views onto a search activity from the given root view and
 * releases them in unbind. There are four layout containers and two text views. The class is not
 * final, so a subclass binding can add its own views by calling this constructor first and this
 * unbind last.
 */
package com.quanoza.tv.vootkids.ui.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;

public class BaseSearchActivity_ViewBinding implements Unbinder {
  private BaseSearchActivity target;

  /**
   * Every lookup is required. If any id is absent or holds the wrong type, the constructor throws
   * and the fields after it stay unset.
   */
  public BaseSearchActivity_ViewBinding(BaseSearchActivity target, View source) {
    this.target = target;

    target.mLytVoiceSearch = Utils.findRequiredViewAsType(source, R.id.lyt_voice_search, "field 'mLytVoiceSearch'", ViewGroup.class);
    target.mLytListening = Utils.findRequiredViewAsType(source, R.id.lyt_listening, "field 'mLytListening'", ViewGroup.class);
    target.mLytReceivingSearchQuery = Utils.findRequiredViewAsType(source, R.id.lyt_receiving_search_query, "field 'mLytReceivingSearchQuery'", ViewGroup.class);
    target.mLytSearching = Utils.findRequiredViewAsType(source, R.id.lyt_searching, "field 'mLytSearching'", ViewGroup.class);
    target.mTxtReceivingSearchQuery = Utils.findRequiredViewAsType(source, R.id.txt_receiving_search_query, "field 'mTxtReceivingSearchQuery'", TextView.class);
    target.mTxtSearchingSearchQuery = Utils.findRequiredViewAsType(source, R.id.txt_searching_search_query, "field 'mTxtSearchingSearchQuery'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeat unbind fail at the check above instead of
    // quietly running again.
    this.target = null;

    target.mLytVoiceSearch = null;
    target.mLytListening = null;
    target.mLytReceivingSearchQuery = null;
    target.mLytSearching = null;
    target.mTxtReceivingSearchQuery = null;
    target.mTxtSearchingSearchQuery = null;
  }
}
