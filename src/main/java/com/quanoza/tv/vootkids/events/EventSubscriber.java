/*
 * Connects an EventListener to an EventRelay by holding one RxJava observer that forwards each
 * emitted object to the listener until unsubscribe disposes it. No scheduler is applied, so the
 * listener runs on whichever thread calls emit.
 */
package com.quanoza.tv.vootkids.events;

import io.reactivex.observers.DisposableObserver;

public class EventSubscriber {

    private DisposableObserver<Object> subscriber;

    public void subscribe(final EventRelay relay, String filterTag, final EventListener listener) {
        // A null relay registers nothing and leaves the existing subscriber field as it was.
        if (relay == null)
            return;
        subscriber = new DisposableObserver<Object>() {
            @Override public void onError(Throwable t) {
                String msg = "Event : onError : " + t.getMessage();
            }

            @Override public void onComplete() {
            }

            // Forwards each emitted object to the listener unchanged.
            @Override public void onNext(Object object) {
                listener.onEventTrigger(object);
            }
        };
        // share and subscribeWith attach this observer to the relay's observable, where it stays
        // until unsubscribe disposes it.
        relay
                .asObservable()
                .share()
                .subscribeWith(subscriber);
    }

    public void unsubscribe() {
        // Does nothing before subscribe or after an earlier unsubscribe, because the field is null
        // in both cases.
        if (subscriber != null && !subscriber.isDisposed()) {
            subscriber.dispose();
            subscriber = null;
        }
    }
}
