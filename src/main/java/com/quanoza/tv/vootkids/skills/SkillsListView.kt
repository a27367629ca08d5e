/*
 * Contract through which the presenter hands the fragment a skills response or a failure response,
 * either of which may be null.
 */
package com.quanoza.tv.vootkids.skills

import com.quanoza.tv.vootkids.base.BaseView
import com.quanoza.tv.vootkids.data.responseModel.gamification.SkillsListResponse

interface SkillsListView : BaseView<Any> {

    fun onSkillsListReceived(response: SkillsListResponse?)

    fun onSkillsListError(response: SkillsListResponse?)
}
