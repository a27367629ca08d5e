package com.quanoza.tv.vootkids.events;

import e.a.h0.a;
import e.a.l;

/**
 * EventRelay backed by one subject field. emit and asObservable use that same instance.
 */
public class SubjectEventRelay implements EventRelay {

    private final a<Object> subject = a.e();

    public SubjectEventRelay() {
    }

    /**
     * Returns the subject itself, so all callers share one stream.
     */
    @Override public l<Object> asObservable() {
        return subject;
    }

    @Override
    public boolean hasObservers() {
        return subject.f();
    }

    @Override
    public void emit(Object event) {
        subject.onNext(event);
    }
}
