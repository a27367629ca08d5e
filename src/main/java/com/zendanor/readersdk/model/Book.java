/*
 * Holds one book's details, content and cover locations, reading progress and per-book switches as
 * a Serializable bean. Every getter and setter stores or returns its value as given. No field is
 * checked or derived from another, so callers keep values such as page numbers consistent
 * themselves.
 */
package com.zendanor.readersdk.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure; changing fields
 * or methods changes it, and copies serialized earlier no longer read back.
 */
public class Book implements Serializable {

    /**
     * Represents Book ID
     */
    private String bookId;

    /**
     * Represents Book Title
     */
    private String bookTitle;

    /**
     * Represents Book description
     */
    private String bookDesc;

    /**
     * Represents Book level
     */
    private String bookLevel;

    /**
     * Represents Recommended for which age Group
     */
    private String recommendedForAge;

    /**
     * Represents Time taken to read
     */
    private String readTime;

    /**
     * Represents Narrator name
     */
    private String narrator;

    /**
     * Represents Narration availability
     */
    private boolean isNarrationAvailable;

    /**
     * Represents Book download status
     */
    private String bookDownloadStatus;

    /**
     * Represents Book or Preview content path
     */
    private String contentPath;

    /**
     * Represents whether Book is Preview or original
     */
    private boolean isPreviewContent;

    /**
     * Represents Book Cover art filePath
     */
    private String bookCoverArtPath;

    /**
     * Represents Total number of pages a specific book has
     */
    private int totalPages = 0;

    /**
     * Represents Last read page Number of specific book
     */
    private int lastReadPage;

    /**
     * Represents Favorite status of specific book
     */
    private boolean isFavorite;

    /**
     * Represents URL to access API
     */
    private String apiEndPointUrl;

    /**
     * Represents API key to access API
     */
    private String apiKey;

    /**
     * Represents Author Name
     */
    private String authorName;

    /**
     * Represents Narration switch status
     */
    private boolean isNarrationOn;

    /**
     * Represents Auto page flip status
     */
    private boolean isAutoPageFlipOn;

    /**
     * Represents Current Page number
     */
    private int currentPageNumber;

    /**
     * Represents token
     */
    private String token;

    /**
     * Represents Book Tray Title
     */
    private String trayTitle;

    /**
     * Represents position within the tray the book
     */
    private String positionWithinTheTray;

    /**
     * Leaves every String null, every boolean false and every int 0, including totalPages.
     */
    public Book() {
    }

    /**
     * Sets nine fields and leaves the rest at their defaults. Values are stored without checks:
     * passing totalPages 10 and lastReadPage 12 keeps a last read page of 12 for a 10-page book.
     */
    public Book(String bookId, String bookTitle, String bookDesc, String bookDownloadStatus, String contentPath, String bookCoverArtPath,
                boolean isPreviewContent, int totalPages, int lastReadPage) {
        this.bookId = bookId;
        this.bookTitle = bookTitle;
        this.bookDesc = bookDesc;
        this.bookDownloadStatus = bookDownloadStatus;
        this.contentPath = contentPath;
        this.bookCoverArtPath = bookCoverArtPath;
        this.isPreviewContent = isPreviewContent;
        this.totalPages = totalPages;
        this.lastReadPage = lastReadPage;
    }


    public String getApiEndPointUrl() {
        return apiEndPointUrl;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getBookCoverArtPath() {
        return bookCoverArtPath;
    }

    public String getBookDesc() {
        return bookDesc;
    }

    public String getBookDownloadStatus() {
        return bookDownloadStatus;
    }

    public String getBookId() {
        return bookId;
    }

    public String getBookLevel() {
        return bookLevel;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public String getContentPath() {
        return contentPath;
    }

    /**
     * currentPageNumber and lastReadPage are separate fields; setting one never updates the other.
     */
    public int getCurrentPageNumber() {
        return currentPageNumber;
    }

    public int getLastReadPage() {
        return lastReadPage;
    }

    public String getNarrator() {
        return narrator;
    }

    /**
     * The tray position is kept as a String, so callers parse it if they need a number.
     */
    public String getPositionWithinTheTray() {
        return positionWithinTheTray;
    }

    public String getReadTime() {
        return readTime;
    }

    public String getRecommendedForAge() {
        return recommendedForAge;
    }

    public String getToken() {
        return token;
    }

    /**
     * Returns 0 until set by the nine-argument constructor or setTotalPages.
     */
    public int getTotalPages() {
        return totalPages;
    }

    public String getTrayTitle() {
        return trayTitle;
    }

    /**
     * Boolean getters keep the "is" form, while their setters drop it.
     */
    public boolean isAutoPageFlipOn() {
        return isAutoPageFlipOn;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public boolean isNarrationAvailable() {
        return isNarrationAvailable;
    }

    public boolean isNarrationOn() {
        return isNarrationOn;
    }

    public boolean isPreviewContent() {
        return isPreviewContent;
    }

    public void setApiEndPointUrl(String apiEndPointUrl) {
        this.apiEndPointUrl = apiEndPointUrl;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    /**
     * Writes the isAutoPageFlipOn field even though the setter name has no "is" prefix; the other
     * boolean setters follow the same pattern.
     */
    public void setAutoPageFlipOn(boolean autoPageFlipOn) {
        isAutoPageFlipOn = autoPageFlipOn;
    }

    public void setBookCoverArtPath(String bookCoverArtPath) {
        this.bookCoverArtPath = bookCoverArtPath;
    }

    public void setBookDesc(String bookDesc) {
        this.bookDesc = bookDesc;
    }

    /**
     * Free text; this class enforces no fixed set of status values.
     */
    public void setBookDownloadStatus(String bookDownloadStatus) {
        this.bookDownloadStatus = bookDownloadStatus;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookLevel(String bookLevel) {
        this.bookLevel = bookLevel;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public void setContentPath(String contentPath) {
        this.contentPath = contentPath;
    }

    /**
     * No range check: any int is stored, including a negative one or one past totalPages.
     */
    public void setCurrentPageNumber(int currentPageNumber) {
        this.currentPageNumber = currentPageNumber;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    /**
     * Stored as given, with the same lack of range check as currentPageNumber.
     */
    public void setLastReadPage(int lastReadPage) {
        this.lastReadPage = lastReadPage;
    }

    public void setNarrationAvailable(boolean narrationAvailable) {
        isNarrationAvailable = narrationAvailable;
    }

    public void setNarrationOn(boolean narrationOn) {
        isNarrationOn = narrationOn;
    }

    public void setNarrator(String narrator) {
        this.narrator = narrator;
    }

    public void setPositionWithinTheTray(String positionWithinTheTray) {
        this.positionWithinTheTray = positionWithinTheTray;
    }

    /**
     * Does not change contentPath; the preview flag and the path are each set on their own.
     */
    public void setPreviewContent(boolean previewContent) {
        isPreviewContent = previewContent;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    public void setRecommendedForAge(String recommendedForAge) {
        this.recommendedForAge = recommendedForAge;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Not compared with lastReadPage or currentPageNumber; lowering it leaves those values as they
     * were.
     */
    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public void setTrayTitle(String trayTitle) {
        this.trayTitle = trayTitle;
    }
}
