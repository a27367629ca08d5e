/*
 * A data class pairing a list of option strings with the selected option's string.
 */
package com.quanoza.tv.vootkids.events.payload

import java.util.ArrayList

data class LaunchOptionList(var options: ArrayList<String>, var optionSelected: String)
