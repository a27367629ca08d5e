package com.zendanor.readersdk.analytics;

import com.zendanor.readersdk.controller.Reader;
import com.zendanor.readersdk.controller.RecordBookEvent;
import com.zendanor.readersdk.model.Book;
import com.zendanor.readersdk.model.Event;

public class RecommendationEventRecorder {

    /**
     * Common fields are set first. Types not listed keep whatever id and name they already carry.
     */
    private static Event decorateRecommendationEvent(Book book, Event event) {
        applyCommonFields(book, event);

        switch (event.getEventType()) {
            // These three types all share id "2" and name "STREAM".
            case "book open":
            case "tenPerPage":
            case "bookComplete":
                event.setEventId("2");
                event.setEventName("STREAM");
                break;
            case "contentScroll":
                event.setEventId("4");
                event.setEventName("SCRUB");
                break;
        }

        return event;
    }

    /**
     * value is stored as the elapsed string, for example 12 becomes "12". The total comes from the
     * book's page count.
     */
    public static void recordProgress(Book book, String type, int value) {
        Event event = new Event();
        event.setEventType(type);
        event.setElapsed(String.valueOf(value));

        sendRecommendationEvent(event, book);
    }


    /**
     * Sends a recommendation event with the provided book and event data.
     *
     * @param event The event details (book name, event type, etc.)
     * @param book The book associated with the event.
     */
    public static void sendRecommendationEvent(Event event, Book book) {
        RecordBookEvent recordBookEventListener = Reader.recordBookEventListener;
        // Without a listener the event is dropped undecorated.
        if (recordBookEventListener != null)
            recordBookEventListener.recordBookEventsForRecommendationEngine(book, decorateRecommendationEvent(book, event));

    }


    /**
     * Applies common fields to the event based on the book data.
     *
     * @param book The book related to the event.
     * @param event The event to apply common fields to.
     */
    private static void applyCommonFields(Book book, Event event) {
        event.setPageType("PLAYER_EBOOK");
        event.setTotal(String.valueOf(book.getTotalPages()));
        event.setCatalogType("EBOOK");
        event.setMetricType("PAGES");
        event.setItemId(book.getBookId());
    }
}
