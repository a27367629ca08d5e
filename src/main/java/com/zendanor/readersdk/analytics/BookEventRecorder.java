package com.zendanor.readersdk.analytics;

import com.zendanor.readersdk.controller.Reader;
import com.zendanor.readersdk.controller.RecordBookEvent;
import com.zendanor.readersdk.model.Book;
import com.zendanor.readersdk.model.Event;

import java.util.HashMap;
import java.util.Map;

/**
 * State is static and shared by every book in the process.
 */
public class BookEventRecorder {
    private static int currentPageNumber;
    private static Map<String, Long> bookOpenTimes = new HashMap<>();

    /**
     * Decorates the book event based on its type
     *
     * @param currentBook is the current book object
     * @param event is the event object which is passed
     * @return is the decorated event
     */
    private static Event decorateBookEvent(Book currentBook, Event event) {

        switch (event.getEventType()) {
            case "Book Opened":
                currentPageNumber = currentBook.getLastReadPage();
                event.setStartPageNumber(currentPageNumber);
                event.setDownloadedFrom(currentBook.getContentPath());
                // Keyed by book id, so opening the same book again replaces the earlier open time.
                bookOpenTimes.put(currentBook.getBookId(), System.currentTimeMillis());
                break;
            case "Book Closed":
                // A close without a recorded open leaves the event without page or time data. The
                // start page is the one kept when the book was opened.
                if (bookOpenTimes.containsKey(currentBook.getBookId())) {
                    event.setStartPageNumber(currentPageNumber);
                    // Milliseconds as a string, for example opened at 1000 and closed at 61000
                    // gives "60000".
                    event.setTimeSpentReading(String.valueOf(System.currentTimeMillis() - bookOpenTimes.get(currentBook.getBookId())));
                    bookOpenTimes.remove(currentBook.getBookId());
                    event.setLastPageNumber(currentBook.getLastReadPage());

                }
                break;
            default:
                break;
        }

        return event;
    }

    /**
     * type is used as both event type and event name. Decoration, and so open-time tracking, only
     * happens when a listener is set.
     */
    public static void recordEvent(Event event, String type, Book book) {
        event.setEventType(type);
        event.setEventName(type);

        if (!type.equals("settingsChanged"))
            event.setNarrationStatus(book.isNarrationAvailable() ? book.isNarrationOn() ? "ON" : "OFF" : "NA");

        RecordBookEvent recordBookEventListener = Reader.recordBookEventListener;
        if (recordBookEventListener != null)
            recordBookEventListener.recordBookEventsForMixPanel(book, decorateBookEvent(book, event));
    }

    public static void recordError(String error, Book book){
        Event event = new Event();
        event.setErrorDescription(error);
        recordEvent(event, "bookError", book);
    }

    public static void recordAction(String action, Book book){
        Event event = new Event();
        event.setAction(action);
        recordEvent(event, "ebook Action", book);
    }




}
