/*
 * Names the user and profile to delete; only parentKs can be reassigned.
 */
package com.quanoza.tv.vootkids.data.model.request.editprofile

data class DeleteProfileRequest(
    val uId: String?,
    val profileId: String?,
    var parentKs: String?
)
