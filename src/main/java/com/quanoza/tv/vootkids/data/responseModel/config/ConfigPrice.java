/*
 * Pricing settings mapped by Gson: actual and offer prices as whole numbers, a plan type, a list
 * of per-screen captions and a flag for the go-free call to action. None of its fields carry
 * @Expose.
 */
package com.quanoza.tv.vootkids.data.responseModel.config;

import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.base.BaseModel;

import java.util.List;

public class ConfigPrice extends BaseModel {

    @SerializedName("actual")
    private int mActualPrice;

    @SerializedName("offer")
    private int mOfferPrice;

    @SerializedName("plan_type")
    private String mPlanType;

    @SerializedName("ft_screen_captions")
    private List<FTScreenCaption> vkFtScreenCaptionList;

    /**
     * Defaults to true through the field initializer, so the flag stays on when enable_gofree_CTA
     * is missing, as long as Gson builds the object through its no-argument constructor.
     */
    @SerializedName("enable_gofree_CTA")
    private boolean mEnableGoFree=true;

    public int getActualPrice() {
        return mActualPrice;
    }

    public int getOfferPrice() {
        return mOfferPrice;
    }

    public String getPlanType() {
        return mPlanType;
    }

    public List<FTScreenCaption> getVkFtScreenCaptionList() {
        return vkFtScreenCaptionList;
    }

    public boolean isEnableGoFree() {
        return mEnableGoFree;
    }

    public void setActualPrice(int mActualPrice) {
        this.mActualPrice = mActualPrice;
    }

    public void setOfferPrice(int mOfferPrice) {
        this.mOfferPrice = mOfferPrice;
    }

    public void setPlanType(String mPlanType) {
        this.mPlanType = mPlanType;
    }

    public void setVkFtScreenCaptionList(
            List<FTScreenCaption> vkFtScreenCaptionList) {
        this.vkFtScreenCaptionList = vkFtScreenCaptionList;
    }
}
