/*
 * Holds a page's size and offset; the setters store values unchanged, with no checks or derived
 * fields.
 */
package com.zendanor.readersdk.pageFlip.flip;

/**
 * Size and position on screen of one flip page, in pixels.
 */
public class FlipPage {

    private int width;
    private int height;
    /**
     * Left and top are floats while width and height are ints, so positions can fall between whole
     * pixels.
     */
    private float left;
    private float top;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getLeft() {
        return left;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public float getTop() {
        return top;
    }

    public void setTop(float top) {
        this.top = top;
    }
}
