/*
 * Fetches game progress for one skill and reports the result to an attached GameProgressView. The
 * view is set at construction and cleared by destroy, and every later call reaches it through safe
 * calls, so they do nothing after that. When offline, it shows the no-internet dialog and sends no
 * request.
 */
package com.quanoza.tv.vootkids.ui.gamification.progress

import com.quanoza.tv.vootkids.base.BasePresenter
import com.quanoza.tv.vootkids.data.responseModel.gamification.GameProgressResponse
import com.quanoza.tv.vootkids.network.ResponseCallback
import com.quanoza.tv.vootkids.network.VootApiClient
import com.quanoza.tv.vootkids.util.NetworkUtils

class GameProgressPresenter(view: GameProgressView?, private val mNetworkManager: VootApiClient) :
    BasePresenter {

    /**
     * Read from outside but only assigned by init and destroy.
     */
    var view: GameProgressView? = null
        private set

    init {
        this.view = view
    }

    /**
     * resume and pause have no effect on this presenter.
     */
    override fun resume() {

    }

    override fun pause() {

    }

    override fun destroy() {
        // Any response arriving after this point reaches no view.
        view = null
    }

    fun fetchGameProgress(skillId: String?) {
        if (NetworkUtils.isOnline()) {
            view?.showProgressDialog(true)
            val additionalQueryParam: HashMap<String, String> = hashMapOf()
            // A null skillId is still sent, as an empty value.
            additionalQueryParam["skillId"] = skillId ?: ""
            mNetworkManager.fetchGameProgress(additionalQueryParam
                    , object : ResponseCallback<GameProgressResponse>() {
                // Both callbacks close the progress dialog before handing the response on:
                // onFailure goes to onGameProgressLoaded (the error path), onSuccess to
                // onGameProgressRefreshed.
                override fun onFailure(response: GameProgressResponse?) {
                    // The dialog is closed before the result is delivered, so the view's handler
                    // runs with it already hidden.
                    view?.showProgressDialog(false)
                    view?.onGameProgressLoaded(response)
                }

                override fun onSuccess(progressResponse: GameProgressResponse?) {
                    view?.showProgressDialog(false)
                    view?.onGameProgressRefreshed(progressResponse)
                }
            })
        } else {
            view?.showNoInternetDialog()
        }
    }
}
