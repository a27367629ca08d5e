/*
 * Callback contract for receiving each event object that EventSubscriber forwards from a relay.
 */
package com.quanoza.tv.vootkids.events;

public interface EventListener {

    public void onEventTrigger(Object object);

}
