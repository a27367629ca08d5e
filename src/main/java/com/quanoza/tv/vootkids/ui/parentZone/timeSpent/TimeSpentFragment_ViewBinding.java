/*
 * Connects TimeSpentFragment to its layout: it looks up each annotated view id, assigns the
 * fragment's fields, and routes clicks and focus changes on the three period buttons to the
 * fragment's handlers. ButterKnife.bind in the fragment creates it, and unbind later clears every
 * field and detaches the listeners. The week button is stored both as a field and in the list; the
 * day and month buttons appear only in the list.
 */
package com.quanoza.tv.vootkids.ui.parentZone.timeSpent;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.ui.customView.DroozerButton;
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView;

public class TimeSpentFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private TimeSpentFragment target;

  /**
   * Kept only so unbind can remove the click and focus listeners from these views.
   */
  private View weekButtonListeners;
  private View dayButtonListeners;
  private View monthButtonListeners;

  /**
   * findRequiredView throws if an id is missing from the layout; the description strings name the
   * members in that error message.
   */
  public TimeSpentFragment_ViewBinding(final TimeSpentFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.week_btn, "field 'mWeekBtn', method 'getWeekInfo', and method 'ZomeOnFocuse'");
    target.mWeekBtn = Utils.castView(view, R.id.week_btn, "field 'mWeekBtn'", DroozerButton.class);
    weekButtonListeners = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the main thread
    // has handled the first, so a quick double press triggers only one load.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getWeekInfo();
      }
    });
    // All three buttons share the fragment's focus handler, which scales the focused button and
    // sets its text colour.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.ZomeOnFocuse(p0, p1);
      }
    });
    // Each text and image view must exist with the exact type given, or the cast fails with an
    // error naming the field.
    target.mWatchImg = Utils.findRequiredViewAsType(source, R.id.watch_image, "field 'mWatchImg'", ImageView.class);
    target.mWatchTitle = Utils.findRequiredViewAsType(source, R.id.watch_title, "field 'mWatchTitle'", DroozerTextView.class);
    target.mWatchCount = Utils.findRequiredViewAsType(source, R.id.watch_count, "field 'mWatchCount'", DroozerTextView.class);
    target.mWatchType = Utils.findRequiredViewAsType(source, R.id.watch_type, "field 'mWatchType'", DroozerTextView.class);
    target.mReadImg = Utils.findRequiredViewAsType(source, R.id.read_img, "field 'mReadImg'", ImageView.class);
    target.mReadTitle = Utils.findRequiredViewAsType(source, R.id.read_title, "field 'mReadTitle'", DroozerTextView.class);
    target.mReadCount = Utils.findRequiredViewAsType(source, R.id.read_count, "field 'mReadCount'", DroozerTextView.class);
    target.mReadType = Utils.findRequiredViewAsType(source, R.id.read_Type, "field 'mReadType'", DroozerTextView.class);
    target.mListenImg = Utils.findRequiredViewAsType(source, R.id.listen_img, "field 'mListenImg'", ImageView.class);
    target.mListenTitle = Utils.findRequiredViewAsType(source, R.id.listen_title, "field 'mListenTitle'", DroozerTextView.class);
    target.mListenCount = Utils.findRequiredViewAsType(source, R.id.listen_count, "field 'mListenCount'", DroozerTextView.class);
    target.mListenType = Utils.findRequiredViewAsType(source, R.id.listen_Type, "field 'mListenType'", DroozerTextView.class);
    target.mPlayImg = Utils.findRequiredViewAsType(source, R.id.play_img, "field 'mPlayImg'", ImageView.class);
    target.mPlayTitle = Utils.findRequiredViewAsType(source, R.id.play_title, "field 'mPlayTitle'", DroozerTextView.class);
    target.mPlayCount = Utils.findRequiredViewAsType(source, R.id.play_count, "field 'mPlayCount'", DroozerTextView.class);
    target.mPlayType = Utils.findRequiredViewAsType(source, R.id.play_Type, "field 'mPlayType'", DroozerTextView.class);
    target.mHoursSpent = Utils.findRequiredViewAsType(source, R.id.hour_tv, "field 'mHoursSpent'", DroozerTextView.class);
    target.mFreqencyTv = Utils.findRequiredViewAsType(source, R.id.frequency_tv, "field 'mFreqencyTv'", DroozerTextView.class);
    view = Utils.findRequiredView(source, R.id.day_btn, "method 'getDayInfo' and method 'ZomeOnFocuse'");
    dayButtonListeners = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getDayInfo();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.ZomeOnFocuse(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.month_btn, "method 'getMonthInfo' and method 'ZomeOnFocuse'");
    monthButtonListeners = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getMonthInfo();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.ZomeOnFocuse(p0, p1);
      }
    });
    // List order is day, week, month, matching the annotation; null lookups are dropped from the
    // list.
    target.mBtns = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.day_btn, "field 'mBtns'", DroozerButton.class),
        Utils.findRequiredViewAsType(source, R.id.week_btn, "field 'mBtns'", DroozerButton.class),
        Utils.findRequiredViewAsType(source, R.id.month_btn, "field 'mBtns'", DroozerButton.class));
  }

  @Override
  public void unbind() {
    TimeSpentFragment target = this.target;
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWeekBtn = null;
    target.mWatchImg = null;
    target.mWatchTitle = null;
    target.mWatchCount = null;
    target.mWatchType = null;
    target.mReadImg = null;
    target.mReadTitle = null;
    target.mReadCount = null;
    target.mReadType = null;
    target.mListenImg = null;
    target.mListenTitle = null;
    target.mListenCount = null;
    target.mListenType = null;
    target.mPlayImg = null;
    target.mPlayTitle = null;
    target.mPlayCount = null;
    target.mPlayType = null;
    target.mHoursSpent = null;
    target.mFreqencyTv = null;
    target.mBtns = null;

    weekButtonListeners.setOnClickListener(null);
    weekButtonListeners.setOnFocusChangeListener(null);
    weekButtonListeners = null;
    dayButtonListeners.setOnClickListener(null);
    dayButtonListeners.setOnFocusChangeListener(null);
    dayButtonListeners = null;
    monthButtonListeners.setOnClickListener(null);
    monthButtonListeners.setOnFocusChangeListener(null);
    monthButtonListeners = null;
  }
}
