/*
 * Request details bundling a user id, package name, receipt and subscription ids, status and type
 * strings, plus Device and Platform objects from the createOrder request model. None of the fields
 * carries @Expose, so a Gson built with excludeFieldsWithoutExposeAnnotation skips every one of
 * them; a default Gson writes them under the @SerializedName keys.
 */
package com.billing.core.model.request;

import com.billing.core.model.createOrder.request.Device;
import com.billing.core.model.createOrder.request.Platform;
import com.google.gson.annotations.SerializedName;

public class Details{

    @SerializedName("amazonUserId")
    private String amazonUserId;

    @SerializedName("packageName")
    private String packageName;

    /**
     * Device and Platform are serialized as nested JSON objects through Gson's reflection.
     */
    @SerializedName("device")
    private Device device;

    @SerializedName("status")
    private String status;

    @SerializedName("receiptId")
    private String receiptId;

    @SerializedName("subscriptionId")
    private String subscriptionId;

    /**
     * type and status are free strings; no allowed values are checked here.
     */
    @SerializedName("type")
    private String type;

    @SerializedName("platform")
    private Platform platform;

    public String getAmazonUserId(){
        return amazonUserId;
    }

    public Device getDevice(){
        return device;
    }

    public String getPackageName() {
        return packageName;
    }

    public Platform getPlatform(){
        return platform;
    }

    public String getReceiptId(){
        return receiptId;
    }

    public String getStatus(){
        return status;
    }

    public String getSubscriptionId(){
        return subscriptionId;
    }

    public String getType(){
        return type;
    }

    public void setAmazonUserId(String amazonUserId){
        this.amazonUserId=amazonUserId;
    }

    public void setDevice(Device device){
        this.device=device;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPlatform(Platform platform){
        this.platform=platform;
    }

    public void setReceiptId(String receiptId){
        this.receiptId=receiptId;
    }

    public void setStatus(String status){
        this.status=status;
    }

    public void setSubscriptionId(String subscriptionId){
        this.subscriptionId=subscriptionId;
    }

    public void setType(String type){
        this.type=type;
    }
}
