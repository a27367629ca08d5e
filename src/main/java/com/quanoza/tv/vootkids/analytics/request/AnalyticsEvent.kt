/*
 * Base type with no members, extended by analytics request events such as DatamonkLoginEvent.
 */
package com.quanoza.tv.vootkids.analytics.request

abstract class AnalyticsEvent
