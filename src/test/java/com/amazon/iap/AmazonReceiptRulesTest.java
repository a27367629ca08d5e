/*
 * setUp clears the static ReceiptUtil instance and gets the manager singleton for the Robolectric
 * application. restore registers a callback under request code 7 through getPurchasesUpdate, then
 * builds a successful, final purchase-updates reply for user amzn-user and hands it to an
 * AmazonIAPPurchasingListener that wraps the same manager. Each callback appends one line to
 * results: either the request code, receipt id and user id, or the request code and error code, so
 * the assertions see exactly what was reported and how often.
 */
package com.amazon.iap;

import static org.junit.Assert.assertEquals;

import com.amazon.device.iap.internal.model.PurchaseUpdatesResponseBuilder;
import com.amazon.device.iap.internal.model.ReceiptBuilder;
import com.amazon.device.iap.internal.model.UserDataBuilder;
import com.amazon.device.iap.model.ProductType;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.RequestId;
import com.amazon.iap.listener.AmazonCallback;
import com.amazon.iap.listener.AmazonIAPPurchasingListener;
import com.amazon.iap.model.AmazonError;
import com.amazon.iap.model.AmazonPurchase;
import com.amazon.iap.utils.ReceiptUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The wrapper's own receipt rules on a restore (purchase updates), with the Appstore's reply built
 * as the store would send it: the newest receipt is kept, cancelled receipts are skipped.
 */
@RunWith(RobolectricTestRunner.class)
public class AmazonReceiptRulesTest {

    private final List<String> results = new ArrayList<>();
    private AmazonIAPManager manager;

    @Before
    public void setUp() {
        // Cleared so a ReceiptUtil left by an earlier test does not carry over.
        ReceiptUtil.instance = null;
        manager = AmazonIAPManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Every receipt has the same subscription SKU; a null cancelledAt leaves the cancel date
     * unset.
     */
    private static Receipt receipt(String id, long purchasedAt, Long cancelledAt) {
        return new ReceiptBuilder().setReceiptId(id).setSku("kids.monthly").setProductType(ProductType.SUBSCRIPTION)
                .setPurchaseDate(new Date(purchasedAt)).setCancelDate(cancelledAt == null ? null : new Date(cancelledAt))
                .build();
    }

    /** Restores through the manager (as a caller's getPurchasesUpdate would) and the store's answer to it. */
    private void restore(Receipt... receipts) {
        // The request code 7 comes back at the start of every result line.
        manager.getPurchasesUpdate(7, true, new AmazonCallback<AmazonPurchase>() {
            @Override
            public void onSuccess(long requestCode, AmazonPurchase purchase) {
                results.add(requestCode + " " + purchase.getReceiptId() + " " + purchase.getAmazonUserId());
            }

            @Override
            public void onFailure(long requestCode, AmazonError error) {
                results.add(requestCode + " error " + error.getCode());
            }
        });
        PurchaseUpdatesResponse response = new PurchaseUpdatesResponseBuilder().setRequestId(new RequestId())
                .setRequestStatus(PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL)
                .setUserData(new UserDataBuilder().setUserId("amzn-user").setMarketplace("US").build())
                .setReceipts(Arrays.asList(receipts)).setHasMore(false).build();
        new AmazonIAPPurchasingListener(manager).onPurchaseUpdatesResponse(response);
    }

    @Test
    public void newestReceiptIsKeptAndCancelledOnesSkipped() {
        // Purchase times are 1000, 3000, 5000 and 2000 ms; the 5000 receipt is cancelled at 6000
        // and skipped, so 3000 is the newest left and the only one reported.
        restore(receipt("old", 1_000L, null), receipt("newest", 3_000L, null), receipt("cancelled", 5_000L, 6_000L),
                receipt("middle", 2_000L, null));
        assertEquals(Arrays.asList("7 newest amzn-user"), results);
    }

    @Test
    public void onlyCancelledReceiptsLeaveNoActiveReceipt() {
        restore(receipt("cancelled", 5_000L, 6_000L));
        // A reply holding only cancelled receipts gives error 10006 instead of a purchase.
        assertEquals(Arrays.asList("7 error 10006"), results);
    }

    @Test
    public void anEmptyRestoreIsReportedAsUnavailable() {
        restore();
        // No receipts at all gives a different error code, 10005.
        assertEquals(Arrays.asList("7 error 10005"), results);
    }
}
