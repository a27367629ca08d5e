/*
 * Holds one purchase record built from the Amazon IAP SDK's Receipt and UserData, copying the
 * receipt id, SKU, product type and user id into mutable fields that the setters can also fill
 * directly.
 */
package com.amazon.iap.model;

import com.amazon.device.iap.model.ProductType;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserData;

public class AmazonPurchase {

    private String amazonUserId;
    private ProductType productType;
    private String receiptId;
    private String sku;

    public String getAmazonUserId() {
        return amazonUserId;
    }

    public ProductType getProductType() {
        return productType;
    }

    public String getReceiptId() {
        return receiptId;
    }

    public String getSku() {
        return sku;
    }

    public void setAmazonUserId(String amazonUserId) {
        this.amazonUserId = amazonUserId;
    }

    public void setProductType(ProductType productType) {
        this.productType = productType;
    }

    public void setReceiptId(String receiptId) {
        this.receiptId = receiptId;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public AmazonPurchase() {}

    /**
     * Either argument may be null: a null receipt leaves receiptId, sku and productType null, and
     * a null userData leaves amazonUserId null, so readers must null-check the getters.
     */
    public AmazonPurchase(Receipt receipt, UserData userData) {

        if(receipt != null) {
            this.receiptId = receipt.getReceiptId();
            this.sku = receipt.getSku();
            this.productType = receipt.getProductType();
        }

        if(userData != null)
            this.amazonUserId = userData.getUserId();
    }

}
