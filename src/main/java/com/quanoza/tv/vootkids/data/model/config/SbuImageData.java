/*
 * Plain holder of a CSS string and an int opacity. Opacity has no range check and stays 0 when it
 * is never set.
 */
package com.quanoza.tv.vootkids.data.model.config;

public class SbuImageData {
    private String CSS;

    private int opacity;

    public String getCSS() {
        return CSS;
    }

    public int getOpacity() {
        return opacity;
    }

    public void setCSS(String CSS) {
        this.CSS = CSS;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }
}
