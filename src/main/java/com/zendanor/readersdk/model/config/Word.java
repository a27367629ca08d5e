/*
 * Places one word on a page: its label, a box given by a start point plus width and height, a time
 * value and the word's own highlight color and alpha, all stored without checks.
 */
package com.zendanor.readersdk.model.config;

public class Word {

    private String label;
    /**
     * The box spans startX to startX + width and startY to startY + height; e.g. startX 40 with
     * width 60 covers 40 to 100.
     */
    private int startX;
    private int startY;
    private int width;
    private int height;
    private int time;
    /**
     * Null unless set; Page keeps its own color too, and nothing here chooses between them.
     */
    private String highlightColor;
    private float highlightAlpha;
    
    public int getHeight() {
        return height;
    }
    
    public float getHighlightAlpha() {
        return highlightAlpha;
    }

    public String getHighlightColor() {
        return highlightColor;
    }

    public String getLabel() {
        return label;
    }

    public int getStartX() {
        return startX;
    }

    public int getStartY() {
        return startY;
    }

    public int getTime() {
        return time;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setHighlightAlpha(float highlightAlpha) {
        this.highlightAlpha = highlightAlpha;
    }

    public void setHighlightColor(String highlightColor) {
        this.highlightColor = highlightColor;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setStartX(int startX) {
        this.startX = startX;
    }

    public void setStartY(int startY) {
        this.startY = startY;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setWidth(int width) {
        this.width = width;
    }

}
