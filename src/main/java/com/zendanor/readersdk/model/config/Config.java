/*
 * Top-level description of a book: its id, an integer format code, its BookConfig settings and an
 * ordered list of Page objects.
 */
package com.zendanor.readersdk.model.config;

import java.util.ArrayList;
import java.util.List;

public class Config {

    private BookConfig bookConfig;
    private int bookFormat;
    private String bookId;
    /**
     * Starts as an empty list, so getPages is non-null until setPages(null); getPages returns this
     * same list, so a caller's edits change the config.
     */
    private List<Page> pages = new ArrayList<>();
    
    public BookConfig getBookConfig() {
        return bookConfig;
    }
    
    public int getBookFormat() {
        return bookFormat;
    }
    
    public String getBookId() {
        return bookId;
    }
    
    public List<Page> getPages() {
        return pages;
    }
    
    public void setBookConfig(BookConfig bookConfig) {
        this.bookConfig = bookConfig;
    }
    
    public void setBookFormat(int bookFormat) {
        this.bookFormat = bookFormat;
    }
    
    public void setBookId(String bookId) {
        this.bookId = bookId;
    }
    
    public void setPages(List<Page> pages) {
        this.pages = pages;
    }
}
