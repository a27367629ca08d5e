/*
 * Implements EventRelay on an RxJava PublishSubject, which serves both as the sink for emit and as
 * the observable handed to subscribers.
 */
package com.quanoza.tv.vootkids.events;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class SubjectEventRelay implements EventRelay {

    /**
     * A PublishSubject replays nothing: an event emitted while no one is subscribed is lost, and
     * late subscribers see only later events.
     */
    private final PublishSubject<Object> subject = PublishSubject.create();

    public SubjectEventRelay() {
    }

    @Override public Observable<Object> asObservable() {
        return subject;
    }

    @Override
    public boolean hasObservers() {
        return subject.hasObservers();
    }

    @Override
    public void emit(Object event) {
        // Delivers to every current observer synchronously, on the caller's thread.
        subject.onNext(event);
    }
}
