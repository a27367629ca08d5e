/*
 * One experiment, holding its name, a boolean status and an integer value.
 */
package com.quanoza.tv.vootkids.data.model.response

data class Experiment(val name: String, val status: Boolean, val value: Int)
