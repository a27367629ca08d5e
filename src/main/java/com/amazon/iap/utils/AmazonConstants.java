/*
 * Seven implicitly public static final error codes, 10000 through 10006, for user-data,
 * product-data, purchase, purchase-update and receipt failures.
 */
package com.amazon.iap.utils;

public interface AmazonConstants {

    int ERROR_USER_DATA_FAILED = 10000;
    int ERROR_PRODUCT_DATA_FAILED = 10001;
    int ERROR_ALREADY_PURCHASED = 10002;
    int ERROR_INVALID_SKU = 10003;
    int ERROR_PURCHASE_FAILED = 10004;
    int ERROR_PURCHASE_UPDATES_NOT_AVAILABLE = 10005;
    int ERROR_RECEIPT_IS_EMPTY = 10006;

}
