/*
 * Carries the values of one event as a mutable bean with no behavior beyond getters and setters.
 * Two constructors fill different groups of fields. One sets a title, description, type and
 * numeric value. The other sets names, page and catalog types, progress, narration status and
 * reference values, and every remaining field is set later through its setter. Boxed Integer and
 * Boolean fields stay null until set, which separates an unset value from zero or false.
 */
package com.zendanor.readersdk.model;

public class Event {

    private String eventTitle;
    private String eventDesc;
    private String eventId;
    private String eventName;
    private String pageType;
    private String catalogType;
    /**
     * The only primitive number field, so an unset value reads as 0.0 rather than null.
     */
    private float eventValue;
    private String eventType;
    private String reactionType;
    private String metricType;
    private String parentId;
    /**
     * elapsed and total are held as text and stored exactly as passed, not parsed.
     */
    private String elapsed;
    private String total;
    private String narrationStatus;
    private String refTag;
    private String itemId;
    private String action;
    private String errorDescription;
    /**
     * Boxed types default to null; unboxing an unset one, as in int n = getLastPage(), throws
     * NullPointerException.
     */
    private Boolean narrationAvailable;
    private Integer lastPage;
    private Integer pagesViewed;
    private Integer timeSpentInScrolling;
    private Integer numberOfPagesScrolled;
    private String downloadedFrom;
    private String changedSetting;
    /**
     * lastPageNumber and startPageNumber are kept apart from lastPage, and none is derived from
     * another.
     */
    private Integer lastPageNumber;
    private Integer startPageNumber;
    /**
     * timeSpentReading is a String while timeSpentInScrolling is an Integer, so the two cannot be
     * compared without converting one.
     */
    private String timeSpentReading;


    /**
     * Every field stays null except eventValue, which stays 0.0.
     */
    public Event() {
    }

    /**
     * Fills five fields; eventName, pageType and every other field stay null.
     */
    public Event(String eventId, String eventTitle, String eventDesc, String eventType, float eventValue) {
        this.eventId = eventId;
        this.eventTitle = eventTitle;
        this.eventDesc = eventDesc;
        this.eventType = eventType;
        this.eventValue = eventValue;
    }

    /**
     * All twelve parameters are Strings, so the compiler cannot catch two swapped arguments.
     * eventTitle, eventDesc and eventType stay null, and eventValue stays 0.0.
     */
    public Event(String eventId, String eventName, String pageType, String catalogType, String elapsed, String total, String metricType, String parentId, String narrationStatus, String refTag, String itemId, String changedSetting) {
        this.eventId = eventId;
        this.eventName = eventName;
        this.pageType = pageType;
        this.catalogType = catalogType;
        this.elapsed = elapsed;
        this.total = total;
        this.metricType = metricType;
        this.parentId = parentId;
        this.narrationStatus = narrationStatus;
        this.refTag = refTag;
        this.itemId = itemId;
        this.changedSetting = changedSetting;
    }


    public String getAction() {
        return action;
    }

    public String getCatalogType() {
        return catalogType;
    }

    public String getChangedSetting() {
        return changedSetting;
    }

    public String getDownloadedFrom() {
        return downloadedFrom;
    }

    public String getElapsed() {
        return elapsed;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getEventDesc() {
        return eventDesc;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public String getEventType() {
        return eventType;
    }

    /**
     * Returns 0.0 when never set, which looks the same as a real zero.
     */
    public float getEventValue() {
        return eventValue;
    }

    public String getItemId() {
        return itemId;
    }

    /**
     * May return null when unset; it is independent of getLastPageNumber.
     */
    public Integer getLastPage() {
        return lastPage;
    }

    public Integer getLastPageNumber() {
        return lastPageNumber;
    }

    public String getMetricType() {
        return metricType;
    }

    /**
     * Returns null when unset, so using it directly as an if condition throws
     * NullPointerException, while Boolean.TRUE.equals(...) treats null as false.
     */
    public Boolean getNarrationAvailable() {
        return narrationAvailable;
    }

    public String getNarrationStatus() {
        return narrationStatus;
    }

    /**
     * Null until set; it is not computed from pagesViewed or the page numbers.
     */
    public Integer getNumberOfPagesScrolled() {
        return numberOfPagesScrolled;
    }

    public String getPageType() {
        return pageType;
    }

    public Integer getPagesViewed() {
        return pagesViewed;
    }

    public String getParentId() {
        return parentId;
    }

    public String getReactionType() {
        return reactionType;
    }

    public String getRefTag() {
        return refTag;
    }

    public Integer getStartPageNumber() {
        return startPageNumber;
    }

    public Integer getTimeSpentInScrolling() {
        return timeSpentInScrolling;
    }

    public String getTimeSpentReading() {
        return timeSpentReading;
    }

    public String getTotal() {
        return total;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCatalogType(String catalogType) {
        this.catalogType = catalogType;
    }

    public void setChangedSetting(String changedSetting) {
        this.changedSetting = changedSetting;
    }

    public void setDownloadedFrom(String downloadedFrom) {
        this.downloadedFrom = downloadedFrom;
    }

    public void setElapsed(String elapsed) {
        this.elapsed = elapsed;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setEventDesc(String eventDesc) {
        this.eventDesc = eventDesc;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    /**
     * Accepts any float, including negative values or NaN; no range is enforced.
     */
    public void setEventValue(float eventValue) {
        this.eventValue = eventValue;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    /**
     * Passing null returns the value to unset.
     */
    public void setLastPage(Integer lastPage) {
        this.lastPage = lastPage;
    }

    public void setLastPageNumber(Integer lastPageNumber) {
        this.lastPageNumber = lastPageNumber;
    }

    public void setMetricType(String metricType) {
        this.metricType = metricType;
    }

    /**
     * Passing null returns narration availability to unset, which differs from false.
     */
    public void setNarrationAvailable(Boolean narrationAvailable) {
        this.narrationAvailable = narrationAvailable;
    }

    public void setNarrationStatus(String narrationStatus) {
        this.narrationStatus = narrationStatus;
    }

    public void setNumberOfPagesScrolled(Integer numberOfPagesScrolled) {
        this.numberOfPagesScrolled = numberOfPagesScrolled;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setPagesViewed(Integer pagesViewed) {
        this.pagesViewed = pagesViewed;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setReactionType(String reactionType) {
        this.reactionType = reactionType;
    }

    public void setRefTag(String refTag) {
        this.refTag = refTag;
    }

    public void setStartPageNumber(Integer startPageNumber) {
        this.startPageNumber = startPageNumber;
    }

    public void setTimeSpentInScrolling(Integer timeSpentInScrolling) {
        this.timeSpentInScrolling = timeSpentInScrolling;
    }

    public void setTimeSpentReading(String timeSpentReading) {
        this.timeSpentReading = timeSpentReading;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
