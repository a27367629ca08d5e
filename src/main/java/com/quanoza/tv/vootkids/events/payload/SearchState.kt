/*
 * A payload pairing an integer index with a search query string.
 */
package com.quanoza.tv.vootkids.events.payload

class SearchState(var index: Int, var searchQuery: String)
