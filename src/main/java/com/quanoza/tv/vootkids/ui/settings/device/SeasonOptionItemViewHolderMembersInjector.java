/*
 * Stores the given event relay in the season holder's mRxBusEvent field without any check.
 */
package com.quanoza.tv.vootkids.ui.settings.device;

import com.quanoza.tv.vootkids.events.EventRelay;


public final class SeasonOptionItemViewHolderMembersInjector {
  public static void injectRxBus(SeasonOptionItemViewHolder holder, EventRelay rxBus) {
    holder.mRxBusEvent = rxBus;
  }
}
