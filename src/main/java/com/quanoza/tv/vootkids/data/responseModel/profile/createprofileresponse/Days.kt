/*
 * Empty BaseModel subclass that declares no fields of its own.
 */
package com.quanoza.tv.vootkids.data.responseModel.profile.createprofileresponse

import com.quanoza.tv.vootkids.base.BaseModel

class Days : BaseModel()
