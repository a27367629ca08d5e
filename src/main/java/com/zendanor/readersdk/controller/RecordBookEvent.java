package com.zendanor.readersdk.controller;

import com.zendanor.readersdk.model.Book;
import com.zendanor.readersdk.model.Event;

/**
 * Receives book events. Reader.recordBookEvent stores the single active receiver.
 */
public interface RecordBookEvent {
    void recordBookEventsForMixPanel(Book book, Event event);

    void recordBookEventsForRecommendationEngine(Book book, Event event);
}
