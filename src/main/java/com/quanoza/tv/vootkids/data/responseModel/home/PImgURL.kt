package com.quanoza.tv.vootkids.data.responseModel.home

import com.quanoza.tv.vootkids.base.BaseModel

/**
 * A poster image entry of a card; nothing reads its fields.
 */
class PImgURL : BaseModel()
