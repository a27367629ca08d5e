package com.quanoza.tv.vootkids.ui.settings.device;

import com.quanoza.tv.vootkids.events.EventRelay;

import d.a;

public final class SeasonOptionItemViewHolderMembersInjector implements a<SeasonOptionItemViewHolder> {
  /**
   * Assigns the field directly, so rxBus must not be private.
   */
  public static void injectRxBus(SeasonOptionItemViewHolder holder, EventRelay rxBus) {
    holder.rxBus = rxBus;
  }
}
