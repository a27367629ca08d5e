package com.quanoza.tv.vootkids.events;

import e.a.l;

/**
 * Event source: emit pushes an object, asObservable exposes the stream, and hasObservers reports
 * whether anyone listens.
 */
public interface EventRelay {

    void emit(Object event);

    l<Object> asObservable();

    boolean hasObservers();
}
