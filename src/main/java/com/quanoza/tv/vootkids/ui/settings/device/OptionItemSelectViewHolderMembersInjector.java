/*
 * Stores the given event relay in the option holder's mRxBusEvent field, replacing any earlier
 * value.
 */
package com.quanoza.tv.vootkids.ui.settings.device;

import com.quanoza.tv.vootkids.events.EventRelay;


public final class OptionItemSelectViewHolderMembersInjector {
  public static void injectRxBusEvent(OptionItemSelectViewHolder holder, EventRelay rxBusEvent) {
    holder.mRxBusEvent = rxBusEvent;
  }
}
