package com.billing.core;

import com.billing.core.callback.BillingClientCallback;
import com.billing.core.model.BillingConfig;
import com.billing.core.util.ResultCallback;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Single shared instance, created when the class loads; the private constructor prevents any
 * other.
 */
public class BillingManager {
    private boolean connected;
    private ArrayList<ResultCallback> listeners;
    /**
     * Starts null until init; each BillingClient built before init throws NullPointerException.
     */
    private BillingClientCallback component = null;

    private static BillingManager instance = new BillingManager();

    private BillingManager() {
        listeners = new ArrayList<>();
    }

    public static BillingManager getInstance() {
        return instance;
    }

    /** Joins the component: every BillingClient made after this gets a service on config's base URL and the config. */
    public void init(BillingConfig config) {
        BillingApiService service = new Retrofit.Builder().baseUrl(config.getBaseURL())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(BillingApiService.class);
        component = client -> {
            client.setApiService(service);
            client.setConfig(config);
        };
        connected = true;
    }

    public BillingClientCallback getComponent() {
        return component;
    }

    public boolean isConnected() {
        return connected;
    }
}
