/*
 * Wraps a mutable, non-null list of plans under property best_plans.
 */
package com.quanoza.tv.vootkids.firebaseremote

data class RCBestPlans(
    var best_plans: ArrayList<RCPlan>
)
