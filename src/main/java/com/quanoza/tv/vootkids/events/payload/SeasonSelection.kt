/*
 * A payload holding the selected season as a plain string.
 */
package com.quanoza.tv.vootkids.events.payload

class SeasonSelection(var seasonSelected: String)
