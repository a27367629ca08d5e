package com.billing.core;

import com.billing.core.callback.BillingClientCallback;
import com.billing.core.util.ResultCallback;

import java.util.ArrayList;

/**
 * Single shared instance, created when the class loads; the private constructor prevents any
 * other.
 */
public class BillingManager {
    private boolean connected;
    private ArrayList<ResultCallback> listeners;
    /**
     * Starts null and nothing in this class assigns it, so getComponent can return null.
     */
    private BillingClientCallback component = null;

    private static BillingManager instance = new BillingManager();

    private BillingManager() {
        listeners = new ArrayList<>();
    }

    public static BillingManager getInstance() {
        return instance;
    }

    public BillingClientCallback getComponent() {
        return component;
    }

    public boolean isConnected() {
        return connected;
    }
}
