/*
 * Exercises SubjectEventRelay through its EventRelay interface. It checks the relay's three
 * publish calls, EventLogger's flag events and EventSubscriber's subscribe and unsubscribe
 * pairing, using an RxJava TestObserver or a plain StringBuilder to record what arrives.
 */
package com.quanoza.tv.vootkids.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.common.model.FlagValue;
import io.reactivex.observers.TestObserver;
import org.junit.Test;

public class EventRelayTest {

    @Test
    public void postAndSendReachSubscribersLikeEmit() {
        EventRelay relay = new SubjectEventRelay();
        TestObserver<Object> observer = relay.asObservable().test();
        relay.emit("a");
        relay.post("b");
        relay.send("c");
        observer.assertValues("a", "b", "c");
    }

    @Test
    public void loggerEmitsFlagOnlyWhenSomeoneListens() {
        EventRelay relay = new SubjectEventRelay();
        // nobody listens yet: nothing is built or kept for later subscribers
        EventLogger.logEventFlag(relay, "refresh_token_revoked");
        TestObserver<Object> observer = relay.asObservable().test();
        observer.assertNoValues();

        // The observer is subscribed by now, so the value-and-code form of the logger is expected
        // to arrive as exactly one event.
        EventLogger.INSTANCE.logEventWithValueAndCode(relay, "daily_limit_reached", "limit", 423);
        observer.assertValueCount(1);
        // The single value is cast to FlagValue; its flag, value and code fields must carry the
        // three logger arguments exactly as passed.
        FlagValue flag = (FlagValue) observer.values().get(0);
        assertEquals("daily_limit_reached", flag.getFlag());
        assertEquals("limit", flag.getValue());
        assertEquals(423, flag.getCode());
    }

    @Test
    public void subscriberStopsReceivingAfterUnsubscribe() {
        EventRelay relay = new SubjectEventRelay();
        final StringBuilder seen = new StringBuilder();
        EventSubscriber subscriber = new EventSubscriber();
        subscriber.subscribe(relay, null, event -> seen.append(event));
        relay.emit("x");
        subscriber.unsubscribe();
        relay.emit("y");
        assertEquals("x", seen.toString());
        // Once unsubscribe has run, the relay reports no observers, so the subscriber is detached
        // from the relay and does not just drop later events.
        assertTrue(!relay.hasObservers());
    }
}
