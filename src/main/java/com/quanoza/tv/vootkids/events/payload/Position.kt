/*
 * A payload holding a single mutable integer position.
 */
package com.quanoza.tv.vootkids.events.payload

class Position(var position: Int)
