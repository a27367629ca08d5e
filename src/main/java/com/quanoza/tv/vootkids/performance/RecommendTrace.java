package com.quanoza.tv.vootkids.performance;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.quanoza.tv.vootkids.data.model.request.DataMonkRequest;

/**
 * Records a failed recommendation request as a Firebase Performance trace, the way the app records
 * its drm_error trace.
 */
public class RecommendTrace {

    public static void trackFailure(DataMonkRequest request, Throwable error) {
        Trace trace = FirebasePerformance.getInstance().newTrace("recommendation_error");
        trace.start();
        trace.putAttribute("error", String.valueOf(error.getMessage()));
        trace.stop();
    }
}
