package com.amazon.device.iap.internal.b.g;

import com.amazon.device.iap.internal.b.e_2;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.RequestId;

import java.util.HashSet;
import java.util.Set;

/**
 * Request that reports the fulfillment result of a purchased SKU.
 */
public final class b_2 extends e_2
{
    /** The SKU of the item being fulfilled. */
    private final String a_5;

    /** The result of the fulfillment. */
    private final FulfillmentResult b;

    /**
     * Creates a new fulfillment request.
     *
     * @param requestId the request ID of the request
     * @param sku       the SKU of the item
     * @param result    the result of the fulfillment
     */
    public b_2(final RequestId requestId, final String sku,
               final FulfillmentResult result) {
        // The SKU is kept on its own and also wrapped in a one-element set, which is passed on
        // together with the result's string form.
        super(requestId);

        final Set<String> skuSet = new HashSet<String>();
        skuSet.add(sku);
        this.a_5 = sku;
        this.b = result;
        a(new a(this, skuSet, result.toString()));
    }

    @Override
    public void b() {
        // Only the FULFILLED and UNAVAILABLE results reach the lookup below; any other result
        // makes this method do nothing.
        if ((FulfillmentResult.FULFILLED == b) ||
            (FulfillmentResult.UNAVAILABLE == b)) {
            final String token = com.amazon.device.iap.internal.c.a.a()
                                  .c(a_5);
            // When the lookup keyed by the SKU yields null, neither the follow-up request nor the
            // second call keyed by the SKU is made.
            if (token != null) {
                new com.amazon.device.iap.internal.b.f.b_2(this, token).a_();

                com.amazon.device.iap.internal.c.a.a()
                 .a(a_5);
            }
        }
    }

    @Override
    public void a() {
        // Do nothing
    }
}
