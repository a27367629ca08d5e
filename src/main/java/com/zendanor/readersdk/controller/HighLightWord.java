/*
 * Positions one overlay Button over a word on the displayed page image or images, sized and offset
 * to match how the pages are fitted to the device. setHighLightParams must run first for the
 * current page list. It computes the scale factor and the centring paddings that setHighLight then
 * applies to the word's page coordinates. removeHighLight only hides the button, so the same
 * button is reused for every word.
 */
package com.zendanor.readersdk.controller;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.zendanor.readersdk.model.config.Page;
import com.zendanor.readersdk.model.config.Word;

import java.util.List;

public class HighLightWord {
    private List<Page> currentPages;
    private Button highlightButton;
    private float bookAspectRatio;
    private int scaledLeftImageWidth;
    private float deviceWidth;
    private float deviceHeight;
    private float leftPadding;
    private float topPadding;
    private Context context;

    public HighLightWord(Context context, Button highlightButton, float deviceWidth, float deviceHeight) {
        this.context = context;
        this.highlightButton = highlightButton;
        this.deviceWidth = deviceWidth;
        this.deviceHeight = deviceHeight;
    }

    /**
     * True when two pages are shown side by side; currentPages must already be set by
     * setHighLightParams.
     */
    private boolean isDoublePage() {
        return currentPages.size()>1;
    }

    private void setHighLight(int width,int height,int x,int y,Word word) {
        RelativeLayout.LayoutParams highlightLayout = new RelativeLayout.LayoutParams(width, height);
        highlightLayout.setMargins(x, y, 0, 0);
        highlightLayout.leftMargin = x;
        highlightLayout.topMargin = y;
        if(!TextUtils.isEmpty(word.getHighlightColor())) {
            // Strips a 0x prefix and adds #, so 0xRRGGBB becomes #RRGGBB for Color.parseColor; an
            // empty colour keeps the previous background.
            int hColor = Color.parseColor("#" + word.getHighlightColor().replace("0x",""));
            highlightButton.setBackgroundColor(hColor);
        }
        highlightButton.setAlpha(word.getHighlightAlpha());
        highlightButton.setVisibility(View.VISIBLE);

        highlightButton.setLayoutParams(highlightLayout);
    }
    public void removeHighLight() {
        highlightButton.setVisibility(View.GONE);
    }

    public void setHighLight(Word word,int pageNumber) {
        // Scales the word's page coordinates to screen pixels, truncating to int.
        int width = (int) (word.getWidth() * bookAspectRatio);
        int height = (int) (word.getHeight() * bookAspectRatio);

        int x = (int) (word.getStartX() * bookAspectRatio);
        int y = (int) (word.getStartY() * bookAspectRatio);

        y = (int) (y + topPadding);
        if (isDoublePage()) {
            // words on the right-hand page are shifted past the left page
            if (pageNumber == currentPages.get(1).getPageNumber()) {
                // With the example under setHighLightParams, a word at startX 100 on the right
                // page becomes 135, plus 150 padding, plus 810 left page width, giving x 1095.
                x = (int) (x + leftPadding + scaledLeftImageWidth);
            } else {
                x = (int) (x + leftPadding);
            }

        } else {
            x = (int) (x + leftPadding);
        }

        setHighLight(width,height,x,y,word);
    }

    /**
     * Fits the first page's size, doubled in width for two pages, inside the device by the smaller
     * ratio, then centres it. Example: device 1920x1080 with two 600x800 pages gives total width
     * 1200, ratios 1.6 and 1.35, and scale 1.35. The scaled size is then 1620x1080, with
     * leftPadding 150, topPadding 0 and a left page width of 810.
     */
    public void setHighLightParams(List<Page> currentPages) {
        this.currentPages = currentPages;

        float imageHeight;
        float imageWidth;

        leftPadding = 0;
        topPadding = 0;

        imageHeight = currentPages.get(0).getHeight();
        imageWidth = currentPages.get(0).getWidth();

        // When both sizes are zero, returns with paddings at zero and the previous scale kept.
        if (0 == imageHeight && 0 == imageWidth) {
            return;
        }

        float totalImageWidth = imageWidth;

        if (isDoublePage()) {
            totalImageWidth = 2 * imageWidth;
        }

        float widthRatio = deviceWidth / totalImageWidth;
        float heightRatio = deviceHeight / imageHeight;

        float bestRatio = Math.min(widthRatio, heightRatio);

        float scaledImageHeight = imageHeight * bestRatio;
        float scaledImageWidth = totalImageWidth * bestRatio;

        this.bookAspectRatio = bestRatio;

        // Width of one scaled page, added to x for words on the right-hand page.
        scaledLeftImageWidth = (int) (imageWidth * bestRatio);

        if (scaledImageWidth < deviceWidth) {
            leftPadding = (deviceWidth - scaledImageWidth) / 2;
        }
        if (scaledImageHeight < deviceHeight) {
            topPadding = (deviceHeight - scaledImageHeight) / 2;
        }
    }


}
