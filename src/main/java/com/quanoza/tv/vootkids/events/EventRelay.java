/*
 * Publishing contract for an event bus: post and send both forward to emit, and listeners attach
 * through asObservable.
 */
package com.quanoza.tv.vootkids.events;

import io.reactivex.Observable;

public interface EventRelay {

    void emit(Object event);

    default void post(Object event) {
        emit(event);
    }

    default void send(Object event) {
        emit(event);
    }

    Observable<Object> asObservable();

    boolean hasObservers();
}
