// Stand-in for Kaltura PlayKit com.kaltura.playkit.PKEvent (written from this project's callers).
package com.kaltura.playkit;

public interface PKEvent {

    Enum eventType();

    interface Listener<E extends PKEvent> {
        void onEvent(E event);
    }
}
