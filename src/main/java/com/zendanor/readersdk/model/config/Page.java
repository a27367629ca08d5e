/*
 * Describes one page: image, thumbnail and audio references held as strings, a width and height,
 * an auto-flip delay, its page number, the sentences on it and a page-level highlight color and
 * alpha. Values are only stored and returned; nothing checks that the size matches the image or
 * that sentences fit the page.
 */
package com.zendanor.readersdk.model.config;

import java.util.ArrayList;
import java.util.List;

public class Page {

    private String audio;
    private int autoFlipDelay;
    private String image;
    /**
     * Stored separately from the page's index in Config's list; nothing here keeps the two in
     * step.
     */
    private int pageNumber;
    /**
     * Non-null by default; getSentences hands back this live list and setSentences stores the
     * given reference as is.
     */
    private List<Sentence> sentences = new ArrayList<>();
    private String thumbnailImage;
    private int width;
    private int height;
    private String highlightColor;
    /**
     * Note the capital L: the accessors are getHighLightAlpha and setHighLightAlpha, unlike
     * getHighlightAlpha on Sentence and Word.
     */
    private float highLightAlpha;
    
    public String getAudio() {
        return audio;
    }
    
    public int getAutoFlipDelay() {
        return autoFlipDelay;
    }
    
    public String getImage() {
        return image;
    }
    
    public int getPageNumber() {
        return pageNumber;
    }
    
    public List<Sentence> getSentences() {
        return sentences;
    }
    
    public String getThumbnailImage() {
        return thumbnailImage;
    }
    
    public int getWidth() {
        return width;
    }
    
    public int getHeight() {
        return height;
    }
    
    public void setAudio(String audio) {
        this.audio = audio;
    }
    
    public void setAutoFlipDelay(int autoFlipDelay) {
        this.autoFlipDelay = autoFlipDelay;
    }
    
    public void setImage(String image) {
        this.image = image;
    }
    
    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }
    
    public void setSentences(List<Sentence> sentences) {
        this.sentences = sentences;
    }
    
    public void setThumbnailImage(String thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }
    
    public void setWidth(int width) {
        this.width = width;
    }
    
    public void setHeight(int height) {
        this.height = height;
    }

    public float getHighLightAlpha() {
        return highLightAlpha;
    }

    public String getHighlightColor() {
        return highlightColor;
    }

    public void setHighLightAlpha(float highLightAlpha) {
        this.highLightAlpha = highLightAlpha;
    }

    public void setHighlightColor(String highlightColor) {
        this.highlightColor = highlightColor;
    }

}
