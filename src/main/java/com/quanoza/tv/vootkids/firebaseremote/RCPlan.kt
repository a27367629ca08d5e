/*
 * Pairs a plan id with its label, both mutable non-null strings.
 */
package com.quanoza.tv.vootkids.firebaseremote

data class RCPlan(
    var id: String,
    var label: String
)
