package com.quanoza.tv.vootkids.ui.settings.device;

import com.quanoza.tv.vootkids.events.EventRelay;

import d.a;

public final class OptionItemSelectViewHolderMembersInjector implements a<OptionItemSelectViewHolder> {
  /**
   * Assigns the field directly, so rxBusEvent must not be private.
   */
  public static void injectRxBusEvent(OptionItemSelectViewHolder holder, EventRelay rxBusEvent) {
    holder.rxBusEvent = rxBusEvent;
  }
}
