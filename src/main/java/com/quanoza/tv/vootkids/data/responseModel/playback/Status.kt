/*
 * Holds a response status code and message, and either may be null.
 */
package com.quanoza.tv.vootkids.data.responseModel.playback

data class Status(val code: Int?,
                  val message: String?)
