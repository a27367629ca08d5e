/*
 * A payload class with no fields, so an instance carries no data beyond its type.
 */
package com.quanoza.tv.vootkids.events.payload

class EmptyState
