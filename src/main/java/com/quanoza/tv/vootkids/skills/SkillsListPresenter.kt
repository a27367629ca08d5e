/*
 * Checks connectivity, then asks the API client for the skills list and hands the result, success
 * or failure, to the view. Offline, no request is sent and the view is told instead. destroy nulls
 * the view so that responses arriving later are dropped, and pause and resume do nothing.
 */
package com.quanoza.tv.vootkids.skills

import com.quanoza.tv.vootkids.base.BasePresenter
import com.quanoza.tv.vootkids.data.responseModel.gamification.SkillsListResponse
import com.quanoza.tv.vootkids.network.ResponseCallback
import com.quanoza.tv.vootkids.network.VootApiClient
import com.quanoza.tv.vootkids.util.NetworkUtils

class SkillsListPresenter(
    private var view: SkillsListView?,
    private val networkManager: VootApiClient
) : BasePresenter {

    override fun pause() {
    }

    override fun resume() {
    }

    /**
     * Callbacks read the view through this at response time, so after destroy they find null and
     * do nothing.
     */
    fun getView(): SkillsListView? {
        return view
    }

    fun loadSkills() {
        val isOnline = NetworkUtils.isOnline()
        if (isOnline) {
            view?.showProgressDialog(true)

            // Both callbacks hide the progress indicator before delivering the response, so the
            // view never sees data while it is still shown.
            networkManager.fetchSkillsList(object: ResponseCallback<SkillsListResponse>() {
                override fun onSuccess(response: SkillsListResponse?) {
                    getView()?.showProgressDialog(false)
                    getView()?.onSkillsListReceived(response)
                }

                override fun onFailure(response: SkillsListResponse?) {
                    getView()?.showProgressDialog(false)
                    getView()?.onSkillsListError(response)
                }
            })
        } else {
            // Offline, no request is made; the progress indicator that onResume showed is hidden.
            view?.showProgressDialog(false)
            view?.showNoInternetDialog()
        }
    }

    override fun destroy() {
        view = null
    }
}
