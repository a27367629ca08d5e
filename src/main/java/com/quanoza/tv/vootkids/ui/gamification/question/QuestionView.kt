/*
 * Callbacks that QuestionPresenter invokes, one success method and one failure method for each of
 * its two network calls, each passed the possibly null response.
 */
package com.quanoza.tv.vootkids.ui.gamification.question

import com.quanoza.tv.vootkids.base.BaseView
import com.quanoza.tv.vootkids.data.responseModel.gamification.NextQuestionResponse
import com.quanoza.tv.vootkids.data.responseModel.gamification.SubmitAnswerResponse

interface QuestionView: BaseView<Any> {
    fun onNextQuestionSuccess(response: NextQuestionResponse?)
    fun onSubmitAnswerSuccess(response: SubmitAnswerResponse?)

    fun onNextQuestionFailure(response: NextQuestionResponse?)
    fun onSubmitAnswerFailure(response: SubmitAnswerResponse?)
}
