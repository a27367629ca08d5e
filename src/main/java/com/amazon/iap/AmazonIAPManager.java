/*
 * Wraps PurchasingService in a singleton that turns its asynchronous responses into AmazonCallback
 * results tagged with a caller-supplied request code. Each public request method stores its
 * request code and callback in shared fields, then starts a PurchasingService call. The
 * AmazonIAPPurchasingListener registered at construction later calls the Callback methods here,
 * which report success or an AmazonError through whatever callback is stored at that moment. Every
 * request overwrites those two fields, so a response that arrives after a newer request has
 * started is reported with the newer request's code and callback.
 */
package com.amazon.iap;

import android.content.Context;
import android.text.TextUtils;

import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserData;
import com.amazon.iap.listener.AmazonCallback;
import com.amazon.iap.listener.AmazonIAPPurchasingListener;
import com.amazon.iap.model.AmazonError;
import com.amazon.iap.model.AmazonPurchase;
import com.amazon.iap.utils.LogUtil;

import java.util.Set;

public class AmazonIAPManager implements AmazonIAPPurchasingListener.Callback {
    private static AmazonIAPManager sInstance;
    /**
     * Callback and request code of the most recent request. Every listener response is delivered
     * to them, and nothing here clears them after delivery.
     */
    private AmazonCallback mPurchaseCallback;
    private long mRequestCode = 0;

    private AmazonIAPManager(Context context) {
        setupIAP(context);
    }

    /**
     * Only the first caller's Context is used, because the constructor registers the listener.
     * Later calls return the same instance whatever Context they pass.
     */
    public static AmazonIAPManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AmazonIAPManager.class) {
                if (sInstance == null) {
                    sInstance = new AmazonIAPManager(context);
                }
            }
        }

        return sInstance;
    }

    /**
     * A canceled receipt is marked UNAVAILABLE through grantSubscriptionPurchase and reported as
     * error 10005. Any other receipt is wrapped with the user data in an AmazonPurchase and
     * reported as success. Exceptions thrown by the callback are logged, not rethrown.
     */
    private void handleSubscriptionPurchase(Receipt latestReceipt, UserData userData) {
        try {
            if (mPurchaseCallback != null) {
                if (latestReceipt != null && latestReceipt.isCanceled()) {
                    grantSubscriptionPurchase(latestReceipt.getReceiptId(), false);
                    mPurchaseCallback.onFailure(mRequestCode, new AmazonError(10005,
                            "Purchase not available"));
                } else {
                    mPurchaseCallback.onSuccess(mRequestCode, new AmazonPurchase(latestReceipt, userData));
                }
            }
        } catch (Throwable tr) {
            LogUtil.printError(tr.getMessage(), tr);
        }
    }

    public void enableDebugMode(boolean enableDebug) {
        LogUtil.isDebugMode = enableDebug;
    }

    public void getPurchasesUpdate(long requestCode, boolean reset, AmazonCallback<AmazonPurchase> callback) {
        LogUtil.print("getPurchasesUpdate reset= " + reset);
        mRequestCode = requestCode;
        mPurchaseCallback = callback;
        // The listener requests any further pages itself and reports only once, after the last
        // page.
        PurchasingService.getPurchaseUpdates(reset);
    }

    public void getUnavailableSkus(long requestCode, final Set<String> skuSet,
                                   AmazonCallback<Set<String>> callback) {
        LogUtil.print("getProductData");
        mRequestCode = requestCode;
        mPurchaseCallback = callback;

        // A null or empty set fails at once, synchronously, as error 10001, and the service is not
        // contacted.
        if(skuSet == null || skuSet.isEmpty()) {
            onProductDataFailed("Empty SKU List");
        } else {
            PurchasingService.getProductData(skuSet);
        }
    }

    public void getUserData(long requestCode, AmazonCallback<String> callback) {
        LogUtil.print("getUserData");
        mRequestCode = requestCode;
        mPurchaseCallback = callback;
        PurchasingService.getUserData();
    }

    /**
     * Sends FULFILLED when isGranted is true and UNAVAILABLE otherwise. A null or empty receipt ID
     * is ignored and nothing is sent.
     */
    public void grantSubscriptionPurchase(String receiptId, boolean isGranted) {
        if (!TextUtils.isEmpty(receiptId)) {
            PurchasingService.notifyFulfillment(receiptId, isGranted ? FulfillmentResult.FULFILLED : FulfillmentResult.UNAVAILABLE);
        }
    }

    @Override
    public void handleReceipt(String requestId, Receipt receipt, UserData userData) {
        // Only SUBSCRIPTION receipts are reported. Receipts of any other product type produce no
        // callback at all.
        if (receipt != null) {
            switch (receipt.getProductType()) {
                case SUBSCRIPTION:
                    handleSubscriptionPurchase(receipt, userData);
                    break;
            }
        } else {
            // A null receipt, for example from a purchase-updates query where every receipt was
            // skipped, is reported as error 10006.
            mPurchaseCallback.onFailure(mRequestCode, new AmazonError(10006,
                    "Active Receipt Not available"));
        }
    }

    /**
     * Each failure handler maps to a fixed code: 10000 user data, 10001 product data, 10002
     * already purchased, 10003 invalid SKU, 10004 purchase failed, 10005 purchase updates. Each
     * does nothing if no callback is stored.
     */
    @Override
    public void invalidSKU(String message) {
        if (mPurchaseCallback != null) {
            mPurchaseCallback.onFailure(mRequestCode, new AmazonError(10003,
                    message));
        }
    }

    @Override
    public void onItemAlreadyPurchased(String message) {
        if (mPurchaseCallback != null) {
            mPurchaseCallback.onFailure(mRequestCode, new AmazonError(10002,
                    message));
        }
    }

    @Override
    public void onProductDataFailed(String message) {
        if (mPurchaseCallback != null) {
            mPurchaseCallback.onFailure(mRequestCode, new AmazonError(10001,
                    message));
        }
    }

    @Override
    public void onUnavailableSkus(Set<String> unavailableSkus) {
        if (mPurchaseCallback != null) {
            mPurchaseCallback.onSuccess(mRequestCode, unavailableSkus);
        }
    }

    @Override
    public void onUserDataResponse(String userId) {
        if (mPurchaseCallback != null) {
            mPurchaseCallback.onSuccess(mRequestCode, userId);
        }
    }

    @Override
    public void onUserDataResponseFailed(String message) {
        if (mPurchaseCallback != null) {
            mPurchaseCallback.onFailure(mRequestCode, new AmazonError(10000,
                    message));
        }
    }

    @Override
    public void purchaseFailed(String message) {
        if (mPurchaseCallback != null) {
            mPurchaseCallback.onFailure(mRequestCode, new AmazonError(10004,
                    message));
        }
    }

    public void purchaseSubscription(long requestCode, String productId, AmazonCallback<AmazonPurchase> callback) {
        LogUtil.print("purchaseSubscription sku= " + productId);
        mRequestCode = requestCode;
        mPurchaseCallback = callback;
        // A null or empty product ID fails synchronously through invalidSKU as error 10003, and
        // purchase is not called.
        if (!TextUtils.isEmpty(productId)) {
            PurchasingService.purchase(productId);
        } else {
            invalidSKU("Invalid SKU");
        }
    }

    /**
     * Shares code 10005 with the canceled-subscription case in handleSubscriptionPurchase, so
     * callers cannot tell the two apart by code alone.
     */
    @Override
    public void purchaseUpdatesNotAvailable(String message) {
        if (mPurchaseCallback != null) {
            mPurchaseCallback.onFailure(mRequestCode, new AmazonError(10005,
                    message));
        }
    }

    /**
     * Public, so calling it again passes a second listener, also forwarding to this instance, to
     * registerListener.
     */
    public void setupIAP(Context context) {
        LogUtil.print("setupAmazonIAP");
        PurchasingService.registerListener(context, new AmazonIAPPurchasingListener(this));
    }
}
