/*
 * Translates PurchasingService responses into calls on the Callback interface, with one handler
 * for each response type. Each handler logs the response and switches on its request status. A
 * successful status passes the extracted data (unavailable SKUs, a receipt, or a user ID) to the
 * callback. FAILED and NOT_SUPPORTED become fixed failure messages, and any other status is
 * ignored. Purchase updates arrive in pages: receipts from each page are folded into the shared
 * ReceiptUtil instance and the next page is requested, and only after the last page is the single
 * latest receipt handed on. Each handler wraps its whole body in a catch of Throwable, so
 * exceptions are logged instead of propagating out of the listener.
 */
package com.amazon.iap.listener;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserData;
import com.amazon.device.iap.model.UserDataResponse;
import com.amazon.iap.utils.LogUtil;
import com.amazon.iap.utils.ReceiptUtil;

import java.util.List;
import java.util.Set;

/**
 * AmazonIAPPurchasingListener is a purchasing listener designed to work with the PurchasingService.
 * It forwards the results of PurchasingService calls to a {@link Callback}.
 */
public class AmazonIAPPurchasingListener implements PurchasingListener {
    // Receives the results of the PurchasingService calls
    private final Callback mCallback;

    /**
     * The callback may be null. Each handler then still logs, but forwards nothing.
     */
    public AmazonIAPPurchasingListener(final Callback callback) {
        mCallback = callback;
    }

    /**
     * {@inheritDoc}
     * onProductDataResponse is called when the client calls PurchasingService.getProductData(Set)
     *
     * Use the productDataResponse.getRequestStatus() method to determine if the API call succeeded
     * successfully, and if so, report the unavailable SKUs to the callback.
     *
     * @param productDataResponse
     *            Response from Amazon App Store with new Product Request Status and Product Data
     */
    @Override
    public void onProductDataResponse(final ProductDataResponse productDataResponse) {
        // Any Throwable raised while handling is caught below and logged, so the service's
        // dispatch never sees it.
        try {
            LogUtil.print("onProductDataResponse >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            if (productDataResponse != null) {
                // Verify that the call to getProductData was successful
                final ProductDataResponse.RequestStatus status = productDataResponse.getRequestStatus();
                LogUtil.print("requestStatus= " + status);

                // A null status produces no callback, so the caller receives no answer for this
                // request.
                if (status != null) {
                    switch (status) {
                        case SUCCESSFUL:
                            // The request succeeded, so handle the response.
                            LogUtil.print("onProductDataResponse: successful.  The item data map in this response includes the valid SKUs");
                            // Only the unavailable SKUs are forwarded. The product data for valid
                            // SKUs in the response is not used here.
                            final Set<String> unavailableSkus = productDataResponse.getUnavailableSkus();
                            LogUtil.print("onProductDataResponse: " + unavailableSkus.size() + " unavailable skus");
                            if (mCallback != null) {
                                mCallback.onUnavailableSkus(unavailableSkus);
                            }
                            break;

                        // FAILED and NOT_SUPPORTED produce the same message, which the manager
                        // reports as error 10001, so the callback cannot tell them apart.
                        case FAILED:
                        case NOT_SUPPORTED:
                            LogUtil.print("onProductDataResponse: failed, should retry request");
                            if (mCallback != null) {
                                mCallback.onProductDataFailed("Fetch SKU Failed");
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (Throwable tr) {
            LogUtil.printError(tr.getMessage(), tr);
        }
    }

    /**
     * {@inheritDoc}
     * onPurchaseResponse is called when the client calls PurchasingService.purchase(String) API
     *
     * Use the purchaseResponse.getRequestStatus() to determine the result of the purchase
     *
     * @param purchaseResponse Response from App Store with Purchase Request Status and Receipt
     */
    @Override
    public void onPurchaseResponse(final PurchaseResponse purchaseResponse) {
        try {
            LogUtil.print("onPurchaseResponse >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            if (purchaseResponse != null) {
                final PurchaseResponse.RequestStatus status = purchaseResponse.getRequestStatus();
                LogUtil.print("requestStatus= " + status);
                LogUtil.print("requestId= " + purchaseResponse.getRequestId());

                // User data is logged here and, on success, forwarded together with the receipt.
                final UserData userData = purchaseResponse.getUserData();
                if (userData != null) {
                    LogUtil.print("userId= " + userData.getUserId());
                }

                switch (status) {
                    case SUCCESSFUL:
                        // The receipt may be null even on success. handleReceipt then takes its
                        // no-receipt branch, which the manager reports as error 10006.
                        final Receipt receipt = purchaseResponse.getReceipt();
                        if (receipt != null) {
                            LogUtil.print("receipt json=" + receipt.toJSON());
                        }
                        // Without a request ID, a successful purchase is logged but not forwarded,
                        // and no callback runs.
                        if (mCallback != null && purchaseResponse.getRequestId() != null) {
                            mCallback.handleReceipt(purchaseResponse.getRequestId().toString(), receipt, userData);
                        }
                        break;
                    // Forwarded as onItemAlreadyPurchased, which the manager turns into error
                    // 10002.
                    case ALREADY_PURCHASED:
                        LogUtil.print("onPurchaseResponse: already purchased");
                        if (mCallback != null) {
                            mCallback.onItemAlreadyPurchased("Already Purchased");
                        }
                        break;
                    case INVALID_SKU:
                        LogUtil.print("onPurchaseResponse: invalid SKU!");
                        if (mCallback != null) {
                            mCallback.invalidSKU("Invalid SKU");
                        }
                        break;
                    // Both statuses report "Purchase Failed", which the manager maps to error
                    // 10004.
                    case FAILED:
                    case NOT_SUPPORTED:
                        LogUtil.print("onPurchaseResponse: failed");
                        if (mCallback != null) {
                            mCallback.purchaseFailed("Purchase Failed");
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (Throwable tr) {
            LogUtil.printError(tr.getMessage(), tr);
        }
    }

    /**
     * {@inheritDoc}
     * Collects the latest non-canceled receipt across all pages of purchase updates
     * and passes it to the callback.
     *
     * @param purchaseUpdatesResponse Response from App Store with Receipts to restore and Purchase
     *            Update Request Status
     */
    @Override
    public void onPurchaseUpdatesResponse(final PurchaseUpdatesResponse purchaseUpdatesResponse) {
        try {
            LogUtil.print("onPurchaseUpdatesResponse >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            if (purchaseUpdatesResponse != null) {
                final PurchaseUpdatesResponse.RequestStatus status = purchaseUpdatesResponse.getRequestStatus();
                LogUtil.print("requestStatus= " + status);
                LogUtil.print("requestId= " + purchaseUpdatesResponse.getRequestId());

                final UserData userData = purchaseUpdatesResponse.getUserData();
                if (userData != null) {
                    LogUtil.print("userId= " + userData.getUserId());
                }

                // Only SUCCESSFUL touches ReceiptUtil. The failure statuses report directly and
                // leave any stored receipt as it is.
                switch (status) {
                    case SUCCESSFUL:
                        if (mCallback != null) {
                            final List<Receipt> receipts = purchaseUpdatesResponse.getReceipts();
                            // A null or empty receipt list on any page reports "not available",
                            // even when an earlier page already stored a receipt, and no further
                            // page is requested.
                            if (receipts == null || receipts.isEmpty()) {
                                mCallback.purchaseUpdatesNotAvailable("Purchase updates not available");
                            } else {
                                for (Receipt receipt : receipts) {
                                    LogUtil.print("receipt json= " + receipt.toJSON());
                                    // Canceled receipts are skipped, and so is every receipt when
                                    // the response has no request ID. Only active receipts compete
                                    // to become the latest.
                                    if (purchaseUpdatesResponse.getRequestId() == null || receipt.isCanceled()) {
                                        continue;
                                    }

                                    // The first active receipt seeds the latest receipt held by
                                    // the ReceiptUtil singleton, and later ones go to
                                    // comparePurchaseDates. Nothing here clears that state, so it
                                    // carries over from page to page. For example, one active
                                    // receipt on page one and two on page two are all weighed
                                    // against the same stored value.
                                    if (ReceiptUtil.getInstance().getLatestReceipt() == null) {
                                        ReceiptUtil.getInstance().setLatestReceipt(receipt);
                                    } else {
                                        ReceiptUtil.getInstance().comparePurchaseDates(receipt);
                                    }
                                }

                                // When more pages remain, the next page is requested with reset
                                // false and this call returns without a callback. This handler
                                // runs again for that page, and the result is reported only on the
                                // final page.
                                if (purchaseUpdatesResponse.hasMore()) {
                                    PurchasingService.getPurchaseUpdates(false);
                                } else {
                                    // The stored latest receipt is still null if every receipt on
                                    // every page was skipped and nothing was stored before. The
                                    // manager then reports error 10006.
                                    mCallback.handleReceipt(purchaseUpdatesResponse.getRequestId().toString(),
                                            ReceiptUtil.getInstance().getLatestReceipt(), userData);
                                }
                            }
                        }
                        break;

                    // Uses the same message as an empty receipt list, so the manager reports error
                    // 10005 for both cases.
                    case FAILED:
                    case NOT_SUPPORTED:
                        LogUtil.print("onPurchaseUpdatesResponse: failed, should retry request");
                        if (mCallback != null) {
                            mCallback.purchaseUpdatesNotAvailable("Purchase updates not available");
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (Throwable tr) {
            LogUtil.printError(tr.getMessage(), tr);
        }
    }

    @Override
    public void onUserDataResponse(final UserDataResponse response) {
        try {
            LogUtil.print("onUserDataResponse >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            if (response != null) {
                LogUtil.print("requestId= " + response.getRequestId());

                final UserDataResponse.RequestStatus status = response.getRequestStatus();
                LogUtil.print("requestStatus= " + status);
                if (status != null) {
                    switch (status) {
                        case SUCCESSFUL:
                            // A successful response without user data sends no callback.
                            if (response.getUserData() != null) {
                                LogUtil.print("userId= " + response.getUserData().getUserId());
                                LogUtil.print("marketplace= " + response.getUserData().getMarketplace());

                                if (mCallback != null) {
                                    // Only the user ID is forwarded. The marketplace is only
                                    // logged.
                                    mCallback.onUserDataResponse(response.getUserData().getUserId());
                                }
                            }
                            break;

                        case FAILED:
                        case NOT_SUPPORTED:
                            // Both FAILED and NOT_SUPPORTED become onUserDataResponseFailed, which
                            // the manager reports as error 10000.
                            LogUtil.print("onUserDataResponse: failed, should retry request");
                            if (mCallback != null) {
                                mCallback.onUserDataResponseFailed("Fetch UserId failed");
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (Throwable tr) {
            LogUtil.printError(tr.getMessage(), tr);
        }
    }

    /**
     * Receives the outcome of each handler above. AmazonIAPManager implements it and turns each
     * method into an AmazonCallback success or an error with a fixed code.
     */
    public interface Callback {
        void handleReceipt(String requestId, Receipt receipt, UserData userData);
        void purchaseUpdatesNotAvailable(String message);
        void onUnavailableSkus(Set<String> unavailableSkus);
        void onProductDataFailed(String message);
        void invalidSKU(String message);
        void onItemAlreadyPurchased(String message);
        void purchaseFailed(String message);
        void onUserDataResponse(String userId);
        void onUserDataResponseFailed(String message);
    }
}
