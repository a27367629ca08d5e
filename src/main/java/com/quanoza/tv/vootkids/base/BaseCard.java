/*
 * Abstract, focusable Leanback card that listens on the app event bus while it is attached to a
 * window. The constructor runs the application component's inject on it to obtain mRxBus;
 * onAttachedToWindow subscribes and onDetachedFromWindow unsubscribes. Subclasses supply init and
 * setData and may override onEventTrigger, which ignores every event by default.
 */
package com.quanoza.tv.vootkids.base;

import android.content.Context;

import androidx.leanback.widget.BaseCardView;

import com.quanoza.tv.vootkids.DroozerApplication;
import com.quanoza.tv.vootkids.events.EventListener;
import com.quanoza.tv.vootkids.events.EventRelay;
import com.quanoza.tv.vootkids.events.EventSubscriber;

public abstract class BaseCard extends BaseCardView implements EventListener {

  private static final String TAG = "Basecard";

  protected EventRelay mRxBus;

  protected boolean mIsRegisterRxEvent;

  private EventSubscriber mRxBusHelper;

  public BaseCard(Context context) {
    super(context);

    this.setFocusable(true);
    this.setFocusableInTouchMode(true);

    DroozerApplication.getInstance().getAppComponent().inject(this);
  }

  protected abstract void init(Context context);

  public abstract void setData(BaseItem item);

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    registerEvents();
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    unregisterEvents();
  }

  protected void registerEvents() {
    // The null check keeps a re-attached card from subscribing twice; unregisterEvents resets the
    // helper so the next attach subscribes again.
    if (mRxBusHelper == null) {
      mRxBusHelper = new EventSubscriber();
      mRxBusHelper.subscribe(mRxBus, TAG, this);
    }
  }

  protected void unregisterEvents() {
    if (mRxBusHelper != null) {
      mRxBusHelper.unsubscribe();
      mRxBusHelper = null;
    }
  }

  @Override public void onEventTrigger(Object event) {

  }
}
