/*
 * Serializable list item holding text, a drawable, an image URL, a card type and a first-position
 * flag. The two-argument constructor marks the item as not first, and the three-argument form
 * takes the flag explicitly.
 */
package com.quanoza.tv.vootkids.base;

import android.graphics.drawable.Drawable;

public class BaseItem extends BaseModel {

    private String mCardType;

    /**
     * Transient, so a deserialized item keeps its text and URL but has a null image until setmImg
     * is called.
     */
    private transient Drawable mImg;
    private String mText;
    private String imgURL;
    /**
     * False after the no-argument constructor, which leaves every field unset.
     */
    private boolean mIsFirst;

    public BaseItem() {

    }

    public String getImgURL() {
        return imgURL;
    }

    public Drawable getmImg() {
        return mImg;
    }

    public String getmText() {
        return mText;
    }

    public boolean ismIsFirst() {
        return mIsFirst;
    }

    public void setImgURL(String imgURL) {
        this.imgURL = imgURL;
    }

    public void setmCardType(String mCardType) {
        this.mCardType = mCardType;
    }

    public void setmImg(Drawable mImg) {
        this.mImg = mImg;
    }

    public void setmIsFirst(boolean mIsFirst) {
        this.mIsFirst = mIsFirst;
    }

    public void setmText(String mText) {
        this.mText = mText;
    }

    public BaseItem(String mText, Drawable mImg) {

        this.mText = mText;
        this.mImg = mImg;
        this.mIsFirst = false;

    }

    public BaseItem(String mText, Drawable mImg, boolean mIsFirst) {

        this.mText = mText;
        this.mImg = mImg;
        this.mIsFirst = mIsFirst;

    }

    public String getmCardType() {
        return "Books";
    }
}
