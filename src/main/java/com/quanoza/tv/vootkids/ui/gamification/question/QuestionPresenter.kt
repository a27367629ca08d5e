/*
 * Runs the quiz's two network calls, fetching the next question and submitting an answer, for a
 * QuestionView. Each call first checks connectivity; when offline, it shows the no-internet dialog
 * and sends no request. When online, it shows a progress dialog, sends the request through
 * VootApiClient, and on either outcome hides the dialog before passing the possibly null response
 * to the view's matching success or failure method. Calling destroy clears the view, so responses
 * that arrive later reach no one.
 */
package com.quanoza.tv.vootkids.ui.gamification.question

import com.quanoza.tv.vootkids.base.BasePresenter
import com.quanoza.tv.vootkids.data.model.request.gamification.SubmitAnswerRequest
import com.quanoza.tv.vootkids.data.responseModel.gamification.NextQuestionResponse
import com.quanoza.tv.vootkids.data.responseModel.gamification.SubmitAnswerResponse
import com.quanoza.tv.vootkids.network.ResponseCallback
import com.quanoza.tv.vootkids.network.VootApiClient
import com.quanoza.tv.vootkids.util.NetworkUtils

import java.util.HashMap

class QuestionPresenter(private var view: QuestionView?, private val networkManager: VootApiClient) : BasePresenter {

    /**
     * The callbacks call this rather than capturing view, so they see null once destroy has run.
     */
    fun getView() = view

    override fun pause() {}
    override fun destroy() {
        view = null
    }

    override fun resume() {}


    fun loadNextQuestion(skillId: String?) {
        if (NetworkUtils.isOnline()) {
            view?.showProgressDialog(true)
            val params = HashMap<String, String>()
            // A null skillId is sent as an empty string rather than leaving the key out.
            params["skillId"] = skillId ?: ""
            networkManager.fetchNextQuestion(params, object : ResponseCallback<NextQuestionResponse>() {
                override fun onSuccess(response: NextQuestionResponse?) {
                    getView()?.showProgressDialog(false)
                    getView()?.onNextQuestionSuccess(response)
                }

                override fun onFailure(response: NextQuestionResponse?) {
                    getView()?.showProgressDialog(false)
                    getView()?.onNextQuestionFailure(response)
                }
            })
        } else view?.showNoInternetDialog()
    }

    fun submitAnswer(questionId: String?, skillId: String?, answerId: Int, timeTakenInSeconds: Int?) {
        if (NetworkUtils.isOnline()) {
            view?.showProgressDialog(true)
            // The single answerId is wrapped in a one-element list for the request.
            val request = SubmitAnswerRequest(questionId, skillId, listOf(answerId), timeTakenInSeconds)
            networkManager.submitQuizAnswer(request, object : ResponseCallback<SubmitAnswerResponse>() {
                override fun onSuccess(response: SubmitAnswerResponse?) {
                    getView()?.showProgressDialog(false)
                    getView()?.onSubmitAnswerSuccess(response)
                }

                override fun onFailure(response: SubmitAnswerResponse?) {
                    getView()?.showProgressDialog(false)
                    // The progress dialog is hidden on failure as well, so it never stays open
                    // after a response.
                    getView()?.onSubmitAnswerFailure(response)
                }
            })
        } else view?.showNoInternetDialog()
    }
}
