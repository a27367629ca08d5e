/*
 * Holds the text for one preference row: a title, a subtitle, whether the row is chosen, and an
 * optional email-update string.
 */
package com.quanoza.tv.vootkids.data.model;

public class PreferanceText {


    private String mTitle,mSubtitle,mEmailUpdate;
    private boolean mIsPrefered;

    /**
     * Leaves mEmailUpdate null; use the four-argument constructor or setmEmailUpdate to supply it.
     */
    public PreferanceText(String mTitle, String mSubtitle, boolean mIsPrefered) {
        this.mTitle = mTitle;
        this.mSubtitle = mSubtitle;
        this.mIsPrefered = mIsPrefered;
    }

    public String getmEmailUpdate() {
        return mEmailUpdate;
    }

    public String getmSubtitle() {
        return mSubtitle;
    }

    public String getmTitle() {
        return mTitle;
    }

    public boolean ismIsPrefered() {
        return mIsPrefered;
    }

    public void setmEmailUpdate(String mEmailUpdate) {
        this.mEmailUpdate = mEmailUpdate;
    }

    public void setmIsPrefered(boolean mIsPrefered) {
        this.mIsPrefered = mIsPrefered;
    }

    public void setmSubtitle(String mSubtitle) {
        this.mSubtitle = mSubtitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    /**
     * Same as the three-argument constructor, plus the email-update string.
     */
    public PreferanceText(String title, String subtitle, boolean isPrefered, String emailUpdate) {
        mTitle = title;
        mSubtitle = subtitle;
        mIsPrefered = isPrefered;
        this.mEmailUpdate = emailUpdate;
    }
}
