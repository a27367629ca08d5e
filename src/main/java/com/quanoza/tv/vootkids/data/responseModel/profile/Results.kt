/*
 * One page of subscription data with its page size and total count.
 */
package com.quanoza.tv.vootkids.data.responseModel.profile

import java.util.ArrayList

data class Results(val list: ArrayList<SubscriptionData>?,
                   val pageSize: Int?,
                   val total: Int?)
