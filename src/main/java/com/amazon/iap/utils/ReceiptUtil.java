/*
 * Process-wide singleton that remembers the receipt with the latest purchase date among those
 * given to it. A caller seeds it with setLatestReceipt, feeds further receipts to
 * comparePurchaseDates, and reads the result with getLatestReceipt.
 */
package com.amazon.iap.utils;

import com.amazon.device.iap.model.Receipt;

public class ReceiptUtil {
	/*
	 * Singleton Instance
	 */
    public static ReceiptUtil instance;

    /**
     * Double-checked locking: the inner null check stops two threads that both passed the outer
     * check from each building an instance.
     */
    public static ReceiptUtil getInstance() {
        if (instance == null) {
            synchronized (ReceiptUtil.class) {
                if (instance == null) {
                    instance = new ReceiptUtil();
                }
            }
        }
        return instance;
    }

    /*
     * Variable for calculating the latest receipt
     */
    private Receipt latestReceipt;

    /**
     * Replaces the stored receipt only when one is already stored, the new receipt has a purchase
     * date, and that date is strictly later; a stored day 5 against a new day 7 swaps in the new
     * one, while day 5 or day 3 keeps the stored one, and nothing is stored while latestReceipt is
     * null.
     */
    public void comparePurchaseDates(Receipt receipt) {
        if(latestReceipt != null && receipt.getPurchaseDate() != null && !(receipt.getPurchaseDate() == null) &&
                latestReceipt.getPurchaseDate().compareTo(receipt.getPurchaseDate()) <= 0) {
            if(latestReceipt.getPurchaseDate().compareTo(receipt.getPurchaseDate()) < 0) {
                latestReceipt = receipt;
            } else if(latestReceipt.getPurchaseDate().compareTo(receipt.getPurchaseDate()) == 0) {
                // no operation
            }
        }
    }

    public Receipt getLatestReceipt() {
        return latestReceipt;
    }

    public void setLatestReceipt(Receipt latestReceipt) {
        this.latestReceipt = latestReceipt;
    }

}
