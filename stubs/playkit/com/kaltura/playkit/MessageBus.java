// Stand-in for Kaltura PlayKit com.kaltura.playkit.MessageBus (written from this project's callers).
package com.kaltura.playkit;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Delivers each posted event on the main looper to the listeners registered for its class or its
 * type, in registration order.
 */
public class MessageBus {

    private static final class Entry {
        final Object groupId;
        final Object key;
        final PKEvent.Listener listener;

        Entry(Object groupId, Object key, PKEvent.Listener listener) {
            this.groupId = groupId;
            this.key = key;
            this.listener = listener;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Entry> entries = new ArrayList<>();

    public <E extends PKEvent> void addListener(Object groupId, Class<E> type, PKEvent.Listener<E> listener) {
        entries.add(new Entry(groupId, type, listener));
    }

    public void addListener(Object groupId, Enum type, PKEvent.Listener<PKEvent> listener) {
        entries.add(new Entry(groupId, type, listener));
    }

    public void removeListeners(Object groupId) {
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (entries.get(i).groupId == groupId) {
                entries.remove(i);
            }
        }
    }

    @SuppressWarnings("unchecked")
    void post(final PKEvent event) {
        handler.post(() -> {
            for (Entry entry : new ArrayList<>(entries)) {
                if (entry.key == event.eventType() || entry.key == event.getClass()) {
                    entry.listener.onEvent(event);
                }
            }
        });
    }

    void clear() {
        handler.removeCallbacksAndMessages(null);
        entries.clear();
    }
}
